package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.xve.renderer.style.ContainerStyle;

import org.eclipse.swt.graphics.RGB;

/**
 * <code>HTMLContainerStyle</code> provides container-wide information for rendering.<br />
 * It has following attributes:
 * <ul>
 *   <li>Coordinate grid.</li>
 *   <li>Margin width and height for HTML margin.</li>
 *   <li>Rendering color for the page.</li>
 *   <li>Rendering color for the scrollbars</li> 
 * </ul>
 *
 */
public interface HTMLContainerStyle extends ContainerStyle {
	/**
	 * Cleans up its resource.
	 */
	public void dispose();
	
	/**
	 * Updates the style.
	 * @param all <code>true</code> if all the attribute values should be updated.
	 */
	public void update(boolean all);
 
	/**
	 * Sets the grid visibility.
	 * @param grid <code>true</code> if grid is visible.
	 */
	public void setGrid(boolean grid);

	/**
	 * Sets the color of grid.
	 * @param rgb an RGB color for the grid to specify.
	 */
	public void setGridColor(RGB rgb);

	/**
	 * Sets the width of grid.
	 * @param interval The width of a grid cell.
	 */
	public void setGridHorizontalPixel(int interval);
	
	/**
	 * Sets the height of grid.
	 * @param interval the height of a grid cell.
	 */
	public void setGridVerticalPixel(int interval);
	
	/**
	 * Sets the horizontal HTML margin attribute for body or frameset.
	 * @param pixel width in pixel.
	 * @param isSpecified <code>true</code> if the attrubte is specified by HTML source.
	 */
	public void setHorizontalMarginPixel(int pixel, boolean isSpecified);
	
	/**
	 * Sets the vertical HTML margin attribute for body or frameset.
	 * @param pixel height in pixel.
	 * @param isSpecified <code>true</code> if the attrubte is specified by HTML source.
	 */
	public void setVerticalMarginPixel(int pixel, boolean isSpecified);
	
	/**
	 * Sets the background color of the page.
	 * @param isWML <code>true</code> if the page is WML.
	 */
	public void setPageBackgroundColor(boolean isWML);
}
