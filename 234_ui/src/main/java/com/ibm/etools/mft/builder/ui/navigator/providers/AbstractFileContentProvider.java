/*
 * Stops the navigator tree at files: an element that adapts to an IFile reports no children, so
 * nothing is shown below a file node. Every other element falls through to the inherited lookup,
 * which reads children from tree elements.
 */
package com.ibm.etools.mft.builder.ui.navigator.providers;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * File content provider - we don't display anything below model file node.
 *
 */

public abstract class AbstractFileContentProvider extends AbstractTreeContentProvider {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    @Override
	public Object[] getChildren(Object element) {
        if (element instanceof IAdaptable) {
            IAdaptable a = (IAdaptable) element;
            IResource filter = (IResource) a.getAdapter(IResource.class);

            // An element with no IResource adapter, or one that adapts to a folder or project, is
            // not a file and goes on to the parent class.
            if (filter instanceof IFile) {
                return new Object[0];
            }
        }
        return super.getChildren(element);
    }
}
