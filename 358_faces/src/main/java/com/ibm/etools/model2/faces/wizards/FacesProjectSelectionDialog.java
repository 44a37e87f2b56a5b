/*
 * Project picker with Faces-specific title and messages. It lists a workspace project only when
 * its name equals the project name of one of the non-EAR modules returned by WizardUtils. The
 * module list is fetched again for every project checked.
 */
package com.ibm.etools.model2.faces.wizards;

import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.faces.nls.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FacesProjectSelectionDialog extends ProjectSelectionDialog {

	public FacesProjectSelectionDialog(Shell shell) {
		super(shell);
		setTitle(ResourceHandler.projectSelection);
		setMessage(ResourceHandler.selectAFacesProject);
		setNoProjectsAvailableText(ResourceHandler.noFacesProjects);
	}

	protected boolean includeProject(IProject project) {
		IVirtualComponent[] prjs = WizardUtils.getNonEarModules();
		for(int i=0; i<prjs.length; i++) {
			// Projects are matched by name, not by object identity.
			if(prjs[i].getProject().getName().equals(project.getName()))
				return true;
		}		
		return false;
	}

}
