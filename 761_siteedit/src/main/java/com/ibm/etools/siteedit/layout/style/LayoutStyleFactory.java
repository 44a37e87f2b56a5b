/*
 * Chooses the style class for each DOM element in the layout view. Custom layout tags map either
 * to a dedicated style class or to the style class of a standard table-like HTML tag. Any other
 * element falls back to the inherited factory lookup. The two dedicated classes are loaded by name
 * on first use and then cached in static fields.
 */
package com.ibm.etools.siteedit.layout.style;

import com.ibm.etools.webedit.render.style.HTMLStyleFactoryImpl;
import com.ibm.etools.webedit.render.style.StyleOwner;

import org.eclipse.swt.widgets.Scrollable;
import org.w3c.dom.Element;

public class LayoutStyleFactory extends HTMLStyleFactoryImpl {
	public LayoutStyleFactory(Scrollable parent) {
		super(parent);
	}

	public Class getStyleClass(StyleOwner owner) {
		Element element = owner.getDomElement();
		Class rc = null;
		if (element != null) {
			String element2 = element.getTagName();
			if (element2 != null) {
				// Tag names are matched ignoring case, so "LAYOUT" and "layout" resolve alike.
				if (element2.equalsIgnoreCase("layout")) { //$NON-NLS-1$
					rc = layoutStyleLayoutClass == null ? (layoutStyleLayoutClass = classForName("com.ibm.etools.siteedit.layout.style.LayoutStyleLAYOUT")) : layoutStyleLayoutClass; //$NON-NLS-1$
				} else if (element2.equalsIgnoreCase("areaset")) { //$NON-NLS-1$
					// areaset borrows the TBODY style, arearow the TR style and description the
					// PARAM style.
					rc = getStyleClassByElementName("TBODY"); //$NON-NLS-1$
				} else if (element2.equalsIgnoreCase("arearow")) { //$NON-NLS-1$
					rc = getStyleClassByElementName("TR"); //$NON-NLS-1$
				} else if (element2.equalsIgnoreCase("areapart")) { //$NON-NLS-1$
					rc = layoutStyleLayoutAreaPartClass == null ? (layoutStyleLayoutAreaPartClass = classForName("com.ibm.etools.siteedit.layout.style.LayoutStyleLAYOUTAREAPART")) : layoutStyleLayoutAreaPartClass; //$NON-NLS-1$
				} else if (element2.equalsIgnoreCase("description")) { //$NON-NLS-1$
					rc = getStyleClassByElementName("PARAM"); //$NON-NLS-1$
				}
			}
		}
		// Also reached when the element or tag name is null, or when a borrowed lookup returned
		// null.
		if (rc == null)
			rc = super.getStyleClass(owner);
		return rc;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * checked-exception handling.
	 */
	static Class classForName(String name) {
		try {
			Class clazz = Class.forName(name);
			return clazz;
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	/**
	 * Cache filled on the first getStyleClass call that needs it and reused after that.
	 */
	static Class layoutStyleLayoutClass;
	static Class layoutStyleLayoutAreaPartClass;
}
