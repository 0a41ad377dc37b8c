// Stand-in for the device's scanner framework, which these machines lack: its admin API's failure.
package com.symbol.scanning.admin;

public class AdminExceptions extends Exception {
	public AdminExceptions(String message) {
		super(message);
	}
}
