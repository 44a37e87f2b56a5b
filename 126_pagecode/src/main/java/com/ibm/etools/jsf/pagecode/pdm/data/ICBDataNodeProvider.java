/*
 * Factory contract for building a code-behind data node from a method, under a given parent node
 * and model.
 */
package com.ibm.etools.jsf.pagecode.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.core.IMethod;

public interface ICBDataNodeProvider {
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod method, IPageDataNode parentNode);
}
