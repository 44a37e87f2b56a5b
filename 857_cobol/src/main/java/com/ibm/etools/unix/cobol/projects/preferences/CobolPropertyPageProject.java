/*
 * Shows the build options form for a project, fills it from the project's stored data through
 * ProjectUtil, and saves it back on OK.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.forms.BuildOptionsForm;
import com.ibm.etools.unix.cobol.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class CobolPropertyPageProject extends SystemBasePropertyPage implements
		IWorkbenchPropertyPage {

	private BuildOptionsForm _form;
	
	@Override
	public Control createContentArea(Composite composite) {
		
		_form = new BuildOptionsForm(getShell(), this);
		_form.createContents(composite);
		
		IProject project = (IProject)getElement();		
		// Runs after createContents so that the form's widgets exist before stored values are
		// loaded into them.
		ProjectUtil.initializeBuildForm(project, _form);
	
		CblHelp.setHelp(composite, CblHelp.BuildOptionsPage);	
		
		return composite;
	}

	@Override
	protected boolean verifyPageContents() {
		return true;
	}

	@Override
	public boolean performOk() {
		
		IProject project = (IProject)getElement();
		// Build metadata is written from the form before the base class finishes OK handling.
		ProjectUtil.setBuildMetadata(project, _form);
		
		return super.performOk();
	}
}
