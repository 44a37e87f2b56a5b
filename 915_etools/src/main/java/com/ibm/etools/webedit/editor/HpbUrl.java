package com.ibm.etools.webedit.editor;

import java.io.File;

public final class HpbUrl {

	/*
	 * Constant definition
	 */
	public static final char separatorChar = '/';

	public static String makeFileUrl(String filename) {
		if (File.separatorChar != separatorChar) {
			StringBuffer temp = new StringBuffer(filename);
			int len = temp.length();
			for (int i = len - 1; i >= 0; i--) {
				if (temp.charAt(i) == File.separatorChar) {
					temp.setCharAt(i, separatorChar);
				}
			}
			filename = temp.toString();
		}

		return "file:///" + filename; //$NON-NLS-1$
	}

	/**
	 * Checks run in order: a leading '/' joins the document root, a drive letter returns the URL
	 * as is, then the URL is appended to the base's directory; url "img.gif" with base
	 * "pages/index.html" gives "pages/img.gif".
	 */
	public static String makeFullUrl(String url, String base, String docRoot) {
		if (url == null || url.length() == 0)
			return url;

		// check relative
		if (docRoot != null && url.charAt(0) == separatorChar)
			return docRoot + url;

		// check absolute
		if (url.length() > 1 && url.charAt(1) == ':')
			return url;

		if (base == null)
			return url;

		// get the baseURL
		int pos1 = base.lastIndexOf(separatorChar);
		String baseURL = null;
		if (pos1 >= 0) {
			baseURL = base.substring(0, pos1 + 1);
		} else {
			// A base without any '/' is used whole, so base "x" and url "y" give "xy".
			baseURL = base;
		}

		return baseURL + url;

	}

	/*
	 * Strip off 'file:///' in the filename.
	 */
	public static String stripFileColon(String filename) {
		String url = "file:///"; //$NON-NLS-1$
		if (filename != null && filename.startsWith(url)) {
			return filename.substring(url.length());
		}
		return filename;
	}
}
