/*
 * Resolves a missing Dojo library project marker by opening the marker project's property dialog
 * on a single setup page. The project and label are fixed when ProjectMetaDataQuickFixGenerator
 * builds the resolution.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class MissingDojoLibraryProjectQuickFix implements IMarkerResolution {

	/**
	 * Used both as the page to select and as the only entry in the list of pages the dialog shows.
	 */
	private static final String DOJO_LIBRARY_PROPERTY_PAGE = "com.ibm.imp.worklight.dojo.project.setup.properties"; 
	private IProject project;
	private String label;
	
	public MissingDojoLibraryProjectQuickFix(IProject project, String label) {
		this.project = project;
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void run(IMarker marker)  {   
		// Passing the same id as the selected page and as the sole displayed id limits the dialog
		// to this one page.
		Dialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getDefault().getActiveShell(), project, DOJO_LIBRARY_PROPERTY_PAGE, new String[] {DOJO_LIBRARY_PROPERTY_PAGE},false);
		dialog.open();
	}

}
