/*
 * Presents a dot-separated namespace inside a message set folder as a navigator tree node. The
 * namespace string, such as "com.acme", is turned into the folder path "com/acme" under the
 * message set folder whenever the resource is needed. Every tree query checks
 * VirtualFolderUtils.isHideCategories(): when categories are hidden, children are built straight
 * from the folder's files and the parent is the message set folder. Otherwise children come from
 * VirtualFolderUtils and the parent is the virtual folder. Equality compares the resolved full
 * path.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory;
import com.ibm.etools.mft.navigator.resource.factory.ResourceMessageSetFactory;
import com.ibm.etools.mft.navigator.resource.properties.NamespaceElementPropertySource;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetExtensions;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A namespace within a message set folder.
 */
public class MessageNamespace extends NamespaceElement {

	/**
	 * Holds a file-name suffix and is public and non-final, so other classes can read or reassign
	 * it.
	 */
	public static String WMQI21_MXSD = ".wmqi21.mxsd"; //$NON-NLS-1$

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * Message set folder that the namespace path is resolved against; every resource lookup in
	 * this class starts from its folder.
	 */
	protected MessageSetFolder fMessageSetFolder;

	/**
	 * Dotted namespace path relative to the message set folder; it doubles as the display text.
	 */
	protected String fPath;
	
	/**
	 * Virtual folder this node sits under in category mode; it is null when the one-argument-path
	 * constructor runs with categories hidden.
	 */
	protected AbstractVirtualFolder fVirtualFolder;

	public MessageNamespace(MessageSetFolder parent, String path) {
		// A virtual folder is built only when categories are shown, because only category-mode
		// code (getChildren, getParent, hashCode) uses it.
		this(VirtualFolderUtils.isHideCategories() ? null : new VirtualFolderMsgDef(parent.getFolder().getProject(), parent), parent, path);
	}

	public MessageNamespace(AbstractVirtualFolder vfolder,MessageSetFolder parent, String path) {
		fVirtualFolder=vfolder;
		fMessageSetFolder = parent;
		fPath = path;
	}

	public Object[] getChildren() {
		if (VirtualFolderUtils.isHideCategories()){
			return getChildrenInNonCategoryMode();
		}
		
		// Relies on fVirtualFolder being non-null, which the first constructor guarantees whenever
		// categories are shown.
		return VirtualFolderUtils.getMessageNamespaceChildren(fMessageSetFolder.getFolder(),this,fPath,fVirtualFolder.getVFType());
	}

	/** 
	 * Compare the full path for equality.
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object other) {
		if (other == null)
			return false;
		if (other == this)
			return true;
		if (other instanceof MessageNamespace)
			return ((MessageNamespace)other).getFullPath().equals(getFullPath());
		return false;
	}

	/** 
	 * Return the full path's hash code.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		if (VirtualFolderUtils.isHideCategories()){
			return getFullPath().hashCode();
		}
		
		//Virtual Folder text is "" when there is no virtual folder
		String virtualFolderText=fVirtualFolder==null?"":fVirtualFolder.getText(); //$NON-NLS-1$
		// Appends the virtual folder's text as an extra path segment, so the same namespace under
		// two virtual folders hashes differently. For example, /P/MS/com/acme under folder text
		// "X" hashes as /P/MS/com/acme/X.
		return getFullPath().append(virtualFolderText).hashCode();
	}

	/** 
	 * Get this folder's full path.
	 * 
	 * @return the full path of the folder.
	 */
	public IPath getFullPath() {
		// Dots become slashes, so "com.acme" looks up com/acme under the message set folder. A
		// namespace with no matching member yields Path.EMPTY, so two unresolved namespaces
		// compare equal.
		IResource folder = fMessageSetFolder.getFolder().findMember(fPath.replace('.', '/'));
		if (folder != null)
			return folder.getFullPath();
		return Path.EMPTY;
	}
	

	/**
	 * Returns the MessageSetFolder that this namespace belongs to.
	 * 
	 * @return The MessageSetFolder that this namespaces belongs to
	 */
	public MessageSetFolder getMessageSetFolder() {
		return fMessageSetFolder;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getParent()
	 */
	public Object getParent() {
		if (VirtualFolderUtils.isHideCategories()){
			return fMessageSetFolder;
		}
		return fVirtualFolder;
	}

	public String getText() {
		return fPath;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.navigator.AbstractTreeElement#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// The folder is exposed as a resource only when categories are hidden; in category mode
		// this branch returns null.
		if (adapter == IResource.class || adapter == IFolder.class) {
			if (fPath == null)
				return null;
			if (VirtualFolderUtils.isHideCategories()){
				IResource folder = fMessageSetFolder.getFolder().findMember(fPath.replace('.', '/'));
				if (folder instanceof IFolder)
					return folder;
			}
			return null;
		} else if (adapter == IPropertySource.class) {
			IResource res = fMessageSetFolder.getFolder();
			// With no namespace path, the properties describe the message set folder itself.
			if (fPath != null)
				res = fMessageSetFolder.getFolder().findMember(fPath.replace('.', '/'));
			return new NamespaceElementPropertySource(res, getText());
		} else
			return null;
	}

	/**
	 * @return the corresponding IFolder instance, null if not possible.
	 */
	public IFolder getAdaptedResource() {
		if (fPath != null){
			IResource folder = fMessageSetFolder.getFolder().findMember(fPath.replace('.', '/'));
			if (folder instanceof IFolder)
				return (IFolder)folder;
		}
		return null;
	}

	//Returns children in non categories mode
	private Object[] getChildrenInNonCategoryMode() {
		IFolder root = fMessageSetFolder.getFolder();
		// Casts the project's factory, so the project must be served by a
		// ResourceMessageSetFactory.
		IFolder startingFolder=((ResourceMessageSetFactory)ResourceElementFactory.getFactory(root.getProject())).getFolderFromPath(root,fPath);

		List children = getChildrenFromFolder(startingFolder);
		return children.toArray();
	}

	/**
	 * Subfolders are skipped and only files become children. A null folder or a CoreException from
	 * members() yields the list built so far, which may be empty.
	 */
	protected List getChildrenFromFolder(IFolder folder){
		List children=new ArrayList();
		if (folder==null){
			return children;
		}
		try {
			IResource[] resource = folder.members();
			for (int i = 0; i < resource.length; i++) {
				//Retrieve only files
				if (resource[i] instanceof IFile){
					IFile file=(IFile)resource[i];
					// .mxsd files and .category files are wrapped in element nodes. Any other file
					// is shown raw unless the message set utilities report it as a message set
					// file, in which case it is hidden.
					if ("mxsd".equals(file.getFileExtension())){ //$NON-NLS-1$
						children.add(new MXSDFile(file, this));
					}else if ("category".equals(file.getFileExtension())) {  //$NON-NLS-1$
						children.add(new MessageCategoryFile(file, this));
					}else if (!NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(file)){
						children.add(file);
					}
				}
			}			
			return children;
		} catch (CoreException e) {
		}
		return children;		
	}
	
}
