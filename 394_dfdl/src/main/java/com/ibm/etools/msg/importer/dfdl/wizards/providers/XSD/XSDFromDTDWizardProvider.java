/*
 * Builds an XSD from a chosen DTD. A DTD chooser page comes first, followed by an XSDGenOptionPage
 * for choosing a single schema or several. On finish, the chosen source and the single/multiple
 * choice configure an XSDFromDTDOperation, which the base performFinish runs.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD;

import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.etools.msg.importer.dfdl.wizards.DTDFileChooserPage;
import com.ibm.etools.msg.importer.dfdl.wizards.operations.XSDFromDTDOperation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class XSDFromDTDWizardProvider extends AbstractXSDLWizardProvider {

	private XSDGenOptionPage optionPage;

	@Override
	public IWizardPage getStartingPage() {
		fXSDCreationPage = new DTDFileChooserPage("SelectXMLPage.pageid", fSelection, needToCopySchema()); //$NON-NLS-1$
		fXSDCreationPage.setWizard(getMessageModelWizard());

		// The options page is created together with the chooser, so getNextPage and getOperation
		// can reach it even if it is never shown.
		optionPage = new XSDGenOptionPage();

		optionPage.setTitle(GenMsgModelMessages.GenMsgModel_WizardPage_DTDtoXSD_Option_title);
		optionPage.setDescription(GenMsgModelMessages.GenMsgModel_WizardPage_DTDtoXSD_Option_desc);
		optionPage.setWizard(getMessageModelWizard());

		return fXSDCreationPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD.AbstractXSDLWizardProvider#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// The options page follows only the chooser page; any other page ends the sequence.
		if (page == fXSDCreationPage) {
			return optionPage;
		}
		return null; // no further page
	}

	@Override
	protected WorkspaceModifyOperation getOperation(Object xsdResource, IProject project, IFile messageModelFile) {
		XSDFromDTDOperation op = new XSDFromDTDOperation(xsdResource, messageModelFile);
		// If the user finishes without opening the options page, genSingleSchema returns its
		// initial value of true, so one schema is generated.
		op.setSingleMode(optionPage.genSingleSchema());
		return op;
	}

}
