// Stand-in for Host On-Demand's the ECL constants (com.ibm.eNetwork.ECL.ECLConstants).
package com.ibm.eNetwork.ECL;

public interface ECLConstants {
}
