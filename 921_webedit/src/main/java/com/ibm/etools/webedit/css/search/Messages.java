package com.ibm.etools.webedit.css.search;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the style sheet search page, its query and its results (messages.properties beside
 * this class).
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webedit.css.search.messages"; //$NON-NLS-1$

	public static String IncomingLinksToXwhereSourceFromY;
	public static String XfilterMatchedYofZitems;
	public static String all_incoming_links_contained_within_X;
	public static String search_pagecase_sensitive;
	public static String search_pagedirection;
	public static String search_pageincoming_links;
	public static String search_pagelink_text_search_string;
	public static String search_pageoutgoing_links;
	public static String unspecified;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
