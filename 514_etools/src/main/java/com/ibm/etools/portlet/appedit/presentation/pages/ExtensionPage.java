/*
 * Builds a single-section extension page: a general section in the right column, which is set to
 * fill horizontally, plus a help context on the page. onDispose disposes that section before the
 * superclass teardown.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portlet.appedit.presentation.sections.Ext_GeneralSection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class ExtensionPage extends CommonPageForm  {
	
	/**
	 * Created in createClient and null before that, which onDispose checks.
	 */
	private Ext_GeneralSection generalSection ;
	
	public ExtensionPage( Composite parent, int style, FormControlInitializer initializer) {
		super(parent, style, initializer);	
	}

	
	protected void createClient( Composite parent) { 
		//Right Column
		getRightColumnComposite().setLayoutData( new GridData (GridData.FILL_HORIZONTAL));
		
		createGeneralSection( getRightColumnComposite());
		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.portlet.portletappedit.extensionWAS");//$NON-NLS-1$
	}
	private void createGeneralSection( Composite parent) {
		SectionEditableControlInitializer initializer =getSectionEditableControlInitializer();
		// Buttons are placed on the right, and collapsing and the default content and label
		// providers are turned off.
		initializer.setButtonsOnRight(true);
		initializer.setCollapsable(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);	
		generalSection= new Ext_GeneralSection(parent,SWT.NULL,initializer);			
	}
	
	
	
	protected void onDispose(){
		if(generalSection != null)
			generalSection.dispose();
		super.onDispose();
	}
}
