/*
 * Makes an XSD from a chosen XSD, with a single chooser page. On finish, the selected source
 * resource and the target file go to an XSDFromXSDOperation, which the base performFinish runs.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD;

import com.ibm.etools.msg.importer.dfdl.wizards.XSDFileChooserPage;
import com.ibm.etools.msg.importer.dfdl.wizards.operations.XSDFromXSDOperation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class XSDFromXSDWizardProvider extends AbstractXSDLWizardProvider {

	@Override
	public IWizardPage getStartingPage() {
		fXSDCreationPage = new XSDFileChooserPage("SelectXSDPage.pageid", fSelection, needToCopySchema()); //$NON-NLS-1$
		fXSDCreationPage.setWizard(getMessageModelWizard());

		return fXSDCreationPage;
	}

	@Override
	protected WorkspaceModifyOperation getOperation(Object xsdResource, IProject project, IFile messageModelFile) {
		// The project argument is not used; the source and the target file are enough.
		XSDFromXSDOperation op = new XSDFromXSDOperation(xsdResource, messageModelFile);
		return op;
	}

}
