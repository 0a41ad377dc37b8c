/*
 * Checks the scanner lifecycle around binding: onBind opens every listed scanner, sets its data
 * interval and starts capture, and onUnbind stops and releases them. The tests read each scanner's
 * AnalyticsInterface from userData and inspect its recorded state. The second test shows that a
 * scanner which fails to open ends the loop, while the scanners already opened are still released.
 */
package com.symbol.dataanalytics.scannerdca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.symbol.dataanalytics.aidl.IDataCollectionAgent;
import com.symbol.scanning.ScannerInformation;
import com.symbol.scanning.admin.analytics.AnalyticsInterface;
import com.symbol.servicecomponents.admin.AnalyticsDataBundle;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ScannerDCA as the DA engine binds it, with the scanners on the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class ScannerDCATest {

	private final Intent mIntent = new Intent("com.symbol.dataanalytics.BIND_DCA");

	@Before
	public void clearScanners() {
		// The static list is shared by every test, so it starts empty each time.
		AnalyticsInterface.sScanners.clear();
	}

	private static AnalyticsInterface opened(ScannerInformation scanner) {
		return (AnalyticsInterface) scanner.userData;
	}

	@Test
	public void bindCapturesEveryScannerAndUnbindReleasesThem() throws Exception {
		ScannerInformation first = new ScannerInformation("SE4710", "admin.se4710");
		ScannerInformation second = new ScannerInformation("RS5100", "admin.rs5100");
		AnalyticsInterface.sScanners.addAll(Arrays.asList(first, second));
		ScannerDCA service = Robolectric.buildService(ScannerDCA.class).create().get();

		IBinder binder = service.onBind(mIntent);
		for (ScannerInformation scanner : AnalyticsInterface.sScanners) {
			// 300000 is the interval onBind set on each scanner.
			assertEquals(300000, opened(scanner).getDataInterval());
			assertTrue(opened(scanner).isCapturing());
		}
		IDataCollectionAgent agent =
				(IDataCollectionAgent) binder.queryLocalInterface(IDataCollectionAgent.DESCRIPTOR);
		agent.RegisterCollectionSettings(Arrays.asList("decodeCount"), new ArrayList<String>(),
				new ArrayList<String>());
		AnalyticsDataBundle bundle = new AnalyticsDataBundle();
		bundle.put("decodeCount", "42");
		// A bundle from the second scanner lands in the same agent as one from the first would.
		opened(second).publish(bundle);
		assertEquals("42", agent.PostInit().get("decodeCount"));

		service.onUnbind(mIntent);
		for (ScannerInformation scanner : AnalyticsInterface.sScanners) {
			assertFalse(opened(scanner).isCapturing());
			assertTrue(opened(scanner).isReleased());
		}
		service.onDestroy();
	}

	@Test
	public void failedOpenEndsTheLoopAndUnbindStillReleasesTheOpenedOne() {
		ScannerInformation first = new ScannerInformation("SE4710", "admin.se4710");
		ScannerInformation third = new ScannerInformation("DS3678", "admin.ds3678");
		// The Camera entry has no admin service name, so open throws for it.
		AnalyticsInterface.sScanners.addAll(
				Arrays.asList(first, new ScannerInformation("Camera", null), third));
		ScannerDCA service = Robolectric.buildService(ScannerDCA.class).create().get();

		service.onBind(mIntent);
		assertTrue(opened(first).isCapturing());
		// userData stays null for the scanner after the failure, so opening stops there rather
		// than skipping the failed scanner.
		assertNull(third.userData);

		service.onUnbind(mIntent);
		assertFalse(opened(first).isCapturing());
		assertTrue(opened(first).isReleased());
	}
}
