/*
 * Holds a project and a label given at construction. When run, it opens that project's property
 * dialog showing only the Dojo toolkit setup page. It works like MissingDojoLibraryProjectQuickFix
 * and differs only in the page id it opens.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * A quick fix for the other dojo project being absent by displaying
 * the project properties page of the dojo setup
 */
public class MissingOtherDojoProjectQuickFix implements IMarkerResolution {

	/**
	 * Serves both as the page to select and as the single displayed id, so no other property pages
	 * appear.
	 */
	private static final String DOJO_TOOLKIT_PROPERTYPAGE = "com.ibm.etools.webtools.dojo.project.setup.properties";
	private IProject project;
	private String label;
	
	public MissingOtherDojoProjectQuickFix(IProject project, String label) {
		this.project = project;
		this.label = label;
	}
	
	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void run(IMarker marker)  {
		Dialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getDefault().getActiveShell(), project, DOJO_TOOLKIT_PROPERTYPAGE, new String[]{DOJO_TOOLKIT_PROPERTYPAGE}, false);
		// open blocks until the user closes the dialog, and this resolution leaves the marker in
		// place whatever the outcome.
		dialog.open();
	}

}
