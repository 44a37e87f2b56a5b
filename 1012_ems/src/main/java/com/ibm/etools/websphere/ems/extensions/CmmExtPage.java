/*
 * Builds the EJB editor page that hosts a single CMM section in the right column of the form. The
 * section is created while the client is built and gets its own content and label providers, in
 * place of the defaults the section initializer is told not to make. It is then bound to the
 * adapter factory and the edit model. Page and section titles are read once from the plugin's
 * resource bundle when the class loads, so the plugin instance must exist by then.
 */
package com.ibm.etools.websphere.ems.extensions;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.etools.common.ui.presentation.BackgroundColorSashForm;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.ejb.ui.presentation.pages.AbstractEJBPageForm;
import com.ibm.etools.websphere.ems.CmmPlugin;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class CmmExtPage extends AbstractEJBPageForm implements IEJBConstants {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private static final String CMM_PAGE_TITLE = CmmPlugin.getResourceString( "cmm_page_title");
	private static final String CMM_PAGE_INFO = CmmPlugin.getResourceString( "cmm_page_info");			   			                                                                                                                                  	
	private static final String CMM_SEC_TITLE = CmmPlugin.getResourceString( "cmm_section");
	private static final String CMM_SEC_INFO = CmmPlugin.getResourceString( "cmm_section_info");
	
	protected CmmExtSection cmmSection;

	public CmmExtPage(Composite parent, int style, FormControlInitializer formControlInitializer) {
		super(parent, style, formControlInitializer);
	}

	/**
	 * The name and description arguments are ignored in favour of the titles from the resource
	 * bundle.
	 */
	public CmmExtPage(Composite parent, int style, String name, String description, FormControlInitializer formControlInitializer) {
		super(parent, style, CMM_PAGE_TITLE, CMM_PAGE_INFO, formControlInitializer);
	}

	protected SectionEditableControlInitializer createSectionControlInitilizer(boolean hasSeparator, boolean hasEditArea) {
		SectionEditableControlInitializer initializer = new SectionEditableControlInitializer();
		initializer.setValidateEditListener(((FormControlInitializer) getPageControlInitializer()).getValidateEditListener());
		// Default providers are switched off because initializeCmmSection installs
		// CmmExtContentProvider and CmmExtLabelProvider.
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		initializer.setHasSeparator(hasSeparator);
		initializer.setHasEditButton(hasEditArea);
		return initializer;
	}

	protected void createCmmSection(Composite parent) {
		// The section has a separator and no edit button.
		cmmSection = new CmmExtSection(this, parent, SWT.NONE, CMM_SEC_TITLE, CMM_SEC_INFO, createSectionControlInitilizer(true,false));
	}
	
	protected void initializeSections() {
		// This dereferences cmmSection directly, so createClient must have run before sections are
		// initialized.
		initializeCmmSection();
		WorkbenchHelp.setHelp(this, "com.ibm.etools.websphere.ems.comn0010");
		if (cmmSection != null)  
			WorkbenchHelp.setHelp(cmmSection, "com.ibm.etools.websphere.ems.comn0010");

	}
	
	protected void initializeCmmSection() {
		cmmSection.setContentProvider(new CmmExtContentProvider());
		cmmSection.setLabelProvider(new CmmExtLabelProvider());
		cmmSection.setup(getAdapterFactroy(), getEditModel(), null);
	}
	 

	protected BackgroundColorSashForm createSashForm(Composite parent) {
		// Builds only the right column and returns no sash form.
		createRightColumnComposite(parent);
		return null;
	}
	
	protected void createClient(Composite parent) {
		// Makes the right column's parent fill the page in both directions before the section is
		// placed in the column.
		rightColumnComposite.getParent().setLayoutData(new GridData(GridData.FILL_BOTH));
		createCmmSection(rightColumnComposite);
	}
	
	protected Composite getExtensionSectionsComposite() {
		return cmmSection.getParent();
	}
	
	/**
	 * Left empty so no alert section is built on this page.
	 */
	protected void createAlertSection(Composite parent) 
	{}
	

	
	public void setSelection(ISelection selection, boolean fireError){
		// Null or empty selections are ignored and fireError is unused, so the section keeps its
		// current selection.
		if (selection != null && !selection.isEmpty()) 
			cmmSection.setSelection(selection);
	}
	
	public boolean hasObject(IStructuredSelection selection)
	{
		return false;
	}

	/**
	 * Gives classes in this package access to the inherited protected createEJBExt.
	 */
	EJBJarExtension createEJBExt2(EJBJar jar) {
			return super.createEJBExt(jar);
		}


	
}
