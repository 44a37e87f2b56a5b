/*
 * The page shows the copybook location list of a new project. createControl builds the form and
 * fills its list from one colon-separated preference string. getCopybookLocations reads the list
 * back, or gives an empty array if the page was never created, and setCopybookLocationMetadata
 * stores a given list through ProjectUtil.
 */
package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.forms.DefaultCopybookLocationForm;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferenceDefaultCopybookLocation;
import com.ibm.etools.unix.cobol.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * New COBOL project wizard page: the copybook locations of the new project, starting from the
 * default copybook locations of the preferences.
 */
public class NewCobolProjectWizardPageCopybook extends WizardPage {

	private DefaultCopybookLocationForm _form;

	public NewCobolProjectWizardPageCopybook(String pageName) {
		super(pageName);
		setTitle(CblMessages.ProjectWizard_ProjectPage_title);
		setDescription(CblMessages.ProjectWizard_CopybookPage_description);
	}

	public void createControl(Composite parent) {
		_form = new DefaultCopybookLocationForm(getShell(), null);
		setControl(_form.createContents(parent));
		String locations = Activator.getDefault().getPreferenceStore().getString(CobolPreferenceDefaultCopybookLocation.COPYBOOK_LOCATIONS);
		// The empty case is split out because "".split(":") would give one empty entry; otherwise
		// "/a:/b" gives {"/a","/b"} and ":/a" gives {"", "/a"}, while trailing empty fields are
		// dropped, so "/a::" gives {"/a"}.
		_form.setCopyBookLocationsList(locations.length() == 0 ? new String[0] : locations.split(":")); //$NON-NLS-1$
		CblHelp.setHelp(getControl(), CblHelp.DefaultCopybookLocationWizardPage);
	}

	public String[] getCopybookLocations() {
		// If the page was never shown, the result is an empty list, not the preference default.
		return _form == null ? new String[0] : _form.getCopyBookLocations();
	}

	/**
	 * Works on its arguments only, independent of the form.
	 */
	public void setCopybookLocationMetadata(IProject project, String[] copybookLocations) {
		ProjectUtil.setCopybookLocationMetadata(project, copybookLocations);
	}
}
