/*
 * Represents one project's virtual folder in the navigator: the base class gets the project with
 * the integer pair 3 and 5, the icon is fetched from the plugin instance by a fixed path, and the
 * label comes from a message key.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class VirtualFolderFlowTest extends AbstractVirtualFolder {
	
	public VirtualFolderFlowTest(IProject project) {			
		super(project, 3, 5);
	}
	
	
	public ImageDescriptor getImageDescriptor() {
        return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/vf_flowtest_obj.gif"); //$NON-NLS-1$
    }
	
	public String getText() {
		return NavigatorMessages.getString("VirtualFolder.FlowTest"); //$NON-NLS-1$
	}
		
}
