/*
 * Page data node provider for portlet settings. createPageDataNode ignores the DOM node and
 * returns a node with a null model and parent, and isStaticProvider reports true.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class PortletSettingsPageDataNodeProvider implements
		IPageDataNodeProvider {

	public PortletSettingsPageDataNodeProvider() {
	}

	public IPageDataNode createPageDataNode(IDOMNode node) {
		return new PortletSettingsPageDataNode(null, null);
	}

	public String getTypeID() {
		return "com.ibm.etools.portlet.pagedataview.portletsettings"; //$NON-NLS-1$
	}

	public boolean isStaticProvider() {
		return true;
	}

}
