/*
 * Checks documentation by fetching a per-command version-list script instead of the page itself,
 * and counts the command documented only if that script contains this OS version's entry. Deep
 * scanning is on, and cmdFoundMarker replaces the not-found marker that the base class searches
 * for.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public abstract class MacOSXManPageServer extends ManPageServer
{
    private static final String urlMacOSXManPagePrefix = "http://developer.apple.com/library/mac/#documentation/Darwin/Reference/Manpages";
	private static final String urlMacOSXManPageSuffix = "/man1/";
    
    private static final String urlMacOSXManTestPagePrefix = "http://developer.apple.com/library/mac/documentation/Darwin/Reference/Manpages/versionlists/";
    
    public MacOSXManPageServer(String key)
	{
		super(key);
		setRequiresJavascript(true);
	}
    
    protected abstract String getOSVersion();

	/**
	 * Built from getOSVersion, so each subclass searches for its own version entry.
	 */
	public String cmdFoundMarker()
	{
		// Entry for this OS version in the page's version list
		return "jsMPVersionsList[\"" + getOSVersion();
	}

	
	public String cmdNotFoundMarker()
	{
		throw new RuntimeException("Internal Error: Need to call cmdFoundMarker for Mac OS X");
	}

    public boolean requiresDeepScan()
    {
    	return true;
    }

	public String bookName()
	{
		String urlName = urlMacOSXManPagePrefix + urlVersion() + urlMacOSXManPageSuffix+fKey+".1.html";
		return urlName;
	}
	
	/**
	 * Overrides the base test address, so commandDocumented reads the version list; e.g. key ls
	 * gives ls.1.versions.js under the list prefix.
	 */
	public String bookTestName() {
		String urlName = urlMacOSXManTestPagePrefix + fKey + ".1.versions.js";
		return urlName;
		
	}

	protected boolean commandDocumented(StringBuilder buffer) {
		if (buffer.indexOf(cmdFoundMarker()) >= 0) {
			return true;
		}
		
		return false;
	}
}
