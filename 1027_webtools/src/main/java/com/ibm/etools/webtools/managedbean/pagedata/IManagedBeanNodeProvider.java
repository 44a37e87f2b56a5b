package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.IManagedBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

/**
 * 
 * Provides managed bean nodes for page data models
 *
 */
public interface IManagedBeanNodeProvider {
	/**
	 * decide whether or not to ask this provider to provide any beans
	 * for a given model
	 * @param model model to provide nodes for
	 * @param editModelId
	 * @param structuredId
	 * @return if this provider should provide nodes for the model
	 */
	boolean shouldProvide(IPageDataModel model,String editModelId, String structuredId);
	/**
	 * create a new bean node in this model
	 * This call should alter the model to include enough information to be able
	 * for the system to discover the bean at code generation
	 * @param model model to add the bean to
	 * @param editModelId
	 * @param structuredId
	 * @return node created
	 */
	IManagedBeanPageDataNode createPageDataNode(IPageDataModel model,String editModelId, String structuredId);
}
