/*
 * Builds a wizard that imports COBOL sources and stores it in the inherited fWizard field, using
 * the same flow as the C provider. Each page change passes the wizard container to the provider.
 * In addPages, a COBOL file-selection page comes first and the provider's later pages follow.
 * Last, the provider is given that selection page.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.cobol;

import com.ibm.dfdl.importer.cobol.CobolImporterProvider;
import com.ibm.dfdl.importer.cobol.pages.CobolImporterModel;
import com.ibm.dfdl.importer.framework.ImporterFrameworkConstants;
import com.ibm.dfdl.importer.framework.wizards.ImportFromSourceWizard;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.etools.msg.importer.dfdl.wizards.CobolImporterFilesSelectionPage;
import com.ibm.etools.msg.importer.dfdl.wizards.DFDLWizardUtils;
import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;

public class COBOLCreateByImportProvider extends IMsgModelCreationWizardProvider {

	public COBOLCreateByImportProvider(){
		super();
	}

	public void initWizard(){
		fWizard = new ImportFromSourceWizard("com.ibm.dfdl.importer.cobol.CobolImporterProvider") {
			public String getWindowTitle() {
				return GenMsgModelMessages.GenMsgModel_COBOLWizardTitle;
			}

			public IWizardPage getNextPage(IWizardPage page) {
				// The container is set on the provider before super.getNextPage runs.
				getProvider().setContainer(getContainer());
				return super.getNextPage(page);
			}
			
			public void addPages() {

				// The provider key must map to a CobolImporterProvider, or the cast fails.
				CobolImporterProvider cProvider = (CobolImporterProvider) ((ImportFromSourceWizard) fWizard).getProvider("com.ibm.dfdl.importer.cobol.CobolImporterProvider");	 //$NON-NLS-1$

				if(DFDLWizardUtils.isValidContainerForDFDL(fSelection) == false){ //	If not, set structure selection to null
					setStructureSelection(null); 
				}
				
				// The page needs the provider's options as a CobolImporterModel, so a different
				// options type throws ClassCastException here.
				CobolImporterFilesSelectionPage decisionPage = new CobolImporterFilesSelectionPage("CobolSelection", fSelection, (CobolImporterModel) cProvider.getImportOptions()); //$NON-NLS-1$
				decisionPage.setTitle( NLS.bind(ImporterFrameworkConstants._UI_WIZARD_PAGE_DECISION_TITLE, null));
				decisionPage.setDescription(NLS.bind(ImporterFrameworkConstants._UI_WIZARD_PAGE_DECISION_DESC, null));
				addPage(decisionPage);

				IWizardPage[] pages = cProvider.getWizardPages(fSelection);
				// Index 0 is skipped, so the selection page above takes first place; an empty or
				// single-page array adds nothing.
				for (int i = 1; i < pages.length; i++)
					addPage(pages[i]);

				// The provider is linked to its selection page only after every page is in the
				// wizard.
				cProvider.setFileSelectionPage(decisionPage);

			}

		};
	}

}
