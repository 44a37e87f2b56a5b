package com.ibm.etools.webtools.model.api;

import org.eclipse.core.resources.IFile;

/**
 * A web page of a web model: its file and the web model it belongs to. Obtained from
 * WebModel.getPage.
 */
public class WebPage {
	private final WebModel fWebModel;
	private final IFile fFile;

	public WebPage(WebModel webModel, IFile file) {
		fWebModel = webModel;
		fFile = file;
	}

	public WebModel getWebModel() {
		return fWebModel;
	}

	/** The page file. */
	public IFile getFile() {
		return fFile;
	}
}
