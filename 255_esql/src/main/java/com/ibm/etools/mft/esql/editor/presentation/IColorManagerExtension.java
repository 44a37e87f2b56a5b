package com.ibm.etools.mft.esql.editor.presentation;

import org.eclipse.swt.graphics.RGB;

/**
 * An extension to the IColorManager interface. Allows to bind and unbind new
 * colors.
 *  
 */
public interface IColorManagerExtension {
	/**
	 * Not a subtype of IColorManager; callers check for it with instanceof on the color manager
	 * and unbind before binding again.
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Binds a color definition (RGB) to the key.
	 * 
	 * @param key the key to which the color is bound 
	 * @param rgb the RGB value specifying the color to be returned 
	 */
	void bindColor(String key, RGB rgb);

	/**
	 * Unbinds the color definition (RGB) from the key.
	 * 
	 * @param key the key from which the color is unbound 
	 */
	void unbindColor(String key);
}
