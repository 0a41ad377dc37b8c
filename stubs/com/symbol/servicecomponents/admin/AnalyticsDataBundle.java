// Stand-in for the device's scanner framework, which these machines lack: the named values one
// scanner publishes, attribute ID to value.
package com.symbol.servicecomponents.admin;

import java.util.HashMap;

public class AnalyticsDataBundle extends HashMap<String, String> {
}
