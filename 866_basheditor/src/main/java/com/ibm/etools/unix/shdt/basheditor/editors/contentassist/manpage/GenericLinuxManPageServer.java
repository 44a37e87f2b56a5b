/*
 * Concrete server with no version segment; the parent's bookName never calls urlVersion.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class GenericLinuxManPageServer extends LinuxManPageServer
{
	public GenericLinuxManPageServer(String key)
	{
		super(key);
	}

	public String urlVersion() {
		return null;
	}


}
