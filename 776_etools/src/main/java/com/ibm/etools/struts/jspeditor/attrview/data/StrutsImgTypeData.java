package com.ibm.etools.struts.jspeditor.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;

/**
 * Where the image of an html:img tag comes from: the attribute the tag carries, src (a file), page
 * (a module relative path) or, from Struts 1.2 on, action.
 */
public class StrutsImgTypeData extends SelectAttributeData {

	public StrutsImgTypeData(AVPage page, String[] tagNames, String attrName, boolean useAction) {
		super(page, tagNames, attrName, null);
		AVValueItem src = new NodeAttributeItem(ResourceHandler.ui_proppage_core_image_imagefile, "src"); //$NON-NLS-1$
		AVValueItem pg = new NodeAttributeItem(ResourceHandler.ui_proppage_core_image_page, "page"); //$NON-NLS-1$
		setItems(useAction ? new AVValueItem[] { src, pg, new NodeAttributeItem(ResourceHandler.ui_proppage_core_form_action, "action") } //$NON-NLS-1$
				: new AVValueItem[] { src, pg });
	}
}
