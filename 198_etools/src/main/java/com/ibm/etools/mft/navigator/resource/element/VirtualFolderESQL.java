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

public class VirtualFolderESQL extends AbstractVirtualFolder {

	public VirtualFolderESQL(IProject project) {
		// the ESQL vf type
		super(project, 3, 2);
	}

	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor(
				"full/obj16/vf_esql_obj.gif"); //$NON-NLS-1$
	}

	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.ESQL"); //$NON-NLS-1$
	}

}
