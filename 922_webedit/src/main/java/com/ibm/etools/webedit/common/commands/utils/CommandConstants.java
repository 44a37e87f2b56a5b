/*
 * Constants for edit commands: a metadata prefix and the color and background attribute names of
 * HTML BODY.
 */
package com.ibm.etools.webedit.common.commands.utils;

public interface CommandConstants extends CharacterConstants {
	public static final String PREFIX_METADATA = "METADATA";

	public static final String[] BODY_TEXT_ATTRIBUTES = {
		"background", "bgcolor",
		"text", "link", "vlink", "alink"
	};
}
