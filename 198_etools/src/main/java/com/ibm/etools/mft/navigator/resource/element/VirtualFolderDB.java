/*
 * Presents a project-level virtual folder with a fixed icon loaded through the plugin and a label
 * read from the navigator message bundle.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class VirtualFolderDB extends AbstractVirtualFolder {

	public VirtualFolderDB(IProject project) {
		// The first value matches the ESQL and Enqueue folders; only the second value, 3 here,
		// sets this folder apart from them.
		super(project, 3, 3);
	}

	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor(
				"full/obj16/vf_db_obj.gif"); //$NON-NLS-1$
	}

	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.DB"); //$NON-NLS-1$
	}

}
