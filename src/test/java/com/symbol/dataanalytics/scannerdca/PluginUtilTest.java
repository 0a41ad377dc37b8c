/*
 * Checks that PluginUtil.getAPIName splits an attribute ID at its colons into apiName, key and
 * inputArgs entries.
 */
package com.symbol.dataanalytics.scannerdca;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginUtilTest {

	private static void assertParts(String input, String apiName, String key, String inputArgs)
			throws Exception {
		HashMap<String,String> parts = PluginUtil.getAPIName(input);
		assertEquals(apiName, parts.get("apiName"));
		assertEquals(key, parts.get("key"));
		assertEquals(inputArgs, parts.get("inputArgs"));
	}

	@Test
	public void getAPINameSplitsIntoNameKeyAndArguments() throws Exception {
		// With no colon all three parts are empty; the input is not taken as the key.
		assertParts("decodeCount", "", "", "");
		assertParts("scanner:decodeCount", "scanner", "decodeCount", "");
		assertParts("scanner:decodeCount:last", "scanner", "decodeCount", "last");
		// Only the first two colons split; everything after them stays whole in inputArgs.
		assertParts("scanner:decodeCount:since:10:30", "scanner", "decodeCount", "since:10:30");
	}
}
