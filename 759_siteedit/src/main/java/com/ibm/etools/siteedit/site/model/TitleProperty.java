package com.ibm.etools.siteedit.site.model;

/** The title of a navigation item or of the site; a shared page that takes its page's label is not edited. */
public class TitleProperty implements SiteModelProperty {
	public boolean isPropertyFor(SiteComponent component) {
		return component instanceof NavItemSiteComponent || component instanceof SiteModel;
	}

	public boolean isEditablePropertyFor(SiteComponent component) {
		return isPropertyFor(component) && !(component instanceof SharedPageModel && ((SharedPageModel) component).getSyncLabel());
	}

	public Object getProperty(SiteComponent widget) {
		return widget instanceof SiteModel ? ((SiteModel) widget).getTitle() : ((NavItemSiteComponent) widget).getTitle();
	}

	public void setProperty(SiteComponent widget, Object value) {
		if (widget instanceof SiteModel)
			((SiteModel) widget).setTitle((String) value);
		else
			((NavItemSiteComponent) widget).setTitle((String) value);
	}
}
