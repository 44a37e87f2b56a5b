/*
 * Hides form-bean entries from the data of web page nodes. For a node of the web page type, each
 * DataNode whose underlying page data has the StrutsFormBean category is dropped from the list.
 * Lists for other node types pass through unchanged.
 */
package com.ibm.etools.model2.diagram.struts.internal.data.filter;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.data.filter.IDataFilter;
import com.ibm.etools.webtools.model.api.DataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.Iterator;
import java.util.List;

public class FormBeanDataFilter implements IDataFilter {

	public List filterData(List data, MNode node) {
		if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(node.getType())) { //$NON-NLS-1$
			Iterator i = data.iterator();
			while (i.hasNext()) {
				DataNode child = (DataNode) i.next();
				IPageDataNode pageData = (IPageDataNode)child.getUnderlying();
				if ("StrutsFormBean".equals(pageData.getCategory())) { //$NON-NLS-1$
					// Removing through the iterator avoids ConcurrentModificationException; the
					// list passed in is itself changed.
					i.remove();
				}
			}
			return data;
		} else {
			// pass through
			return data;
		}
	}

}
