package com.ibm.etools.webtools.model.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The web model of one web component (project): gives the component and the page objects of its
 * files. Obtained from ModelManager.getModel.
 */
public class WebModel {
	private final IVirtualComponent fComponent;

	public WebModel(IVirtualComponent component) {
		fComponent = component;
	}

	/** The web component this model describes. */
	public IVirtualComponent getComponent() {
		return fComponent;
	}

	/** The page object of a file of this component. */
	public WebPage getPage(IFile file) {
		return new WebPage(this, file);
	}

	/** The JSP page object of a file of this component. */
	public JSP getJSP(IFile file) {
		return new JSP(this, file);
	}
}
