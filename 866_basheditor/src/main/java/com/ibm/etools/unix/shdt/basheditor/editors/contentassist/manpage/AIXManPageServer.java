/*
 * Maps a command name to a documentation page address: the first letter picks one of six books,
 * and subclasses supply the version segment. The constructor clears the javascript and legal
 * flags, which are static and shared by all ManPageServer instances.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public abstract class AIXManPageServer extends ManPageServer
{
	public final static String urlAIXManPagePrefix = "http://publib.boulder.ibm.com/infocenter/aix/";
	private static final String urlAIXManPageSuffix = "/topic/com.ibm.aix.cmds/doc/aixcmds";
    
	public AIXManPageServer(String key)
	{
		super(key);
		setRequiresJavascript(false);
		setRequiresLegal(false);
	}

	/**
	 * Splits a–z into six ranges, e.g. 'l' gives '3'; any other character, such as an upper-case
	 * letter or a digit, throws.
	 */
	protected static char getBook(char ch) {
		switch (ch) {
		case 'a':
		case 'b':
		case 'c':
			return '1';
		case 'd':
		case 'e':
		case 'f':
		case 'g':
		case 'h':
			return '2';
		case 'i':
		case 'j':
		case 'k':
		case 'l':
		case 'm':
			return '3';
		case 'n':
		case 'o':
		case 'p':
		case 'q':
		case 'r':
			return '4';
		case 's':
		case 't':
		case 'u':
			return '5';
		case 'v':
		case 'w':
		case 'x':
		case 'y':
		case 'z':
			return '6';
		default:
			throw new RuntimeException("Internal Error: Unexpected book letter request: " + ch);
		}
	}

	public String bookName()
	{
		char book = getBook(fKey.charAt(0));
		// E.g. key ls under version v7r1 gives the prefix, v7r1, the suffix, then 3/ls.htm.
		String urlName = urlAIXManPagePrefix + urlVersion() + urlAIXManPageSuffix + book + "/" + fKey+".htm";
		return urlName;
	}

}
