/*
 * Exposes a site component to the Eclipse Properties view as a read-only set of entries.
 * getPropertyDescriptors builds title, style and layout entries for any component other than a
 * RootModel, and adds file link, navigation and site map entries for a PageModel. getPropertyValue
 * answers the same ids by reading the model. Every descriptor is marked always incompatible, so it
 * is hidden when several elements are selected, and the setter methods here do nothing.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.MessageUtil;

import java.util.ArrayList;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IResourcePropertyConstants;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class SitePropertySource implements IPropertySource {
	/**
	 * Component whose values are shown; it stays null if the constructor received null, because
	 * setModel ignores null.
	 */
	protected SiteComponent model;

	public SitePropertySource(SiteComponent model) {
		super();
		setModel(model);
	}

	/**
	 * The source object itself stands for the edited value.
	 */
	public Object getEditableValue() {
		return this;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// construct the Documentation Property sets.
		ArrayList propDecsList = new ArrayList();
		IPropertyDescriptor desc = null;

		// A null model fails this instanceof test, so it yields no descriptors; a RootModel is
		// excluded as well.
		if (((this.model instanceof SiteComponent)
			&& !(this.model instanceof RootModel)))
			{                
			// The ids given here must match the strings tested in getPropertyValue, which looks
			// values up by them.
			desc = new PropertyDescriptor("prop_title", MessageUtil.getString("PropSheet.field.TITLE"));
			((PropertyDescriptor) desc).setAlwaysIncompatible(true);
			
			// set the category
			((PropertyDescriptor)desc).setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
			propDecsList.add(desc);

			// style 
			desc = new PropertyDescriptor("prop_style", MessageUtil.getString("PropSheet.field.STYLE"));
			((PropertyDescriptor) desc).setAlwaysIncompatible(true);
			((PropertyDescriptor)desc).setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
			propDecsList.add(desc);

			// layout
			desc = new PropertyDescriptor("prop_layout", MessageUtil.getString("PropSheet.field.LAYOUT"));
			((PropertyDescriptor) desc).setAlwaysIncompatible(true);
			((PropertyDescriptor)desc).setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
			propDecsList.add(desc);

			}
			
		// A page gets these three entries after the three above, six in total.
		if (this.model instanceof PageModel) {
			
			// file link
			desc = new PropertyDescriptor("prop_src", MessageUtil.getString("PropSheet.field.SRC"));
			((PropertyDescriptor) desc).setAlwaysIncompatible(true);
			
			// set the category
			((PropertyDescriptor)desc).setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
			propDecsList.add(desc);
            
			// page on navigation bar?
            desc = new PropertyDescriptor("prop_navigation", MessageUtil.getString("PropSheet.field.NAVIGATION"));
			((PropertyDescriptor) desc).setAlwaysIncompatible(true);
			((PropertyDescriptor)desc).setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
			propDecsList.add(desc);
            
			// page on site map?
            desc = new PropertyDescriptor("prop_sitemap", MessageUtil.getString("PropSheet.field.SITEMAP"));
			((PropertyDescriptor) desc).setAlwaysIncompatible(true);
			((PropertyDescriptor)desc).setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
			propDecsList.add(desc);
		}

		if (propDecsList.size() > 0) {
			// The list is non-empty here, so toArray returns an array sized to the list, for
			// example three entries for a component that is not a page.
			return (IPropertyDescriptor[]) propDecsList.toArray(new IPropertyDescriptor[1]);
		} else {
			return new IPropertyDescriptor[0];
		}

	}

	/**
	 * Returns an empty string for a null model, a non-String id or an unknown id. The boolean page
	 * flags are turned into the strings "true" or "false".
	 */
	public Object getPropertyValue(Object id) {

		if (this.model == null) {
			return "";
		} else {
			if (id instanceof String) {

				String sProp = (String) id;

				if (this.model instanceof SiteComponent) {
					SiteComponent props = this.model;

					if (sProp.equals("prop_title")) {
						return props.getTitle();
					} else if (sProp.equals("prop_style")) {
						return props.getStyle();
					} else if (sProp.equals("prop_layout")) {
						return props.getLayout();
					} 

					if (this.model instanceof PageModel) {
						PageModel pageProps = (PageModel) this.model;
						if (sProp.equals("prop_src")) {
							return pageProps.getSRC();
						} else if (sProp.equals("prop_navigation")) {
							return (new String((pageProps.getNavigation() ? "true" : "false")));
						} else if (sProp.equals("prop_sitemap")) {
							return (new String((pageProps.getSiteMap() ? "true" : "false")));
						}
					}
				}
			}
		}
		return "";

	}

	/**
	 * With isPropertySet always false and reset and set doing nothing, edits from the view never
	 * reach the model.
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
		// do nothing
	}

	public void setPropertyValue(Object id, Object value) {
	}
	/**
	 * A null argument fails the instanceof check and leaves the current model in place.
	 */
	public void setModel(SiteComponent model) {
		if (model instanceof SiteComponent) {
			this.model = (SiteComponent) model;
		}
	}
	public SiteComponent getModel() {
		return this.model;
	}

}
