// Stand-in for Host On-Demand's the emulator configuration (com.ibm.eNetwork.HOD.Config).
package com.ibm.eNetwork.HOD;

public class Config {
}
