/*
 * Wraps a workspace file as a leaf node in the navigator tree. Its label and icon come from the
 * file's workbench adapter, and nodes are compared by the file's full workspace path. Subclasses
 * override getChildren to add child nodes under the file.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public abstract class MSGAbstractFile extends AbstractTreeElement {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	protected IFile fFile;
	protected Object fParent;
	/**
	 * Looked up once in the constructor and may be null, in which case getText and
	 * getImageDescriptor return null.
	 */
	protected IWorkbenchAdapter fAdapter;
	
	/**
	 * @param file
	 * @param parent
	 */
	public MSGAbstractFile(IFile file, Object parent) {
		this.fFile = file;
		this.fParent = parent;
		// The file is dereferenced here, so a null file throws NullPointerException at
		// construction.
		this.fAdapter = (IWorkbenchAdapter)file.getAdapter(IWorkbenchAdapter.class);
	}
	
	public IFile getFile() {
		return fFile;
	}

	public ImageDescriptor getImageDescriptor() {
		if (fAdapter != null) {
			return fAdapter.getImageDescriptor(fFile);
		}
		return null;
	}

	public String getText() {
		if (fAdapter != null) {
			return fAdapter.getLabel(fFile);
		}
		return null;
	}

	public Object[] getChildren() {
		return new Object[0];
	}

	public Object getParent() {
		return fParent;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		// Only the path is compared, so wrappers of different subclasses around the same file are
		// equal.
		if (obj instanceof MSGAbstractFile) {
			return ((MSGAbstractFile)obj).fFile.getFullPath().equals(fFile.getFullPath());
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return fFile.hashCode();
	}

	public Object getAdapter (Class adapter) {
		if (adapter == IResource.class || adapter == IFile.class)
			return fFile;
		// Unlike the label and icon methods, this asks the file again instead of returning the
		// adapter cached in fAdapter.
		if (adapter == IWorkbenchAdapter.class)
			return fFile.getAdapter(adapter);
		return null;
	}
}
