package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;

import org.eclipse.jface.viewers.ISelection;

/**
 * The layout file of the selected static page (its static html file parameter). It is not typed
 * in: the file changes only by replacing the page's layout (ReplaceStaticHtmlFilePart).
 */
public class ReplaceStaticHtmlFileData extends AVEMFData {

	public ReplaceStaticHtmlFileData(AVPage page) {
		super(page);
		setEditable(false);
	}

	protected String read(ISelection selection) {
		return ModelUtil.getParameter(selection, ContentMetadataUtil.getStaticHtmlFileName());
	}
}
