/*
 * Supplies servlet settings for page generation: web.xml registration, servlet name, init
 * parameters, URL mappings, and init and destroy stub flags. The servlet name defaults to the base
 * page's file prefix, and the default mapping is derived from that name. ADD_TO_WEB_XML controls
 * whether name, parameters and mappings are enabled and validated. Changing it notifies listeners
 * that those three properties changed, and validate warns on duplicate URL patterns or parameter
 * names.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.model;

import com.ibm.etools.webtools.webpage.core.internal.WebPageGenCorePlugin;
import com.ibm.etools.webtools.webpage.core.internal.model.DataModelList;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;
import com.ibm.etools.webtools.webpage.core.model.IServletDataModelProperties;
import com.ibm.etools.webtools.webpage.javaee.core.internal.nls.Messages;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.internal.impl.WebapplicationFactoryImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ServletDataModelProvider extends AbstractDataModelProvider
		implements IServletDataModelProperties {
	
	/**
	 * Cached base page model, filled lazily by getPageModel.
	 */
	private IDataModel pageModel;
	
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(ADD_TO_WEB_XML);
		propertyNames.add(INIT_PARAMS);
		propertyNames.add(SERVLET_NAME);
		propertyNames.add(SERVLET_MAPPINGS);
		propertyNames.add(INIT_STUB);
		propertyNames.add(DESTROY_STUB);
		return propertyNames;
	}
	
	public Object getDefaultProperty(String propertyName){
		if (INIT_STUB.equals(propertyName) || DESTROY_STUB.equals(propertyName)){
			return Boolean.FALSE;
		}
		if (SERVLET_NAME.equals(propertyName)){
			// Stays empty when there is no base model or its file prefix is not valid.
			String defaultName = "";
			IDataModel pageModel = getPageModel();
			if (pageModel != null && pageModel.isPropertyValid("IWebPageDataModelProperties.FILE_PREFIX")){
				defaultName = pageModel.getStringProperty("IWebPageDataModelProperties.FILE_PREFIX");
			}
			return defaultName;
		}
		else if (ADD_TO_WEB_XML.equals(propertyName)){
			return Boolean.FALSE;
		}
		else if (INIT_PARAMS.equals(propertyName)){
			// Stored in the model at once so later reads return this same list.
			List defaultParams = new DataModelList(model, IServletDataModelProperties.INIT_PARAMS);
			model.setProperty(IServletDataModelProperties.INIT_PARAMS, defaultParams);
			return defaultParams;
		}
		else if (SERVLET_MAPPINGS.equals(propertyName)){
			// A single mapping is built from a valid servlet name, e.g. name Login gives /Login;
			// otherwise the list stays empty. Reading SERVLET_NAME may itself fall back to the
			// file prefix default.
			List defaultMappings = new DataModelList(model, IServletDataModelProperties.SERVLET_MAPPINGS);
			if (model.isPropertyValid(IServletDataModelProperties.SERVLET_NAME)){
				String defaultName = model.getStringProperty(IServletDataModelProperties.SERVLET_NAME);
				WebapplicationFactory waf = WebapplicationFactoryImpl.getActiveFactory();
				ServletMapping mapping = waf.createServletMapping();
				mapping.setUrlPattern("/" + defaultName);
				defaultMappings.add(mapping);
			}
			model.setProperty(IServletDataModelProperties.SERVLET_MAPPINGS, defaultMappings);
			return defaultMappings;
		}
		return super.getDefaultProperty(propertyName);
	}
	
	public boolean propertySet(String propertyName, Object propertyValue){
		// Enablement of these three properties depends on ADD_TO_WEB_XML, so their valid values
		// are refreshed.
		if (ADD_TO_WEB_XML.equals(propertyName)){
			model.notifyPropertyChange(SERVLET_NAME, IDataModel.VALID_VALUES_CHG);
			model.notifyPropertyChange(INIT_PARAMS, IDataModel.VALID_VALUES_CHG);
			model.notifyPropertyChange(SERVLET_MAPPINGS, IDataModel.VALID_VALUES_CHG);
		}
		return super.propertySet(propertyName, propertyValue);
	}
	
	public boolean isPropertyEnabled(String propertyName){
		if (SERVLET_NAME.equals(propertyName) || INIT_PARAMS.equals(propertyName) ||
			SERVLET_MAPPINGS.equals(propertyName)){
			return model.getBooleanProperty(ADD_TO_WEB_XML);
		}
		return super.isPropertyEnabled(propertyName);
	}
	
	public IStatus validate(String name){
		if (SERVLET_MAPPINGS.equals(name)){
			// Checked only when the servlet is added to web.xml; otherwise any list is OK. Each
			// pair is compared once, and the first repeat returns a warning, e.g. /a, /b, /a warns
			// about /a at i=0, j=2.
			if (model.getBooleanProperty(ADD_TO_WEB_XML)){
				List servletMappings = (List) model.getProperty(name);
				for (int i = 0; i < servletMappings.size(); i++) {
					ServletMapping currentMapping = (ServletMapping) servletMappings.get(i);
					for (int j = i+1; j < servletMappings.size(); j++) {
						ServletMapping compareMapping = (ServletMapping) servletMappings.get(j);
						if (currentMapping.getUrlPattern().equals(compareMapping.getUrlPattern())){
							return new Status(IStatus.WARNING, WebPageGenCorePlugin.getID(), IStatus.WARNING, NLS.bind(Messages.ServletDataModelProvider_Duplicate_URL_Mapping, currentMapping.getUrlPattern()), null);
						}
					}
				}
			}
		// Mapping and init parameter checks return directly and never reach super.validate.
		return OK_STATUS;
		}
		else if (INIT_PARAMS.equals(name)){
			if (model.getBooleanProperty(ADD_TO_WEB_XML)){
				List initParams = (List) model.getProperty(name);
				for (int i = 0; i < initParams.size(); i++) {
					InitParam currentParam = (InitParam) initParams.get(i);
					for (int j = i+1; j < initParams.size(); j++) {
						InitParam compareParam = (InitParam) initParams.get(j);
						// Names are compared exactly, and the first duplicate pair produces a
						// warning with the name appended to the message.
						if (currentParam.getParamName().equals(compareParam.getParamName())){
							return new Status(IStatus.WARNING, WebPageGenCorePlugin.getID(), IStatus.WARNING, Messages.ServletDataModelProvider_Duplicate_Init_Param + currentParam.getParamName(), null);
						}
					}
				}
			}
		return OK_STATUS;
		}
		return super.validate(name);
	}
	
	private IDataModel getPageModel(){
		if (pageModel == null){
			pageModel = WebPageModelUtil.getBasePageModel(model);
		}
		return pageModel;
	}
}
