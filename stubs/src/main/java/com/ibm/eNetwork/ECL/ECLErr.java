// Stand-in for Host On-Demand's ECL error (com.ibm.eNetwork.ECL.ECLErr).
package com.ibm.eNetwork.ECL;

public class ECLErr extends Exception {
	private static final long serialVersionUID = 1L;

	public ECLErr(String message) { super(message); }

	public String GetMsgText() { return getMessage(); }
}
