/*
 * Content provider that treats files as leaves: an adaptable element whose resource adapter is an
 * IFile gets no children, and every other element falls through to the inherited tree-element
 * lookup.
 */
package com.ibm.etools.mft.builder.ui.navigator.providers;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

public abstract class AbstractFileContentProvider extends
		AbstractTreeContentProvider {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IAdaptable) {
			IResource resource = (IResource) ((IAdaptable) parentElement)
					.getAdapter(IResource.class);

			// A null adapter fails this test, so elements without a resource adapter also go on to
			// the superclass.
			if (resource instanceof IFile) {
				return new Object[0];
			}
		}
		return super.getChildren(parentElement);
	}
}
