package com.ibm.etools.portal.internal.palette.model;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.portal.internal.palette.PaletteItemInfo;
import com.ibm.etools.portal.internal.palette.PaletteUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The item data of the portal palette: a palette model item read from the portal palette extension point
 * (PortalPluginRegistryLoader), with the values of its "attribute" children and the name/value pairs of their
 * "property" children. An attribute of the item element itself comes before an "attribute" child's value of the same
 * name.
 */
public class PortalObjectData extends PaletteItemDataImpl implements PaletteItemInfo {

	private final Map attributes = new HashMap();

	private final Map properties = new HashMap();

	public PortalObjectData() {
	}

	/** Keeps the value of an attribute of an "attribute" child; a later value of the name replaces the earlier. */
	public void addAttribute(String name, String value) {
		attributes.put(name, value);
	}

	/** Keeps a name/value pair of a "property" child of an "attribute" child. */
	public void addProperty(String name, String value) {
		properties.put(name, value);
	}

	public Map getProperties() {
		return properties;
	}

	/** @return the item element's value of the attribute, else the "attribute" children's value, else null */
	private String getValue(String name) {
		String value = getAttribute(name);
		return value != null ? value : (String) attributes.get(name);
	}

	public String getLargeIconName() {
		return getValue(PaletteUtil.NAMES.ICON_LARGE);
	}

	public String getSmallIconName() {
		return getValue(PaletteUtil.NAMES.ICON_SMALL);
	}

	public String getTagName() {
		return getValue(PaletteUtil.NAMES.TAGNAME);
	}

	public String getTaglibUri() {
		return getValue(PaletteUtil.NAMES.TAGLIB_URI);
	}
}
