/*
 * Supplies the v6r1 path segment to the parent's address builder; deep scanning stays off, so the
 * not-found marker is never requested.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class AIX61ManPageServer extends AIXManPageServer
{
 	public AIX61ManPageServer(String key)
	{
		super(key);
	}

	public String urlVersion() {
		return "v6r1"; 
	}
	
	public String cmdNotFoundMarker()
	{
		throw new RuntimeException("Internal error: AIX 6.1 man pages do not require looking for a 'not found' marker");
	}
}
