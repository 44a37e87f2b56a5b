package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;

import org.eclipse.jface.viewers.ISelection;

/**
 * Written for the build (in no part): the page icon of the selected page, i.e. its "PageIcon"
 * content metadata (a theme-relative image path such as icons/page/home.gif).
 */
public class PageIconData extends AVEMFData {

	public PageIconData(AVPage page) {
		super(page);
	}

	protected String read(ISelection selection) {
		return ModelUtil.getParameter(selection, ContentMetadataUtil.getPageIconName());
	}
}
