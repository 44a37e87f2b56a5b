/*
 * Opens the copybook location property page for one project, but only when that project has the
 * COBOL project nature. Otherwise, or if the nature check fails, run() does nothing.
 */
package com.ibm.etools.unix.cobol.editor.actions;

import com.ibm.etools.unix.cobol.editor.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * This action opens the project property page for copybook location.
 * 
 */
public class OpenCopybookLocProjPropAction extends Action {
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
	/**
	 * Must be non-null before run(), which calls hasNature on it.
	 */
	protected IProject _project = null;

	public OpenCopybookLocProjPropAction(IProject project) {
		_project = project;
		setText(Messages.OpenDefaultCopybookLocationProjectPropertyAction_actionName);
		setId("open_default_copybook_location_project_property"); //$NON-NLS-1$
		setToolTipText(Messages.OpenDefaultCopybookLocationProjectPropertyAction_actionTooltip);
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		PreferenceDialog dialog = null;
		try {
			// hasNature throws CoreException when the project does not exist or is closed, and
			// dialog then stays null.
			if (_project.hasNature("com.ibm.etools.unix.cobol.projects.nature")) { //$NON-NLS-1$
				// The property dialog is opened on the project itself, with no parent shell, no
				// page filter and no data.
				dialog = PreferencesUtil
						.createPropertyDialogOn(
								null,
								_project,
								"com.ibm.etools.unix.cobol.projects.CopybookLocations", null, null); //$NON-NLS-1$
			}
		} catch (CoreException e) {
		}
		// dialog is null when the nature is absent or the check threw, so nothing opens in those
		// cases.
		if (dialog != null) {
			dialog.open();
		}
	}
}
