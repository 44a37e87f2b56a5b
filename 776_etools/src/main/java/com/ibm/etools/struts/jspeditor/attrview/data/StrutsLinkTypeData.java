package com.ibm.etools.struts.jspeditor.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;

/**
 * Where a Struts link or redirect goes: the attribute the tag carries, forward (a global forward),
 * href (a URL), page (a module relative path) or, from Struts 1.2 on, action.
 */
public class StrutsLinkTypeData extends SelectAttributeData {

	public StrutsLinkTypeData(AVPage page, String[] tagNames, String attrName, boolean useAction) {
		super(page, tagNames, attrName, null);
		AVValueItem fwd = new NodeAttributeItem(ResourceHandler.ui_proppage_redirect_forward, "forward"); //$NON-NLS-1$
		AVValueItem href = new NodeAttributeItem(ResourceHandler.ui_proppage_redirect_href, "href"); //$NON-NLS-1$
		AVValueItem pg = new NodeAttributeItem(ResourceHandler.ui_proppage_redirect_page, "page"); //$NON-NLS-1$
		setItems(useAction ? new AVValueItem[] { fwd, href, pg, new NodeAttributeItem(ResourceHandler.ui_proppage_link_action, "action") } //$NON-NLS-1$
				: new AVValueItem[] { fwd, href, pg });
	}
}
