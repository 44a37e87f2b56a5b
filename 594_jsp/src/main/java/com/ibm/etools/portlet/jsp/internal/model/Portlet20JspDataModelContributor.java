/*
 * Each getDataModel call builds a new data model backed by Portlet20JspDataModelProvider. init
 * keeps no state and ignores the page model it is given.
 */
package com.ibm.etools.portlet.jsp.internal.model;

import com.ibm.etools.webtools.webpage.core.IDataModelContributor;

import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

@SuppressWarnings("all")
public class Portlet20JspDataModelContributor implements IDataModelContributor {

	public Portlet20JspDataModelContributor(){
	}
	
	public IDataModel getDataModel() {
		return DataModelFactory.createDataModel(new Portlet20JspDataModelProvider());
	}

	public void init(IDataModel pageModel) {		
	}

	/**
	 * Both property-name lists return null rather than empty lists.
	 */
	public List getPersistentPropertyNames() {
		return null;
	}

	public List getProjectPropertyNames() {
		return null;
	}

}
