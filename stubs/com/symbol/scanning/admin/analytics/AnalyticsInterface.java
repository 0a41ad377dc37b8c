// Stand-in for the device's scanner framework, which these machines lack: one scanner's analytics,
// opened through its admin API service.
package com.symbol.scanning.admin.analytics;

import android.os.RemoteException;

import com.symbol.scanning.ScannerInformation;
import com.symbol.scanning.admin.AdminExceptions;
import com.symbol.servicecomponents.admin.AnalyticsCallback;
import com.symbol.servicecomponents.admin.AnalyticsDataBundle;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsInterface {
	/** The device's scanners, filled by the device's side. */
	public static final List<ScannerInformation> sScanners = new ArrayList<ScannerInformation>();

	private final AnalyticsCallback mCallback;
	private int mDataInterval;
	private boolean mCapturing;
	private boolean mReleased;

	private AnalyticsInterface(AnalyticsCallback callback) {
		mCallback = callback;
	}

	public static List<ScannerInformation> getListOfScanInfo() {
		return sScanners;
	}

	public static AnalyticsInterface open(ScannerInformation scanner, AnalyticsCallback callback)
			throws AdminExceptions {
		if (scanner.mAdminAPIServiceName == null) {
			throw new AdminExceptions("No admin API service for " + scanner.mFriendlyName);
		}
		return new AnalyticsInterface(callback);
	}

	public void SetDataInterval(int interval) throws AdminExceptions {
		mDataInterval = interval;
	}

	public void StartCapture() throws AdminExceptions {
		mCapturing = true;
	}

	public void StopCapture() throws AdminExceptions {
		mCapturing = false;
	}

	public void release() throws AdminExceptions {
		mReleased = true;
	}

	/** The device's side: the scanner publishes a bundle, which reaches the callback while capturing. */
	public void publish(AnalyticsDataBundle bundle) throws RemoteException {
		if (mCapturing) {
			mCallback.PublishData(bundle);
		}
	}

	public int getDataInterval() {
		return mDataInterval;
	}

	public boolean isCapturing() {
		return mCapturing;
	}

	public boolean isReleased() {
		return mReleased;
	}
}
