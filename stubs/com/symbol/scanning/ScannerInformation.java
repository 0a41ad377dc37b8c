// Stand-in for the device's scanner framework, which these machines lack: one scanner on the device.
package com.symbol.scanning;

public class ScannerInformation {
	public String mFriendlyName;
	public String mAdminAPIServiceName;
	public Object userData;

	public ScannerInformation(String friendlyName, String adminAPIServiceName) {
		mFriendlyName = friendlyName;
		mAdminAPIServiceName = adminAPIServiceName;
	}
}
