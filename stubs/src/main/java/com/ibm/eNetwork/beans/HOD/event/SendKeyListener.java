// Stand-in for Host On-Demand's send-keys listener (com.ibm.eNetwork.beans.HOD.event.SendKeyListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface SendKeyListener extends java.util.EventListener {
	void sendKeys(SendKeyEvent event);
}
