/*
 * Represents a project's virtual folder whose base class receives the integer pair 2 and 7, after
 * which the constructor attaches the given message set folder through the inherited setMSetFolder;
 * the icon is fetched from the plugin by path and the label by message key.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class VirtualFolderMsgCat extends AbstractVirtualFolder {
	
	public VirtualFolderMsgCat(IProject project, MessageSetFolder messageSetFolder) {			
		super(project, 2, 7);
		setMSetFolder(messageSetFolder);
	}
	
	public ImageDescriptor getImageDescriptor() {
        return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/vf_msgcat_obj.gif"); //$NON-NLS-1$
    }
	
	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.MsgCat"); //$NON-NLS-1$
	}
		
}
