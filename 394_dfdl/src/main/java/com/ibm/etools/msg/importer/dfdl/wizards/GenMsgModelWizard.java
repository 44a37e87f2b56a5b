/*
 * Runs a wizard that starts with two fixed pages, a model-type choice and then a page of
 * creation-type radio buttons. After those, paging, finish eligibility and the finish work are all
 * delegated to fProvider, which the radio-button page pushes in through setProvider. Leaving the
 * first page rebuilds the radio buttons, and each page returned by getNextPage is stamped with a
 * banner chosen from the provider's class. performFinish refreshes the whole workspace after the
 * provider finishes, whatever the outcome.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelPlugin;
import com.ibm.etools.msg.importer.dfdl.IGenMsgModelConstants;
import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class GenMsgModelWizard extends Wizard implements INewWizard,
		IGenMsgModelConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected IMsgModelCreationWizardProvider fProvider;
	protected IStructuredSelection fSelection;
	protected ChooseMsgModelTypeWizardPage fModelTypePage;
	protected MsgModelCreationTypeWizardPage fCreationTypePage;

	/**
	 * Compares the provider's fully qualified class name, ignoring case, with a fixed set of known
	 * providers. The four XSD providers get the from-XSD banner and the COBOL import provider gets
	 * the from-COBOL banner. Any other class, or a null argument, keeps the default banner.
	 */
	protected ImageDescriptor getProperImageDescriptor(
			IMsgModelCreationWizardProvider paramProvider) {
		String wizardIconStr = "icons/full/wizban/new_msgfile_wiz.gif"; //$NON-NLS-1$
		if (paramProvider != null) {
			String paramProviderClass = fProvider.getClass().getName();
			if (paramProviderClass
					.equalsIgnoreCase("com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD.CreateEmptyXSDWizardProvider") //$NON-NLS-1$
					|| paramProviderClass
							.equalsIgnoreCase("com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD.XSDFromDTDWizardProvider") //$NON-NLS-1$
					|| paramProviderClass
							.equalsIgnoreCase("com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD.XSDFromXMLWizardProvider") //$NON-NLS-1$
					|| paramProviderClass
							.equalsIgnoreCase("com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD.CopyBulkXSDWizardProvider")) //$NON-NLS-1$
				wizardIconStr = "icons/full/wizban/new_msgfile_wiz_from_xsd.gif"; //$NON-NLS-1$
			else if (paramProviderClass
					.equalsIgnoreCase("com.ibm.etools.msg.importer.dfdl.wizards.providers.DFDLCreateEmptyModelWizardProvider") //$NON-NLS-1$
					|| paramProviderClass
							.equalsIgnoreCase("com.ibm.etools.msg.importer.dfdl.wizards.providers.cobol.DFDLCreateWithGuidanceWizardProvider")) //$NON-NLS-1$
				wizardIconStr = "icons/full/wizban/new_msgfile_wiz.gif"; //$NON-NLS-1$
			else if (paramProviderClass
					.equalsIgnoreCase("com.ibm.etools.msg.importer.dfdl.wizards.providers.cobol.COBOLCreateByImportProvider")) //$NON-NLS-1$
				wizardIconStr = "icons/full/wizban/new_msgfile_wiz_from_cobol.gif"; //$NON-NLS-1$
		}
		// The icon path is resolved through CoreModelUIPlugin, so the image files must live in
		// that plugin's bundle.
		return CoreModelUIPlugin.getPlugin().getImageDescriptor(wizardIconStr);
	}

	public void addPages() {
		fModelTypePage = new ChooseMsgModelTypeWizardPage(
				"modelTypePage.id", fSelection); //$NON-NLS-1$
		// Binding with null arguments formats the message text without substituting anything.
		fModelTypePage.setTitle(NLS.bind(
				_UI_WIZARD_PAGE_MSG_MODEL_TYPE_TITLE, (Object[]) null));
		fModelTypePage.setDescription(NLS.bind(
				_UI_WIZARD_PAGE_MSG_MODEL_TYPE_DESC, (Object[]) null));
		addPage(fModelTypePage);

		fCreationTypePage = new MsgModelCreationTypeWizardPage(
				"msgModelCreationTypePage.id", fSelection); //$NON-NLS-1$
		addPage(fCreationTypePage);
	}

	/**
	 * Returns null on the creation-type page. That page overrides its own getNextPage to move to
	 * the provider's starting page.
	 */
	public IWizardPage getNextPage(IWizardPage currentPage) {
		IWizardPage nextPage = null;

		if (currentPage == fModelTypePage) {// If we are on the first page...
			// The radio buttons are rebuilt each time the first page is left, so they always list
			// the providers of the model type that is currently set.
			fCreationTypePage.createRadioButtons();
			((Composite) fCreationTypePage.getControl()).layout();
			nextPage = fCreationTypePage;
		} else {
			if (currentPage == fCreationTypePage) {
			} else {// We are past the first 2 pages i.e. the pages that
					// contain the radio buttons
				nextPage = fProvider.getNextPage(currentPage);
				// The container is handed to the provider again on every step past the fixed
				// pages.
				fProvider.setContainer(getContainer());
			}
		}

		// Re-stamping the banner on every returned page keeps it matched to the provider chosen
		// most recently.
		if (nextPage != null) {// If next page is not null ...
			nextPage.setImageDescriptor(getProperImageDescriptor(fProvider));
		}

		return nextPage;
	}

	/**
	 * Finish stays disabled on both fixed pages. After those it depends on the provider, which
	 * must have been set by then.
	 */
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		if (currentPage == fModelTypePage)
			return false;
		else if (currentPage == fCreationTypePage)
			return false;
		else
			return fProvider.canFinish(currentPage);
	}

	protected void setProperWizardIcon() {
		super.setDefaultPageImageDescriptor(getProperImageDescriptor(fProvider));
	}

	public void init(IWorkbench workbench,
			IStructuredSelection structuredSelection) {
		// Stored before addPages runs, which passes it to both fixed pages.
		fSelection = structuredSelection;
		// If no provider is set yet, this yields the default banner.
		setProperWizardIcon(); // Set the appropriate message file wizard icon
								// AND banner

		setWindowTitle(_UI_CREATE_MSG_MODEL_TITLE);
		setNeedsProgressMonitor(true);
	}

	/**
	 * Overrides the implementation defined in Wizard.
	 */
	public boolean performCancel() {
		// Always lets the dialog close, without consulting the provider.
		return true;
	}

	/**
	 * Returns false when no provider is set. A refresh failure is only logged and does not change
	 * the result.
	 */
	public boolean performFinish() {
		boolean success = false;
		if (fProvider != null) {
			success = fProvider.performFinish();
		}

		// Refresh resources
		try {
			// Refreshes to infinite depth even when the finish failed, so any resources the
			// provider wrote become visible in the workspace.
			ResourcesPlugin.getWorkspace().getRoot()
					.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			GenMsgModelPlugin.getPlugin().getLog().log(e.getStatus());
		}
		return success;
	}

	protected String getContextID() {
		return "com.ibm.etools.msg.importer.dfdl.GenMsgModelWizard"; //$NON-NLS-1$
	}

	public IMsgModelCreationWizardProvider getProvider() {
		return fProvider;
	}

	/**
	 * Called by the creation-type page, both for the default selection and for each radio button
	 * the user picks.
	 */
	public void setProvider(IMsgModelCreationWizardProvider provider) {
		this.fProvider = provider;
	}

	public void dispose() {
		super.dispose();
		// The provider is disposed after the wizard's own pages.
		if (fProvider != null)
			fProvider.dispose();
	}

}
