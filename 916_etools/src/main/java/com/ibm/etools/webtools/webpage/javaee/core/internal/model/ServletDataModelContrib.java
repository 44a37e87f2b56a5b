/*
 * Supplies a servlet data model built on ServletDataModelProvider; init does nothing and both
 * property name lists are returned as null.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.model;

import com.ibm.etools.webtools.webpage.core.IDataModelContributor;

import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ServletDataModelContrib implements IDataModelContributor {
	
	public IDataModel getDataModel() {
		return DataModelFactory.createDataModel(new ServletDataModelProvider());
	}
	
	public void init(IDataModel pageModel){
		
	}
	
	public List getPersistentPropertyNames() {
		return null;
	}
	
	public List getProjectPropertyNames() {
		return null;
	}
}
