/*
 * Names the XML vocabulary of Tiles 2.x definition files: the DTD public and system identifiers
 * for 2.0 and 2.1, integer version codes, and the element and attribute names that the 2.x
 * resources and translator use to map a document onto the model.
 */
package com.ibm.etools.tiles.definitions.xml;

/**
 * Constants for Tiles 2.x definition files.
 */
public interface ITiles20DefsEditModelConstants {

	public static final String DTD_PUBLIC_ID_2_0 = "-//Apache Software Foundation//DTD Tiles Configuration 2.0//EN";
	public static final String DTD_SYSTEM_ID_2_0 = "http://tiles.apache.org/dtds/tiles-config_2_0.dtd";

	public static final String DTD_PUBLIC_ID_2_1 = "-//Apache Software Foundation//DTD Tiles Configuration 2.1//EN";
	public static final String DTD_SYSTEM_ID_2_1 = "http://tiles.apache.org/dtds/tiles-config_2_1.dtd";
	
	/**
	 * The version codes reuse 0 and 1 as the 1.x constants do, so a code alone does not tell the
	 * 1.x and 2.x families apart; -1 marks an unrecognised version.
	 */
	public static final int TILES_VERSION_UNKNOWN = -1;
	public static final int TILES_VERSION_2_0 = 0;
	public static final int TILES_VERSION_2_1 = 1;
	
	/**
	 * The defaults point at 2.0, not at the newer 2.1.
	 */
	public static final String DTD_PUBLIC_ID_DEFAULT = DTD_PUBLIC_ID_2_0;
	public static final String DTD_SYSTEM_ID_DEFAULT = DTD_SYSTEM_ID_2_0;
	public static final int TILES_VERSION_DEFAULT = TILES_VERSION_2_0;
	
	/**
	 * The doctype name and the root element name are the same string.
	 */
	String DTD_NAME = "tiles-definitions";

	String TILES_DEFINITIONS = "tiles-definitions";
	String NAME = "name";
	String VALUE = "value";
	String TYPE = "type";
	String DIRECT = "direct";
	
	String DEFINITION = "definition";
	String EXTENDS = "extends";
	String ROLE = "role";
	String TEMPLATE = "template";
	String PREPARER = "preparer";
	
	String PUTATTRIBUTE = "put-attribute";
	String PUTLISTATTRIBUTE = "put-list-attribute"; 
	String ADDATTRIBUTE = "addAttribute";
	String BEAN = "bean";
	String CLASSTYPE = "classtype";
	String ITEM = "item";
	String LINK = "link";
	String ICON = "icon";
	String TOOLTIP = "tooltip";
	
	String SET_PROPERTY = "set-property";
	String PROPERTY = "property";
	
	String DESCRIPTION = "description";
	String DISPLAY_NAME = "display-name";
	
	String LARGE_ICON = "large-icon";
	String SMALL_ICON = "small-icon";
}
