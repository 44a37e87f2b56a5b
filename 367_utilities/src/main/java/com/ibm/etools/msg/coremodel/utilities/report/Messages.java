/*
 * Looks up localized report text from a Messages properties bundle at the plugin's root and fills
 * MessageFormat placeholders with the supplied arguments. A lazily created singleton loads the
 * bundle into a static field in its constructor, so callers must go through getInstance before any
 * lookup. Numbered situation and reason texts are found by adding a fixed prefix to the number.
 * Every lookup returns its key unchanged when the bundle has no entry for it.
 */
package com.ibm.etools.msg.coremodel.utilities.report;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Messages {

	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Exemplar Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Ltd."; //$NON-NLS-1$

	/**
	 * Used only by the constructor, to log a failure to load the bundle.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(Messages.class, "WBIMessageModel");//$NON-NLS-1$ 

	private static Messages instance;
	/**
	 * Static but assigned only by the constructor; every lookup method reads it.
	 */
	private static ResourceBundle bundle;

	private Messages() {

		ClassLoader loader = null;
		ClassLoader parentLoader = CoreModelUtilitiesPlugin.class.getClassLoader();
		// The new loader searches only the plugin's installed root entry and delegates first to
		// the plugin's own class loader, so Messages*.properties files at the plugin root can be
		// found.
		URL url = CoreModelUtilitiesPlugin.getPlugin().getBundle().getEntry("/");
		loader = new URLClassLoader(new URL[]{url}, parentLoader);
		try {
			Locale locale = Locale.getDefault();
			// With the default locale, getBundle picks the most specific matching file, for
			// example Messages_de_DE, then Messages_de, and falls back to the base Messages file.
			bundle = ResourceBundle.getBundle("Messages", locale, loader);//$NON-NLS-1$ 

		} catch (MissingResourceException exe) {

			// The constructor still completes, so the singleton exists even though the bundle was
			// not assigned.
			tc.error("Messages(), Could not load Messages.properties file.", new Object[]{exe});//$NON-NLS-1$
		}
	}

	/**
	 * Builds a situation key; for example, 105 gives "SIT105".
	 */
	private String createSkey(int msgNum) {
		return new StringBuffer("SIT").append((new Integer(msgNum)).toString()).toString(); //$NON-NLS-1$
	}

	/**
	 * Builds a reason key; for example, 105 gives "REA105".
	 */
	private String createRkey(int msgNum) {
		return new StringBuffer("REA").append((new Integer(msgNum)).toString()).toString(); //$NON-NLS-1$
	}

	/**
	 * The constructor, and with it the bundle load, runs only on the first call.
	 */
	public static Messages getInstance() {
		if (instance == null) {
			instance = new Messages();
		}
		return instance;
	}

	/**
	 * Returns the raw text without formatting, so any {0}-style placeholders stay in it.
	 */
	public final String getString(String key) {
		String value;
		try {

			value = bundle.getString(key);
		} catch (MissingResourceException e) {
			// Returning the key makes a missing entry show up as its key in the output.
			value = key;
		}

		return value;
	}

	/**
	 * Example: if SIT7 is "File {0} not found" and parms is {"a.xsd"}, the result is "File a.xsd
	 * not found". If SIT7 is absent, the result is "SIT7".
	 */
	public final String getSituation(int msgNum, Object[] parms) {
		String value;
		String key = createSkey(msgNum);

		try {

			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			value = msgfmt.format(parms);
		} catch (MissingResourceException e) {
			value = key;
		}

		return value;
	}

	/**
	 * Same as getSituation but uses the REA prefix, so a missing entry returns a key such as
	 * "REA7".
	 */
	public final String getReason(int msgNum, Object[] parms) {
		String key = createRkey(msgNum);
		String value;
		try {

			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			value = key;
		}

		return value;
	}

	/**
	 * Only a missing key is caught; a malformed pattern makes the MessageFormat constructor throw
	 * out of this method.
	 */
	public final String getString(String key, Object[] parms) {
		String value;
		try {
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
			// A null argument becomes an empty string so that the placeholder formats as "" rather
			// than "null".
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

	/**
	 * Same as the one-argument form; each null argument becomes an empty string before the values
	 * fill {0} and {1}.
	 */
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
			parms[0] = parm1;
			parms[1] = parm2;

			value = msgfmt.format(parms);

		} catch (MissingResourceException e) {
			value = key;
		}

		return value;
	}

	/**
	 * Three-argument form; the values fill {0} to {2}, with nulls replaced by empty strings.
	 */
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
				parm3 = new String();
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

	/**
	 * Four-argument form; the values fill {0} to {3}, with nulls replaced by empty strings.
	 */
	public final String getString(String key, String parm1, String parm2, String parm3, String parm4) {
		String value;
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			Object[] parms = new Object[4];
			if (parm1 == null) {
				parm1 = new String();
			}
			if (parm2 == null) {
				parm2 = new String();
			}
			if (parm3 == null) {
				parm3 = new String();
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
