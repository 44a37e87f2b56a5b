package com.ibm.etools.msg.reporting.reportunit.mxsd.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/** 
 * Dictionary of the labels used in the BO report, loaded through NLS.
 * Also gives access to the raw bundle properties, either for the default
 * locale or always in English.
 */

@SuppressWarnings("nls")
public final class BODictionary extends NLS {
	/**
	 * The bundle name is derived from this class, so moving or renaming the class also changes
	 * which properties file is loaded by both NLS and the property getters.
	 */
	private static final String BUNDLE_NAME = BODictionary.class.getPackage().getName() + "." + BODictionary.class.getSimpleName();

	private BODictionary() {
		// Do not instantiate
	}

	/**
	 * Gets the properties of the BO Dictionary for the default locale
	 * 
	 * @return the default bundle properties, or an empty map if the bundle is missing
	 */
	public static Map<String, String> getProperties() {
		// Starts as an empty map so a missing bundle still returns an empty, non-null result.
		Map<String, String> p = new HashMap<String, String>(); //NOSONAR

		try {
			p = getResourceBundleProperties(UResourceBundle.getBundle(BUNDLE_NAME));
		} catch (MissingResourceException x) {
			// Clearing is a no-op here because the map is only replaced once the bundle has been
			// read, but it keeps the empty-result rule explicit.
			p.clear();
		}
		return p;
	}

	/**
	 * Always gets BO Dictionary English properties instead of the default locale properties
	 * 
	 * @return the English bundle properties, or an empty map if the bundle is missing
	 */
	public static Map<String, String> getProperties_en() {
		Map<String, String> p = new HashMap<String, String>(); //NOSONAR

		try {
			// Asking for English explicitly bypasses the default locale, so the result matches the
			// base labels whatever the user's language is.
			p = getResourceBundleProperties(UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH));
		} catch (MissingResourceException x) {
			p.clear();
		}

		return p;
	}

	private static Map<String, String> getResourceBundleProperties(ResourceBundle rb) {
		Map<String, String> p = new HashMap<String, String>(); //NOSONAR
		// Keys include those inherited from parent bundles, so a locale bundle missing a key still
		// yields the fallback value.
		for (Enumeration<?> e = rb.getKeys(); e.hasMoreElements();) {
			Object element = e.nextElement();
			// Only string keys are copied; any other key type is skipped rather than failing the
			// cast.
			if (element instanceof String) {
				String key = (String) element;
				p.put(key, rb.getString(key));
			}
		}

		return p;
	}

	/*
	 * Constant properties
	 */
	public static String Yes;
	/**
	 * NLS fills each public static String whose name matches a key in the bundle, so renaming a
	 * field breaks its label lookup.
	 */
	public static String No;

	public static String BOS;
	public static String BO;

	/*
	 * HEADER KEY
	 */
	public static String Overview;
	public static String NoOverviewGraphic;
	public static String Parent;
	public static String Namespace;
	public static String Settings;
	public static String Namespaces;

	/*
	 * Header Body
	 */
	public static String NameSpaceHeader;
	public static String Prefix;
	public static String Attributes;
	public static String AttributeName;
	public static String AttributeTypeHeader;
	public static String AttributeType;
	public static String AttributeList;
	public static String AttributeDefaultValue;	
	public static String MinOccurs;
	public static String MaxOccurs;
	public static String Required;
	public static String WhiteSpace;
	public static String MinLength;
	public static String MaxLength;
	public static String MinValue;
	public static String MaxValue;
	public static String Inclusive;
	public static String Exclusive;
	public static String Enumeration;
	public static String Pattern;
	public static String MessageDefinitionFile;
	public static String TargetNamespace;
	public static String LocalElements;
	public static String LocalAttributes;
	public static String DefaultBlock;
	public static String DefaultFinal;
	public static String Documentation;
	public static String NoTargetNamespace;

	/*
	 * Messages
	 */
	public static String Messages;
	public static String Message;
	public static String Name;
	public static String MessageAlias;
	public static String LocalComplexType;
	public static String NoType;

	/*
	 * Types
	 */
	public static String Types;
	public static String BaseType;
	public static String DerivedBy;
	public static String LocalGroup;
	public static String GroupReference;
	public static String ContentValidation;
	public static String Mixed;
	public static String Final;
	public static String Block;
	public static String Abstract;
	public static String Extension;
	public static String Restriction;
	public static String LocalSimpleType;
	public static String Variety;
	public static String ItemType;

	/*
	 * Messages Table
	 */
	public static String Groups;
	public static String Composition;
	public static String ElementsAndAttributes;
	public static String Nillable;
	public static String Fixed;
	public static String Default;
	public static String Type;
	public static String ReferenceName;
	public static String Usage;
	public static String WildcardElement;
	public static String ProcessContent;
	public static String WildcardAttribute;

	/*
	 * Composition Elements
	 */
	public static String Sequence;

	/*
	 * Composition Elements
	 */
	public static String OrderedSet;

	/*
	 * Composition Elements
	 */
	public static String UnorderedSet;

	/*
	 * Composition Elements
	 */
	public static String Choice;

	/*
	 * Composition Elements
	 */
	public static String All;

	static {
		// initialize resource bundle

		NLS.initializeMessages(BUNDLE_NAME, BODictionary.class);
	}
}
