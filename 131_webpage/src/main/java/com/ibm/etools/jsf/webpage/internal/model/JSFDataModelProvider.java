/*
 * Supplies the JSF_ENABLED boolean property, which defaults to true, and disables it for WML
 * doctypes. As a listener on the page model, it re-notifies JSF_ENABLED when the markup language
 * changes. isPropertyEnabled keeps the user's value while the doctype is WML and restores it
 * afterward.
 */
package com.ibm.etools.jsf.webpage.internal.model;

import com.ibm.etools.jsf.webpage.model.IJSFDataModelProperties;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeEntry;

public class JSFDataModelProvider extends AbstractDataModelProvider implements IJSFDataModelProperties, IDataModelListener {
	
	/**
	 * Holds the JSF_ENABLED value from before a WML doctype forced it to false; it is null when
	 * nothing is saved.
	 */
	private Boolean cachedValue;

	public JSFDataModelProvider() {
		super();	
	}

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(IJSFDataModelProperties.JSF_ENABLED);			
		return propertyNames;
	}

	public Object getDefaultProperty(String propertyName) {
		if (IJSFDataModelProperties.JSF_ENABLED.equals(propertyName)) {
			return Boolean.TRUE;
		}
		return super.getDefaultProperty(propertyName);
	}
	
	public void propertyChanged(DataModelEvent event) {
		int kind = event.getFlag();
		if (kind == 1) {
			String propertyName = event.getPropertyName();
			if ("IWebPageDataModelProperties.MARKUP_LANGUAGE".equals(propertyName)) {
				IDataModel baseModel = WebPageModelUtil.getBasePageModel(event.getDataModel());
				// Re-notifies JSF_ENABLED on the base page model so that its enabled state is
				// checked again against the new doctype.
				baseModel.notifyPropertyChange(IJSFDataModelProperties.JSF_ENABLED, 3);
			}
		}
	}
	
	public boolean isPropertyEnabled(String propertyName) {
		if (IJSFDataModelProperties.JSF_ENABLED.equals(propertyName)) {
			IDataModel baseModel = WebPageModelUtil.getBasePageModel(model);
			HTMLDocumentTypeEntry docType = (HTMLDocumentTypeEntry)baseModel.getProperty("IWebPageDataModelProperties.DOCTYPE");
			if (docType.isWMLType()) {
				// The value is saved only on the first WML check, so repeated calls keep the
				// pre-WML value rather than the forced false.
				if (cachedValue == null) {
					cachedValue = (Boolean)model.getProperty(IJSFDataModelProperties.JSF_ENABLED);
				}
				model.setBooleanProperty(IJSFDataModelProperties.JSF_ENABLED, false);
				return false;
			}
			// Example: with the value true, switching to WML saves true and sets false; switching
			// back restores true and clears the cache.
			if (cachedValue != null) {
				model.setProperty(IJSFDataModelProperties.JSF_ENABLED, cachedValue);
				cachedValue = null;
			}			
			return true;
		}
		return super.isPropertyEnabled(propertyName);
	}

}
