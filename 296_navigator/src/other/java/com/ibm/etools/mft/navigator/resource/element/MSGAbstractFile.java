/*
 * Base tree node for a message set file: childless, with icon and label taken from the file's
 * workbench adapter, which is cached at construction. Equality uses the full workspace path. It is
 * the ancestor that the collection and named-element nodes search for when they answer property
 * requests.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public abstract class MSGAbstractFile extends AbstractTreeElement {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	

	protected IFile fFile;
	protected Object fParent;
	protected IWorkbenchAdapter fAdapter;
	
	public MSGAbstractFile(IFile file, Object parent) {
		fFile = file;
		fParent = parent;
		// If the file offers no workbench adapter, this stays null and getText and
		// getImageDescriptor return null.
		fAdapter = (IWorkbenchAdapter)file.getAdapter(IWorkbenchAdapter.class);
	}

	public IFile getFile() {
		return fFile;
	}
	
	public ImageDescriptor getImageDescriptor() {
		if (fAdapter != null)
			return fAdapter.getImageDescriptor(fFile);
		else
			return null;
	}

	public String getText() {
		if (fAdapter != null)
			return fAdapter.getLabel(fFile);
		else
			return null;
	}
	
	public Object[] getChildren() {
		return new Object[0];
	}

	public Object getParent() {
	   return fParent;
	}

	/**
	 * The check is against MSGAbstractFile itself, so instances of two different subclasses
	 * wrapping the same path compare equal.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		else if (obj == this)
			return true;
		else if (obj instanceof MSGAbstractFile)
			return ((MSGAbstractFile)obj).fFile.getFullPath().equals(this.fFile.getFullPath());
		else
			return false;
	}

	public Object getAdapter(Class adapter) {       
				
		if (adapter == IResource.class || adapter == IFile.class)
			return fFile;

		if (adapter == IWorkbenchAdapter.class)
			return fFile.getAdapter(adapter);

		return null;
		
	}
	
	/**
	 * Equal paths come from the same workspace file, so hashing the file stays consistent with
	 * equals.
	 */
	public int hashCode() {
		return fFile.hashCode();
	}	
		
}
