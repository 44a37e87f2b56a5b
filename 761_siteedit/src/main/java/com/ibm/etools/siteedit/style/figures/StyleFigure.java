/*
 * Paints a style figure by filling its bounds and, when a background image is present, tiling that
 * image across the area. It keeps the background colour as an RGB value and converts it to and
 * from strings with StylePlatformUtility, using white whenever no colour was given.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.style.util.StylePlatformUtility;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;

public class StyleFigure extends PropFigure {
	private RGB bgcolor = null;
	private PropFigureUtilities figUtil = new PropFigureUtilities();

	private String bgimage = ""; //$NON-NLS-1$
	private Image image = null;
	private String htmlFilename;
	private String cssFilename;
	private IPath styleFilename;
	private Image thumbImg = null;
	private Object model;

	protected void paintFigure(Graphics graphics) {
		Rectangle rect = getBounds();

		graphics.fillRectangle(rect);

		// Tiling example: with bounds at (0,0), width 100 and an image 30 wide, copies are drawn
		// at x = 0, 30, 60 and 90, and each row then advances y by the image height.
		if (image != null) {
			int imW = image.getImageData().width;
			int imH = image.getImageData().height;

			int x = rect.x;
			int y = rect.y;

			while (y < rect.height) {
				while (x < rect.width) {
					graphics.drawImage(image, x, y);
					x += imW;
				}

				// x is reset to the left edge so every row starts again from the left.
				x = rect.x;
				y += imH;
			}
		}
	}
	protected void layout() {
		super.layout();
	}
	public void setBgcolor(String bgc) {
		// A null or empty string resets the colour to white instead of being parsed.
		if ((bgc != null) && (bgc.length() != 0)) {
			bgcolor = StylePlatformUtility.stringToRGB(bgc);

		} else {
			bgcolor = ColorConstants.white.getRGB();
		}
	}
	public String getBgcolor() {
		// rgb reference for defaults
		if (bgcolor == null) {
			bgcolor = ColorConstants.white.getRGB();
		}
		return StylePlatformUtility.rgbToString(bgcolor);
	}
	public Image getBgimage() {
		return image;
	}
	public void repaint() {
		super.repaint();
	}
}
