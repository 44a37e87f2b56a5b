/*
 * Supplies a fixed list of MIME type strings, filled once by a static initializer and handed out
 * only through a read-only view.
 */
package com.ibm.etools.webedit.common.utils;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class MimeTypeProvider {
	/**
	 * Filled only by the static block below, and callers see the types in the order they are added
	 * there.
	 */
	private static Vector mimeTypes;
	static {
		mimeTypes = new Vector();
		mimeTypes.add("application/octet-stream");
		mimeTypes.add("application/oda");
		mimeTypes.add("application/pdf");
		mimeTypes.add("application/postscript");
		mimeTypes.add("application/rtf");
		mimeTypes.add("application/xml");
		mimeTypes.add("application/zip");
		mimeTypes.add("audio/basic");
		mimeTypes.add("image/gif");
		mimeTypes.add("image/ief");
		mimeTypes.add("image/jpeg");
		mimeTypes.add("image/tiff");
		mimeTypes.add("image/vnd.fpx");
		mimeTypes.add("message/rfc822");
		mimeTypes.add("text/html");
		mimeTypes.add("text/plain");
		mimeTypes.add("text/tab-separated-values");
		mimeTypes.add("video/mpeg");
		mimeTypes.add("video/quicktime");
	}
	public static List getMimeTypeList() {
		// The wrapper rejects changes through the returned list, but it is a live view of the same
		// Vector rather than a copy.
		return Collections.unmodifiableList(mimeTypes);
	}
}
