/*
 * Gathers fixed values for the Struts cheat sheet. These are the cheat sheet id that the listener
 * uses to filter events, a file extension that marks web diagram files, a perspective id, two
 * boolean switches, and user-visible titles and texts taken from ResourceHandler. The class cannot
 * be instantiated, so every member is used statically.
 */
package com.ibm.etools.struts.cheatsheet;

import com.ibm.etools.struts.nls.ResourceHandler;

public class StrutsCheatSheetResourceConstants {
	// file system resources
	public static final String SLASH = "/";
	/**
	 * Has no leading dot, because the project visitor compares it case-insensitively with
	 * IFile.getFileExtension. So "main.GPH" matches as well as "main.gph".
	 */
	public static final String GPH_EXT = "gph";
	/**
	 * Cheat Sheet ID for the first Struts Cheat Sheet.
	 */
	public static final String CHEATSHEET_ID_SHEET1 = "com.ibm.etools.struts.cheatsheet.sheet1";
	public static final boolean OPEN_EDITOR_ON_WEB_PAGE_CREATE = true;
	public static final boolean OPEN_WEB_PERSPECTIVE_ON_PROJECT_CREATE = true;
	public static final String WEB_PERSPECTIVE_ID = "org.eclipse.wst.web.ui.webDevPerspective"; //$NON-NLS-1$
	// I18N strings
	public static final String WEBDIAGRAM_SELECT_TITLE = ResourceHandler.cheatsheet_webDiagramSelect_title;
	/**
	 * The strings below form title and text pairs for the selection dialogs and the parts lists,
	 * plus one label for unrealized parts.
	 */
	public static final String WEBDIAGRAM_SELECT_TEXT = ResourceHandler.cheatsheet_webDiagramSelect_text;
	public static final String PARTSLIST_UNREALIZE_LABEL = ResourceHandler.cheatsheet_partsList_general_unrealizedLabel;
	public static final String ACTIONMAPLIST_TITLE = ResourceHandler.cheatsheet_partsList_actionMapping_title;
	public static final String ACTIONMAPLIST_TEXT = ResourceHandler.cheatsheet_partsList_actionMapping_text;
	public static final String FORMBEANLIST_TITLE = ResourceHandler.cheatsheet_partsList_formBean_title;
	public static final String FORMBEANLIST_TEXT = ResourceHandler.cheatsheet_partsList_formBean_text;
	public static final String WEBPAGELIST_TITLE = ResourceHandler.cheatsheet_partsList_webPage_title;
	public static final String WEBPAGELIST_TEXT = ResourceHandler.cheatsheet_partsList_webPage_text;

	public static final String PROJECT_SELECT_TITLE = ResourceHandler.cheatsheet_projectSelect_title;

	public static final String PROJECT_SELECT_TEXT = ResourceHandler.cheatsheet_projectSelect_text;

	public static final String WEBPAGEBEANLIST_TITLE = ResourceHandler.cheatsheet_partsList_webPagesAndBean_title;

	public static final String WEBPAGEBEANLIST_TEXT = ResourceHandler.cheatsheet_partsList_webPagesAndBean_text;

	/**
	 * Being private, the constructor stops instances from being made, since the class only carries
	 * static constants.
	 */
	private StrutsCheatSheetResourceConstants() {
	}
}
