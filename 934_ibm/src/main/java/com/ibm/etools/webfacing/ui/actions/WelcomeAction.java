/*
 * Menu action whose run opens the welcome editor through HOpenWelcomePageAction, ignoring the
 * selection; label and tooltip come from WebFacingView constants.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.perspective.actions.HOpenWelcomePageAction;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class WelcomeAction extends SelectionListenerAction {
	private static final String copyRight = new String(
			"(C) Copyright Acme Tools 1999-2008 all rights reserved");

	public WelcomeAction() {
		super(WebFacingView.com_ibm_etools_webfacing_ui_actions_WelcomeAction_log_title);
		setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_WelcomeAction_log_desc);
	}

	public void run() {
		HOpenWelcomePageAction.openWelcomeEditor();
	}

	/**
	 * Delegates unchanged, so enablement follows the superclass handling of the selection.
	 */
	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}
}
