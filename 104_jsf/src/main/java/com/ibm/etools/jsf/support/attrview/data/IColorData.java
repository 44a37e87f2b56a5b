package com.ibm.etools.jsf.support.attrview.data;

import org.eclipse.swt.graphics.RGB;

/**
 * Interface implemented by a color attribute data object.
 */

public interface IColorData extends IAttributeData {

	/**
	 * Get color value.
	 */
	public RGB getColor();
}
