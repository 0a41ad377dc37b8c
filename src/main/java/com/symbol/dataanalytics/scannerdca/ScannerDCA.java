/*
 * Android service that, on each bind, creates the agent implementation, starts scanner analytics
 * capture that feeds data into it, and returns that implementation as the Binder the manager talks
 * to. Unbind and destroy both stop capture, and the null check means only the first of them does
 * the work.
 */
package com.symbol.dataanalytics.scannerdca;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class ScannerDCA extends Service{

	private String TAG = ScannerDCA.class.getSimpleName();
	private ScannerDataReceiver mScannerDataReceiver;
	private ScannerDCAImpl mScannerDcaImpl;
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "Intent from DA Engine: "+intent.getAction());
        // The implementation acts as the scan data sink for the receiver and as the returned
        // IBinder.
        mScannerDcaImpl = new ScannerDCAImpl(getApplicationContext());
        
        mScannerDataReceiver = new ScannerDataReceiver(
            getApplicationContext(), mScannerDcaImpl);
        mScannerDataReceiver.startAnalytics();
        
        return mScannerDcaImpl;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		if(mScannerDataReceiver != null){
			mScannerDataReceiver.stopAnalytics();
			mScannerDataReceiver = null;
		}
		return super.onUnbind(intent);
	}
	
	
	@Override
	public void onDestroy() {
		
		if(mScannerDataReceiver != null){
			mScannerDataReceiver.stopAnalytics();
			mScannerDataReceiver = null;
		}
		super.onDestroy();
	}
	
}
