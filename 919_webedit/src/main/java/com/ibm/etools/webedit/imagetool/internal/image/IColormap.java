/*
 * Colour table contract giving the colour array, colour count and transparent index.
 */
package com.ibm.etools.webedit.imagetool.internal.image;

public interface IColormap {
	
	public int[] getColorArray();
	
	public int getNumColors();
	
	public int getTransparentIndex();

}
