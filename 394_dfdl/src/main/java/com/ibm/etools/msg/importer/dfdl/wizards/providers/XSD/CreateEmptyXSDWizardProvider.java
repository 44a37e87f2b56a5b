/*
 * Offers only the output project and folder page, and on finish creates a new XSD file at the
 * chosen path through NewXSDOperation.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD;

import com.ibm.etools.msg.importer.dfdl.wizards.OutputProjectAndFolderWizardPage;
import com.ibm.etools.msg.importer.dfdl.wizards.operations.NewXSDOperation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class CreateEmptyXSDWizardProvider extends AbstractXSDLWizardProvider {

	public CreateEmptyXSDWizardProvider() {
		super();
	}

	@Override
	public IWizardPage getStartingPage() {

		// needToCopySchema tells the page whether a precanned schema will be copied for this model
		// type.
		this.fXSDCreationPage = new OutputProjectAndFolderWizardPage("pageId", fSelection, needToCopySchema()); //$NON-NLS-1$
		this.fXSDCreationPage.setWizard(fMessageModelWizard);

		return this.fXSDCreationPage;

	}

	@Override
	protected WorkspaceModifyOperation getOperation(Object xsdResource, IProject project, IFile messageModelFile) {
		// The source resource is always null here, since the output page supplies none, so only
		// the target file is passed on.
		return new NewXSDOperation(messageModelFile);
	}
}
