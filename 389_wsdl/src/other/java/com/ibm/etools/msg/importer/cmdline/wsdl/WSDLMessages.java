/*
 * Gives lazily created, shared access to the Messages resource bundle in the plugin install
 * directory and formats its entries with MessageFormat. Numbered errors are looked up by building
 * the keys SIT<n> for the situation and REA<n> for the reason. Each lookup returns the key itself
 * when the entry is missing. The bundle is loaded by the private constructor that getInstance runs
 * on first use, and all lookup methods then share it.
 */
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
 * Loads and retrieves messages from the Messages resource bundle in the
 * plugin install directory.
 * 
 * A new MessageFormat object is created for each call, passing in the string
 * found in the resource bundle.
 */
public final class WSDLMessages {
	public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Examplesoft.";


	/**
	 * Registers the trace component used to log a failed bundle load. The class it names is loaded
	 * through classForName and cached in messagesClass.
	 */
	private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register((WSDLMessages.messagesClass == null ? (WSDLMessages.messagesClass = classForName( "com.ibm.etools.msg.coremodel.utilities.report.Messages")) : WSDLMessages.messagesClass), "WBIMessageModel" );

	/**
	 * The instance is created on the first getInstance call. The bundle is static but set only by
	 * that constructor, so it stays null until then, or if loading fails.
	 */
	private static WSDLMessages instance = null;
	private static ResourceBundle bundle = null;

	private WSDLMessages() {
		URLClassLoader ucl = null;

		// A URLClassLoader over the plugin install URL lets getBundle find the Messages bundle in
		// that directory for the default locale, with the plugin class loader as parent.
		ClassLoader parentClsLoader =
			WSDLImporterCommandLinePlugin.getPlugin().getDescriptor().getPluginClassLoader();
		URL pluginURL = WSDLImporterCommandLinePlugin.getPlugin().getDescriptor().getInstallURL();
		ucl = new URLClassLoader(new URL[] { pluginURL }, parentClsLoader);
		try {
			bundle = ResourceBundle.getBundle("Messages", Locale.getDefault(), ucl);
		} catch (MissingResourceException e) {
			// A missing bundle is only logged; the instance is still created, with the bundle left
			// null.
			tc.error("Messages(), Could not load Messages.properties file.",
				new Object[] { e });
		}
	}

	/**
	 * For example, 610 gives SIT610, and createRkey gives REA610 for the same number.
	 */
	private String createSkey(int msgNum) {
		return new StringBuffer("SIT").append(new Integer(msgNum)).toString();
	}

	private String createRkey(int msgNum) {
		return new StringBuffer("REA").append(new Integer(msgNum)).toString();
	}

	static public WSDLMessages getInstance() {
		if (instance == null) {
			instance = new WSDLMessages();
		}
		return instance;
	}

	public final String getString(String key) {
		String localizedString = key;
		try {
			// A missing key is returned unchanged, so an absent entry shows up as its own key in
			// the output.
			localizedString = bundle.getString(key);
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getString

	public final String getSituation(int msgNum, Object[] args) {
		String key = createSkey(msgNum);
		String localizedString = key;

		try {
			String value = bundle.getString(key);
			MessageFormat msgFmt = new MessageFormat(value);
			// args fill the {0}, {1} and later placeholders in order. With null args,
			// MessageFormat leaves the placeholders in the text as written.
			localizedString = msgFmt.format(args);
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getSituation

	public final String getReason(int msgNum, Object[] args) {
		String key = createRkey(msgNum);
		String localizedString = key;

		try {
			String value = bundle.getString(key);
			MessageFormat msgFmt = new MessageFormat(value);
			localizedString = msgFmt.format(args);
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getReason

	public final String getString(String key, Object[] args) {
		String localizedString = key;
		try {
			String value = bundle.getString(key);
			MessageFormat msgFmt = new MessageFormat(value);
			localizedString = msgFmt.format(args);
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getString

	public final String getString(String key, String str1) {
		String localizedString = key;
		try {
			String value = bundle.getString(key);
			MessageFormat msgFmt = new MessageFormat(value);
			// Null strings are replaced by empty ones, so a null argument prints nothing rather
			// than the word null.
			localizedString = msgFmt.format(
					new String[] { str1 == null ? new String() : str1 });
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getString

	public final String getString(String key, String str1, String str2) {
		String localizedString = key;

		try {
			String value = bundle.getString(key);
			MessageFormat msgFmt = new MessageFormat(value);
			localizedString =
				msgFmt.format(
					new String[] {
						str1 == null ? new String() : str1,
						str2 == null ? new String() : str2});
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getString

	public final String getString(String key, String str1, String str2, String str3) {

		String localizedString = key;
		try {
			String value = bundle.getString(key);
			MessageFormat msgFmt = new MessageFormat(value);
			localizedString =
				msgFmt.format(
					new String[] {
						str1 == null ? new String() : str1,
						str2 == null ? new String() : str2,
						str3 == null ? new String() : str3});
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getString

	public final String getString(
			String key,
			String str1,
			String str2,
			String str3,
			String str4) {

		String localizedString = key;
		try {
			String value = bundle.getString(key);
			MessageFormat msgFmt = new MessageFormat(value);
			localizedString =
				msgFmt.format(
					new String[] {
						str1 == null ? new String() : str1,
						str2 == null ? new String() : str2,
						str3 == null ? new String() : str3,
						str4 == null ? new String() : str4});
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getString
	static Class messagesClass;
	/**
	 * Turns a ClassNotFoundException into the unchecked NoClassDefFoundError so that it can be
	 * raised from the static initializer of tc.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
