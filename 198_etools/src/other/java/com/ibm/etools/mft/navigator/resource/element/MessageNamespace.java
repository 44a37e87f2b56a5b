/*
 * Represents one namespace inside a message set folder. The namespace is named by a dotted path
 * that maps to nested folders by turning dots into slashes. A global hide-categories switch picks
 * between two layouts. With categories hidden, the namespace sits directly under the message set
 * folder and lists its own files; otherwise it sits under a virtual folder, and a shared utility
 * supplies children for that folder's type. Equality and hashing use the resolved workspace path.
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

public class MessageNamespace extends NamespaceElement {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	public static String WMQI21_MXSD = ".wmqi21.mxsd"; 
	protected MessageSetFolder fMessageSetFolder;
	protected String fPath;
	/**
	 * Null when the first constructor runs with categories hidden, and read only in category mode.
	 */
	protected AbstractVirtualFolder fVirtualFolder;
	/**
	 * @param container
	 * @param path
	 */
	public MessageNamespace(MessageSetFolder container, String path) {
		// The virtual folder is chosen once, here, so changing the hide-categories setting later
		// does not give an existing instance one.
		this(VirtualFolderUtils.isHideCategories() ? null
				: new VirtualFolderMsgDef(container.getFolder().getProject(), container) , container, path);
	}
	
	/**
	 * @param vf
	 * @param container
	 * @param path
	 */
	public MessageNamespace(AbstractVirtualFolder vf, MessageSetFolder container, String path) {
		this.fVirtualFolder = vf;
		this.fMessageSetFolder = container;
		this.fPath = path;
	}

	public Object[] getChildren() {
		if (VirtualFolderUtils.isHideCategories()){
			return getChildrenInNonCategoryMode();
		}
		
		IFolder folder = fMessageSetFolder.getFolder();
		// Category mode dereferences fVirtualFolder for its type, so it must have been set at
		// construction.
		return VirtualFolderUtils.getMessageNamespaceChildren(folder,this,fPath,fVirtualFolder.getVFType());
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj instanceof MessageNamespace) {
			// Compares resolved paths, so two namespaces whose folders do not exist both resolve
			// to Path.EMPTY and count as equal.
			return ((MessageNamespace)obj).getFullPath().equals(getFullPath());
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		if (VirtualFolderUtils.isHideCategories()) {
			return getFullPath().hashCode();
		}
		
		// In category mode the virtual folder's label is appended to the path before hashing, and
		// a null folder appends an empty string.
		String vfName = fVirtualFolder == null ? "" : fVirtualFolder.getText(); //$NON-NLS-1$
		return ( getFullPath().append(vfName) ).hashCode(); 
	}

	/**
	 * Return the full workspace path.
	 */
	public IPath getFullPath() {
		// For example, the path "a.b.c" is looked up as the member "a/b/c" of the message set
		// folder; if nothing exists there, Path.EMPTY is returned.
		IResource resource = fMessageSetFolder.getFolder().findMember(fPath.replace('.', '/'));
		if (resource != null) {
			return resource.getFullPath();
		}
		return Path.EMPTY;
	}
	
	public MessageSetFolder getMessageSetFolder() {
		return fMessageSetFolder;
	}
	
	public Object getParent() {
		// The parent follows the current setting: the message set folder when categories are
		// hidden, the virtual folder otherwise.
		if (VirtualFolderUtils.isHideCategories())
			return fMessageSetFolder;
		
		return fVirtualFolder;
	}

	public String getText() {
		// The dotted namespace path itself serves as the label.
		return fPath;
	}

	public Object getAdapter (Class adapter) {
		if (adapter == IResource.class || adapter == IFolder.class) {
			if (fPath == null)
				return null;
			
			// Resource adaptation succeeds only while categories are hidden and the path resolves
			// to a folder; in category mode it returns null.
			if (VirtualFolderUtils.isHideCategories()) {
				IResource resource = fMessageSetFolder.getFolder().findMember(fPath.replace('.', '/'));
				if (resource instanceof IFolder) {
					return resource;
				}
			}
		} else if (adapter == IPropertySource.class) {
			IFolder folder = fMessageSetFolder.getFolder();
			// With a null path, the property source describes the message set folder itself;
			// otherwise it describes the resolved member, which is null if nothing exists at that
			// path.
			IResource resource = folder;
			if (fPath != null) {
				resource = folder.findMember(fPath.replace('.', '/'));
			}
			return new NamespaceElementPropertySource(resource, getText());
		}
		return null;
	}
	
	public IFolder getAdaptedResource() {
		// Unlike getAdapter, this resolves the folder whatever the category setting is.
		if (fPath != null) {
			IResource resource = fMessageSetFolder.getFolder().findMember(fPath.replace('.', '/'));
			if (resource instanceof IFolder) {
				return ((IFolder)resource);
			}
		}
		return null;
	}

	private Object[] getChildrenInNonCategoryMode() {
		IFolder folder = fMessageSetFolder.getFolder();		
		// The project's element factory is cast to the message set factory, so any other kind of
		// factory throws ClassCastException.
		IFolder namespaceFolder = ((ResourceMessageSetFactory)ResourceElementFactory.getFactory(folder.getProject())).getFolderFromPath(folder, fPath);
		return getChildrenFromFolder(namespaceFolder).toArray();
	}
	
	/**
	 * Builds nodes from a folder's direct members. Schema files become MXSDFile nodes and category
	 * files become MessageCategoryFile nodes. Other files are added as plain IFile objects unless
	 * the message set utilities mark them as message set files. Subfolders are skipped.
	 */
	protected List getChildrenFromFolder(IFolder folder) {
    	
    	List categoryChildren = new ArrayList();
    	// A null folder, or one whose members cannot be read, yields an empty list.
    	if (folder == null) return categoryChildren;
        try {
            IResource[] resources = folder.members();
            
            for (int i = 0; i < resources.length; i++) {    
                IResource child = resources[i];
                if (child instanceof IFile) {
                    // The extension check is case-sensitive. A file with no extension gives null,
                    // fails both literal checks, and reaches the message-set-file test.
                    if ("mxsd".equals(((IFile)child).getFileExtension())) { //$NON-NLS-1$
                        categoryChildren.add(new MXSDFile((IFile)child, this));
                    } else if ("category".equals(((IFile)child).getFileExtension())) { //$NON-NLS-1$
                        categoryChildren.add(new MessageCategoryFile((IFile)child, this));
                    }
                    else if (!NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile((IFile)child)) {
                        categoryChildren.add((IFile)child);
                    }
                }
            }
            return categoryChildren;
        } catch (CoreException exception) {
        	// Folder does not exist
        }
        return categoryChildren;
    }
}
