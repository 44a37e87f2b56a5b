package com.ibm.etools.webedit.common.internal.preference.forwarder;

import com.ibm.etools.linksmanagement.ui.linkspreferences.LinksPreferenceUtil;

/**
 * The page editor's view of the workspace links preferences (Web > Links): it reads and sets them
 * where the links management plug-in keeps them.
 */
public class LinksPreferenceForwarder {

	private LinksPreferenceForwarder() {
	}

	/** The style new links are written in (document relative or root relative). */
	public static String getLinkStyle() {
		return LinksPreferenceUtil.getLinkStyle();
	}

	/** Whether files a page links to are copied along when the page is copied into a project. */
	public static boolean getDoCopyFiles() {
		return LinksPreferenceUtil.getDoCopyFiles();
	}

	/** Whether links are fixed when the resources they point to move. */
	public static boolean getDoLinkFixup() {
		return LinksPreferenceUtil.getDoLinkFixup();
	}

	/** Whether the broken links dialog shows after a save. */
	public static boolean getShowBrokenLinkDialog() {
		return LinksPreferenceUtil.getShowBrokenLinkDialog();
	}

	public static void setAutoRenameLinks(boolean set) {
		LinksPreferenceUtil.setAutoRenameLinks(set);
	}
}
