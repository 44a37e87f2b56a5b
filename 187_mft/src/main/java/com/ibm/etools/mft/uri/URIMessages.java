/*
 * Looks up localized message text in a resource bundle named URIMessages, loaded from the root of
 * the URI plugin's bundle. A single instance is created on the first call to getInstance, and its
 * constructor fills the static bundle that every lookup method reads. Each lookup returns the key
 * itself when the bundle lacks an entry. The formatting variants pass their parameters through
 * MessageFormat, and the String overloads first turn null parameters into empty strings.
 */
package com.ibm.etools.mft.uri;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A helper class to get the values of the properties from the
 * URIMessages resource bundle in a locale specific way.
 * The basic messages are externalized using standard <code>ResourceBundle</code> support
 */

public final class URIMessages {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static URIMessages instance = null;

	private static ResourceBundle bundle = null;
	/**
	 * Constructor will gain access to the required resource bundle
	 */
	private URIMessages() {
		super();
		ClassLoader loader = null;			
		// The loader searches only the plugin bundle's root entry after delegating to URIPlugin's
		// own class loader, so the properties files are expected at the bundle root for the
		// default locale.
		URL url = URIPlugin.getInstance().getBundle().getEntry("/"); //$NON-NLS-1$
		ClassLoader parentLoader = URIPlugin.class.getClassLoader();
		loader = new URLClassLoader(new URL[] { url }, parentLoader);
		try {
			Locale locale = Locale.getDefault();
			bundle = ResourceBundle.getBundle("URIMessages", locale, loader);  //$NON-NLS-1$
		} catch (MissingResourceException exc) {
			// A missing bundle is logged, and bundle stays null.
			URIPlugin.writeMsg(4, exc.getMessage(), exc);
		}
	}

	private String createSkey(int msgNum)
	{
			// Situation keys are SIT followed by the number, so 12 gives SIT12; createRkey builds
			// REA12 the same way for reasons.
			return new StringBuffer("SIT").append(new Integer(msgNum)).toString(); //$NON-NLS-1$
	}
	
	private String createRkey(int msgNum)
	{
		return new StringBuffer("REA").append(new Integer(msgNum)).toString(); //$NON-NLS-1$
	}

	/**
	 * Get the singleton instance of the Messages
	 * 
	 * @return instance of this Messages
	 */
	public static URIMessages getInstance() {

		// The instance is created on the first call, and every later call returns that same
		// instance.
		if (instance == null) {
			instance = new URIMessages();
		}
		return instance;
	}


	public final String getString(String key) {
		String value;
		try {
			value = bundle.getString(key);
		} catch (MissingResourceException e) {
			// A key with no entry comes back unchanged, so a missing message shows up as its key
			// instead of raising an exception.
			value = key;
		}
		return value;
	}




	public final String getSituation(int msgNum, Object[] parms) {
		String key = createSkey(msgNum);
		String value;
		try {
			String basemsgfmt = bundle.getString(key);
			// The stored text is a MessageFormat pattern: the pattern "Cannot open {0}" with parms
			// {"a.xsd"} yields "Cannot open a.xsd".
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			// On a missing entry the built key, such as SIT12, is returned without formatting.
			value = key;
		}
		return value;
	}

	public final String getReason(int msgNum, Object[] parms) {
		String key = createRkey(msgNum);
		String value;
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			// Like getSituation, except the fallback is a REA key.
			value = key;
		}
		return value;
	}
	
	public final String getString(String key, Object[] parms) {

		String value;
		try {
			// Callers pass the arguments already packed in an array, so nulls here are not
			// replaced.
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			value = key;
		}
		return value;
	}


	public final String getString(String key, String parm1) {
		String value;
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			Object[] parms = new Object[1];
			// A null argument is swapped for an empty string, so {0} renders as nothing instead of
			// the word null.
			if (parm1 == null) {
				parm1 = new String();
			}
			parms[0] = parm1;
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			value = key;
		}
		return value;
	}

	public final String getString(String key, String parm1, String parm2) {
		String value;
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			Object[] parms = new Object[2];
			if (parm1 == null) {
				parm1 = new String();
			}
			if (parm2 == null) {
				parm2 = new String();
			}
			// Arguments fill placeholders by position: parm1 fills {0} and parm2 fills {1}.
			parms[0] = parm1;
			parms[1] = parm2;
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			value = key;
		}
		return value;

	}

	
	public final String getString(String key, String parm1, String parm2, String parm3) {
		String value;
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			Object[] parms = new Object[3];
			if (parm1 == null) {
				parm1 = new String();
			}
			if (parm2 == null) {
				parm2 = new String();
			}
			if (parm3 == null) {
				parm3= new String();
			}
			parms[0] = parm1;
			parms[1] = parm2;
			parms[2] = parm3;
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			value = key;
		}
		return value;

	}


	public final String getString(String key, String parm1, String parm2, String parm3, String parm4) {
		String value;
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			// Same as the three-argument form, with parm4 filling {3}.
			Object[] parms = new Object[4];
			if (parm1 == null) {
				parm1 = new String();
			}
			if (parm2 == null) {
				parm2 = new String();
			}
			if (parm3 == null) {
				parm3= new String();
			}
			if (parm4 == null) {
				parm4 = new String();
			}
			parms[0] = parm1;
			parms[1] = parm2;
			parms[2] = parm3;
			parms[3] = parm4;
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			value = key;
		}
		return value;
	}
}
