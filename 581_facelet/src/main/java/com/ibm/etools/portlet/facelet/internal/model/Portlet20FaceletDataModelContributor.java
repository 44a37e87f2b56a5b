/*
 * Supplies a data model driven by Portlet20FaceletDataModelProvider to the web page creation
 * framework. getDataModel wraps a new provider in a fresh model, while init attaches a separate
 * new provider instance to the page model as a listener, so the two never share provider state.
 */
package com.ibm.etools.portlet.facelet.internal.model;

import com.ibm.etools.webtools.webpage.core.IDataModelContributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class Portlet20FaceletDataModelContributor implements IDataModelContributor 
{
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.webpage.core.IDataModelContributor#getDataModel()
	 */
	public IDataModel getDataModel() 
	{
		return DataModelFactory.createDataModel(new Portlet20FaceletDataModelProvider());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.webpage.core.IDataModelContributor#init(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
	 */
	public void init(IDataModel pageModel) 
	{
		pageModel.addListener(new Portlet20FaceletDataModelProvider());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.webpage.core.IDataModelContributor#getPersistentPropertyNames()
	 */
	public List getPersistentPropertyNames() 
	{
		// No persistent properties are declared; the result is null, not an empty list.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.webpage.core.IDataModelContributor#getProjectPropertyNames()
	 */
	public List getProjectPropertyNames() 
	{
		List propList = new ArrayList();
		// Each call builds a new list holding only the IS_FACELET name.
		propList.add("IS_FACELET");
		return propList;
	}
}
