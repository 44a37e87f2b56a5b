// Stand-in for Host On-Demand's presentation space listener (com.ibm.eNetwork.beans.HOD.event.PSListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface PSListener extends java.util.EventListener {
	void PSEvent(PSEvent evt);
}
