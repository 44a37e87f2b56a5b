/*
 * Attribute-view data that reads one named parameter of the selection.
 * ContentMetadataUtil.getFriendlyURLName supplies the parameter name, and ModelUtil.getParameter
 * looks it up, with its result returned unchanged.
 */
package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;
import org.eclipse.jface.viewers.ISelection;

public class FriendlyUrlData extends AVEMFData {

	public FriendlyUrlData(AVPage page) {
		super(page);
	}

	protected String read(ISelection selection) {
		return ModelUtil.getParameter(selection, ContentMetadataUtil.getFriendlyURLName());
	}
}
