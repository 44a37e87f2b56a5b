/*
 * Reads and writes the site editor's appearance preferences in an XML document managed by the base
 * preference manager. The document is stored as siteprefs.xml under the plug-in's state location.
 * Defaults are built by appending an appearance element with three boolean flags to the base
 * document's root, and the show and thumbnail queries look up that element by name and read its
 * attributes. Typed helpers convert attribute strings to booleans, integers and colours and back,
 * with colours kept as #rrggbb hex strings. A single shared instance is created lazily by
 * getInstance.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.sed.preferences.PreferenceManager;
import com.ibm.sed.util.Logger;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StylePreferenceManager extends PreferenceManager  {
	
	public static final String STATUS_PAGETITLE = "1"; //$NON-NLS-1$
	public static final String STATUS_PAGEPATH = "2"; //$NON-NLS-1$
	public static final String STATUS_TAGHIERARCHY = "3"; //$NON-NLS-1$
	public static final String STATUS_BASEURL = "4"; //$NON-NLS-1$
	public static final String STATUS_HTMLTAG = "5"; //$NON-NLS-1$
	
	public static final int ICON_BR = 1;
	public static final int ICON_COMMENT = 2;
	public static final int ICON_JSP = 3;
	public static final int TEXT_JSP = 4;
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static StylePreferenceManager instance = null;
	/**
	 * this method constructs a default preferences
	 * @return the default preferences document.
	 */
	public Document createDefaultPreferences() {
		Document doc =  super.createDefaultPreferences();
		// If the base class yields no document, null is returned and no defaults are added.
		if (doc == null)
			return doc;
		Element e;
		// The document's first child is taken as the root to which the appearance group is
		// appended.
		Node root = doc.getFirstChild();
		Node child = null;
		
		
		// Defaults: the title is shown, while the file name and thumbnail are hidden.
		e = doc.createElement(StylePreferenceNames.APPEARANCE);
		e.setAttribute(StylePreferenceNames.SHOWTITLE, "true"); //$NON-NLS-1$
		e.setAttribute(StylePreferenceNames.SHOWFILENAME, "false"); //$NON-NLS-1$
		e.setAttribute(StylePreferenceNames.USETHUMBNAIL, "false"); //$NON-NLS-1$

		root.appendChild(e);						
		
		return doc;
	}
	public String getFilename() {
		// The path is computed once and cached. If the plug-in is not available yet, it stays null
		// and is retried on the next call.
		if (fileName == null) {
			Plugin plugin = SiteDesignerPlugin.getDefault();
			if (plugin != null) {
				this.fileName = plugin.getStateLocation().toString() + "/siteprefs.xml"; //$NON-NLS-1$
			}
		}
		return fileName;
	}
	
	public boolean showTitle() {
		// Each query finds the appearance group and compares one of its attributes with "true".
		// Any other value, including an empty one, gives false.
		Element e = getGroupElement(StylePreferenceNames.APPEARANCE);
		return getBooleanAttribute(e, StylePreferenceNames.SHOWTITLE);
	}
	public boolean showFilename() {
		Element e = getGroupElement(StylePreferenceNames.APPEARANCE);
		return getBooleanAttribute(e, StylePreferenceNames.SHOWFILENAME);
	}
	public boolean useThumbnail() {
		Element e = getGroupElement(StylePreferenceNames.APPEARANCE);
		return getBooleanAttribute(e, StylePreferenceNames.USETHUMBNAIL);
	}
	protected Element getGroupElement(String groupName) {
		Element result = null;
		// Only a child that is an Element counts; anything else gives null.
		Node n = getNamedChild(getRootElement(), groupName);
		if (n instanceof Element) {
			result = (Element) n;
		}
		return result;
		
	}

	
	/**
	 * Returns the instance.
	 * @return PreferencesManager
	 */
	public static StylePreferenceManager getInstance() {
		if (instance == null) {
			instance = new StylePreferenceManager();
		}
		return instance;
	}//getInstance;
	
	/** this routine converts an RGB value to a "#rrggbb" string
	 */
	private String rgbToString(RGB rgb) {
		// convert rgb to hex 
		// always convert to 6 digit value
		String hexColor = Integer.toHexString(rgb.red);
		if (hexColor.length() == 1)
			hexColor = '0' + hexColor;
		hexColor = '#' + hexColor;
		String tempcolor = Integer.toHexString(rgb.green);
		if (tempcolor.length() == 1)
			tempcolor = '0' + tempcolor;
		hexColor += tempcolor;
		tempcolor = Integer.toHexString(rgb.blue);
		if (tempcolor.length() == 1)
			tempcolor = '0' + tempcolor;
		hexColor += tempcolor;
		return hexColor;	
	}
	
	private RGB getRGB(String color) {
		// color is assumed to be of the form #00ff00 for green, for example
		RGB rgb = null;
		// Requires at least seven characters starting with '#'. Characters 1-2, 3-4 and 5-6 are
		// parsed as red, green and blue, so "#0aff00" gives 10, 255 and 0. Any trailing characters
		// are ignored, and non-hex digits are logged and yield null.
		if (6 < color.length() && color.charAt(0) == '#') {
			try {
				int red = Integer.valueOf(color.substring(1, 3), 16).intValue();
				int green = Integer.valueOf(color.substring(3, 5), 16).intValue();
				int blue = Integer.valueOf(color.substring(5, 7), 16).intValue();
				rgb = new RGB(red, green, blue);
			}
			catch (NumberFormatException e) {
				Logger.log("invalid color string " + color, e); //$NON-NLS-1$
			}
		}
		return rgb;
	}
		
	protected RGB getRGBAttribute(Element e, String attname) {
		String color = e.getAttribute(attname);
		RGB rgb = null;
		// An empty or null attribute yields null without any parsing.
		if (color != null && color.length() != 0)
			rgb = getRGB(color);
		return rgb;
	}
	
	
	protected String getStringAttribute(Element e, String attname) {
		return e.getAttribute(attname);
	}
	protected int getIntAttribute(Element e, String attname) {
		int val = 0;
		try {
			// A missing or non-numeric attribute gives 0, because the parse exception is
			// swallowed.
			val = Integer.parseInt(e.getAttribute(attname));
		}
		catch (NumberFormatException ex) {
		} 
		return val;
	}
	protected boolean getBooleanAttribute(Element e, String attname) {
		String val = e.getAttribute(attname);
		if (val == null)
			return false;
		else 
			return val.equals(Boolean.TRUE.toString());
	}
	protected void setStringAttribute(Element e, String attname, String value) {
		e.setAttribute(attname, value);
	}
	protected void setBooleanAttribute(Element e, String attname, boolean value) {
		// Booleans are written as the same "true" and "false" strings that getBooleanAttribute
		// compares against.
		e.setAttribute(attname, value ? StylePreferenceNames.BOOL_TRUE : StylePreferenceNames.BOOL_FALSE);
	}
	protected void setRGBAttribute(Element e, String attname, RGB rgb) { 
		// Stores the colour in the #rrggbb form that getRGB reads back.
		setStringAttribute(e, attname, rgbToString(rgb));
	}
	
}
