/*
 * Builds the shared insert-navigation wizard for a horizontal bar, which differs from the vertical
 * bar only in window title and tag ID.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert horizontal navbar wizard, 
 */
public class InsertHorizontalBarWizard extends AbstractInsertNavWizard {
	/**
	 * Wizard for inserting a horizontal navbar
	 */
	public InsertHorizontalBarWizard(IVirtualComponent component, IDOMModel model,IFile targetFile) {
		super(component, model, WINDOW_TITLE_HORIZONTAL,targetFile);
	}
	
	/**
	 * Create pages for wizard
	 */
	public void addPages() {
		addPages(NAVEBAR);
	}
	
	public String getNavTagID(){
		// The base constructor calls this when a model is given, before this subclass's
		// constructor body runs, so it returns a constant.
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal";
	}
	
}
