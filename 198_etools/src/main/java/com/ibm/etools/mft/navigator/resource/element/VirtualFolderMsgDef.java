/*
 * Declares a navigator virtual folder for a project with the fixed integer pair 2 and 6, after
 * which the constructor attaches the given message set folder through the inherited setMSetFolder;
 * the icon comes from the plugin by path and the label from a message key.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class VirtualFolderMsgDef extends AbstractVirtualFolder {
	
	public VirtualFolderMsgDef(IProject project, MessageSetFolder messageSetFolder) {	
		super(project, 2, 6);
		setMSetFolder(messageSetFolder);
	}
	
	
	public ImageDescriptor getImageDescriptor() {
        return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/vf_msgdef_obj.gif"); //$NON-NLS-1$
    }
	
	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.MsgDef"); //$NON-NLS-1$
	}
		
}
