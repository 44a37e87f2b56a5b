/*
 * Connects the JSP provider to page creation. getDataModel creates the provider and must run
 * before init, which adds that provider as a listener on the base page model. When a project is
 * already set, init replays a synthetic project event so the JSP version is filled at once. It
 * lists XML_SYNTAX as persistent and TAGLIBS as a project property.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.model;

import com.ibm.etools.webtools.webpage.core.IDataModelContributor;
import com.ibm.etools.webtools.webpage.core.model.IJSPWebPageDataModelProperties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JSPWebPageDataModelContrib implements IDataModelContributor, IJSPWebPageDataModelProperties {
	
	private JSPDataModelProvider provider;
	
	public IDataModel getDataModel() {
		provider = new JSPDataModelProvider();
		return DataModelFactory.createDataModel(provider);
	}
	
	public void init(IDataModel pageModel){
		pageModel.addListener(provider);
		if (pageModel.isPropertySet("IWebPageCreationDataModelProperties.PROJECT")){
			// The project may have been set before the listener was added, so no real change event
			// would reach the provider.
			DataModelEvent event = new DataModelEvent(pageModel, "IWebPageCreationDataModelProperties.PROJECT", IDataModel.DEFAULT_CHG);
			provider.propertyChanged(event);
		}
	}
	
	public List getPersistentPropertyNames() {
		List propertyNames = new ArrayList();
		propertyNames.add(XML_SYNTAX);
		return propertyNames;
	}
	
	public List getProjectPropertyNames(){
		List propertyNames = new ArrayList();
		propertyNames.add(TAGLIBS);
		return propertyNames;
	}
}
