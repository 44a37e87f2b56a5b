// Stand-in for Host On-Demand's screen motion listener (com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface ScreenMotionListener extends java.util.EventListener {
	void mouseMotionEvent(ScreenMouseEvent event);
}
