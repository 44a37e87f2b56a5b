/*
 * Declares a navigator virtual folder for one project, giving the base class the fixed integers 3
 * and 1, with an icon taken from the navigator plugin by a fixed path and a label read from the
 * message bundle by key.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class VirtualFolderMap extends AbstractVirtualFolder {
	
	public VirtualFolderMap(IProject project) {			
		super(project, 3, 1);
	}
	
	public ImageDescriptor getImageDescriptor() {
        return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/vf_map_obj.gif"); //$NON-NLS-1$
    }
	
	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.Map"); //$NON-NLS-1$
	}
		
}
