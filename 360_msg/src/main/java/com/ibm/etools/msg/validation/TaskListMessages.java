package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Accesses the message platform NL properties file and returns the requested message.
 * 
 */
public final class TaskListMessages {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor. (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved.";

	/**
	 * Message texts that the validators of com.ibm.etools.msg.validation.dfdl read as fields. No
	 * part gives their text, so they are declared empty.
	 */
	public static String TASK410 = "";
	public static String TASK411 = "";
	public static String TASK412 = "";
	public static String TASK413 = "";
	public static String TASK377 = "";
	public static String TASK378 = "";
	public static String TASK380 = "";
	public static String TASK420 = "";
	/** Read through ITaskListMessages.CONNECTOR_PROJECT_MIGRATION (362_util's ConnectorProjectMarker); no part gives its text. */
	public static String TASK406 = "";

	private  static final MsgModelTraceComponent tc =
		MsgModelTraceComponentFactory.register
			(TaskListMessages.class,
		"WBIMessageModel");
	
	/**
	 * Static reference to an instance of this class. Implemented
	 * so that this behaves as a singleton.
	 */
	private static TaskListMessages instance;

	/**
	 * Static reference to the error messages resource bundle for this
	 * class.
	 */
	private static ResourceBundle bundle;

	/**
	 * Bundles contributed by the physical validation extenders.
	 */
	private static ResourceBundle[] fExtendersBundles;
	
	/**
	 * Loads the main bundle for the default locale from the plugin install location. It also
	 * snapshots the bundles contributed by the validation extensions. Extensions that register
	 * later are not seen by this instance.
	 */
	private TaskListMessages() {
		super();
		// Use the plugin's class loader and install location to create the URLClassLoader below
		final ClassLoader pluginClassLoader = MSGValidationPlugin.class.getClassLoader();
		final URL installURL = MSGValidationPlugin.getPlugin().getBundle().getEntry("/");
		URLClassLoader urlClassLoader = null;
		// The install URL is searched for TaskListMessages.properties first, with the plugin class
		// loader as parent, so locale variants shipped in the install directory are found.
		urlClassLoader = new URLClassLoader(new URL[] { installURL }, pluginClassLoader);

		try {
			bundle =
				ResourceBundle.getBundle
				("TaskListMessages",
					Locale.getDefault(), 
					urlClassLoader);
		} catch (MissingResourceException e) {
			// A missing properties file is logged, not rethrown, so construction still goes on to
			// gather the extender bundles.
			tc.error("TaskListMessages(), Could not load TaskListMessages.properties file.", new Object[] { e });
		}

		// Only non-null bundles are kept, so every entry of fExtendersBundles can be queried
		// directly.
		Vector taskListMessagesBundles = new Vector();

		Iterator iter = MSGModelPhysicalValidationExtensions.getInstance().getPhysicalValidationPreferencesExtension().iterator();
		while (iter.hasNext()) {
			IPhysicalValidationPreferences extension = (IPhysicalValidationPreferences)iter.next();
			ResourceBundle taskListMessagesBundle = extension.getTaskListMessagesBundle();
			if (taskListMessagesBundle != null) {
				taskListMessagesBundles.add(taskListMessagesBundle);
			}
		}
		// The array is exactly as long as the number of bundles found. With no extenders it is
		// empty and the fallback loops do nothing.
		fExtendersBundles = new ResourceBundle[taskListMessagesBundles.size()];
		taskListMessagesBundles.copyInto(fExtendersBundles);
	}

	/**
	 * Returns a instance of TaskListMessages.
	 * 
	 * @return The instance
	 */
	public static TaskListMessages getInstance() {
		// Created lazily on first use. The locale and extension set in effect at that moment are
		// fixed for all later lookups.
		if (instance == null) {
			instance = new TaskListMessages();
		}
		return instance;
	}

	/**
	 * Get a message based on the message id.
	 * 
	 * @param msgID
	 *            String message id
	 * @return String message text
	 */
	public final String getString(String msgID) {
		// Returns the text for msgID from the main bundle, or from the first extender bundle that
		// defines it, otherwise msgID itself.
		String txt = null;
		try {
			txt = bundle.getString(msgID);
		} catch (MissingResourceException e) {
			txt = msgID;
		}
		
		// A message whose text equals its own id is treated the same as a missing key, so the
		// extender bundles are searched for it as well.
		if (txt == null || txt.equals(msgID)) {
			// Extender bundles are searched in the order the extensions were iterated at
			// construction, and the first one with a real text wins.
			for (int i = 0; i < fExtendersBundles.length; i++) {
				try {
					txt = fExtendersBundles[i].getString(msgID);
				} catch (MissingResourceException ee) {
					txt = msgID;
				}
				if (txt != null && txt.equals(msgID) == false) {
					return txt;	
				}
			}
		}
		// If no bundle has the key, the id itself is returned, so callers always get a non-null
		// string to show.
		return txt;
	}

	/**
	 * Get a message based on the message id.
	 * 
	 * @param msgID
	 *            String message id
	 * @return String message text
	 */
	public final String getString(String msgID, Object[] args) {
		// Like getString(String) but formats the pattern with MessageFormat. Single quotes in the
		// pattern are quoting characters, and arguments beyond the highest placeholder are
		// ignored.
		String txt = null;
		try {
			String temp = bundle.getString(msgID);
			MessageFormat mf = new MessageFormat(temp);
			txt = mf.format(args);
		} catch (MissingResourceException e) {
			txt = msgID;
		}
		
		// The check runs on the formatted result, so a pattern that formats to exactly the id also
		// falls through to the extender bundles.
		if (txt == null || txt.equals(msgID)) {
			for (int i = 0; i < fExtendersBundles.length; i++) {
				try {
					String temp = fExtendersBundles[i].getString(msgID);
					MessageFormat mf = new MessageFormat(temp);
					txt = mf.format(args);
				} catch (MissingResourceException ee) {
					txt = msgID;
				}
				if (txt != null && txt.equals(msgID) == false) {
					return txt;	
				}
			}
		}
		return txt;
	}
	
	/**
	 * Get a message based on the message id.
	 * 
	 * @param msgID
	 *            String message id
	 * @param parm1
	 *            String to use as the 1st parm
	 * @return String message text
	 */
	public final String getString(String msgID, String parm1) {
		String txt = null;
		try {
			String temp = bundle.getString(msgID);
			MessageFormat mf = new MessageFormat(temp);
			// A null parameter becomes an empty string, so the text never shows the word "null".
			Object[] args = { (parm1 != null ? parm1 : "")};
			txt = mf.format(args);
		} catch (MissingResourceException e) {
			txt = msgID;
		}
		
		if (txt == null || txt.equals(msgID)) {
			for (int i = 0; i < fExtendersBundles.length; i++) {
				try {
					String temp = fExtendersBundles[i].getString(msgID);
					MessageFormat mf = new MessageFormat(temp);
					Object[] args = { (parm1 != null ? parm1 : "")};
					txt = mf.format(args);
				} catch (MissingResourceException ee) {
					txt = msgID;
				}
				if (txt != null && txt.equals(msgID) == false) {
					return txt;	
				}
			}
		}
		return txt;
	}
	
	/**
	 * Get a message based on the message id.
	 * 
	 * @param msgID String  message id
	 * @param parm1 String to use as the 1st parm
	 * @param parm2 String to use as the 2nd parm
	 * @return String  message text
	 */
	public final String getString(String msgID, String parm1, String parm2) {
		String txt = null;
		try {
			String temp = bundle.getString(msgID);
			MessageFormat mf = new MessageFormat(temp);
			Object[] args = { (parm1 != null ? parm1 : ""), (parm2 != null ? parm2 : "")};
			txt = mf.format(args);
		} catch (MissingResourceException e) {
			txt = msgID;
		}
		
		if (txt == null || txt.equals(msgID)) {
			for (int i = 0; i < fExtendersBundles.length; i++) {
				try {
					String temp = fExtendersBundles[i].getString(msgID);
					MessageFormat mf = new MessageFormat(temp);
					Object[] args = { (parm1 != null ? parm1 : ""), (parm2 != null ? parm2 : "")};
					txt = mf.format(args);
				} catch (MissingResourceException ee) {
					txt = msgID;
				}
				if (txt != null && txt.equals(msgID) == false) {
					return txt;	
				}
			}
		}
		return txt;
	}
	
	/**
	 * Get a message based on the message id.
	 * 
	 * @param msgID String  message id
	 * @param parm1 String to use as the 1st parm
	 * @param parm2 String to use as the 2nd parm
	 * @param parm3 String to use as the 3rd parm
	 * @return String  message text
	 */
	public final String getString(String msgID, String parm1, String parm2, String parm3) {
		String txt = null;
		try {
			String temp = bundle.getString(msgID);
			MessageFormat mf = new MessageFormat(temp);
			Object[] args = { (parm1 != null ? parm1 : ""), (parm2 != null ? parm2 : ""), (parm3 != null ? parm3 : "")};
			txt = mf.format(args);
		} catch (MissingResourceException e) {
			txt = msgID;
		}
		
		if (txt == null || txt.equals(msgID)) {
			for (int i = 0; i < fExtendersBundles.length; i++) {
				try {
					String temp = fExtendersBundles[i].getString(msgID);
					MessageFormat mf = new MessageFormat(temp);
					Object[] args = { (parm1 != null ? parm1 : ""), (parm2 != null ? parm2 : ""), (parm3 != null ? parm3 : "")};
					txt = mf.format(args);
				} catch (MissingResourceException ee) {
					txt = msgID;
				}
				if (txt != null && txt.equals(msgID) == false) {
					return txt;	
				}
			}
		}
		return txt;
	}
	
	/**
	 * Get a message based on the message id.
	 * 
	 * @param msgID String  message id
	 * @param parm1 String to use as the 1st parm
	 * @param parm2 String to use as the 2nd parm
	 * @param parm3 String to use as the 3rd parm
	 * @param parm4 String to use as the 4th parm
	 * @return String  message text
	 */
	public final String getString(String msgID, String parm1, String parm2, String parm3, String parm4) {
		String txt = null;
		try {
			String temp = bundle.getString(msgID);
			MessageFormat mf = new MessageFormat(temp);
			Object[] args = { (parm1 != null ? parm1 : ""), (parm2 != null ? parm2 : ""), (parm3 != null ? parm3 : ""), (parm4 != null ? parm4 : "")};
			txt = mf.format(args);
		} catch (MissingResourceException e) {
			txt = msgID;
		}
		
		if (txt == null || txt.equals(msgID)) {
			for (int i = 0; i < fExtendersBundles.length; i++) {
				try {
					String temp = fExtendersBundles[i].getString(msgID);
					MessageFormat mf = new MessageFormat(temp);
					Object[] args = { (parm1 != null ? parm1 : ""), (parm2 != null ? parm2 : ""), (parm3 != null ? parm3 : ""), (parm4 != null ? parm4 : "")};
					txt = mf.format(args);
				} catch (MissingResourceException ee) {
					txt = msgID;
				}
				if (txt != null && txt.equals(msgID) == false) {
					return txt;	
				}
			}
		}
		return txt;
	}
}
