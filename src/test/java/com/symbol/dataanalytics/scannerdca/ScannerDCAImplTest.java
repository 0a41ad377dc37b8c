/*
 * Drives ScannerDCAImpl through raw binder transactions, so each call passes through the AIDL
 * Stub's marshalling as a remote engine's call would. Each test binds a fresh service with one
 * scanner, subscribes, pushes bundles through that scanner's publish and reads the agent's state
 * back.
 */
package com.symbol.dataanalytics.scannerdca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.symbol.dataanalytics.aidl.IDataCollectionAgent;
import com.symbol.scanning.ScannerInformation;
import com.symbol.scanning.admin.analytics.AnalyticsInterface;
import com.symbol.servicecomponents.admin.AnalyticsDataBundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agent's calls, made on the binder that ScannerDCA.onBind returns, as the DA engine makes them. */
@RunWith(RobolectricTestRunner.class)
public class ScannerDCAImplTest {

	private IBinder mBinder;
	private AnalyticsInterface mScanner;

	@Before
	public void bind() {
		// sScanners is static and outlives each test, so it is emptied before this test's scanner
		// is added.
		AnalyticsInterface.sScanners.clear();
		ScannerInformation scanner = new ScannerInformation("SE4710", "admin.se4710");
		AnalyticsInterface.sScanners.add(scanner);
		mBinder = Robolectric.buildService(ScannerDCA.class).create().get()
				.onBind(new Intent("com.symbol.dataanalytics.BIND_DCA"));
		// onBind leaves the opened AnalyticsInterface in userData, and publishing through it
		// reaches the agent.
		mScanner = (AnalyticsInterface) scanner.userData;
	}

	/** Transacts with the lists as arguments; the reply is read past its exception header. */
	@SafeVarargs
	private Parcel call(int code, List<String>... lists) throws Exception {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// The generated Stub checks this token before it reads any argument.
		data.writeInterfaceToken(IDataCollectionAgent.DESCRIPTOR);
		for (List<String> list : lists) {
			// Lists are written in the order of the method's parameters.
			data.writeStringList(list);
		}
		assertTrue(mBinder.transact(code, data, reply, 0));
		reply.readException();
		return reply;
	}

	private void register(String... attributes) throws Exception {
		// The empty list fills the output parameter, whose contents come back in the reply after
		// the int result.
		call(IDataCollectionAgent.TRANSACTION_RegisterCollectionSettings, Arrays.asList(attributes),
				Collections.<String>emptyList());
	}

	private void publish(String... idsAndValues) throws Exception {
		AnalyticsDataBundle bundle = new AnalyticsDataBundle();
		for (int i = 0; i < idsAndValues.length; i += 2) {
			// Arguments alternate ID and value; an odd count throws on the last ID.
			bundle.put(idsAndValues[i], idsAndValues[i + 1]);
		}
		mScanner.publish(bundle);
	}

	private int poll() throws Exception {
		return call(IDataCollectionAgent.TRANSACTION_Poll).readInt();
	}

	@Test
	public void collectionFlowAnswersRegisteredAttributesOnly() throws Exception {
		Parcel reply = call(IDataCollectionAgent.TRANSACTION_RegisterCollectionSettings,
				Arrays.asList("decodeCount", "batteryLevel"), Collections.<String>emptyList());
		assertEquals(0, reply.readInt());
		assertEquals(Arrays.asList("decodeCount", "batteryLevel"), reply.createStringArrayList());
		// firmware was never registered, so onData drops it.
		publish("decodeCount", "42", "firmware", "PAAFNS00");

		// batteryLevel has no value yet and firmware was never stored, so only decodeCount is
		// answered.
		reply = call(IDataCollectionAgent.TRANSACTION_CollectAllData,
				Arrays.asList("decodeCount", "batteryLevel", "firmware"));
		assertEquals(0, reply.readInt());
		assertEquals(Arrays.asList("decodeCount:42"), reply.createStringArrayList());
		// demandData looks up only the key part: scanner:firmware:now finds nothing and the bare
		// decodeCount gives an empty key, so again one entry comes back.
		reply = call(IDataCollectionAgent.TRANSACTION_demandData,
				Arrays.asList("scanner:decodeCount", "scanner:firmware:now", "decodeCount"));
		assertEquals(0, reply.readInt());
		assertEquals(Arrays.asList("decodeCount:42"), reply.createStringArrayList());
		assertEquals(1, poll());
		HashMap<String, String> expected = new HashMap<String, String>();
		expected.put("decodeCount", "42");
		assertEquals(expected, call(IDataCollectionAgent.TRANSACTION_PostInit)
				.readHashMap(getClass().getClassLoader()));

		Parcel descriptor = Parcel.obtain();
		// The Stub answers INTERFACE_TRANSACTION with its descriptor instead of calling an agent
		// method.
		mBinder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), descriptor, 0);
		assertEquals(IDataCollectionAgent.DESCRIPTOR, descriptor.readString());
	}

	@Test
	public void refreshDropsValuesAndShutdownDropsTheSubscription() throws Exception {
		register("decodeCount");
		publish("decodeCount", "42");
		assertEquals(0, call(IDataCollectionAgent.TRANSACTION_RefreshData).readInt());
		assertEquals(0, poll());
		// RefreshData kept the subscription, so a new value is stored again.
		publish("decodeCount", "43");
		assertEquals(1, poll());

		assertEquals(0, call(IDataCollectionAgent.TRANSACTION_Shutdown).readInt());
		assertEquals(0, poll());
		// Shutdown also cleared the subscription, so this value is dropped until decodeCount is
		// registered again.
		publish("decodeCount", "44");
		assertEquals(0, poll());
		register("decodeCount");
		publish("decodeCount", "45");
		assertEquals(1, poll());
	}
}
