// Stand-in for Host On-Demand's the emulator constants (com.ibm.eNetwork.HOD.common.HODConstants).
package com.ibm.eNetwork.HOD.common;

public interface HODConstants {
}
