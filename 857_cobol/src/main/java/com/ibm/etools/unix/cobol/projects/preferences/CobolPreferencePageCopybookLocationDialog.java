package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.ui.actions.SCUCopybookLocationDialog;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Shell;

/**
 * Adds or edits one copybook location of the copybook location lists (preference and property
 * pages): the same dialog as the source conversion utility's, a location field with a remote
 * browse button on the project's connection; an empty location is refused.
 */
public class CobolPreferencePageCopybookLocationDialog extends SCUCopybookLocationDialog {

	public CobolPreferencePageCopybookLocationDialog(Shell parentShell, String copybookLocation, IHost projectHost) {
		super(parentShell, copybookLocation, projectHost);
	}
}
