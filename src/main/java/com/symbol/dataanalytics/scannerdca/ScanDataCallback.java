/*
 * Receives each analytics data bundle that a scanner publishes.
 */
package com.symbol.dataanalytics.scannerdca;

import com.symbol.servicecomponents.admin.AnalyticsDataBundle;

interface ScanDataCallback {
	void onData(AnalyticsDataBundle adb);
}
