/*
 * Decides whether a command has an online manual page: subclasses build the address, and
 * commandDocumented opens it, optionally reading the whole body to look for a marker. Any failure
 * to open or read counts as not documented. Two static flags, set by subclass constructors, are
 * shared by every instance, so the most recently built server decides their values.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public abstract class ManPageServer
{
    protected String fKey;
    
	public ManPageServer(String key)
	{
		fKey = key;
	}

	/**
	 * Only names starting with a–z pass, so e.g. 'Ls' or '2to3' fail with no network access, and a
	 * bookName that switches on the first letter sees only a–z on this path.
	 */
	private boolean validCommand(String cmd) {
		if (cmd == null || cmd.length() == 0)
		{
			return false;
		}
		char first = cmd.charAt(0);
		if (first< 'a' || first>'z')
		{
			return false;
		}
		return true;
	}
    
    public boolean requiresDeepScan()
    {
    	return false;
    }

	public boolean commandDocumented() {
		if (!validCommand(fKey))
		{
			return false;
		}
		
		InputStream is = null;
		
		// Opening the stream is the existence test: without deep scan, a successful open returns
		// true without reading anything.
		try {
			is = getURL(bookTestName());
			if ( requiresDeepScan()) {
				return commandDocumented(is);
			}
			else
			{
				return true;
			}
		}
		catch (MalformedURLException e) {
			return false;
		}
		catch (IOException e) {
			return false;
		}
		finally {
			// A close failure returns false from finally, and that return replaces any result
			// returned by the try block.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					return false;
				}
			}
		}
	}

	private boolean commandDocumented(InputStream is) throws IOException {
		StringBuilder buffer = new StringBuilder();

		int c;
		// Reads to the end of the stream one byte at a time, widening each byte to a char before
		// the marker search.
		while ((c = is.read()) >= 0) {
			buffer.append((char)c);
		}
		
		return commandDocumented(buffer);
	}

	protected boolean commandDocumented(StringBuilder buffer) {
		if (buffer.indexOf(cmdNotFoundMarker()) < 0) {
			return true;
		}
		else {
			return false;
		}
	}

	public abstract String cmdNotFoundMarker(); 
 
	public abstract String bookName();
	public abstract String urlVersion(); 

	protected static InputStream getURL(String urlName)
			throws IOException, MalformedURLException {
		URL url = new URL(urlName);
		URLConnection connection = url.openConnection();
		InputStream is = connection.getInputStream();
		return is;
	}
	
	protected static boolean checkURL(String urlName) { 

		InputStream is = null;
		try {
			if ((is = ManPageServer.getURL(urlName)) != null) {
				return true;
			}
			return false;
		}
		catch (MalformedURLException e) {
			return false;
		}
		catch (IOException e) {
			return false;
		}
		finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
				}
			}
		}
		
	}

	public String bookTestName() {
		return bookName();
	}

	private static boolean _requiresJavascript;
	public synchronized static boolean requiresJavascript() {
		return _requiresJavascript;
	}

	public synchronized static void setRequiresJavascript(boolean requiresJavascript) {
		_requiresJavascript = requiresJavascript;
	}

	private static boolean _requiresLegal;
	public synchronized static boolean requiresLegal() {
		return _requiresLegal;
	}

	public synchronized static void setRequiresLegal(boolean value) {
		_requiresLegal = value;
	}
}
