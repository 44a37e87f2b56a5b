/*
 * Uses an address prefix read from preferences and appends the command name directly, with no
 * version or book segment.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

import com.ibm.etools.unix.shdt.basheditor.preferences.BashEditorPreferences;

public class GenericManPageServer extends ManPageServer
{
 	
 	private String _prefix;
 	
	GenericManPageServer(String prefix, String key)
	{
		super(key);
		setRequiresJavascript(false);
		// The argument is a preference key, not an address; the value stored under it becomes the
		// prefix.
		_prefix = BashEditorPreferences.getURL(prefix);
	}

	public String cmdNotFoundMarker()
	{
		throw new RuntimeException("Internal error: Generic pages do not require looking for a 'not found' marker");
	}

	public String bookName()
	{
		String urlName = _prefix + fKey;
		return urlName;
	}

	@Override
	public String urlVersion() {
		return null;
	}
}
