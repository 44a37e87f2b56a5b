/*
 * Uses an empty version segment, so bookName joins the prefix straight to /man1/, while
 * version-list matching still uses getOSVersion.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class MacOSXR7ManPageServer extends MacOSXManPageServer
{
	public MacOSXR7ManPageServer(String key)
	{
		super(key);
	}

	public String urlVersion() {
		return ""; 
	}
	
	protected String getOSVersion() {
		return "10.5";
	}

}
