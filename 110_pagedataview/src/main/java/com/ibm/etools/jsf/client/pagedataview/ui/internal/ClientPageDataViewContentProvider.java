package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.NonUINodeFilter;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewContentProvider;

import java.util.ArrayList;
import java.util.List;

public class ClientPageDataViewContentProvider extends PageDataViewContentProvider {

	/**
	 * Return the set of client side top level nodes in the page model.
	 * If the page model is non-existent, then return an empty array
	 * @return Object[] an array of the client side top level nodes of the page
	 */
	public Object[] getElements(Object inputElement) {
		// Any input that is not a page data model gives an empty array, never null.
		Object[] ret = (Object[]) null;

		if (inputElement instanceof IPageDataModel) {
			ret = buildChildrenListForViewer((IPageDataModel) inputElement);
		}

		// always ensure that the children list is not null
		if (ret == null) {
			return new Object[0];
		}
		return ret;
	}
	
	  private IPageDataNode[] buildChildrenListForViewer(IPageDataModel pageDataModel) {
		    Object[] ret = (Object[]) null;
		    // get all the paths defined in the page
		    List list = pageDataModel.getRoot().getChildren();
		    if (list != null && list.size() > 0) {
		      NonUINodeFilter filter = new NonUINodeFilter();
		      // Nodes are first passed through NonUINodeFilter before the category test.
		      IPageDataNode[] children = (IPageDataNode[])filter.filter((IPageDataNode[])list.toArray(new IPageDataNode[0]));
		      if (children != null && children.length > 0) {
                int size = children.length;
                List returnList = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                  // keep only the client side nodes
                  IPageDataNode child = children[i];
                  // The category must equal "Client Side" exactly, case included; every other
                  // category is dropped.
                  if ("Client Side".equals(child.getDataCategory())) //$NON-NLS-1$
                    returnList.add(child);
                }
                ret = returnList.toArray(new IPageDataNode[0]);
              }
		    }
		    // always ensure that the children list is not null
		    if (ret == null) {
		      return new IPageDataNode[0];
		    }
		    return (IPageDataNode[]) ret;
	  }

}
