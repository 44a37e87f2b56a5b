package com.ibm.etools.seqflow.editor.internal.dialog;

import com.ibm.etools.mft.builder.ui.navigator.elements.AbstractElementFactory;
import com.ibm.etools.mft.builder.ui.navigator.providers.AbstractFileContentProvider;

import org.eclipse.core.internal.resources.Container;

/**
This provides the content of files and folders.
*/

public class FileContentProvider extends AbstractFileContentProvider {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	/**
	 * Method getRootElementFactory.
	 * @param element
	 * @return AbstractElementFactory
	 */
	protected AbstractElementFactory getRootElementFactory(Object element) {
		// We don't use this
		return null;
	}

	/**
	 * Returns the members of a container, or an empty array for anything else
	 * or if the members cannot be read.
	 */
	public Object[] getChildren(Object parent) {
		// Starting with an empty array means callers never get null, whether the parent is not a
		// Container or reading its members throws.
		Object[] children = new Object[0];
		if (parent instanceof Container) {
			try {
				// Any exception from members() is swallowed, so an unreadable folder shows as
				// having no children.
				children = ((Container) parent).members();
			} catch (Exception e) {
			}
		}
		return children;
	}

}
