package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;

/** Labels of the commands that add pages to the site structure. */
public interface CommandConstants {
	String CMD_ADD_PAGE = ResourceHandler._UI_SITE_COMMANDS_Add_Page_1;

	/** The label this class holds in the plug-in's messages (the one key named after it). */
	String CMD_ADD_SHAREDPAGE = ResourceHandler._UI_SITE_COMMANDS_2_CommandConstants_0;
}
