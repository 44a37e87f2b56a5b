package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * StyleMenuLabelProvider
 */
public class StyleMenuLabelProvider extends LabelProvider {
	/**
	 * Provides the display that color images are drawn on; with no control, no image is drawn.
	 */
	private org.eclipse.swt.widgets.Control control;
	private AVColorProvider colorProvider = new HTMLColorProvider();

/**
 * Creates a new StyleMenuLabelProvider that draws color images on the given control's display.
 */
public StyleMenuLabelProvider(org.eclipse.swt.widgets.Control control) {
	super();
	this.control = control;
}
/**
 * Compute the size of the image we'll use, based on the values in the control.
 */
protected Point computeImageSize(Control window) {
	// Sized from the width of four dots plus 12 pixels, so it scales with the font. For example,
	// dots 16 wide and 7 high give 28 by 9, since the height is at least 9.
	Point p = WidgetUtil.getDefaultTextExtent(window, "...."); //$NON-NLS-1$
	p.x += 12;
	p.y = (p.y < 9) ? 9 : p.y;
	return p;
}
/**
 * Create the image for the given color.
 */
private Image createColorImage(String colorStr) {
	// Images need a display, so a provider without a control gives plain labels.
	if(control == null)
		return null;

	RGB rgb = null;
	if(colorStr != null) {
		String trimmed = colorStr.trim();
		// Blank or whitespace-only values give no image.
		if(trimmed.length() > 0 && colorProvider != null) {
			rgb = colorProvider.stringToRGB(colorStr);
		}
	}
	if(rgb == null)
		return null;

	Display display = control.getDisplay();
	//to render images the display and control must be non-null

	Point imgSize = this.computeImageSize(control.getParent());

	// The caller owns the returned image and must dispose it.
	Image image = new Image(display, imgSize.x, imgSize.y);
	GC gc = new GC(image);
	gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	gc.fillRectangle(0, 0, imgSize.x, imgSize.y);

	if(rgb != null) {
		gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		// The last pixel of each side is size minus one, so the border fits inside the image.
		gc.drawRectangle(0, 0, imgSize.x - 1, imgSize.y - 1);
		Color bgColor = new Color(display, rgb);
		gc.setBackground(bgColor);
		// The fill is inset one pixel so the black border stays visible.
		gc.fillRectangle(1, 1, imgSize.x - 2, imgSize.y - 2);
		// Drawing has already used the color, so it can be freed before the GC is.
		bgColor.dispose();
	}
	gc.dispose();
	return image;
}
/**
 * Overrides getImage
 *
 * @param element Element for which to provide a label image
 * @return Image
 */
public Image getImage(Object element) {
	if (element instanceof StyleItem) {
		StyleItem item = (StyleItem) element;
		String[] names = item.getPropertyNames();
		String[] values = item.getPropertyValues();
		// Names and values are paired by index, so lists of unequal length are ignored.
		if (names != null && values != null && names.length == values.length) {
			for (int i = 0; i < names.length; i++) {
				String n = names[i];
				String v = values[i];
				// Only the first color property, in list order, supplies the image. Its value may
				// still give no image, with no fall back to a later one.
				if (n != null && (n.equalsIgnoreCase("color") || //$NON-NLS-1$
					n.equalsIgnoreCase("background-color") || //$NON-NLS-1$
					n.equalsIgnoreCase("border-color") || //$NON-NLS-1$
					n.equalsIgnoreCase("border-top-color") || //$NON-NLS-1$
					n.equalsIgnoreCase("border-bottom-color") || //$NON-NLS-1$
					n.equalsIgnoreCase("border-right-color") || //$NON-NLS-1$
					n.equalsIgnoreCase("border-left-color"))) //$NON-NLS-1$
						return createColorImage(v);
			}
		}
	}

	return super.getImage(element);
}

	public String getText(Object obj) {
		if (obj instanceof StyleItem)
			return StyleItemUtil.getStyleItemMenuLabel((StyleItem) obj);
		return super.getText(obj);
	}
}
