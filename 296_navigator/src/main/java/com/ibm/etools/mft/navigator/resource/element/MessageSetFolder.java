/*
 * Wraps the IFolder that holds a message set as a navigator tree node whose parent is the folder's
 * project. Its children depend on the category setting. With categories hidden, the project's
 * ResourceMessageSetFactory lists the namespaces. Otherwise, VirtualFolderUtils builds the virtual
 * folders. The wrapped folder is also handed out through getFolder to MessageNamespace, which
 * resolves its dotted paths against it.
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

/**
 * Wraps the actual IFolder of a message set.
 */
public class MessageSetFolder extends AbstractTreeElement {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * Wrapped folder; it serves as the root for namespace lookups made by MessageNamespace.
	 */
	private IFolder fMsgSetFolder;

	public MessageSetFolder(IFolder folder) {
		fMsgSetFolder = folder;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/msgsetcontainer_obj.gif"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getChildren()
	 */
	public Object[] getChildren() {
		if (VirtualFolderUtils.isHideCategories()){
			return getChildrenInNonCategoryMode();
		}

		return VirtualFolderUtils.getMessageSetFolderChildren(this);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getParent()
	 */
	public Object getParent() {
		// The message set folder is shown directly under its project, with no intermediate node.
		return fMsgSetFolder.getProject();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getText()
	 */
	public String getText() {
		return fMsgSetFolder.getName();
	}

	public IFolder getFolder() {
		return fMsgSetFolder;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Both IResource and IFolder requests get the wrapped folder itself, so actions that act
		// on resources work on the real folder.
		if (adapter == IResource.class || adapter == IFolder.class)
			return fMsgSetFolder;
		else if (adapter == IWorkbenchAdapter.class)
			return fMsgSetFolder.getAdapter(adapter);
		else if (adapter == IPropertySource.class)
			return new BaseElementPropertySource(
				fMsgSetFolder,
				NavigatorMessages.getString("Properties.VALUE_TYPE_MESSAGE_SET_FOLD")); //$NON-NLS-1$
		else
			return null;
	}

	/** 
	 * Compare the underlying IFolder paths for equality.
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object other) {
		if (other == null)
			return false;
		if (other == this)
			return true;
		if (other instanceof MessageSetFolder)
			return ((MessageSetFolder)other).fMsgSetFolder.getFullPath().equals(fMsgSetFolder.getFullPath());
		return false;
	}

	/** 
	 * Return the underlying IFolder's hash code.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Hashes the folder rather than its path. Equal full paths are expected to come from equal
		// IFolder handles, keeping this consistent with equals.
		return fMsgSetFolder.hashCode();
	}

	//Returns children in non categories mode
	private Object[] getChildrenInNonCategoryMode() {
		// Requires the project's factory to be a ResourceMessageSetFactory, or the cast throws
		// ClassCastException.
		return ((ResourceMessageSetFactory)ResourceElementFactory.getFactory(fMsgSetFolder.getProject())).getMessageSetNamespaces(this,fMsgSetFolder);
	}
}
