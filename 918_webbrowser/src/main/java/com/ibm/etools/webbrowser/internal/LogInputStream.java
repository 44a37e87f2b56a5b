/*
 * Presents a log file as XML by yielding an opening root tag, then the file's bytes, then a
 * closing root tag. One counter, index, tracks progress through both tags. It runs from 0 up to
 * the opening tag's length, holds still while the file is read, then advances through the closing
 * tag. If the file cannot be opened, readers get only the two tags.
 */
package com.ibm.etools.webbrowser.internal;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;

/**
 * Reads the logging file, wrapped in a single root element.
 */
class LogInputStream extends InputStream {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	private static final byte[] START = "<root>".getBytes(); //$NON-NLS-1$
	private static final byte[] END = "</root>".getBytes(); //$NON-NLS-1$
	
	protected InputStream in;
	protected int index = 0;
	
	public LogInputStream() {
		// Removing the last two segments climbs two directories above the plugin's state location;
		// for example /a/b/c/d becomes /a/b before the file name is appended.
		IPath file = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().removeLastSegments(2).append("LoggingUtil.log"); //$NON-NLS-1$
		try {
			in = new FileInputStream(file.toOSString());
		}
		catch (Exception e) {
			Trace.trace("Error loading log", e); //$NON-NLS-1$
		}
	}
	
	public int available() throws IOException {
		// Counts the tag bytes not yet returned, so the estimate falls as index advances through
		// either tag.
		int result = START.length + END.length - index;
		if (in != null) {
			result += in.available();
		}
		return result;
	}
	
	public void close() throws IOException {
		if (in != null) {
			in.close();
			in = null;
		}
	}
	
	public int read() throws IOException {
		if (index < START.length) {
			return START[index++];
		}
		else if (in != null) {
			int value = in.read();
			if (value >= 0) return value;
		}
		
		// Example: with a six-byte opening tag, index values 6 through 12 give tmp 0 through 6 and
		// return the closing tag's bytes; after that -1 is returned.
		int tmp = index - START.length;
		if (tmp < END.length) {
			index++;
			return END[tmp];
		}
		return -1;
	}
}
