/*
 * Creates editor pages by contributor id. Only WS_EXTENSION_PAGE yields an ExtensionPage,
 * configured on the given initializer as an unsplit scrolling page; a null or any other id yields
 * null.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.wtp.editor.extensions.PageExtensionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ExtensionPageFactory extends PageExtensionFactory{
	
	public static final String WS_EXTENSION_PAGE = "com.ibm.etools.portlet.ws.extensionPage";//$NON-NLS-1$

	public ExtendedEditorPage createPage(Composite parent,PageControlInitializer initializer, String contributorId){
		if(contributorId == null ){
			return null;
		} else if(contributorId.equals(WS_EXTENSION_PAGE)){
			// These settings are written before construction because the ExtensionPage constructor
			// receives this same initializer.
			initializer.setShouldSplitPage(false);
			initializer.setShowAlert(false);
			initializer.setIsScrollPage(true);
			initializer.setIsHome(false);
			initializer.setIsScrollRight(true);
			initializer.setShouldCreateInnerSections(false);
			return new ExtensionPage(parent,SWT.NONE,initializer);
		} 
		return null;
	}

}
