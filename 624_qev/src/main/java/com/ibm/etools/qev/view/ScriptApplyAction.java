/*
 * Action that writes the script being edited in a QEVView back into that view's current event. run
 * delegates to saveScript, which passes the script, language and actions to the event's updater
 * and then refreshes the event list. It does nothing while no event is current.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.nls.ResourceHandler;

import org.eclipse.jface.action.Action;

public class ScriptApplyAction extends Action {

	private QEVView eventView = null;

	public ScriptApplyAction(QEVView view) {
		super();
		eventView = view;
		setText(ResourceHandler.getString("Apply_Script"));
		setImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/apply.gif"));
		setDisabledImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/dlcl16/apply.gif"));
		setHoverImageDescriptor(QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/clc16/apply.gif"));		
		setToolTipText(ResourceHandler.getString("Apply_script_to_document"));
	}

	public void run() {
		eventView.saveScript();
	}

	/**
	 * Enabled only when there is a current event, it is writable and the edit offset is at least
	 * 0. The view uses the same three checks to decide whether it counts itself dirty.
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
