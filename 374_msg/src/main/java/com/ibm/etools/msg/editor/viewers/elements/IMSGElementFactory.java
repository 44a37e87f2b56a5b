package com.ibm.etools.msg.editor.viewers.elements;

import org.eclipse.swt.graphics.Image;

/**
 * An interface that represents a plugin model element factory that
 * provides the text and image of elements.
 */

public interface IMSGElementFactory {
	static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Supplies the label text for an element the factory handles.
	 */
	public String getTextDelegate(Object element);
	
	/**
	 * Supplies the icon for an element the factory handles.
	 */
	public Image getImageDelegate(Object element);
}
