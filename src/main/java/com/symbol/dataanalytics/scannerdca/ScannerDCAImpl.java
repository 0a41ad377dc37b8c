/*
 * Caches the newest value of each subscribed attribute from the scanners' bundles and answers the
 * DA engine from that cache. RegisterCollectionSettings fills the subscription set, and onData
 * then stores only subscribed entries, a newer value replacing an older one. CollectAllData,
 * demandData, Poll and PostInit only read the cache. RefreshData empties the values and Shutdown
 * empties both sets, so bundles after Shutdown are dropped until the engine registers again.
 */
package com.symbol.dataanalytics.scannerdca;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.symbol.dataanalytics.aidl.IDataCollectionAgent;
import com.symbol.servicecomponents.admin.AnalyticsDataBundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds the latest value of each subscribed attribute that the scanners publish and answers the
 * DA engine's calls from them. Bundles arrive from the scanners while the engine calls on binder
 * threads, so every method that touches that state is synchronized.
 */
class ScannerDCAImpl extends IDataCollectionAgent.Stub implements ScanDataCallback {

	private String TAG = ScannerDCAImpl.class.getSimpleName();
	private Context mContext;
	/**
	 * Keeps first-registration order and holds each ID once, so registering decodeCount twice
	 * still echoes it once.
	 */
	private LinkedHashSet<String> mSubscribedAttributes = new LinkedHashSet<String>();
	private HashMap<String,String> mAttributeValues = new HashMap<String,String>();

	ScannerDCAImpl(Context context) {
		mContext = context;
	}

	@Override
	public synchronized void onData(AnalyticsDataBundle adb) {
		// With decodeCount subscribed, a bundle {decodeCount=42, firmware=X} stores only
		// decodeCount=42.
		for (Map.Entry<String,String> entry : adb.entrySet()) {
			if (mSubscribedAttributes.contains(entry.getKey())) {
				mAttributeValues.put(entry.getKey(), entry.getValue());
			}
		}
	}

	@Override
	public int Init() throws RemoteException {
		// Capture was started on bind, so nothing is left to set up.
		return 0;
	}

	@Override
	public synchronized Map<String,String> PostInit() throws RemoteException {
		// Returns a copy, so later onData calls do not change the map the engine received.
		return new HashMap<String,String>(mAttributeValues);
	}

	@Override
	public synchronized int CollectAllData(List<String> attributeIDs, List<String> subscribedAttributiveID) throws RemoteException {
		// Results are appended to the caller's list as "id:value"; IDs with no stored value are
		// skipped rather than reported as empty.
		for (String attributeID : attributeIDs) {
			String value = mAttributeValues.get(attributeID);
			if (value != null) {
				subscribedAttributiveID.add(attributeID + ":" + value);
			}
		}
		return 0;
	}

	@Override
	public synchronized int Poll() throws RemoteException {
		return mAttributeValues.size();
	}

	@Override
	public synchronized int Shutdown() throws RemoteException {
		Log.d(TAG, "Shutdown");
		mAttributeValues.clear();
		mSubscribedAttributes.clear();
		return 0;
	}

	@Override
	public synchronized int RefreshData() throws RemoteException {
		// The scanners' next publications repopulate the values.
		mAttributeValues.clear();
		return 0;
	}

	@Override
	public synchronized int RegisterCollectionSettings(List<String> sensors, List<String> intervals, List<String> subscriptionListAttrbs) throws RemoteException {
		// intervals is not used: the scanners publish on the interval ScannerDataReceiver sets.
		Log.d(TAG, "RegisterCollectionSettings " + sensors);
		mSubscribedAttributes.addAll(sensors);
		// Echoes every subscription so far, not only the IDs passed in this call.
		subscriptionListAttrbs.addAll(mSubscribedAttributes);
		return 0;
	}

	@Override
	public synchronized int demandData(List<String> attributeIDList, List<String> sybscribedAttributiveID) throws RemoteException {
		for (String attribute : attributeIDList) {
			// Only the key part of each ID is looked up: "scanner:firmware:now" looks up firmware,
			// while a bare ID with no colon gives an empty key.
			String key = PluginUtil.getAPIName(attribute).get("key");
			String value = mAttributeValues.get(key);
			if (value != null) {
				sybscribedAttributiveID.add(key + ":" + value);
			}
		}
		return 0;
	}
}
