/*
 * Narrows a diagram node's list of page data nodes so that a Struts form bean entry stays only
 * when an action mapping linked from that page names the same form bean. All other entries pass
 * through unchanged.
 */
package com.ibm.etools.model2.diagram.struts.data.filter;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.model2.diagram.web.data.filter.IDataFilter;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.webtools.LinkToActionHandle;
import com.ibm.etools.struts.pagedataview.formbean.FormBeanPageDataNode;
import com.ibm.etools.webtools.model.api.DataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This filter removes Form Bean page data nodes that aren't actually mapped to
 * page via an Action.
 * 
 */
public class FormBeanDataFilter implements IDataFilter {
	/**
	 * Builds and returns a new list that keeps the input order; the input list is only iterated.
	 */
	public List filterData(List data, MNode node) {
		List ret = new ArrayList();
		Iterator iter = data.iterator();
		IHandle handle = WebProvider.getHandleForNode(node);
		// cache the properties to be found
		String module = WebProvider.getStringProperty(
				"struts.module.name.key", node.getParent());
		// Fetched on the first form bean entry and reused after that, so a list with no form beans
		// never queries the node's children.
		IHandle[] actionLinks = null;
		while (iter.hasNext()) {
			DataNode dataNode = (DataNode) iter.next();
			IPageDataNode pageData = (IPageDataNode) dataNode.getUnderlying();
			if ("StrutsFormBean".equals(pageData
					.getCategory())) {
				FormBeanHandle pageDataFormBeanHandle = ((FormBeanPageDataNode) pageData)
						.getFormBeanHandle();
				if (actionLinks == null) {
					actionLinks = handle
							.getChildren(new HandleTypeFilter(
									new IHandleType[] { LinkToActionHandle.TYPE_LINK_HANDLE }));
				}
				// Each link is resolved to an action mapping within the module read from the
				// parent node. Links that resolve to null are skipped.
				for (int i = 0; i < actionLinks.length; i++) {
					ActionMappingHandle actionHandle = ((LinkToActionHandle) actionLinks[i])
							.getActionMappingHandle(module);
					if (actionHandle != null) {
						String usedFormBean = actionHandle.getFormBean();
						if (pageDataFormBeanHandle.getName().equals(
								usedFormBean)) {
							ret.add(dataNode);
							// Stops at the first matching action so each kept form bean node is
							// added once.
							break;
						}
					}
				}
			} else {
				ret.add(dataNode);
			}

		}

		return ret;
	}

}
