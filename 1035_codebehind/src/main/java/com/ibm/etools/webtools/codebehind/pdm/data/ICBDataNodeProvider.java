/*
 * Factory contract: given a page data model, a code-behind method and a parent node, return a new
 * code-behind data node.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.core.IMethod;

public interface ICBDataNodeProvider {
    public ICBDataNode createPageDataNode(IPageDataModel pdm, IMethod method, IPageDataNode parent);
}
