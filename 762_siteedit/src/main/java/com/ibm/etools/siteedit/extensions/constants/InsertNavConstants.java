/*
 * Provides the window titles for each kind of navigation insertion. Each title comes from passing
 * a fixed key to NavSpecSampleUtil.getTitleText while the interface initializes. The interface
 * also inherits InsertNavTagConstants, so implementors see both sets of constants.
 */
package com.ibm.etools.siteedit.extensions.constants;

import com.ibm.etools.siteedit.extensions.wizards.parts.specutils.NavSpecSampleUtil;
import com.ibm.etools.siteedit.util.InsertNavTagConstants;

public interface InsertNavConstants extends InsertNavTagConstants {
	/**
	 * Window Title of Navigation
	 */
	public final static String WINDOW_TITLE_HORIZONTAL = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal");
	/**
	 * The _TAB titles use the key suffix .graphical, not .tab, and the _MENU titles use .menu;
	 * horizontal and vertical keys differ only in that orientation segment.
	 */
	public final static String WINDOW_TITLE_HORIZONTAL_TAB = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.graphical");
	public final static String WINDOW_TITLE_HORIZONTAL_MENU = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.menu");

	public final static String WINDOW_TITLE_VERTICAL = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical");
	public final static String WINDOW_TITLE_VERTICAL_TAB = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.graphical");
	public final static String WINDOW_TITLE_VERTICAL_MENU = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.menu");

	/**
	 * These calls run during interface initialization, so an exception from getTitleText surfaces
	 * as ExceptionInInitializerError the first time any field here is read.
	 */
	public final static String WINDOW_TITLE_TRAIL = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.trail");
	public final static String WINDOW_TITLE_DROPDOWN = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.dropdown");

	public final static String WINDOW_TITLE_SITEMAP = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.sitemap");

	public final static String WINDOW_TITLE_TAB_MENU = NavSpecSampleUtil.getTitleText("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.tabs.menu");
}
