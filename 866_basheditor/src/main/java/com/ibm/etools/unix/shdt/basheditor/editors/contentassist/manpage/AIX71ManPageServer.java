/*
 * Supplies the v7r1 path segment to the parent's address builder; deep scanning stays off, so the
 * not-found marker is never requested.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class AIX71ManPageServer extends AIXManPageServer
{
 	public AIX71ManPageServer(String key)
	{
		super(key);
	}

	public String urlVersion() {
		return "v7r1"; 
	}
	
	public String cmdNotFoundMarker()
	{
		throw new RuntimeException("Internal error: AIX 7.1 man pages do not require looking for a 'not found' marker");
	}
}
