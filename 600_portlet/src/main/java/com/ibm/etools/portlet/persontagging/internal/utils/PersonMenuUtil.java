package com.ibm.etools.portlet.persontagging.internal.utils;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * State the person menu extension action shares with its wizard: the web module and page model
 * being edited, and the external script file chosen for the action (if any).
 */
public class PersonMenuUtil {

	private IVirtualComponent module;
	private IDOMModel model;
	private IPath javascriptPath;
	private boolean externaljs;

	public IVirtualComponent getModule() {
		return module;
	}

	public void setModule(IVirtualComponent module) {
		this.module = module;
	}

	public IDOMModel getIDOMModel() {
		return model;
	}

	public void setIDOMModel(IDOMModel model) {
		this.model = model;
	}

	public IPath getJavascriptPath() {
		return javascriptPath;
	}

	/** Choosing a script file makes the action's implementation external. */
	public void setJavascriptPath(IPath javascriptPath) {
		this.javascriptPath = javascriptPath;
		this.externaljs = javascriptPath != null;
	}

	public boolean isExternaljs() {
		return externaljs;
	}

	public void setExternaljs(boolean externaljs) {
		this.externaljs = externaljs;
	}
}
