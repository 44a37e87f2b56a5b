/*
 * Declares a navigator virtual folder for one project, passing the base class the fixed integers 3
 * and 0, with an icon fetched from the navigator plugin by a fixed path and a label looked up by
 * message key.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class VirtualFolderFlow extends AbstractVirtualFolder {
	
	public VirtualFolderFlow(IProject project) {			
		super(project, 3, 0);
	}
	
	public ImageDescriptor getImageDescriptor() {
        return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/vf_flow_obj.gif"); //$NON-NLS-1$
    }
	
	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.Flow"); //$NON-NLS-1$
	}
		
}
