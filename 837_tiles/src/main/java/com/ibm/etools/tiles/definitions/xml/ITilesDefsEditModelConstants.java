/*
 * Names the XML vocabulary of Tiles 1.x definition files: DTD identifiers for 1.0 and 1.1, version
 * codes, and the element and attribute names of that format, several of which differ from the 2.x
 * names, such as put, putList and add against put-attribute, put-list-attribute and addAttribute.
 */
package com.ibm.etools.tiles.definitions.xml;

/**
 * Constants for Tiles 1.x definition files.
 */
public interface ITilesDefsEditModelConstants {

	public static final String DTD_PUBLIC_ID_1_0 = "-//Apache Software Foundation//DTD Tiles Configuration//EN";
	public static final String DTD_SYSTEM_ID_1_0 = "http://jakarta.apache.org/struts/dtds/tiles-config.dtd";

	public static final String DTD_PUBLIC_ID_1_1 = "-//Apache Software Foundation//DTD Tiles Configuration 1.1//EN";
	public static final String DTD_SYSTEM_ID_1_1 = "http://jakarta.apache.org/struts/dtds/tiles-config_1_1.dtd";
	
	/**
	 * Here 0 and 1 stand for 1.0 and 1.1, the same numbers the 2.x constants use for 2.0 and 2.1.
	 */
	public static final int TILES_VERSION_UNKNOWN = -1;
	public static final int TILES_VERSION_1_0 = 0;
	public static final int TILES_VERSION_1_1 = 1;
	
	/**
	 * Unlike the 2.x constants, the defaults select the newer 1.1 identifiers.
	 */
	public static final String DTD_PUBLIC_ID_DEFAULT = DTD_PUBLIC_ID_1_1;
	public static final String DTD_SYSTEM_ID_DEFAULT = DTD_SYSTEM_ID_1_1;
	public static final int TILES_VERSION_DEFAULT = TILES_VERSION_1_1;
	
	String DTD_NAME = "tiles-definitions";

	String TILES_DEFINITIONS = "tiles-definitions";
	String NAME = "name";
	String VALUE = "value";
	String TYPE = "type";
	/**
	 * content, page, path and the controller names have no counterpart in the 2.x constants.
	 */
	String CONTENT = "content";
	String DIRECT = "direct";
	
	String DEFINITION = "definition";
	String PAGE = "page";
	String PATH = "path";
	String EXTENDS = "extends";
	String ROLE = "role";
	String TEMPLATE = "template";
	String CONTROLLER_CLASS = "controllerClass";
	String CONTROLLER_URL = "controllerUrl";
	
	String PUT = "put";
	String PUTLIST = "putList";
	String ADD = "add";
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
