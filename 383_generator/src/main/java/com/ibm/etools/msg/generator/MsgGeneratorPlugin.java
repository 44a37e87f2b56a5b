/*
 * Looks up message text for this plugin: getMSGString fetches a pattern by key from the lazily
 * cached plugin instance, formats it with MessageFormat, and returns the key itself when the
 * resource is missing.
 */
package com.ibm.etools.msg.generator;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;


public  class MsgGeneratorPlugin extends MSGAbstractPlugin {

	  public static final String _PLUGIN_ID = "com.ibm.etools.msg.generator";  //$NON-NLS-1$

	  public final static String copyright =
	      "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"//$NON-NLS-1$
	    + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private  static MsgGeneratorPlugin fPlugin;

public static String getMSGString(String key) {
  String message = null; 
  try {
    // Even with no arguments, the pattern still passes through MessageFormat, so its quoting rules
    // shape the returned text.
    message = MessageFormat.format(getPlugin().getString(key), null);
  } catch (MissingResourceException e) {
    message = key;
  }
  return message;
}

public static String getMSGString(String key, Object[] args) {
 String message = null; 
 try {
   message = MessageFormat.format(getPlugin().getString(key), args);
 } catch (MissingResourceException e) {
   message = key;
 }
 return message;
}

public static MsgGeneratorPlugin getPlugin() {
	if (fPlugin == null) {
		// The instance is cached in fPlugin after the first lookup; if that lookup gives null, the
		// next call looks it up again.
		fPlugin = (MsgGeneratorPlugin) getPlugin(_PLUGIN_ID);
	}
	return fPlugin;
}

public MsgGeneratorPlugin() {
	super();
}
}
