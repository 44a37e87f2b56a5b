/*
 * A remote-context page for the conversion wizard. It starts incomplete and recomputes
 * completeness from its local and remote location forms whenever the page updates or a validation
 * event arrives. Mount validation compares the parent folder of the first selected project with
 * the chosen remote context, using the wizard container as the runnable context.
 */
package com.ibm.etools.unix.jazz.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.internal.ui.ProjectMountValidator;
import com.ibm.etools.systems.projects.internal.ui.wizard.RemoteProjectsContextPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.wizard.IWizardContainer;

public class ConvertToRemoteProjectWizardContextPage extends RemoteProjectsContextPage {
	public static final String PAGE_ID = "ConvertToRemoteProjectWizardContextPage"; //$NON-NLS-1$

	public ConvertToRemoteProjectWizardContextPage(boolean removePushOnBuild, boolean forProjectCreation) {
		super(PAGE_ID, true, true, false, removePushOnBuild, forProjectCreation);

		// Starting incomplete makes the wizard's canFinish reject non-LOCAL conversions until
		// updatePage validates the forms.
		setPageComplete(false);
	}

	@Override
	public boolean validateMount() {
		// Returns true without checking when the local form does not ask for mount validation, or
		// when no projects are selected.
		if (localLocationForm.isValidateMount()) {
			IProject[] projects = ((ConvertToRemoteProjectWizard) getWizard()).getSelectedProjects();
			if (projects.length < 1) {
				return true;
			}

			// Only the first project's parent folder is checked; for example, a project at
			// /ws/proj gives /ws.
			IPath path = projects[0].getLocation().removeLastSegments(1);
			String localLocation = path.toOSString();
			IRemoteContext remoteLocation = remoteLocationForm.getRemoteContext();
			IWizardContainer container = getWizard().getContainer();

			if (remoteLocation == null) {
				return false;
			}

			return ProjectMountValidator.validateMount(localLocation, remoteLocation, (IRunnableContext) container);
		}
		return true;
	}

	@Override
	protected void updatePage() {
		super.updatePage();
		projectSelectionLabel.setText(""); //$NON-NLS-1$
		setPageComplete(validatePage());
	}

	protected boolean validatePage() {
		// The local form check is skipped when that form is null, while the remote location is
		// always validated.
		if (localLocationForm != null && !localLocationForm.validate()) {
			return false;
		}
		if (!remoteLocationForm.validateRemoteLocation()) {
			return false;
		}
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	protected void handleValidationEvent() {
		setPageComplete(validatePage());
	}

}
