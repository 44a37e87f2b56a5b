// Stand-in for Host On-Demand's AWT panel bean (com.ibm.eNetwork.beans.HOD.HODPanelBean): an AWT panel
// with bean properties and trace hooks; the terminal only uses it as the AWT source of key events.
package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

public abstract class HODPanelBean extends java.awt.Panel implements TraceProducer {
	private static final long serialVersionUID = 1L;
	protected Properties properties;

	protected HODPanelBean() {
		init();
	}

	protected abstract void init();

	protected abstract Properties initDefaults();

	public Properties getProperties() { return (Properties) properties.clone(); }

	public String getComponent() { return getClass().getName(); }

	public String getFunction() { return "bean"; } //$NON-NLS-1$

	public int getTraceLevel() { return 0; }

	public void traceMessage(String message) { }

	public void fireTraceEvents(TraceEvent e) { }
}
