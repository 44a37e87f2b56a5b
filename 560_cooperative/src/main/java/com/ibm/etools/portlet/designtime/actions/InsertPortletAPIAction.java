package com.ibm.etools.portlet.designtime.actions;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Written for the build (in no part; package of the design-time bundle, where 600_portlet calls it
 * too): base of the actions that insert a tag of the portlet API. Such a tag belongs to a page of a
 * web module, so the action is enabled only while its page is in one.
 */
public abstract class InsertPortletAPIAction extends DesignTimeInsertAction {

	protected InsertPortletAPIAction(String id, String text, ImageDescriptor image, ImageDescriptor hoverImage) {
		super(id, text, image, hoverImage);
	}

	public boolean isEnabled() {
		if (!super.isEnabled())
			return false;
		HTMLEditDomain target = domain != null ? domain : getTarget();
		return target != null && DesignTimeUtil.getContainingModule(target.getActiveModel()) != null;
	}
}
