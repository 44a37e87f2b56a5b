package com.ibm.etools.msg.importer.cmdline.wsdl;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Singleton access to the messages of the WSDL importer command line plug-in.
 */
public final class WSDLMessages {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Assigned only in the static block at the end of the class, which runs before any constructor
	 * can log through it.
	 */
	private static final MsgModelTraceComponent tc;

	private static WSDLMessages instance;
	private static ResourceBundle bundle;

	/**
	 * Loads the Messages bundle through the plug-in's install location.
	 */
	private WSDLMessages() {
		ClassLoader classLoader = null;
		URLClassLoader newLoader = null;
		URL u = null;

		// Patch to load the plug-in's dynamic locale!
		classLoader = WSDLImporterCommandLinePlugin.class.getClassLoader();
		u = WSDLImporterCommandLinePlugin.getPlugin().getBundle().getEntry("/");

		// The install URL is searched before the plug-in loader's own paths only if the parent
		// finds nothing; a Messages bundle placed under the install location becomes visible this
		// way.
		newLoader = new URLClassLoader(new URL[] {u}, classLoader);

		try {
			// If the bundle is missing, the error is traced and bundle stays null, so every later
			// lookup throws NullPointerException rather than falling back to the key.
			bundle = ResourceBundle.getBundle("Messages", Locale.getDefault(), newLoader);
		} catch (MissingResourceException e) {
			tc.error("Messages(), Could not load Messages.properties file.", new Object[] {e}); //$NON-NLS-1$
		}

	}

	/**
	 * Situation keys are "SIT" plus the decimal number, for example 610 gives "SIT610".
	 */
	private String createSkey(int msgNumber) {
		return new StringBuffer("SIT").append(new Integer(msgNumber)).toString(); //$NON-NLS-1$
	}

	/**
	 * Reason keys are "REA" plus the decimal number, for example 610 gives "REA610".
	 */
	private String createRkey(int msgNumber) {
		return new StringBuffer("REA").append(new Integer(msgNumber)).toString(); //$NON-NLS-1$
	}

	/**
	 * Lazy creation without synchronization; two threads calling this at once can each build an
	 * instance and reload the shared bundle.
	 */
	public static WSDLMessages getInstance() {
		if (instance == null) {
			instance = new WSDLMessages();
		}

		return instance;
	}

	/**
	 * returns the message for general messages that are not ordered by severity or number
	 */
	public final String getString(String key) {
		String result = null;

		try {
			result = bundle.getString(key);
		} catch (java.util.MissingResourceException missingResourceException) {
			// An unknown key comes back unchanged so the caller still gets something printable.
			result = key;
		}

		return result;
	}

	/**
	 * returns the message for a situation message given the message number
	 */
	public final String getSituation(int msgNumber, Object[] inserts) {
		String result = null;
		MessageFormat formatter = null;
		String fKey = createSkey(msgNumber);

		try {
			String pattern = bundle.getString(fKey);
			formatter = new MessageFormat(pattern);
			// MessageFormat fills {0}, {1} and so on from inserts; placeholders beyond its length
			// are left as written.
			result = formatter.format(inserts);
		} catch (java.util.MissingResourceException missingResourceException) {
			// On a missing entry the generated key, such as "SIT610", is returned instead of text.
			result = fKey;
		}
		return result;
	}

	/**
	 * returns the message for a reason message given the message number
	 */
	public final String getReason(int msgNumber, Object[] inserts) {
		String result = null;
		MessageFormat formatter = null;
		String fKey = createRkey(msgNumber);

		try {
			String pattern = bundle.getString(fKey);
			formatter = new MessageFormat(pattern);
			result = formatter.format(inserts);
		} catch (java.util.MissingResourceException missingResourceException) {
			result = fKey;
		}
		return result;
	}

	/**
	 * returns the message for resources messages for the array of inserts given a key
	 */
	public final String getString(String fKey, Object[] inserts) {
		String result = null;
		MessageFormat formatter = null;

		try {
			String pattern = bundle.getString(fKey);
			formatter = new MessageFormat(pattern);
			result = formatter.format(inserts);
		} catch (java.util.MissingResourceException missingResourceException) {
			result = fKey;
		}
		return result;
	}

	/**
	 * returns the message given a key and single insert.
	 */
	public final String getString(String key, String insert0) {
		String result = null;
		MessageFormat formatter = null;

		try {
			String pattern = bundle.getString(key);
			formatter = new MessageFormat(pattern);

			Object[] args = new Object[1];
			// A null insert becomes an empty string so the placeholder is blanked rather than
			// printed as "null".
			args[0] = insert0 == null ? new String() : insert0;
			result = formatter.format(args);

		} catch (java.util.MissingResourceException missingResourceException) {
			result = key;
		}
		return result;

	}

	/**
	 * returns the message given a key and two inserts.
	 */
	public final String getString(String key, String insert0, String insert1) {
		String result = null;
		MessageFormat formatter = null;

		try {
			String pattern = bundle.getString(key);
			formatter = new MessageFormat(pattern);

			Object[] args = new Object[2];
			args[0] = insert0 == null ? new String() : insert0;
			args[1] = insert1 == null ? new String() : insert1;
			result = formatter.format(args);
		} catch (java.util.MissingResourceException missingResourceException) {
			result = key;
		}
		return result;

	}

	/**
	 * returns the message given a key and three inserts.
	 */
	public final String getString(String key, String insert0, String insert1, String insert2) {
		String result = null;
		MessageFormat formatter = null;

		try {
			String pattern = bundle.getString(key);
			formatter = new MessageFormat(pattern);

			Object[] args = new Object[3];
			args[0] = insert0 == null ? new String() : insert0;
			args[1] = insert1 == null ? new String() : insert1;
			args[2] = insert2 == null ? new String() : insert2;
			result = formatter.format(args);

		} catch (java.util.MissingResourceException missingResourceException) {
			result = key;
		}
		return result;

	}

	/**
	 * returns the message given a key and four inserts.
	 */
	public final String getString(String key, String insert0, String insert1, String insert2, String insert3) {
		String result = null;
		MessageFormat formatter = null;

		try {
			String pattern = bundle.getString(key);
			formatter = new MessageFormat(pattern);

			Object[] args = new Object[4];
			args[0] = insert0 == null ? new String() : insert0;
			args[1] = insert1 == null ? new String() : insert1;
			args[2] = insert2 == null ? new String() : insert2;
			args[3] = insert3 == null ? new String() : insert3;
			result = formatter.format(args);
		} catch (java.util.MissingResourceException missingResourceException) {
			result = key;
		}
		return result;

	}

	/**
	 * Holds the report Messages class once resolved; the static block checks it before looking the
	 * class up.
	 */
	static Class messagesClass;

	/* Registers the trace component against the report Messages class */
	static {
		Class cls = messagesClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.etools.msg.coremodel.utilities.report.Messages");
			} catch (ClassNotFoundException ex) {
				// A missing report Messages class fails class initialization, so this class
				// becomes unusable.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			messagesClass = cls;
		}
		// All tracing from this class is registered under the report Messages class, not under
		// this class.
		tc = MsgModelTraceComponentFactory.register(cls, "WBIMessageModel");
	}
}
