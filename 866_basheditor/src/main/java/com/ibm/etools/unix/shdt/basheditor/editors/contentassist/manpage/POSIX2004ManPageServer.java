/*
 * Supplies the version path segment that POSIXManPageServer places between its prefix and
 * /utilities/.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class POSIX2004ManPageServer extends POSIXManPageServer
{

 	public POSIX2004ManPageServer(String key)
	{
		super(key);
	}

	public String urlVersion() {
		return "009695399";
	}

}
