/*
 * Inserts the slash-prefixed OS version as a path segment, and uses the same text as the
 * version-list entry to search for.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class MacOSXR6ManPageServer extends MacOSXManPageServer
{
	public MacOSXR6ManPageServer(String key)
	{
		super(key);
	}

	public String urlVersion() {
		return "/" + getOSVersion(); 
	}
	
	protected String getOSVersion() {
		return "10.5";
	}

}
