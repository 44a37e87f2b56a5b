/*
 * Prepares the shared insert-navigation wizard for a vertical menu, seeding type verticalMenu and
 * keepSelection false in the tag attributes.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class InsertVerticalMenuWizard extends AbstractInsertNavWizard {

	public InsertVerticalMenuWizard(IVirtualComponent component, IDOMModel model, IFile targetFile) {
		super(component, model, WINDOW_TITLE_VERTICAL_MENU, targetFile);
		navAttr.put("type", "verticalMenu");
		navAttr.put("keepSelection", SiteTagStrings.FALSE);
	}

	public void addPages() {
		// NAVEMENU uses the style page in place of the spec page, then the link detail page, and
		// adds the menu type page only for JSP documents.
		addPages(NAVEMENU);
	}

	public String getNavTagID() {
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.menu";
	}

}
