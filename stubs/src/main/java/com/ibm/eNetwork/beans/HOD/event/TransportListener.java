// Stand-in for Host On-Demand's transport listener (com.ibm.eNetwork.beans.HOD.event.TransportListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface TransportListener extends java.util.EventListener {
	void transportHandler(TransportEvent e);
}
