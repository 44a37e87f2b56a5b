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

public class VirtualFolderEnqueue extends AbstractVirtualFolder {

	public VirtualFolderEnqueue(IProject project) {
		// The first value matches the DB and ESQL folders; only the second value, 4 here, sets
		// this folder apart from them.
		super(project, 3, 4);
	}

	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor(
				"full/obj16/vf_enqueue_obj.gif"); //$NON-NLS-1$
	}

	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.Enqueue"); //$NON-NLS-1$
	}

}
