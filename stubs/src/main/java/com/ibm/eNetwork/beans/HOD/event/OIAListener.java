// Stand-in for Host On-Demand's operator information area listener (com.ibm.eNetwork.beans.HOD.event.OIAListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface OIAListener extends java.util.EventListener {
	void OIAEvent(OIAEvent evt);
}
