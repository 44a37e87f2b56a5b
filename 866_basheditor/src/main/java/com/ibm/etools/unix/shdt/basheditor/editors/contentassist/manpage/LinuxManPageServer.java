/*
 * Builds addresses in section 1 of a fixed site by appending the command name, and leaves deep
 * scanning off, so opening the page alone counts as documented.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public abstract class LinuxManPageServer extends ManPageServer
{
    private static final String urlLinuxManPagePrefix = "http://linux.die.net/man";
	
	LinuxManPageServer(String key)
	{
		super(key);
		setRequiresJavascript(false);
	}

	public String cmdNotFoundMarker()
	{
		throw new RuntimeException("Internal error: Linux man pages do not require looking for a 'not found' marker");
	}

	public String bookName()
	{
		String urlName = urlLinuxManPagePrefix + "/1/" + fKey;
		return urlName;
	}

}
