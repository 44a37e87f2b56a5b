/*
 * Provides a workbench action that keeps the inherited new-web-component behaviour but supplies a
 * portal project wizard and the portal project menu icon.
 */
package com.ibm.etools.portal.internal.actions.ui;

import com.ibm.etools.portal.internal.wizard.portal.PortalProjectWizard;
import com.ibm.etools.portal.ui.UiPlugin;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jst.servlet.ui.internal.actions.NewWebComponentAction;
import org.eclipse.ui.IWorkbench;

public class NewPortalComponentAction extends NewWebComponentAction {

	public NewPortalComponentAction() {
		super();
		// Each constructor sets the same portal icon key after delegating to the matching
		// superclass constructor.
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/newportalproj_menu"));
	}

	public NewPortalComponentAction(IWorkbench workbench, String title, Class[] actblType, boolean showDlg) {
		super(workbench, title, actblType, showDlg);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/newportalproj_menu"));
	}

	public NewPortalComponentAction(IWorkbench workbench, String title, boolean showDialog) {
		super(workbench, title, showDialog);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/newportalproj_menu"));
	}

	/**
	 * Returns a fresh PortalProjectWizard on each call, so no wizard state carries over between
	 * runs.
	 */
	protected Wizard createWizard() {
		return new PortalProjectWizard();
	}

}
