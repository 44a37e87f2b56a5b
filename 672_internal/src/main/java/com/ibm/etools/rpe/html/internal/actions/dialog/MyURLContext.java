/*
 * Supplies the file, link and page base paths for the file helpers in this package, each built the
 * same way from the workspace root location and the model's base location.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class MyURLContext implements HTMLURLContext {
	
	IDOMModel model;
	
	public MyURLContext(IDOMModel model){
		super();
		this.model = model;
	}

	public IPath getFileBase() {
		// The base location is appended to the root's file system location, so a
		// workspace-relative base gives an absolute path.
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(model.getBaseLocation());
	}

	public IPath getLinkBase() {
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(model.getBaseLocation());
	}

	public IPath getPageBase() {
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(model.getBaseLocation());
	}

}
