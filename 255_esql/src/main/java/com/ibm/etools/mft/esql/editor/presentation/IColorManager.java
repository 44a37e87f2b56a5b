package com.ibm.etools.mft.esql.editor.presentation;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Interface that manages, creates and disposes colors.
 */
public interface IColorManager {
	/**
	 * getColor(String) gives the color bound to a key; the token manager relies on it after
	 * binding new RGB values.
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates (if not previously created), or returns (if previously created)
	 * the Color corresponding to the key.
	 * 
	 * @param key the key specifying the color to be returned 
	 */
	public Color getColor(String key);

	/**
	 * Creates (if not previously created), or returns (if previously created)
	 * the Color corresponding to the RGB value.
	 * 
	 * @param rgb the RGB value specifying the color to be returned 
	 */
	 public Color getColor(RGB rgb);
	 
	 
	/**
	 * Dispose all color resources maintained by this manager.
	 */
	public void dispose();
}
