/*
 * Names the layout XML vocabulary: the elements layout, areaset, arearow and areapart, plus the
 * areapart attributes name and content. Also holds the template for a new layout file, ids and
 * labels for layout actions and menus, a layer name and two type codes.
 */
package com.ibm.etools.siteedit.layout.editor;

/**
 * LayoutDesignerConstants interface
 */
public interface LayoutDesignerConstants {
	String LAYOUT = "layout";
	String AREASET = "areaset";
	String AREAROW = "arearow";
	String AREAPART = "areapart";
	String DESCRIPTION = "description";
	String AREAPART_NAME = "name";
	String AREAPART_CONTENT = "content";

	/**
	 * LayoutDesigner.setInput writes this into an empty file: one full-size layout with one
	 * areaset, one arearow and a single areapart named body.
	 */
	String NEW_LAYOUT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<!--\r\n  This file is generated automatically by IBM WebSphere Studio.\r\n-->\r\n<layout width=\"100%\" height=\"100%\">\r\n<areaset>\r\n<arearow>\r\n<areapart name=\"body\">\r\n</areapart>\r\n</arearow>\r\n</areaset>\r\n</layout> ";

	// Command Actions
	String ACTION_ID_INSERT_COMMON = "layout.insert.common";
	String ACTION_ID_REPLACE_COMMON = "layout.replace.common";
	String ACTION_ID_COMMON_NEW = "layout.common.new";
	String ACTION_ID_COMMON_AREA = "layout.common";
	String ACTION_ID_CONTENT_AREA = "layout.content";
	String ACTION_ID_REPLACE_NEW = "layout.replace.new";
	String ACTION_ID_REPLACE_CONTENT = "layout.replace";
	String ACTION_ID_OPEN_EDITOR = "layout.open";

	// Menu entries
	String UI_MENU_INSERT_FILE = "&Insert File";
	/**
	 * An ampersand marks the following letter as the menu mnemonic.
	 */
	String UI_MENU_REPLACE_CONTENT = "Re&place Content";
	String UI_MENU_NEW_FILE = "&New File...";
	String UI_MENU_EXISTING_FILE = "&Existing File...";
	String UI_MENU_CHANGE_TO_CONTENT = "Change to &Content Area";
	String UI_MENU_CHANGE_TO_CONTENT_TIP = "Change to content area";
	String UI_MENU_INSERT_NEW_FILE_TIP = "Insert a new file into the area";
	String UI_MENU_INSERT_EXISTING_FILE_TIP = "Insert a file into the area";
	String UI_MENU_REPLACE_NEW_FILE_TIP = "Replace content with a new file";
	String UI_MENU_REPLACE_EXISTING_FILE_TIP = "Replace content with a file";

	// Layer names
	String BUTTON_LAYER = "Button Layer";

	/**
	 * Distinct codes, 0 for a whole layout and 1 for an area part.
	 */
	int TYPE_LAYOUT = 0;
	int TYPE_AREAPART = 1;
}
