/*
 * Abstract base for styles that draw an icon with text. It holds a default and a custom icon
 * reference, releases both in dispose, and clears border styling in doIgnoreStyle.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.IconFactory;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleImpl;

/**
 * HTMLStyleIconText
 * 
 */
abstract public class HTMLStyleIconText extends HTMLStyleImpl {

	protected ImageObject customIcon = null;
	protected ImageObject defaultIcon = null;

	/**
	 * Constructor
	 */
	public HTMLStyleIconText() {
		super();
	}

	/**
	 * dispose
	 */
	public void dispose() {
		// defaultIcon goes back to IconFactory, while customIcon only drops a reference.
		if (defaultIcon != null) {
			IconFactory.getInstance().releaseObject(defaultIcon);
			defaultIcon = null;
		}
		if (customIcon != null) {
			customIcon.releaseRef();
			customIcon = null;
		}
		super.dispose();
	}

	/**
	 * doIgnoreStyle
	 */
	protected void doIgnoreStyle() {
		// Resets border style, width and colour for props 50 to 53; it does nothing when there is
		// no cssStyle.
		if (cssStyle != null) {
			cssStyle.setBorderStyle(50, 12345678);
			cssStyle.setBorderStyle(51, 12345678);
			cssStyle.setBorderStyle(52, 12345678);
			cssStyle.setBorderStyle(53, 12345678);
			cssStyle.setLength(50, null);
			cssStyle.setLength(51, null);
			cssStyle.setLength(52, null);
			cssStyle.setLength(53, null);
			cssStyle.setColor(50, null);
			cssStyle.setColor(51, null);
			cssStyle.setColor(52, null);
			cssStyle.setColor(53, null);
		}
	}

}
