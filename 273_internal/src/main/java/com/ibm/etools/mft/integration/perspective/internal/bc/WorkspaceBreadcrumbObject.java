/*
 * Root breadcrumb node wrapping the workspace root, with a fixed localized label and the workspace
 * icon from the plugin image registry, decorated for the root and then turned into an image
 * through the activator.
 */
package com.ibm.etools.mft.integration.perspective.internal.bc;

import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Workspace breadcrumb object.
 *
 */
public class WorkspaceBreadcrumbObject extends BaseBreadcrumbObject {

	public WorkspaceBreadcrumbObject(IWorkspaceRoot workspace) {
		super(workspace);
	}
	
	@Override
	public Image getImage() {
		ImageDescriptor imgDesc = Activator.getDefault().getImageRegistry().getDescriptor("obj16/ws_obj.gif");
		imgDesc = UIHelper.decorateImage(imgDesc, (IWorkspaceRoot)getObject());
		return Activator.getDefault().getOrCreateImageFromDescriptor(imgDesc);
	}
	
	@Override
	public String getText(){
		// The label does not depend on the wrapped root, so every instance shows the same text.
		return Messages.BREADCRUMB_WORKSPACE_LABEL;
	}

}
