/*
 * Wraps a workspace file as a childless tree node whose icon and label come from the file's
 * workbench adapter, looked up once at construction. Equality uses the file's full workspace path
 * and hashing uses the file object, and getAdapter hands out the file for resource requests.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class FlowFile extends AbstractTreeElement {
	
	public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved." +
    " US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	    

    protected IFile file;
    protected Object parent;
    protected IWorkbenchAdapter adapter;
    
    public FlowFile(IFile file, Object parent) {
        super();
        this.file = file;
        this.parent = parent;
        // The adapter is looked up only here. If the file offers none, the field stays null and
        // both getText and getImageDescriptor return null.
        adapter = (IWorkbenchAdapter)file.getAdapter(IWorkbenchAdapter.class);
    }

	/**
	 * Only the file path counts, not the parent, so the same file shown under two different
	 * parents yields equal elements.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		else if (obj == this)
			return true;
		else if (obj instanceof FlowFile)
			return ((FlowFile)obj).file.getFullPath().equals(this.file.getFullPath());
		else
			return false;
	}
    
    /**
     * IResource and IFile requests return the wrapped file. IWorkbenchAdapter is asked of the file
     * again rather than read from the cached field, and every other type gets null.
     */
    public Object getAdapter(Class adapter) {       
                
        if (adapter == IResource.class || adapter == IFile.class)
            return file;

        if (adapter == IWorkbenchAdapter.class)
            return file.getAdapter(adapter);

        return null;
        
    }
    
    public Object[] getChildren() {
        return new Object[0];
    }

    public ImageDescriptor getImageDescriptor() {
        if (adapter != null)
            return adapter.getImageDescriptor(file);
        else
            return null;
    }

    public Object getParent() {
       return parent;
    }
    public String getText() {
        if (adapter != null)
            return adapter.getLabel(file);
        else
            return null;
    }
	
	/**
	 * Equal paths come from the same workspace file, so hashing the file stays consistent with the
	 * path-based equals.
	 */
	public int hashCode() {
		return file.hashCode();
	}    
		
}
