/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.common.ui.dialogs.wimport;

/** Texts of the tester's WSDL import. */
public class WIMPORTMSG {
	/** The hidden workspace project the tester keeps imported WSDL files in. */
	public static String DEFAULT_PROJECT_NAME = "WSDL Store"; //$NON-NLS-1$
}
