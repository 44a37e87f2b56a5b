/*
 * Builds the page address for version v5r3 from this class's own prefix, and turns on deep
 * scanning so a fetched page is searched for the not-found sentence.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class AIX53ManPageServer extends AIXManPageServer
{
	private final static String urlAIXManPagePrefix = "http://publib.boulder.ibm.com/infocenter/pseries/"
			;
	private final static String urlAIXManPageSuffix = "/topic/com.ibm.aix.cmds/doc/aixcmds";
	
	public AIX53ManPageServer(String key)
	{
		super(key);
	}

	public String urlVersion() {
		return "v5r3"; 
	}

    public boolean requiresDeepScan()
    {
    	return true;
    }

	public String cmdNotFoundMarker()
	{
		return "The topic that you have requested is not available.";
	}

	public String bookName()
	{
		// Same shape as the parent's bookName, but with this class's private prefix; e.g. key awk
		// gives book 1 and ends in v5r3, the suffix, then 1/awk.htm.
		char book = getBook(fKey.charAt(0));
		String urlName = urlAIXManPagePrefix + urlVersion() + urlAIXManPageSuffix + book + "/" +fKey+".htm";
		return urlName;
	}

}
