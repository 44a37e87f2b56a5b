package com.ibm.etools.webedit.render.internal.style;

/**
 * <code>HTMLStyle</code> contains constants used for <code>Style</code> related to HTML.
 *
 */
public interface HTMLStyle {
	// Integer property
	int WML_DEFAULT_OPTION_INDICES = 100;
	/**
	 * Integer property ids, distinct from the card and content-type ids below.
	 */
	int WML_INLINE_ICONS = 270;
	
	int WML_CARD = 32;
	
	int CT_WML_TEXTFIELD = 46;
	int CT_WML_LISTBOX_ITEM = 47;
	int CT_WML_LISTBOX_ITEMGROUP = 48;
	int CT_WML_LISTBOX = 49;
	
	int WML_EVENT_TYPE = 1;
	int WML_LINK_TYPE = 2;
}
