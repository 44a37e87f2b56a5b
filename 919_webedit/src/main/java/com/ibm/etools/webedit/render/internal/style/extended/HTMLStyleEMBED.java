/*
 * Decides whether an EMBED element is Flash content and changes its rendering to suit.
 * doUpdateAttr sets isFlash from the src extension first and, only when that fails, from the type
 * attribute. getImageFromElement then returns a Flash plugin icon, and getTextFromElement
 * suppresses text.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.IconFactory;
import com.ibm.etools.xve.renderer.style.ImageObject;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * EMBED HTML style
 * 
 * 
 */
public class HTMLStyleEMBED extends com.ibm.etools.xve.renderer.style.html.HTMLStyleEMBED {

	protected String src = null;
	protected String type = null;
	
	private boolean isFlash = false;

	private ImageObject icon;

	private static final String FLASH_EMBED_TYPE_DEFAULT_VALUE = "application/x-shockwave-flash"; //$NON-NLS-1$
	private static final String FLASH_EMBED_SWF_EXTENSION_VALUE = "swf"; //$NON-NLS-1$
	private static final String FLASH_EMBED_FLV_EXTENSION_VALUE = "flv"; //$NON-NLS-1$

	/**
	 * The extension after the last dot is compared case-sensitively: "movie.swf" is true,
	 * "movie.SWF" and "movie" are false, and "a.swf?x=1" gives "swf?x=1", which is false.
	 */
	private boolean isFlashFile(String srcAttr) {
		if (srcAttr != null) {
			int dot = srcAttr.lastIndexOf('.');
			int length = srcAttr.length();
			if (length < 1)
				return false;
			if (dot < 0)
				return false;
			String extension = srcAttr.substring(dot + 1, length);
			if (extension.equals(FLASH_EMBED_SWF_EXTENSION_VALUE) || extension.equals(FLASH_EMBED_FLV_EXTENSION_VALUE))
				return true;
		}
		return false;
	}

	/**
	 * The match ignores case, and the caller passes only non-null, non-empty values.
	 */
	private boolean isFlashType(String typeAttr) {
		if (typeAttr.equalsIgnoreCase(FLASH_EMBED_TYPE_DEFAULT_VALUE)) {
			return true;
		}
		return false;
	}

	/**
	 * isFlash is rebuilt on each update, so removing or changing src or type clears a previous
	 * Flash result.
	 */
	protected int doUpdateAttr(boolean force) {
		int result = super.doUpdateAttr(force);
		Element element = this.getDomElement();
		if (element == null)
			return result;
		String attr = element.getAttribute("src"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			isFlash = isFlashFile(attr);
		} else {
			isFlash = false;
		}
		// if and only if src attribute is not flash, use type field.
		if (!isFlash) {
			String typeAttr = element.getAttribute("type"); //$NON-NLS-1$
			if (typeAttr != null && typeAttr.length() > 0) {
				isFlash = isFlashType(typeAttr);
			} else {
				isFlash = false;
			}
		}
		return result;
	}

	protected Image getImageFromElement(int prop) {
		Image image = null;
		// Only prop 0 is handled; any other prop leaves image null and returns null without asking
		// the superclass.
		switch (prop) {
			case 0 :
				if (isFlash) {
					// The icon is fetched from IconFactory by name on every call and stored in the
					// icon field; if it is missing, no image is returned.
					icon = IconFactory.getInstance().getObject("html_flash_plugin.gif");
					if (icon == null)
						return null;
					image = (icon != null) ? icon.getStaticImage() : null;
					break;
				} else {
					return super.getImageFromElement(prop);
				}
		}
		return image;
	}

	/**
	 * Flash embeds show only the icon, so no element text is returned for any prop.
	 */
	protected String getTextFromElement(int prop) {
		if (!isFlash) {
			return super.getTextFromElement(prop);
		}
		return null;
	}

}
