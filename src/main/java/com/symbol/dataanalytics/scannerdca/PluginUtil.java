/*
 * Splits a colon-separated request string into an API name, a key and the remaining argument text.
 */
package com.symbol.dataanalytics.scannerdca;

import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

public class PluginUtil {
	
	/**
	 * Splits a colon-separated string into API name, key and input arguments.
	 * 
	 * @return map with "apiName", "key" and "inputArgs" entries
	 */
	public static HashMap<String,String> getAPIName(String TempString)throws RemoteException{
		String aPIName = "";
		String inputArgs="";
		String key ="";
		HashMap<String,String> resMap = new HashMap<String,String>();
		Log.d("MySecondPlugin-PluginUtil"," getAPIName START ");
		// Fewer than two parts leaves all three entries as empty strings. String.split drops
		// trailing empty parts, so "api:key:" yields two parts and an empty inputArgs.
		if (TempString.split(":").length >= 2 ){
			if(TempString.split(":").length == 2){
				aPIName = TempString.split(":")[0];
				key = TempString.split(":")[1];
				inputArgs="";
			}
			else if(TempString.split(":").length == 3){
				aPIName = TempString.split(":")[0];
				key = TempString.split(":")[1];
				inputArgs = TempString.split(":")[2];
			}
			else if(TempString.split(":").length > 3){
				// For more than three parts, everything after the second colon is rejoined with
				// colons, so "getInfo:k1:a:b" gives apiName "getInfo", key "k1" and inputArgs
				// "a:b".
				aPIName = TempString.split(":")[0];
				key = TempString.split(":")[1];
				inputArgs = TempString.split(":")[2];
				Log.d("MySecondPlugin PluginUtil","1st inputArgs=" + inputArgs);
				for(int i = 3; i< TempString.split(":").length; i++){
					inputArgs = inputArgs + ":";
					inputArgs = inputArgs + TempString.split(":")[i];
				}
				Log.d("MySecondPlugin PluginUtil","getAPIName 2nd inputArgs=" +inputArgs);
			}
		}
		Log.d("MySecondPlugin PluginUtil"," getAPIName END ");
		
		resMap.put("apiName", aPIName);
		resMap.put("inputArgs", inputArgs);
		resMap.put("key",key);
		return resMap;
	}
	
}
