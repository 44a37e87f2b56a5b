// Stand-in for Host On-Demand's macro bean MacroException (com.ibm.eNetwork.beans.HOD.MacroException): an error of the
// macro runtime.
package com.ibm.eNetwork.beans.HOD;

public class MacroException extends Exception {
	private static final long serialVersionUID = 1L;

	public MacroException(String message) {
		super(message);
	}
}
