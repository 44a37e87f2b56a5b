/*
 * Shared integer and string constants for the navigation-tag attribute view pages: a key code,
 * alignment and vertical position values, file-type bit masks, browse/import menu labels with
 * their command indices, page margin and spacing values, a label indent and previous/next label
 * indices.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;

public interface INavTagAVPageStrings
{
	// Key code
	static final int KC_ENTER    = 13;

	// Alignment
	static final int LEFT = 1;
	static final int CENTER = 2;
	static final int RIGHT = 3;
	static final int FILL = 4;

	public static final int TOP    = 1;
	public static final int BOTTOM = 3;

	// File type
	public static final int FILTER_MASK = 1;
	/**
	 * The file-type masks are distinct powers of two, so they combine with bitwise OR, e.g.
	 * FILTER_MASK | STYLE_MASK gives 5.
	 */
	public static final int EVENT_MASK  = 2;
	public static final int STYLE_MASK  = 4;

	/**
	 * Entry order matches INDEX_BROWSE (0) and INDEX_IMPORT (1) below, so each index selects its
	 * label from this array.
	 */
	public static final String[] MENU_ITEMS = new String[] {
		PropertyPageStrings.BUTTON_BROWSE, PropertyPageStrings.BUTTON_IMPORT
	};

	// Command ID
	public static final int INDEX_BROWSE = 0;
	public static final int INDEX_IMPORT = 1;
	
	// Page configuration value
	public static final int PAGE_COMPOSITE_MARGIN = 8;
	public static final int PAGE_COMPOSITE_SPACING = 16;

	
	static final int TARGET_LABEL_INDENT = 18;
	
	// Label of previous/next page button on page composite
	static final int PREVIOUS_LABEL = 0;
	static final int NEXT_LABEL     = 1;

}
