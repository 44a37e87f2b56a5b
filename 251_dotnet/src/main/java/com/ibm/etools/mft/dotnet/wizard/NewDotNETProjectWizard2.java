/*
 * Assembles a .NET project wizard from a name page, a page choosing the import kind, an import
 * page listing the selected project's assemblies, and a directory import page. Navigation is
 * overridden so the choice page leads to exactly one import page and either import page ends the
 * wizard. When a project name is already known, the name page is marked complete and skipped.
 */
package com.ibm.etools.mft.dotnet.wizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

/*******************************************************************************
 * This class extends the NewBaseDotNETProjectWizard and adds a selection page
 * and import pages from a location and from a directory
 *
 *******************************************************************************/
public class NewDotNETProjectWizard2 extends NewBaseDotNETProjectWizard {

	private WizardPage importPage2;
	private SelectImportPage selectPage;
	
	@Override
	public void addPages() {
		// FIRST PAGE
		mainPage = getProjectDetailsPage();
		addPage(mainPage);

		// SELECT PAGE
		selectPage = new SelectImportPage("selectImportPage");
		addPage(selectPage);
		
		// IMPORT PAGE 1
		importPage = createImportPage();
		addPage(importPage);

		// IMPORT PAGE 2
		importPage2 = createImportPage2();
		addPage(importPage2);
	}
	
	@Override
	public IWizardPage getStartingPage() {
		if (initialValue != null && initialValue.length() > 0){
			mainPage.setPageComplete(true);
			// The cast holds because createImportPage below builds a location page; the choice
			// page is offered only if some listed assembly path exists and is absolute.
			if(((ImportAssembliesFromLocationPage)importPage).canImportFromLocation())
				return selectPage;
			else
				return importPage2;
		}
		else{
			return super.getStartingPage();
		}
	}
	
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		if(page == selectPage){
			if(selectPage.isImportingFromLocation())
				return importPage;
			else
				return importPage2;
		}
		else if(page == importPage || page == importPage2) {
			// Returning null makes each import page the last page.
			return null;
		}else{
			return super.getNextPage(page);
		}
	}
	
	public IWizardPage getPreviousPage(IWizardPage page) {
		if(page == importPage){
			return selectPage;
		}
		else if(page == importPage2) 
		{
			//The wizard might be hit by page 2 as well
			if(((ImportAssembliesFromLocationPage)importPage).canImportFromLocation())
				return selectPage;
			else
				return null;
		}
		else{
			return super.getPreviousPage(page);
		}
	}

	

	@Override
	protected WizardPage createImportPage() {
		// IMPORT PAGE
		return new ImportAssembliesFromLocationPage("importPage1", getSelection());
	}

	protected WizardPage createImportPage2() {
		// IMPORT PAGE
		return new ImportAssembliesFromDirectoryPage("importPage2", getSelection());
	}
	
	/**
	 * Both pages finish in order, whichever one was shown; their return values are ignored here.
	 */
	@Override
	protected void postPerformFinish() {
		((ImportAssembliesFromLocationPage)importPage).finish();
		((ImportAssembliesFromDirectoryPage)importPage2).finish();
	}
	
}
