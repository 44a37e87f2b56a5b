/*
 * Looks up localized task list message text, first in a main TaskListMessages bundle loaded from
 * the validation plugin's install location, then in bundles supplied by physical validation
 * preference extenders. The single instance is built lazily by getInstance, and its constructor
 * fills the static bundle fields that every getString overload reads. Each lookup treats a result
 * equal to the key as not found and moves on to the extender bundles in array order, returning the
 * first other result, or otherwise the key. The overloads with parameters format each pattern they
 * find with MessageFormat.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public final class TaskListMessages {
	
	
	/**
	 * Constant for string for copyright statment.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Used only to log a failure to load the main bundle.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(TaskListMessages.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Built by the first getInstance call and reused after that.
     */
    private static TaskListMessages instance;
	/**
	 * Remains null if the main bundle cannot be found.
	 */
	private static ResourceBundle bundle;
	/**
	 * Holds only the non-null bundles from the extenders, in the order the extension list gave
	 * them; lookups try them in this order.
	 */
	private static ResourceBundle[] fExtendersBundles;

	private TaskListMessages() {
		
		// The loader's only URL is the plugin install URL, with the plugin class loader as parent,
		// so getBundle can find properties files at the install root.
		ClassLoader loader = null;
		ClassLoader parentLoader = MSGValidationPlugin.getPlugin().getDescriptor().getPluginClassLoader();            
		URL url = MSGValidationPlugin.getPlugin().getDescriptor().getInstallURL();
		loader = new URLClassLoader(new URL[] { url }, parentLoader);
				
		try {
			// The default locale picks a variant such as TaskListMessages_de before falling back
			// to the base file.
			Locale locale = Locale.getDefault();
			bundle = ResourceBundle.getBundle("TaskListMessages", locale, loader); //$NON-NLS-1$
		}
		catch (MissingResourceException exe) {
			// The failure is logged and not rethrown, so the extender bundles are still collected
			// below.
			tc.error("TaskListMessages(), Could not load TaskListMessages.properties file.", new Object[] { exe }); //$NON-NLS-1$
		}
		
		Vector extendersBundlesVector = new Vector();
		
		// Extenders that return no bundle are skipped at the null check.
		List extenders = MSGModelPhysicalValidationExtensions.getInstance().getPhysicalValidationPreferencesExtension();
		Iterator extendersIterator = extenders.iterator();
		while (extendersIterator.hasNext()) {
			IPhysicalValidationPreferences extender = (IPhysicalValidationPreferences) extendersIterator.next();
			ResourceBundle taskListMessages = extender.getTaskListMessagesBundle();
			if (taskListMessages != null) {
				extendersBundlesVector.add(taskListMessages);
			}
		}
		
		// With no usable extenders this array is empty, and the fallback loops in getString then
		// run zero times.
		fExtendersBundles = new ResourceBundle[extendersBundlesVector.size()];
		extendersBundlesVector.copyInto(fExtendersBundles);
		
	}
	
	/**
	 * The first call builds the instance, so the validation plugin must already be available,
	 * because the constructor reads its descriptor.
	 */
	public static TaskListMessages getInstance() {
		if (instance == null) {
			instance = new TaskListMessages();
		}

		return instance;
	}
	
	/**
	 * Example: if key "X" is missing from the main bundle, value becomes "X", and each extender
	 * bundle is tried until one returns text other than "X". A bundle entry whose text equals its
	 * own key is treated as missing.
	 */
	public final String getString(String key) {
		
		String value;
		
		try {
			value = bundle.getString(key);
		}
		catch (MissingResourceException e) {
			value = key;
		}
		
		if ((value == null) || (value.equals(key))) {
			for (int i=0; i<fExtendersBundles.length; i++) {
				try {
					value = fExtendersBundles[i].getString(key);
				}
				catch (MissingResourceException e) {
					value = key;
				}
				
				if ((value != null) && (!value.equals(key))) {
					return value;
				}
			}
		}
		else {
			return value;
		}
		
		// Reached only when no bundle gave text different from the key, so the caller gets the key
		// back.
		return value;
	}
	
	/**
	 * Example: the pattern "{0} of {1}" with parms {"a", "b"} yields "a of b". The check against
	 * the key is made on the formatted text, not on the raw pattern.
	 */
	public final String getString(String key, Object[] parms) {
		
		String value;
		
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			value= msgfmt.format(parms);
		}
		catch (MissingResourceException e) {
			value = key;
		}
		
		if ((value == null) || (value.equals(key))) {
			for (int i=0; i<fExtendersBundles.length; i++) {
				try {
					String basemsgfmt = fExtendersBundles[i].getString(key);
					MessageFormat msgfmt = new MessageFormat(basemsgfmt);
					value = msgfmt.format(parms);
				}
				catch (MissingResourceException e) {
					value = key;
				}
				
				if ((value != null) && (!value.equals(key))) {
					return value;
				}
			}
		}
		else {
			return value;
		}
		
		return value;
	}
	
	/**
	 * A null argument is replaced by an empty string, so MessageFormat renders nothing instead of
	 * the word null.
	 */
	public final String getString(String key, String parm1) {
		
		String value;
		
		try {
			String basemsgfmt = bundle.getString(key);
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			Object[] parms = new Object[1];
			// parm1 is reassigned here, so the extender loop receives the already-replaced value.
			if (parm1 == null) {
				parm1 = new String();				
			}
			parms[0] = parm1;
			value= msgfmt.format(parms);
		}
		catch (MissingResourceException e) {
			value = key;
		}
		
		// The fallback runs only when the main bundle lacked the key; a found pattern is returned
		// at once without trying the extenders.
		if ((value == null) || (value.equals(key))) {
			for (int i=0; i<fExtendersBundles.length; i++) {
				try {
					String basemsgfmt = fExtendersBundles[i].getString(key);
					MessageFormat msgfmt = new MessageFormat(basemsgfmt);
					Object[] parms = new Object[1];
					if (parm1 == null) {
						parm1 = new String();				
					}
					parms[0] = parm1;
					value = msgfmt.format(parms);
				}
				catch (MissingResourceException e) {
					value = key;
				}
				
				if ((value != null) && (!value.equals(key))) {
					return value;
				}
			}
		}
		else {
			return value;
		}
		
		return value;
	}

	/**
	 * Same lookup order and null handling as the one-argument form, with the two values filling
	 * {0} and {1}.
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
			value= msgfmt.format(parms);
		}
		catch (MissingResourceException e) {
			value = key;
		}
		
		if ((value == null) || (value.equals(key))) {
			for (int i=0; i<fExtendersBundles.length; i++) {
				try {
					String basemsgfmt = fExtendersBundles[i].getString(key);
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
				}
				catch (MissingResourceException e) {
					value = key;
				}
				
				if ((value != null) && (!value.equals(key))) {
					return value;
				}
			}
		}
		else {
			return value;
		}
		
		return value;
	}

	/**
	 * Three-argument form of the same lookup; each null value becomes an empty string before
	 * formatting.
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
			value= msgfmt.format(parms);
		}
		catch (MissingResourceException e) {
			value = key;
		}
		
		if ((value == null) || (value.equals(key))) {
			for (int i=0; i<fExtendersBundles.length; i++) {
				try {
					String basemsgfmt = fExtendersBundles[i].getString(key);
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
				}
				catch (MissingResourceException e) {
					value = key;
				}
				
				if ((value != null) && (!value.equals(key))) {
					return value;
				}
			}
		}
		else {
			return value;
		}
		
		return value;
	}
	
	/**
	 * Four-argument form, filling {0} to {3}; if no bundle has the key, the key is returned
	 * unformatted.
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
			value= msgfmt.format(parms);
		}
		catch (MissingResourceException e) {
			value = key;
		}
		
		if ((value == null) || (value.equals(key))) {
			for (int i=0; i<fExtendersBundles.length; i++) {
				try {
					String basemsgfmt = fExtendersBundles[i].getString(key);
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
				}
				catch (MissingResourceException e) {
					value = key;
				}
				
				if ((value != null) && (!value.equals(key))) {
					return value;
				}
			}
		}
		else {
			return value;
		}
		
		return value;
	}

}
