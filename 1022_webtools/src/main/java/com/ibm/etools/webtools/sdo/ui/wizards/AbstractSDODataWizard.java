package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenUtil;
import com.ibm.etools.webtools.pagedatamodel.wizards.AbstractData_WizardPage;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Wizard for SDO data regions: page order is the region data page, then the other region pages,
 * then the contributor's pages, then the files preview page, which is shown only when default UI
 * generation is on.
 */
public abstract class AbstractSDODataWizard extends WebRegionWizard {

	public ISDOData getSDOData() {
		return (ISDOData)getRegionData();
	}
	
	public void setHTMLEditDomain(HTMLEditDomain htmlEditDomain) {

		//set htmlEditDomain
		//set init destination folder
		
		getSDOData().setHTMLEditDomain(htmlEditDomain);
		String location = htmlEditDomain.getActiveModel().getBaseLocation();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// getFileForLocation returns null for a location outside the workspace, and the next line
		// would then throw.
		IFile f = root.getFileForLocation(new Path(location));
		getSDOData().setDestinationFolder(f.getParent()); //default to the folder of the current file
	}

	public IWizardPage getNextPage(IWizardPage page) {
		
		IWizardPage result = null;

		// Called before the page lists are read, so the pages exist when asked for.
		getPages();
		//find next page in sequence
		List list = new ArrayList();
		list.add(getRegionDataPage());
		list.addAll(Arrays.asList(getOtherRegionPages()));
		if(list.contains(page)) {
			if(list.indexOf(page)==(list.size()-1)) { //last page in list of optional pages, like package/class name, or existing object
				result = fCurrentModelForWizardPages.getPagesContrib().getFirstPage();
				if(result==null) {
					result = getFilesPreviewPage();
				}
			}
			else {
				// From the region data page, the creation path skips the other region pages and
				// goes straight to the contributor's pages, or to the preview when the contributor
				// has none.
				if(page == getRegionDataPage()) { //if user choose to use an existing data object, let superclass handle next page
						if(getSDOData().isUseExistingSDOFromScope())
							result = super.getNextPage(page);
						else {
							result = ((ISDOWizardPagesContrib)fCurrentModelForWizardPages.getPagesContrib()).getFirstPage();
							if(result == null) {
								result = getFilesPreviewPage();
							}
						}
				}
				else
					result = super.getNextPage(page);
			}
		}
		else { //ask the wizard contrib; after its last page comes the files preview page
			if(page != getFilesPreviewPage()) {
				result = ((ISDOWizardPagesContrib)fCurrentModelForWizardPages.getPagesContrib()).getNextPage(page);
				if(result==null)
					result = getFilesPreviewPage();
			}
		}
		
		// Whatever path led here, the files preview page is dropped when no default UI is
		// generated, so the wizard ends after the contributor's pages.
		if(result==getFilesPreviewPage() && !getSDOData().isGenerateDefaultUI())
			result = null;
		
		return result;
	}
	
	public boolean canFinish() {
		
		boolean complete = true;
		//check all pages to make sure that they are complete
		
		//start with data object selection page
		complete = getRegionDataPage().isPageComplete();
		
		if(complete) {
			//check etc pages
			for(int i=0; i<getOtherRegionPages().length; i++) {
				if(!getOtherRegionPages()[i].isPageComplete()) {
					complete = false;
					break;
				}
			}
		}
		
		if(complete)
			complete = ((ISDOWizardPagesContrib)fCurrentModelForWizardPages.getPagesContrib()).canFinish();
		
		// The preview page only has to be complete when it will be shown.
		if(complete && getSDOData().isGenerateDefaultUI()) {
			complete = getFilesPreviewPage().isPageComplete();
		}

		return complete;
	}
	
	public IWizardPage getPreviousPage(IWizardPage page) {
		IWizardPage result = null;
		
		// When the contributor has no pages, the preview page falls through to the normal lookup
		// below.
		if(page==getFilesPreviewPage()) {
			result = fCurrentModelForWizardPages.getPagesContrib().getLastPage();
			if(result!=null)
				return result;
		}
		
		List list = new ArrayList();
		list.add(getRegionDataPage());
		list.addAll(Arrays.asList(getOtherRegionPages()));
		if(list.contains(page))
			result = super.getPreviousPage(page);
		else {
			// call wizard contrib asking for previous page
			result = ((ISDOWizardPagesContrib)fCurrentModelForWizardPages.getPagesContrib()).getPreviousPage(page);
			if(result == null) {
//				 the initial choice is between using an existing data var or creating a new one
				result = super.getPreviousPage(page);
				// Backing up from the contributor's first page lands on the existing object page,
				// which only applies when reusing a data object; otherwise it is skipped and one
				// more page is taken back.
				if(result==getExistingSDOObjectSelectionPage() && !getSDOData().isUseExistingSDOFromScope()) { // no pages for existing data var, so backup another page...
					result = super.getPreviousPage(result);
				}
			}
			
		}
		
		return result;
	}
	
	protected IWizardPage getExistingSDOObjectSelectionPage() {
		// Assumes the existing object page is always the first of the other region pages; an empty
		// array throws here.
		return getOtherRegionPages()[0];
	}

	public String getId() {
		return null;
	}

	public boolean performFinish() {
		if(getSDOData().isGenerateDefaultUI()) {
			//save dialog settings
			getSDOData().synchronizeFieldsDataModel();
			CodeGenUtil.saveDialogSettings(getSDOData().getFieldsDataModel());
		}
		// Detaches the model from the data pages on both finish and cancel, so none of them keeps
		// it once the wizard closes.
		clearCodeGenModel();
		return super.performFinish();
	}

	public boolean performCancel() {
		clearCodeGenModel();
		return super.performCancel();
	}

	public void clear() {
		((AbstractSDOData)getSDOData()).clear();
	}

	public void clearCodeGenModel() {
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof AbstractData_WizardPage)
				((AbstractData_WizardPage)pages[i]).setModel(null);
		}
	}
}
