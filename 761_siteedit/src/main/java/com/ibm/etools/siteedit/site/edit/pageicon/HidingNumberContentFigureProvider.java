package com.ibm.etools.siteedit.site.edit.pageicon;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;

/**
 * The page icon line that gives the number of pages below a page, which collapsing the page hides
 * (written: no part holds this class; the registry makes it by its no-argument constructor).
 */
public class HidingNumberContentFigureProvider extends PageTemplateContentFigureProvider {

	/** The count of the page's descendants as text; "" for a page without children. */
	public Object prepareForUpdateFigure(Object element) {
		Object model = modelOf(element);
		if (!(model instanceof PageModel)) return NO_MORE_UPDATE;
		int n = count((SiteComponent) model) - 1;
		return n > 0 ? Integer.toString(n) : ""; //$NON-NLS-1$
	}

	private static int count(SiteComponent c) {
		int n = 1;
		for (int i = 0; i < c.numberOfChildren(); i++) n += count(c.getChildAt(i));
		return n;
	}

	public boolean isLabelProperty(Object element, String property) {
		return "children".equals(property); //$NON-NLS-1$
	}
}
