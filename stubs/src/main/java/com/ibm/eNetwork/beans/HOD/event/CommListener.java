// Stand-in for Host On-Demand's communication listener (com.ibm.eNetwork.beans.HOD.event.CommListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface CommListener extends java.util.EventListener {
	void CommEvent(CommEvent evt);
}
