/*
 * Supplies tree children for a viewer where the user picks files. Any element that adapts to an
 * IFile is a leaf, so the tree stops at files, and everything else gets its children from the
 * inherited provider. The IResource class object is loaded by name on first use and cached in a
 * static field for the adapter request.
 */
package com.ibm.etools.mft.navigator.resource.dialogs;

import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

public class FileContentProvider extends ResourceTreeContentProvider {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public FileContentProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see ITreeContentProvider#getChildren(Object)
	 */
    public Object[] getChildren(Object element) {
        if (element instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) element;
            // The class is loaded only while the static cache is null and is reused after that. An
            // adaptable with no IResource adapter yields null, which fails the IFile test and
            // falls through to the superclass.
            IResource resource = (IResource) adaptable.getAdapter(iResourceClass != null ? iResourceClass
                    : (iResourceClass = classForName("org.eclipse.core.resources.IResource")));
            if (resource instanceof IFile) {
                return new Object[0];
            }
        }
        return super.getChildren(element);
    }

    /**
     * Loads the named class, failing with a NoClassDefFoundError if it is missing.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error lets the lookup sit inline inside expressions without a try
            // block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class iResourceClass;
}
