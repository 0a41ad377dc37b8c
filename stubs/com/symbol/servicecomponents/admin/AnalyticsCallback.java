// Stand-in for the device's scanner framework, which these machines lack: receives what a scanner
// publishes.
package com.symbol.servicecomponents.admin;

import android.os.RemoteException;

public abstract class AnalyticsCallback {
	public abstract void PublishData(AnalyticsDataBundle dataBundle) throws RemoteException;
}
