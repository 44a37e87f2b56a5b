package com.ibm.etools.terminal.beans.keyremap;

import java.awt.event.KeyEvent;

import com.ibm.eNetwork.beans.HOD.HODPanelBean;

/** A chain link that traces every key event through its bean, then passes it on unchanged. */
public class DebugFilter extends KeyFilter {
	private final String prefix;
	private final HODPanelBean bean;

	public DebugFilter(String prefix, HODPanelBean bean) {
		this.prefix = prefix;
		this.bean = bean;
	}

	protected void fireKeyEvent(KeyEvent evt) {
		bean.traceMessage(prefix + evt);
		super.fireKeyEvent(evt);
	}
}
