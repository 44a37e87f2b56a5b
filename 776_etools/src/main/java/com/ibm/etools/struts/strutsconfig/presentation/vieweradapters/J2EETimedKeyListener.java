package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import java.awt.event.ActionListener;

import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.frameworks.internal.ui.TimedKeyListener;

/**
 * Timed key/mouse listener of the viewer focus listeners: WTP's TimedKeyListener (restarted by every key
 * and mouse release, firing its action listener once the delay passes without input) that also tells
 * which widget it watches, so the delayed focus-lost event can name it.
 */
public class J2EETimedKeyListener extends TimedKeyListener {

	public J2EETimedKeyListener(int timeLimit, ActionListener listener) {
		super(timeLimit, listener);
	}

	public J2EETimedKeyListener(ActionListener listener) {
		super(listener);
	}

	public Widget getMonitoringTarget() {
		return monitoringTarget;
	}

	public void setMonitoringTarget(Widget target) {
		monitoringTarget = target;
	}
}
