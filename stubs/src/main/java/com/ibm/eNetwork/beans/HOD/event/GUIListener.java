// Stand-in for Host On-Demand's GUI listener (com.ibm.eNetwork.beans.HOD.event.GUIListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface GUIListener extends java.util.EventListener {
	void GUIEvent(GUIEvent evt);
}
