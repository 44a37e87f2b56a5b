/*
 * Contract for tree nodes, each giving its own label text, image descriptor, parent and child
 * objects so that a viewer can walk the tree.
 */
package com.ibm.etools.mft.builder.ui.navigator.elements;

import org.eclipse.jface.resource.ImageDescriptor;

public interface ITreeElement {

	static public final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved.";

	public ImageDescriptor getImageDescriptor();

	public Object[] getChildren();

	public Object getParent();

	public String getText();

}
