// Stand-in for Host On-Demand's package capability table (com.ibm.eNetwork.HOD.common.PkgCapability):
// which optional emulator packages are installed; none are here.
package com.ibm.eNetwork.HOD.common;

public class PkgCapability {
	public static boolean hasSupport(int capability) { return false; }
}
