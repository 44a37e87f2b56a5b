/*
 * Builds an XSD from a chosen XML file. An XML chooser page comes first, followed by a page of
 * type-definition options. On finish, the options can be saved as preferences; then the base
 * performFinish runs an XSDFromXMLOperation that is configured from the option page's three
 * settings.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD;

import com.ibm.etools.msg.importer.dfdl.wizards.XMLFileChooserPage;
import com.ibm.etools.msg.importer.dfdl.wizards.operations.XSDFromXMLOperation;
import com.ibm.etools.xml.codegen.xsd.XMLXSDPlugin;
import com.ibm.etools.xml.codegen.xsd.ui.wizards.TypeDefinitionOptionsPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class XSDFromXMLWizardProvider extends AbstractXSDLWizardProvider {

	private TypeDefinitionOptionsPage typeDefinitionOptionsPage;

	@Override
	public IWizardPage getStartingPage() {
		fXSDCreationPage = new XMLFileChooserPage("SelectXMLPage.pageid", fSelection, needToCopySchema()); //$NON-NLS-1$
		fXSDCreationPage.setWizard(getMessageModelWizard());

		// Uses the local subclass so that the page shows this importer's title and description.
		typeDefinitionOptionsPage = new TypeDefinitionOptionspage(""); //$NON-NLS-1$
		typeDefinitionOptionsPage.setWizard(getMessageModelWizard());

		return this.fXSDCreationPage;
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
			return typeDefinitionOptionsPage;
		}
		return null; // no further page
	}

	@Override
	protected WorkspaceModifyOperation getOperation(Object xsdResource, IProject project, IFile messageModelFile) {

		// If the user finished from the chooser page, the options page has no controls yet. This
		// builds them under the chooser page's parent composite before the option getters are
		// read.
		if (typeDefinitionOptionsPage.getControl() == null) {
			typeDefinitionOptionsPage.createControl(this.fXSDCreationPage.getControl().getParent());
		}

		XSDFromXMLOperation op = new XSDFromXMLOperation(xsdResource, messageModelFile);

		op.setGlobalComplexType(typeDefinitionOptionsPage.isGenerateGlobalComplexTypeDefinitions());
		op.setGlobalSimpleType(typeDefinitionOptionsPage.isGenerateGlobalSimpleTypeDefinitions());
		op.setComplexTypesWithNoChildrenAsMixedTypes(typeDefinitionOptionsPage.isComplexTypesWithNoChildrenAsMixedTypes());

		return op;
	}

	/**
	 * Saves preferences only when the options page has been built and the user asked to remember
	 * the settings. The complex-type and simple-type keys store the inverse of the page's answers,
	 * and the mixed-types key stores its answer unchanged.
	 */
	private void handlePreferences() {
		if (typeDefinitionOptionsPage.getControl() != null) {
			if (typeDefinitionOptionsPage.isRememberSettings()) {
				XMLXSDPlugin.getDefault().getPreferenceStore().setValue("com.ibm.xtt.gen.xml.xsd.complextypesdefinitions", !typeDefinitionOptionsPage.isGenerateGlobalComplexTypeDefinitions()); //$NON-NLS-1$
				XMLXSDPlugin.getDefault().getPreferenceStore().setValue("com.ibm.xtt.gen.xml.xsd.simpletypesdefinitions", !typeDefinitionOptionsPage.isGenerateGlobalSimpleTypeDefinitions()); //$NON-NLS-1$
				XMLXSDPlugin.getDefault().getPreferenceStore().setValue("com.ibm.xtt.gen.xml.xsd.complextypeswithnochildelementsasmixedtypes", //$NON-NLS-1$
						typeDefinitionOptionsPage.isComplexTypesWithNoChildrenAsMixedTypes());
			}
		}
	}

	@Override
	public boolean performFinish() {

		// Preferences are saved before the base finish, so they are stored even when creation then
		// fails.
		handlePreferences();
		return super.performFinish();

	}

}
