/*
 * Supplies version 10.5, which becomes both the slash-prefixed path segment and the entry sought
 * in the version list.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class MacOSXR5ManPageServer extends MacOSXManPageServer
{
	public MacOSXR5ManPageServer(String key)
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
