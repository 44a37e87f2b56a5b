/*
 * Builds a wizard that imports C sources and stores it in the inherited fWizard field. The
 * anonymous subclass sets the window title and passes the wizard container to the provider on
 * every page change. Its addPages method puts a file-selection page first, then adds the
 * provider's later pages, and finally registers that selection page with the provider.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.c;

import com.ibm.dfdl.importer.c.CImporterProvider;
import com.ibm.dfdl.importer.framework.ImporterFrameworkConstants;
import com.ibm.dfdl.importer.framework.wizards.ImportFromSourceWizard;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.etools.msg.importer.dfdl.wizards.CImporterFilesSelectionPage;
import com.ibm.etools.msg.importer.dfdl.wizards.DFDLWizardUtils;
import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;

public class CCreateByImportProvider extends IMsgModelCreationWizardProvider {
	
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2012, 2015 All Rights Reserved."; //$NON-NLS-1$

	public CCreateByImportProvider(){
		super();
	}

	public void initWizard(){
		// addPages reads fWizard, so it only works once this assignment has finished.
		fWizard = new ImportFromSourceWizard("com.ibm.dfdl.importer.c.CImporterProvider") {
			public String getWindowTitle() {
				return GenMsgModelMessages.GenMsgModel_COBOLWizardTitle;
			}

			public IWizardPage getNextPage(IWizardPage page) {
				// The container is handed over before the base class picks the next page.
				getProvider().setContainer(getContainer());
				return super.getNextPage(page);
			}
			
			public void addPages() {

				// The cast throws ClassCastException if the provider under this key is not a
				// CImporterProvider.
				CImporterProvider cProvider = (CImporterProvider) ((ImportFromSourceWizard) fWizard).getProvider("com.ibm.dfdl.importer.c.CImporterProvider");	 //$NON-NLS-1$

				if(DFDLWizardUtils.isValidContainerForDFDL(fSelection) == false){ //	If not, set structure selection to null
					setStructureSelection(null); 
				}
				
				CImporterFilesSelectionPage decisionPage = new CImporterFilesSelectionPage("CSelection", fSelection, cProvider.getImportOptions()); //$NON-NLS-1$
				decisionPage.setTitle( NLS.bind(ImporterFrameworkConstants._UI_WIZARD_PAGE_DECISION_TITLE, null));
				decisionPage.setDescription(NLS.bind(ImporterFrameworkConstants._UI_WIZARD_PAGE_DECISION_DESC, null));
				addPage(decisionPage);

				IWizardPage[] pages = cProvider.getWizardPages(fSelection);
				// The loop starts at 1, so the provider's page at index 0 is left out and the
				// selection page added above stays first; with zero or one provider page, nothing
				// more is added.
				for (int i = 1; i < pages.length; i++)
					addPage(pages[i]);

				// This runs after all pages are added, and it links the provider to the page built
				// above.
				cProvider.setFileSelectionPage(decisionPage);

			}

		};
	}

}
