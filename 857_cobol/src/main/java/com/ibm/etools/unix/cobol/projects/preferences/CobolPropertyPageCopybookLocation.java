/*
 * Shows the default copybook location form for a project. The form is built with the project's
 * host and remote location, then filled from stored project data. On OK, the values in the form
 * are written back to the project.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.forms.DefaultCopybookLocationForm;
import com.ibm.etools.unix.cobol.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class CobolPropertyPageCopybookLocation extends SystemBasePropertyPage implements
		IWorkbenchPropertyPage {
	private DefaultCopybookLocationForm _form;
	
	@Override
	public Control createContentArea(Composite composite) {
		// The property page element is cast to IProject, so this page expects to be opened on a
		// project.
		IProject project = (IProject)getElement();
		IHost host = ProjectUtil.getProjectHostName(project);
		IRemoteContext remoteLocation = ProjectUtil.getProjectRemoteLocation(project);
		_form = new DefaultCopybookLocationForm(this.getShell(), this, host, remoteLocation);
		_form.createContents(composite);

		// Runs after createContents so that the form's widgets exist before stored values are
		// loaded into them.
		ProjectUtil.initializeCopybookLocationForm(project, _form);
		CblHelp.setHelp(composite, CblHelp.DefaultCopybookLocationPage);	
		return composite;
	}

	@Override
	protected boolean verifyPageContents() {
		return true;
	}

	@Override
	public boolean performOk() {
		// Saves the copybook location metadata from the form before the base class finishes OK
		// handling.
		ProjectUtil.setCopybookLocationMetadata((IProject)getElement(), _form);
		return super.performOk();
	}
}
