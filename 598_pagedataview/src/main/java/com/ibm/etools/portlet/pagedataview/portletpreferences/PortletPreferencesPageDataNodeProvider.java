/*
 * Static provider that answers every request with a new preferences node created with a null model
 * and parent. The DOM node argument is ignored.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class PortletPreferencesPageDataNodeProvider implements
		IPageDataNodeProvider {
	public PortletPreferencesPageDataNodeProvider() {
	}

	public IPageDataNode createPageDataNode(IDOMNode node) {
		IPageDataNode parentObj =  new PortletPreferencesPageDataNode(null,null);
		return parentObj;
	}

	public String getTypeID() {
		return "com.ibm.etools.portlet.pagedataview.portletpreferences";
	}

	public boolean isStaticProvider() {
        return true;
    }
}
