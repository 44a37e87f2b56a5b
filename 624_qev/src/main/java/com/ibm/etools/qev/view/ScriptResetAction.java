/*
 * Action that discards unsaved script edits in a QEVView by asking the view to reload its editor
 * from the current event.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.nls.ResourceHandler;

import org.eclipse.jface.action.Action;

public class ScriptResetAction extends Action {

	private QEVView eventView = null;

	public ScriptResetAction(QEVView view) {
		super();
		eventView = view;
		setText(ResourceHandler.getString("Reset_Script"));
		setImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/reset.gif"));
		setDisabledImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/dlcl16/reset.gif"));
		setHoverImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/clc16/reset.gif"));		
		setToolTipText(ResourceHandler.getString("Reset_script_to_initial_content"));
	}

	/**
	 * cancelScript refreshes the view from getCurrentEvent(). When that is null, the view clears
	 * its editor instead of reloading.
	 */
	public void run() {
		eventView.cancelScript();
	}

	/**
	 * Uses the same enabling rule as the apply action, so reset is offered exactly when apply is.
	 */
	public void update() {
		IEvent currentEvent = eventView.getCurrentEvent();
		if (currentEvent != null && !currentEvent.isReadOnly() && eventView.getEditManager().getCurrentOffset() > -1) {
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}
}
