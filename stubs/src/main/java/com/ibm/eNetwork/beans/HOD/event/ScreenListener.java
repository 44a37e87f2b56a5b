// Stand-in for Host On-Demand's screen listener (com.ibm.eNetwork.beans.HOD.event.ScreenListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface ScreenListener extends java.util.EventListener {
	void boxSelected(ScreenEvent event);
	void boxUnSelected(ScreenEvent event);
	void URLSelected(ScreenEvent event);
}
