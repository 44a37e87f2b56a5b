/*
 * Reads the src of page, link, sub-project and shared page nodes, but allows editing only for
 * page, link and sub-project nodes.
 */
package com.ibm.etools.siteedit.site.model;

/** The file or address a page, link or sub-project points to; a shared page shows its page's and is not edited. */
public class SrcProperty implements SiteModelProperty {
	public boolean isPropertyFor(SiteComponent component) {
		return isEditablePropertyFor(component) || component instanceof SharedPageModel;
	}

	public boolean isEditablePropertyFor(SiteComponent component) {
		return component instanceof PageModel || component instanceof LinkModel || component instanceof WebprojectModel;
	}

	public Object getProperty(SiteComponent widget) {
		if (widget instanceof PageModel)
			return ((PageModel) widget).getSRC();
		if (widget instanceof LinkModel)
			return ((LinkModel) widget).getSRC();
		if (widget instanceof WebprojectModel)
			return ((WebprojectModel) widget).getSRC();
		// Any node not matched above is cast to SharedPageModel, so callers check isPropertyFor
		// first.
		return ((SharedPageModel) widget).getSRC();
	}

	/**
	 * The final branch casts to WebprojectModel, so callers check isEditablePropertyFor first, as
	 * ModifySitePropertyCommand.canExecute does.
	 */
	public void setProperty(SiteComponent widget, Object value) {
		if (widget instanceof PageModel)
			((PageModel) widget).setSRC((String) value);
		else if (widget instanceof LinkModel)
			((LinkModel) widget).setSRC((String) value);
		else
			((WebprojectModel) widget).setSRC((String) value);
	}
}
