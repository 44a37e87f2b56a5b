/*
 * Supplies one editor page, the portlet extension page, for a single recognized page ID; any other
 * ID yields null. Its builder sets an unsplit, scrolling, non-home layout with a scrolling right
 * column and no inner sections, then constructs the page.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.wtp.editor.extensions.PageExtensionFactory;

import org.eclipse.swt.widgets.Composite;

public class PortletEditorWPExtPageFactory extends PageExtensionFactory {

	@Override
	public ExtendedEditorPage createPage(Composite parent,
			PageControlInitializer initializer, String pageID) {
		if ("com.ibm.etools.portal.wp51.appedit.presentation.pages.PortletWPExtensionPage".equals(pageID) ) //$NON-NLS-1$
		{
			return createPortletWPExtPage(parent,initializer);
		}		
		//The "do nothing"  is okay it means not claiming this one
		return  null;
	}
	
	
	protected CommonPageForm createPortletWPExtPage(Composite parent,PageControlInitializer initializer)
	{				    
		initializer.setShouldSplitPage(false);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(true);
		initializer.setIsHome(false);
		initializer.setIsScrollRight(true);		
		initializer.setShouldCreateInnerSections(false);
	    // Style 0 means no SWT style bits are set.
	    return new PortletWPExtensionPage(parent,0,initializer);				
	}
}
