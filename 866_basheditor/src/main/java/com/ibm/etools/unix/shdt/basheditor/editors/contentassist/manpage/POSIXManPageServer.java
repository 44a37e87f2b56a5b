/*
 * Builds utility page addresses from the prefix, version segment, /utilities/, command name and
 * .html; deep scanning stays off, so a successful open means documented.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public abstract class POSIXManPageServer extends ManPageServer
{
    private static final String urlPOSIXManPagePrefix = "http://pubs.opengroup.org/onlinepubs/";
	private static final String urlPOSIXManPageSuffix = "/utilities/";
	    
	public POSIXManPageServer(String key)
	{
		super(key);
		setRequiresJavascript(false);
	}

	public String cmdNotFoundMarker()
	{
		throw new RuntimeException("Internal error: POSIX man pages do not require looking for a 'not found' marker");
	}

	public String bookName()
	{
		// E.g. key ls with version segment V gives the prefix, V, then /utilities/ls.html.
		String urlName = urlPOSIXManPagePrefix + urlVersion() + urlPOSIXManPageSuffix + fKey + ".html";
		return urlName;
	}
}
