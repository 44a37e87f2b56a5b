/*
 * Builds the shared insert-navigation wizard for a horizontal menu and seeds the tag attributes
 * with type horizontalMenu and keepSelection false.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class InsertHorizontalMenuWizard extends AbstractInsertNavWizard {

	public InsertHorizontalMenuWizard(IVirtualComponent component, IDOMModel model, IFile targetFile) {
		super(component, model, WINDOW_TITLE_HORIZONTAL_MENU, targetFile);
		// These puts run after the base constructor, so setDefaultSpecType has already finished
		// without them.
		navAttr.put("type", "horizontalMenu");
		navAttr.put("keepSelection", SiteTagStrings.FALSE);

	}

	public void addPages() {
		addPages(NAVEMENU);
	}

	public String getNavTagID() {
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.menu";
	}

}
