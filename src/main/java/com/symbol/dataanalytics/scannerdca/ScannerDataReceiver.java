/*
 * Opens an analytics session on each scanner that AnalyticsInterface lists, sets it to publish
 * every DATA_INTERVAL milliseconds, and forwards each published bundle to the ScanDataCallback
 * given at construction. startAnalytics stores the scanner list in a field and each session in its
 * scanner's userData, and stopAnalytics walks that same list to stop and release the sessions.
 */
package com.symbol.dataanalytics.scannerdca;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.symbol.scanning.ScannerInformation;
import com.symbol.scanning.admin.AdminExceptions;
import com.symbol.scanning.admin.analytics.AnalyticsInterface;
import com.symbol.servicecomponents.admin.AnalyticsCallback;
import com.symbol.servicecomponents.admin.AnalyticsDataBundle;

import java.util.List;

public class ScannerDataReceiver {
    private String TAG = ScannerDataReceiver.class.getSimpleName();
    /**
     * The value is in milliseconds: 300000 ms is 300 seconds.
     */
    private final int DATA_INTERVAL = 300000; //5 minutes
    private Context mContext;
    ScanDataCallback mScanDataCallback;
    
    public ScannerDataReceiver(Context context, ScanDataCallback scanDataCallback) {
        mContext = context;
        mScanDataCallback = scanDataCallback;
    }
    public void startAnalytics(){
        try {
            mScannerInformationList = AnalyticsInterface.getListOfScanInfo();
            for (ScannerInformation scnInfo: mScannerInformationList) {
                Log.d(TAG, "Opening "+scnInfo.mFriendlyName + " "+scnInfo.mAdminAPIServiceName);
                // Each scanner gets its own callback object, but all of them forward to the one
                // mScanDataCallback.
                AnalyticsInterface analyticsInterface = AnalyticsInterface.open(scnInfo, new AnalyticsDataCallback());
                analyticsInterface.SetDataInterval(DATA_INTERVAL); // Set the data to be published every 5 mins
                // The session is kept on the scanner entry so stopAnalytics can find it again
                // later.
                scnInfo.userData = analyticsInterface;
                analyticsInterface.StartCapture();
            }
        } catch (AdminExceptions e) {
            e.printStackTrace();
        }
    }

    public void stopAnalytics(){
        // The list stays null when startAnalytics failed before obtaining it
        if (mScannerInformationList == null) {
            return;
        }
        for (ScannerInformation scnInfo: mScannerInformationList) {
            // The try sits inside the loop, so a failure on one scanner does not stop the release
            // of the rest.
            try {
                Log.d(TAG, "Releasing "+scnInfo.mFriendlyName + " "+scnInfo.mAdminAPIServiceName);
                AnalyticsInterface analyticsInterface = (AnalyticsInterface)scnInfo.userData;
                // Scanners after a failed open were never started
                if (analyticsInterface == null) {
                    continue;
                }
                analyticsInterface.StopCapture();
                analyticsInterface.release();
            } catch (AdminExceptions e) {
                e.printStackTrace();
            }
        }
    }
    
    List<ScannerInformation> mScannerInformationList = null;
    /**
     * An inner class, so each instance can reach the enclosing receiver's mScanDataCallback.
     */
    class AnalyticsDataCallback extends AnalyticsCallback {
        @Override
        public void PublishData(AnalyticsDataBundle dataBundle) throws RemoteException {
            mScanDataCallback.onData(dataBundle);
        }
    }
}
