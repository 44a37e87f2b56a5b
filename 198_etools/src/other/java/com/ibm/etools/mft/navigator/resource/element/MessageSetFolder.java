/*
 * Tree node for a message set folder, parented by the folder's project and labeled with the
 * folder's name. When categories are hidden, its children are the namespaces produced by the
 * project's message set factory; otherwise a shared utility builds them from this node. The node
 * adapts to the folder itself, to the folder's workbench adapter and to a property source, and it
 * compares by full workspace path.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory;
import com.ibm.etools.mft.navigator.resource.factory.ResourceMessageSetFactory;
import com.ibm.etools.mft.navigator.resource.properties.BaseElementPropertySource;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

public class MessageSetFolder extends AbstractTreeElement {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	/**
	 * Set only in the constructor; the label, parent, equality and hash all derive from it.
	 */
	private IFolder fMsgSetFolder;

	/**
	 * @param folder IFolder mapped to the actual store
	 */
	public MessageSetFolder(IFolder folder) {
		fMsgSetFolder = folder;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/msgsetcontainer_obj.gif"); //$NON-NLS-1$
	}

	public Object[] getChildren() {
    	if (VirtualFolderUtils.isHideCategories())
    		return getChildrenInNonCategoryMode();
    	
    	return VirtualFolderUtils.getMessageSetFolderChildren(this);   	
	}

	public Object getParent() {
		// The parent is the project resource itself, not another tree element.
		return fMsgSetFolder.getProject();
	}

	public String getText() {
		return fMsgSetFolder.getName();
	}

    /**
     * Returns the mapped resource.
     */
    public IFolder getFolder() {
        return fMsgSetFolder;
    }

    public Object getAdapter (Class adapter) {
        if (adapter == IResource.class || adapter == IFolder.class) {
            return fMsgSetFolder;
        }
        if (adapter == IWorkbenchAdapter.class) {
            return fMsgSetFolder.getAdapter(adapter);
        }
        if (adapter == IPropertySource.class) {
            // Each request creates a new property source, tagged with a localized
            // message-set-folder type string.
            return new BaseElementPropertySource(fMsgSetFolder, NavigatorMessages.getString("Properties.VALUE_TYPE_MESSAGE_SET_FOLD")); //$NON-NLS-1$
        }
        return null;
    }
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof MessageSetFolder) {
			// Two nodes are equal when they wrap folders with the same full workspace path.
			return ((MessageSetFolder)obj).fMsgSetFolder.getFullPath().equals(fMsgSetFolder.getFullPath());
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return fMsgSetFolder.hashCode();
	}
	
	private Object[] getChildrenInNonCategoryMode(){
		
		// The project's factory must be a ResourceMessageSetFactory, or this cast throws
		// ClassCastException.
		return ((ResourceMessageSetFactory)ResourceElementFactory
				.getFactory(fMsgSetFolder.getProject()))
				.getMessageSetNamespaces(this,fMsgSetFolder);
	}

}
