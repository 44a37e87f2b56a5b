/*
 * Supplies text-only labels for the Vertex tree built by TreeContentProvider. The vertex state
 * chooses the label. For "a.b.Foo#grp.sub", a class vertex (false) shows "Foo" and a group vertex
 * (true) shows "grp". Listeners are ignored and no images are given.
 */
package com.ibm.etools.mft.bar.fragment.editor;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

public class TreeLabelProvider implements ILabelProvider {
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
	+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
	+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		// No listeners
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#dispose()
	 */
	public void dispose() {
		// no resource management
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property change triggers a label refresh.
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		// no listeners to remove
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// Items are shown without icons.
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element == null || !(element instanceof Vertex)) {
			return ""; //$NON-NLS-1$
		}
		Element node = ((Vertex) element).getElement();
		boolean isGroup = ((Vertex) element).getState();

		// Only ConfigurableProperty vertices have labels; other elements, including the flow
		// element, show an empty string.
		if (node.getNodeName().equals("ConfigurableProperty")) { //$NON-NLS-1$
			String uri = node.getAttribute("uri"); //$NON-NLS-1$
			if (isGroup) {
				String prop = uri.substring(uri.lastIndexOf('#') + 1);
				// Group vertices are created only for fragments containing a dot, so
				// lastIndexOf('.') finds one here.
				return prop.substring(0, prop.lastIndexOf('.'));
			} else {
				String className = uri.substring(0, uri.lastIndexOf('#'));
				// Text after the last dot of the class part; with no dot, lastIndexOf gives -1 and
				// the whole class name is returned.
				return className.substring(className.lastIndexOf('.') + 1);
			}
		}
		return ""; //$NON-NLS-1$
	}

}
