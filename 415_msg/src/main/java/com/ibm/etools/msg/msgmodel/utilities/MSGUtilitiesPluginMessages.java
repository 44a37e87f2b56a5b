/*
 * Holds the translated texts of the message-model utilities as public static String fields, and
 * lets callers look those texts up by field name. When the class is first used, its static
 * initializer has Eclipse NLS read the messages properties bundle and copy each entry into the
 * field whose name equals the entry's key. Code that knows a text at compile time reads the field
 * directly. Code that only has the key as a string calls one of the two getString methods, which
 * find the field by reflection and pass its value through NLS.bind, with or without values for {n}
 * placeholders. If the name matches no field, or if reading or binding fails, both methods return
 * a fixed "Resource key: ... is missing in ..." text instead of throwing.
 */
package com.ibm.etools.msg.msgmodel.utilities;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets NLS.initializeMessages treat this class as a message holder. The class is
 * final and its constructor private, so all of its state is in static fields shared by every
 * caller. Any code that assigns one of these public fields changes that text for every later
 * reader.
 */
public final class MSGUtilitiesPluginMessages extends NLS {
	/**
	 * Dotted base name of the properties bundle; NLS resolves it to messages.properties in this
	 * package, plus any locale-specific variant for the current locale. The same string is also
	 * part of the fallback text. For example, an unknown key "Foo" gives "Resource key: Foo is
	 * missing in com.ibm.etools.msg.msgmodel.utilities.messages". The $NON-NLS-1$ marker tells
	 * Eclipse's externalization check not to flag this literal as translatable text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.msgmodel.utilities.messages"; //$NON-NLS-1$

	/**
	 * Returns the loaded text of the field named key, bound with no placeholder values. The match
	 * is on the exact, case-sensitive Java field name, so "MSGModel_Facet_pattern" is found but
	 * "msgmodel_facet_pattern" is not. A null key matches nothing, because equals(null) is false,
	 * and gives "Resource key: null is missing in ..." rather than an exception.
	 */
	public static String getString(String key) {
		 // getDeclaredFields runs on every call, so every lookup scans the whole field list again;
		 // a caller that fetches the same text in a loop pays that cost each time. The list also
		 // contains the private BUNDLE_NAME, which this class can read reflectively, so the key
		 // "BUNDLE_NAME" returns the bundle name itself.
		 Field[] fields = MSGUtilitiesPluginMessages.class.getDeclaredFields();
		// getDeclaredFields returns fields in no specified order. Field names within one class are
		// unique, though, so at most one field can match and the order never changes the result.
		for (int i = 0; i < fields.length; i++)
		{
			if (fields[i].getName().equals(key)){
				try {
					// get(null) reads the static field, which holds the value NLS assigned during
					// class initialization. The null argument array is cast to Object[] so that
					// the array overload of bind is chosen explicitly, and no {n} placeholder
					// receives a value.
					return NLS.bind((String)fields[i].get(null), ( Object[])null);
				} catch (Exception e) {
					// Any exception from reading the field or from binding is swallowed and
					// answered with the same text as an unknown key. A caller therefore cannot
					// tell a failed read from a missing key, and nothing is logged.
					return "Resource key: "+key+" is missing in "+BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$ 
				}
			}
		}
		// Reached only when no declared field name equals key. This text is built from the key
		// rather than read from the bundle, so it is never translated.
		return  "Resource key: "+key+" is missing in "+BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$ 
	}

	/**
	 * Same lookup as getString(String), except that the objects array fills the text's {n}
	 * placeholders by position. For example, if a field held "Cannot open {0} in {1}" and objects
	 * were {"a.mxsd", "set1"}, the result would be "Cannot open a.mxsd in set1". The two methods
	 * repeat the same loop and fallback, so a change to matching or to the fallback text must be
	 * made in both.
	 */
	public static String getString(String key, String[] objects) {
		 // objects is not examined before the scan, so its length is never compared with the
		 // number of placeholders in the text; how extra or missing values appear is left to
		 // NLS.bind.
		 Field[] fields = MSGUtilitiesPluginMessages.class.getDeclaredFields();
			for (int i = 0; i < fields.length; i++)
			{
				// Matching is the same exact, case-sensitive comparison with the Java field name
				// as in the one-argument version.
				if (fields[i].getName().equals(key)){
					try {
						// The cast to Object[] selects NLS.bind(String, Object[]), so the array is
						// taken as the list of placeholder values and not as a single value. A
						// null objects array therefore gives the same result as the one-argument
						// method.
						return NLS.bind((String)fields[i].get(null), ( Object[])objects);
					} catch (Exception e) {
						// As in the one-argument version, a failure while reading or binding
						// returns the missing-key text, even though a field with this name exists.
						return "Resource key: "+key+" is missing in "+BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$ 
					}
				}
			}
			// No field name equals key. The values in objects are not used in this text.
			return  "Resource key: "+key+" is missing in "+BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$ 
	}

	/**
	 * NLS fills each public static String below with the bundle entry whose key equals the field's
	 * name, so a field name and its properties key must stay identical. Renaming a field needs the
	 * same rename in the properties file and in every getString call that passes the name as a
	 * string. The compiler does not check those string keys, so a missed rename silently returns
	 * the missing-key text.
	 */
	public static String MSGModel_InvalidFileName_msgInvalidPart;
	public static String MSGModel_DefaultCWFName;
	public static String MSGModel_DefaultXMLWFName;
	public static String MSGModel_DefaultTDSName;

	/**
	 * NLS matches entries by name, not by position, so the grouping, blank lines and order of
	 * these declarations have no effect on loading.
	 */
	public static String MSGModel_Preferences_MessageSet;
	public static String MSGModel_Preferences_MessageSet_DefaultVersionTag_Label;
	public static String MSGModel_Preferences_MessageSet_DefaultVersionTag_Note;
	public static String MSGModel_Preferences_MessageSet_ShowMenus_Label;
	public static String MSGModel_Preferences_MessageSet_ShowMenus_Title;
	public static String MSGModel_Preferences_MessageSet_ShowMenus_Description;

	/**
	 * Loaded like every other field: the value is the bundle entry whose key is this exact field
	 * name.
	 */
	public static String MSGModel_InvalidCFileName;
	public static String MSGModel_InvalidCOBOLFileName;

	/**
	 * A key built at run time, for example "MSGModel_Facet_" + "pattern", has to match the suffix
	 * declared here letter for letter, case included, because getString compares names with
	 * equals.
	 */
	public static String MSGModel_Facet_fractionDigits;
	public static String MSGModel_Facet_maxInclusive;
	public static String MSGModel_Facet_minInclusive;
	public static String MSGModel_Facet_maxExclusive;
	public static String MSGModel_Facet_minExclusive;
	public static String MSGModel_Facet_whiteSpace;
	public static String MSGModel_Facet_pattern;
	public static String MSGModel_Facet_totalDigits;
	public static String MSGModel_Facet_enumeration;
	public static String MSGModel_Facet_length;
	public static String MSGModel_Facet_minLength;
	public static String MSGModel_Facet_maxLength;

	/**
	 * Several names here and below differ only in case or prefix, such as Messages_EnumValue_none
	 * and Messages_EnumValue_None, or Messages_EnumValue_all and
	 * Messages_EnumValue_BlockFinal_all. Each is a separate key with its own entry, and getString
	 * reaches the intended one only when given the exact spelling.
	 */
	public static String Messages_EnumValue_nocontent;
	public static String Messages_EnumValue_sequence;
	public static String Messages_EnumValue_all;
	public static String Messages_EnumValue_choice;
	public static String Messages_EnumValue_extension;
	public static String Messages_EnumValue_restriction;
	public static String Messages_EnumValue_optional;
	public static String Messages_EnumValue_prohibited;
	public static String Messages_EnumValue_required;
	public static String Messages_EnumValue_qualified;
	public static String Messages_EnumValue_unqualified;
	public static String Messages_EnumValue_strict;
	public static String Messages_EnumValue_lax;
	public static String Messages_EnumValue_skip;
	public static String Messages_EnumValue_any;
	public static String Messages_EnumValue_not;
	public static String Messages_EnumValue_set;
	public static String Messages_EnumValue_BlockFinal_extension;
	public static String Messages_EnumValue_BlockFinal_restriction;
	public static String Messages_EnumValue_BlockFinal_substitution;
	public static String Messages_EnumValue_BlockFinal_all;
	public static String Messages_EnumValue_BlockFinal_empty;
	public static String Messages_EnumValue_input;
	public static String Messages_EnumValue_output;
	public static String Messages_EnumValue_fault;
	public static String Messages_EnumValue_UseBrokerLocale;
	public static String Messages_EnumValue_unorderedSet;
	public static String Messages_EnumValue_orderedSet;
	public static String Messages_EnumValue_message;
	public static String Messages_EnumValue_open;
	public static String Messages_EnumValue_closed;
	public static String Messages_EnumValue_openDefined;
	public static String Messages_EnumValue_request;
	public static String Messages_EnumValue_response;
	public static String Messages_EnumValue_notApplicable;

	/**
	 * These names share the Messages_EnumValue_ prefix of the block above; the blank line only
	 * groups them visually, and they load the same way.
	 */
	public static String Messages_EnumValue_leftJustify;
	public static String Messages_EnumValue_rightJustify;
	public static String Messages_EnumValue_centerJustify;
	public static String Messages_EnumValue_none;
	public static String Messages_EnumValue_leading;
	public static String Messages_EnumValue_trailing;
	public static String Messages_EnumValue_leadingSeparate;
	public static String Messages_EnumValue_trailingSeparate;
	public static String Messages_EnumValue_leadingOverpunched;
	public static String Messages_EnumValue_trailingOverpunched;

	/**
	 * More Messages_EnumValue_ texts. Every name must be a valid Java identifier, because NLS
	 * assigns by field name, so a key in the properties file can use only characters allowed in a
	 * field name.
	 */
	public static String Messages_EnumValue_MessagingStandardAlternate;
	public static String Messages_EnumValue_TaggedDelimited;
	public static String Messages_EnumValue_TaggedFixedLength;
	public static String Messages_EnumValue_AllElementsDelimited;
	public static String Messages_EnumValue_VariableLengthElementsDelimited;
	public static String Messages_EnumValue_FixedLength;
	public static String Messages_EnumValue_FixedLengthAL3;
	public static String Messages_EnumValue_TaggedEncodedLength;
	public static String Messages_EnumValue_UseDataPattern;
	public static String Messages_EnumValue_Undefined;
	public static String Messages_EnumValue_None;
	public static String Messages_EnumValue_EDIFACTServiceString;
	public static String Messages_EnumValue_X12ServiceString;
	public static String Messages_EnumValue_MessageKey;
	public static String Messages_EnumValue_EDIFACTSyntaxLevelIdentifier;
	public static String Messages_EnumValue_HL7ServiceString;
	public static String Messages_EnumValue_HL7FieldSeparator;
	public static String Messages_EnumValue_NullPadFill;
	public static String Messages_EnumValue_NullLogicalValue;
	public static String Messages_EnumValue_NullLiteralValue;
	public static String Messages_EnumValue_Unknown;
	public static String Messages_EnumValue_UserDefinedMixed;
	public static String Messages_EnumValue_SWIFT;
	public static String Messages_EnumValue_AcordAL3;
	public static String Messages_EnumValue_EDIFACT;
	public static String Messages_EnumValue_X12;
	public static String Messages_EnumValue_TLOG;
	public static String Messages_EnumValue_HL7;
	public static String Messages_EnumValue_CSV;
	public static String Messages_EnumValue_NoTrim;
	public static String Messages_EnumValue_LeadingWhiteSpaces;
	public static String Messages_EnumValue_TrailingWhiteSpaces;
	public static String Messages_EnumValue_TrimBoth;
	public static String Messages_EnumValue_TrimPaddingChars;
	public static String Messages_EnumValue_Text;
	public static String Messages_EnumValue_Integer;
	public static String Messages_EnumValue_ExtendedDecimal;
	public static String Messages_EnumValue_ExternalDecimal;
	public static String Messages_EnumValue_Float;
	public static String Messages_EnumValue_PackedDecimal;
	/**
	 * A digit may follow the prefix because the full name still begins with a letter and so is a
	 * legal identifier; the properties key must carry the same spelling, digit included.
	 */
	public static String Messages_EnumValue_1LengthEncodedString;
	public static String Messages_EnumValue_2LengthEncodedString;
	public static String Messages_EnumValue_LengthEncodedString1;
	public static String Messages_EnumValue_LengthEncodedString2;
	public static String Messages_EnumValue_NullTerminatedString;
	public static String Messages_EnumValue_FixedLengthString;
	public static String Messages_EnumValue_Boolean;
	public static String Messages_EnumValue_Binary;
	public static String Messages_EnumValue_TimeSeconds;
	public static String Messages_EnumValue_TimeMilliSeconds;
	public static String Messages_EnumValue_Byte;
	public static String Messages_EnumValue_HalfWord;
	public static String Messages_EnumValue_Word;
	public static String Messages_EnumValue_DoubleWord;
	public static String Messages_EnumValue_QuadWord;
	public static String Messages_EnumValue_Bytes;
	public static String Messages_EnumValue_Characters;
	public static String Messages_EnumValue_CharacterUnits;
	public static String Messages_EnumValue_EndOfBitStream;
	public static String Messages_EnumValue_Monday;
	public static String Messages_EnumValue_Tuesday;
	public static String Messages_EnumValue_Wednesday;
	public static String Messages_EnumValue_Thursday;
	public static String Messages_EnumValue_Friday;
	public static String Messages_EnumValue_Saturday;
	public static String Messages_EnumValue_Sunday;
	public static String Messages_EnumValue_One;
	public static String Messages_EnumValue_Two;
	public static String Messages_EnumValue_Three;
	public static String Messages_EnumValue_Four;
	public static String Messages_EnumValue_Five;
	public static String Messages_EnumValue_Six;
	public static String Messages_EnumValue_Seven;
	public static String Messages_EnumValue_BigEndian;
	public static String Messages_EnumValue_LittleEndian;
	public static String Messages_EnumValue_IEEE;
	public static String Messages_EnumValue_S390;
	public static String Messages_EnumValue_ReverseIEEE;
	public static String Messages_EnumValue_XMLElement;
	public static String Messages_EnumValue_XMLElementAttrID;
	public static String Messages_EnumValue_XMLAttribute;
	public static String Messages_EnumValue_XMLElementAttrVal;
	public static String Messages_EnumValue_XMLElementAttrIDVal;
	public static String Messages_EnumValue_asRequired;
	public static String Messages_EnumValue_atStartOfDocument;
	/**
	 * Messages_EnumValue_null and Messages_EnumValue_Null further down are distinct keys;
	 * getString finds only the field whose case matches the requested name.
	 */
	public static String Messages_EnumValue_null;
	public static String Messages_EnumValue_AsDocumentText;
	public static String Messages_EnumValue_Hex;
	public static String Messages_EnumValue_Base64;
	public static String Messages_EnumValue_CDataHex;
	public static String Messages_EnumValue_Null;
	public static String Messages_EnumValue_Yes;
	public static String Messages_EnumValue_No;
	public static String Messages_EnumValue_NullAttribute;
	public static String Messages_EnumValue_NullEmpty;
	public static String Messages_EnumValue_NullValue;
	public static String Messages_EnumValue_NullElement;
	public static String Messages_EnumValue_NullValueAttribute;
	public static String Messages_EnumValue_SchemaNull;
	public static String Messages_EnumValue_Never;
	public static String Messages_EnumValue_WhenPresent;
	public static String Messages_EnumValue_AlwaysSimpleElementsOnly;
	public static String Messages_EnumValue_AlwaysElementsOnly;
	public static String Messages_EnumValue_FollowSOAPEncodingRules;
	public static String Messages_EnumValue_AllSignificantDigits;
	public static String Messages_EnumValue_ExplicitDecimalPoint;
	public static String Messages_EnumValue_ExponentialNotation;
	public static String Messages_EnumValue_EndOfType;

	/**
	 * Time zone texts. Some names follow an offset style and others a region style, but all load
	 * by the same exact name-to-key rule. Any character that cannot appear in a Java identifier
	 * can appear only in the text value, never in the key.
	 */
	public static String Messages_Timezone_0;
	public static String Messages_Timezone_m12_00;
	public static String Messages_Timezone_m11_00;
	public static String Messages_Timezone_m10_00;
	public static String Messages_Timezone_m09_00;
	public static String Messages_Timezone_America_Anchorage;
	public static String Messages_Timezone_m08_00;
	public static String Messages_Timezone_PST8PDT;
	public static String Messages_Timezone_America_Tijuana;
	public static String Messages_Timezone_m07_00;
	public static String Messages_Timezone_America_Chihuahua;
	public static String Messages_Timezone_MST7MDT;
	public static String Messages_Timezone_m06_00;
	public static String Messages_Timezone_CST6CDT;
	public static String Messages_Timezone_America_Mexico_City;
	public static String Messages_Timezone_America_Winnipeg;
	public static String Messages_Timezone_m05_00;
	public static String Messages_Timezone_EST5EDT;
	public static String Messages_Timezone_America_Nassau;
	public static String Messages_Timezone_America_Lima;
	public static String Messages_Timezone_America_Bogota;
	public static String Messages_Timezone_m04_00;
	public static String Messages_Timezone_America_Goose_Bay;
	public static String Messages_Timezone_Atlantic_Bermuda;
	public static String Messages_Timezone_America_Glace_Bay;
	public static String Messages_Timezone_America_Santiago;
	public static String Messages_Timezone_Atlantic_Stanley;
	public static String Messages_Timezone_America_St_Johns;
	public static String Messages_Timezone_m03_00;
	public static String Messages_Timezone_America_Argentina;
	public static String Messages_Timezone_m02_00;
	public static String Messages_Timezone_m01_00;
	public static String Messages_Timezone_America_Scoresbysund;
	public static String Messages_Timezone_p00_00;
	public static String Messages_Timezone_Europe_London;
	public static String Messages_Timezone_p01_00;
	public static String Messages_Timezone_Europe_Brussels;
	public static String Messages_Timezone_p02_00;
	public static String Messages_Timezone_Asia_Jerusalem;
	public static String Messages_Timezone_Africa_Cairo;
	public static String Messages_Timezone_Europe_Helsinki;
	public static String Messages_Timezone_Europe_Minsk;
	public static String Messages_Timezone_p03_00;
	public static String Messages_Timezone_Asia_Baghdad;
	public static String Messages_Timezone_Europe_Moscow;
	public static String Messages_Timezone_Asia_Tehran;
	public static String Messages_Timezone_p04_00;
	public static String Messages_Timezone_Asia_Yerevan;
	public static String Messages_Timezone_Asia_Baku;
	public static String Messages_Timezone_p04_30;
	public static String Messages_Timezone_p05_00;
	public static String Messages_Timezone_Asia_Yekaterinburg;
	public static String Messages_Timezone_p05_30;
	public static String Messages_Timezone_p05_45;
	public static String Messages_Timezone_p06_00;
	public static String Messages_Timezone_Asia_Omsk;
	public static String Messages_Timezone_p06_30;
	public static String Messages_Timezone_p07_00;
	public static String Messages_Timezone_Asia_Krasnoyarsk;
	public static String Messages_Timezone_p08_00;
	public static String Messages_Timezone_Australia_Perth;
	public static String Messages_Timezone_Asia_Manila;
	public static String Messages_Timezone_Asia_Ulaanbaatar;
	public static String Messages_Timezone_Asia_Shanghai;
	public static String Messages_Timezone_Asia_Irkutsk;
	public static String Messages_Timezone_Asia_Hong_Kong;
	public static String Messages_Timezone_p09_00;
	public static String Messages_Timezone_Asia_Yakutsk;
	public static String Messages_Timezone_Asia_Seoul;
	public static String Messages_Timezone_Australia_Darwin;
	public static String Messages_Timezone_Australia_Adelaide;
	public static String Messages_Timezone_p10_00;
	public static String Messages_Timezone_Asia_Vladivostok;
	public static String Messages_Timezone_Australia_Sydney;
	public static String Messages_Timezone_Australia_Brisbane;
	public static String Messages_Timezone_Australia_Hobart;
	public static String Messages_Timezone_p11_00;
	public static String Messages_Timezone_Asia_Magadan;
	public static String Messages_Timezone_p12_00;
	public static String Messages_Timezone_Pacific_Fiji;
	public static String Messages_Timezone_Pacific_Auckland;
	public static String Messages_Timezone_p13_00;
	
	/**
	 * These names are built as Unresolved, then an optional NS_ part, then a container such as
	 * complexType, group, element or attributeGroup, then an optional component name. A key
	 * assembled from these parts at run time must use the same order. For example, NS_ comes
	 * before the container, as in MSet_Protocol_Unresolved_NS_group_choice, never after it.
	 */
	public static String MSet_Protocol_Unresolved_attribute;
	public static String MSet_Protocol_Unresolved_attributeGroup;
	public static String MSet_Protocol_Unresolved_complexType;
	public static String MSet_Protocol_Unresolved_element;
	public static String MSet_Protocol_Unresolved_group;
	public static String MSet_Protocol_Unresolved_message;
	public static String MSet_Protocol_Unresolved_simpleType;
	public static String MSet_Protocol_Unresolved_NS_attribute;
	public static String MSet_Protocol_Unresolved_NS_attributeGroup;
	public static String MSet_Protocol_Unresolved_NS_complexType;
	public static String MSet_Protocol_Unresolved_NS_element;
	public static String MSet_Protocol_Unresolved_NS_group;
	public static String MSet_Protocol_Unresolved_NS_message;
	public static String MSet_Protocol_Unresolved_NS_simpleType;
	public static String MSet_Protocol_Unresolved_complexType_all; 
	public static String MSet_Protocol_Unresolved_complexType_any;
	public static String MSet_Protocol_Unresolved_complexType_anyAttribute;
	public static String MSet_Protocol_Unresolved_complexType_attribute;
	public static String MSet_Protocol_Unresolved_complexType_attributeGroupRef;
	public static String MSet_Protocol_Unresolved_complexType_attributeRef;
	public static String MSet_Protocol_Unresolved_complexType_choice;
	public static String MSet_Protocol_Unresolved_complexType_element;
	public static String MSet_Protocol_Unresolved_complexType_elementRef;
	public static String MSet_Protocol_Unresolved_complexType_groupRef;
	public static String MSet_Protocol_Unresolved_complexType_localComplexType;
	public static String MSet_Protocol_Unresolved_complexType_localSimpleType;
	public static String MSet_Protocol_Unresolved_complexType_message;
	public static String MSet_Protocol_Unresolved_complexType_orderedSet;
	public static String MSet_Protocol_Unresolved_complexType_sequence;
	public static String MSet_Protocol_Unresolved_complexType_unorderedSet;
	public static String MSet_Protocol_Unresolved_NS_complexType_all;
	public static String MSet_Protocol_Unresolved_NS_complexType_any;
	public static String MSet_Protocol_Unresolved_NS_complexType_anyAttribute;
	public static String MSet_Protocol_Unresolved_NS_complexType_attribute;
	public static String MSet_Protocol_Unresolved_NS_complexType_attributeGroupRef;
	public static String MSet_Protocol_Unresolved_NS_complexType_attributeRef;
	public static String MSet_Protocol_Unresolved_NS_complexType_choice;
	public static String MSet_Protocol_Unresolved_NS_complexType_element;
	public static String MSet_Protocol_Unresolved_NS_complexType_elementRef;
	public static String MSet_Protocol_Unresolved_NS_complexType_groupRef;
	public static String MSet_Protocol_Unresolved_NS_complexType_localComplexType;
	public static String MSet_Protocol_Unresolved_NS_complexType_localSimpleType;
	public static String MSet_Protocol_Unresolved_NS_complexType_message;
	public static String MSet_Protocol_Unresolved_NS_complexType_orderedSet;
	public static String MSet_Protocol_Unresolved_NS_complexType_sequence;
	public static String MSet_Protocol_Unresolved_NS_complexType_unorderedSet;
	public static String MSet_Protocol_Unresolved_attributeGroup_anyAttribute; 
	public static String MSet_Protocol_Unresolved_attributeGroup_attribute;
	public static String MSet_Protocol_Unresolved_attributeGroup_attributeGroupRef;
	public static String MSet_Protocol_Unresolved_attributeGroup_attributeRef;
	public static String MSet_Protocol_Unresolved_NS_attributeGroup_anyAttribute;
	public static String MSet_Protocol_Unresolved_NS_attributeGroup_attribute;
	public static String MSet_Protocol_Unresolved_NS_attributeGroup_attributeGroupRef;
	public static String MSet_Protocol_Unresolved_NS_attributeGroup_attributeRef;
	public static String MSet_Protocol_Unresolved_group_all;
	public static String MSet_Protocol_Unresolved_group_any;
	public static String MSet_Protocol_Unresolved_group_choice;
	public static String MSet_Protocol_Unresolved_group_element;
	public static String MSet_Protocol_Unresolved_group_elementRef;
	public static String MSet_Protocol_Unresolved_group_groupRef;
	public static String MSet_Protocol_Unresolved_group_message;
	public static String MSet_Protocol_Unresolved_group_orderedSet;
	public static String MSet_Protocol_Unresolved_group_sequence;
	public static String MSet_Protocol_Unresolved_group_unorderedSet;
	public static String MSet_Protocol_Unresolved_NS_group_all;
	public static String MSet_Protocol_Unresolved_NS_group_any;
	public static String MSet_Protocol_Unresolved_NS_group_choice;
	public static String MSet_Protocol_Unresolved_NS_group_element;
	public static String MSet_Protocol_Unresolved_NS_group_elementRef;
	public static String MSet_Protocol_Unresolved_NS_group_groupRef;
	public static String MSet_Protocol_Unresolved_NS_group_message;
	public static String MSet_Protocol_Unresolved_NS_group_orderedSet;
	public static String MSet_Protocol_Unresolved_NS_group_sequence;
	public static String MSet_Protocol_Unresolved_NS_group_unorderedSet;
	public static String MSet_Protocol_Unresolved_element_all; 
	public static String MSet_Protocol_Unresolved_element_any;
	public static String MSet_Protocol_Unresolved_element_anyAttribute;
	public static String MSet_Protocol_Unresolved_element_attribute;
	public static String MSet_Protocol_Unresolved_element_attributeGroupRef;
	public static String MSet_Protocol_Unresolved_element_attributeRef;
	public static String MSet_Protocol_Unresolved_element_choice;
	public static String MSet_Protocol_Unresolved_element_element;
	public static String MSet_Protocol_Unresolved_element_elementRef;
	public static String MSet_Protocol_Unresolved_element_groupRef;
	public static String MSet_Protocol_Unresolved_element_localComplexType;
	public static String MSet_Protocol_Unresolved_element_localSimpleType;
	public static String MSet_Protocol_Unresolved_element_message;
	public static String MSet_Protocol_Unresolved_element_orderedSet;
	public static String MSet_Protocol_Unresolved_element_sequence;
	public static String MSet_Protocol_Unresolved_element_unorderedSet;
	public static String MSet_Protocol_Unresolved_NS_element_all;
	public static String MSet_Protocol_Unresolved_NS_element_any;
	public static String MSet_Protocol_Unresolved_NS_element_anyAttribute;
	public static String MSet_Protocol_Unresolved_NS_element_attribute;
	public static String MSet_Protocol_Unresolved_NS_element_attributeGroupRef;
	public static String MSet_Protocol_Unresolved_NS_element_attributeRef;
	public static String MSet_Protocol_Unresolved_NS_element_choice;
	public static String MSet_Protocol_Unresolved_NS_element_element;
	public static String MSet_Protocol_Unresolved_NS_element_elementRef;
	public static String MSet_Protocol_Unresolved_NS_element_groupRef;
	public static String MSet_Protocol_Unresolved_NS_element_localComplexType;
	public static String MSet_Protocol_Unresolved_NS_element_localSimpleType;
	public static String MSet_Protocol_Unresolved_NS_element_message;
	public static String MSet_Protocol_Unresolved_NS_element_orderedSet;
	public static String MSet_Protocol_Unresolved_NS_element_sequence;
	public static String MSet_Protocol_Unresolved_NS_element_unorderedSet;	
	/**
	 * The name with no suffix is a separate entry from the composed names above. When getString is
	 * given a composed name that is not declared, it does not fall back to this one; it returns
	 * the missing-key text.
	 */
	public static String MSet_Protocol_Unresolved;
	
	/**
	 * The Duplicate texts use the same naming layout as the Unresolved group, with Duplicate in
	 * place of Unresolved. The two groups do not declare exactly the same set of names, so a
	 * composed key that exists in one is not guaranteed to exist in the other.
	 */
	public static String MSet_Protocol_Duplicate_attribute;
	public static String MSet_Protocol_Duplicate_attributeGroup;
	public static String MSet_Protocol_Duplicate_complexType;
	public static String MSet_Protocol_Duplicate_element;
	public static String MSet_Protocol_Duplicate_group;
	public static String MSet_Protocol_Duplicate_message;
	public static String MSet_Protocol_Duplicate_simpleType;
	public static String MSet_Protocol_Duplicate_NS_attribute;
	public static String MSet_Protocol_Duplicate_NS_attributeGroup;
	public static String MSet_Protocol_Duplicate_NS_complexType;
	public static String MSet_Protocol_Duplicate_NS_element;
	public static String MSet_Protocol_Duplicate_NS_group;
	public static String MSet_Protocol_Duplicate_NS_simpleType;
	public static String MSet_Protocol_Duplicate_complexType_all; 
	public static String MSet_Protocol_Duplicate_complexType_any;
	public static String MSet_Protocol_Duplicate_complexType_anyAttribute;
	public static String MSet_Protocol_Duplicate_complexType_attribute;
	public static String MSet_Protocol_Duplicate_complexType_attributeGroupRef;
	public static String MSet_Protocol_Duplicate_complexType_attributeRef;
	public static String MSet_Protocol_Duplicate_complexType_choice;
	public static String MSet_Protocol_Duplicate_complexType_element;
	public static String MSet_Protocol_Duplicate_complexType_elementRef;
	public static String MSet_Protocol_Duplicate_complexType_groupRef;
	public static String MSet_Protocol_Duplicate_complexType_localComplexType;
	public static String MSet_Protocol_Duplicate_complexType_localSimpleType;
	public static String MSet_Protocol_Duplicate_complexType_message;
	public static String MSet_Protocol_Duplicate_complexType_orderedSet;
	public static String MSet_Protocol_Duplicate_complexType_sequence;
	public static String MSet_Protocol_Duplicate_complexType_unorderedSet;
	public static String MSet_Protocol_Duplicate_NS_complexType_all;
	public static String MSet_Protocol_Duplicate_NS_complexType_any;
	public static String MSet_Protocol_Duplicate_NS_complexType_anyAttribute;
	public static String MSet_Protocol_Duplicate_NS_complexType_attribute;
	public static String MSet_Protocol_Duplicate_NS_complexType_attributeGroupRef;
	public static String MSet_Protocol_Duplicate_NS_complexType_attributeRef;
	public static String MSet_Protocol_Duplicate_NS_complexType_choice;
	public static String MSet_Protocol_Duplicate_NS_complexType_element;
	public static String MSet_Protocol_Duplicate_NS_complexType_elementRef;
	public static String MSet_Protocol_Duplicate_NS_complexType_groupRef;
	public static String MSet_Protocol_Duplicate_NS_complexType_localComplexType;
	public static String MSet_Protocol_Duplicate_NS_complexType_localSimpleType;
	public static String MSet_Protocol_Duplicate_NS_complexType_message;
	public static String MSet_Protocol_Duplicate_NS_complexType_orderedSet;
	public static String MSet_Protocol_Duplicate_NS_complexType_sequence;
	public static String MSet_Protocol_Duplicate_NS_complexType_unorderedSet;
	public static String MSet_Protocol_Duplicate_attributeGroup_anyAttribute; 
	public static String MSet_Protocol_Duplicate_attributeGroup_attribute;
	public static String MSet_Protocol_Duplicate_attributeGroup_attributeGroupRef;
	public static String MSet_Protocol_Duplicate_attributeGroup_attributeRef;
	public static String MSet_Protocol_Duplicate_NS_attributeGroup_anyAttribute;
	public static String MSet_Protocol_Duplicate_NS_attributeGroup_attribute;
	public static String MSet_Protocol_Duplicate_NS_attributeGroup_attributeGroupRef;
	public static String MSet_Protocol_Duplicate_NS_attributeGroup_attributeRef;
	public static String MSet_Protocol_Duplicate_group_all;
	public static String MSet_Protocol_Duplicate_group_any;
	public static String MSet_Protocol_Duplicate_group_choice;
	public static String MSet_Protocol_Duplicate_group_element;
	public static String MSet_Protocol_Duplicate_group_elementRef;
	public static String MSet_Protocol_Duplicate_group_groupRef;
	public static String MSet_Protocol_Duplicate_group_message;
	public static String MSet_Protocol_Duplicate_group_orderedSet;
	public static String MSet_Protocol_Duplicate_group_sequence;
	public static String MSet_Protocol_Duplicate_group_unorderedSet;
	public static String MSet_Protocol_Duplicate_NS_group_all;
	public static String MSet_Protocol_Duplicate_NS_group_any;
	public static String MSet_Protocol_Duplicate_NS_group_choice;
	public static String MSet_Protocol_Duplicate_NS_group_element;
	public static String MSet_Protocol_Duplicate_NS_group_elementRef;
	public static String MSet_Protocol_Duplicate_NS_group_groupRef;
	public static String MSet_Protocol_Duplicate_NS_group_message;
	public static String MSet_Protocol_Duplicate_NS_group_orderedSet;
	public static String MSet_Protocol_Duplicate_NS_group_sequence;
	public static String MSet_Protocol_Duplicate_NS_group_unorderedSet;
	public static String MSet_Protocol_Duplicate_element_all; 
	public static String MSet_Protocol_Duplicate_element_any;
	public static String MSet_Protocol_Duplicate_element_anyAttribute;
	public static String MSet_Protocol_Duplicate_element_attribute;
	public static String MSet_Protocol_Duplicate_element_attributeGroupRef;
	public static String MSet_Protocol_Duplicate_element_attributeRef;
	public static String MSet_Protocol_Duplicate_element_choice;
	public static String MSet_Protocol_Duplicate_element_element;
	public static String MSet_Protocol_Duplicate_element_elementRef;
	public static String MSet_Protocol_Duplicate_element_groupRef;
	public static String MSet_Protocol_Duplicate_element_localComplexType;
	public static String MSet_Protocol_Duplicate_element_localSimpleType;
	public static String MSet_Protocol_Duplicate_element_message;
	public static String MSet_Protocol_Duplicate_element_orderedSet;
	public static String MSet_Protocol_Duplicate_element_sequence;
	public static String MSet_Protocol_Duplicate_element_unorderedSet;
	public static String MSet_Protocol_Duplicate_NS_element_all;
	public static String MSet_Protocol_Duplicate_NS_element_any;
	public static String MSet_Protocol_Duplicate_NS_element_anyAttribute;
	public static String MSet_Protocol_Duplicate_NS_element_attribute;
	public static String MSet_Protocol_Duplicate_NS_element_attributeGroupRef;
	public static String MSet_Protocol_Duplicate_NS_element_attributeRef;
	public static String MSet_Protocol_Duplicate_NS_element_choice;
	public static String MSet_Protocol_Duplicate_NS_element_element;
	public static String MSet_Protocol_Duplicate_NS_element_elementRef;
	public static String MSet_Protocol_Duplicate_NS_element_groupRef;
	public static String MSet_Protocol_Duplicate_NS_element_localComplexType;
	public static String MSet_Protocol_Duplicate_NS_element_localSimpleType;
	public static String MSet_Protocol_Duplicate_NS_element_message;
	public static String MSet_Protocol_Duplicate_NS_element_orderedSet;
	public static String MSet_Protocol_Duplicate_NS_element_sequence;
	public static String MSet_Protocol_Duplicate_NS_element_unorderedSet;
	/**
	 * Like MSet_Protocol_Unresolved, this suffix-free name is its own entry and is not used as a
	 * fallback for undeclared composed Duplicate keys.
	 */
	public static String MSet_Protocol_Duplicate;
	
	/**
	 * Preference page texts. Like every field here, their values are set by the static initializer
	 * when the class is initialized; reading a field later returns that stored value without
	 * consulting the bundle again.
	 */
	public static String MSGModel_Preferences_SerializeMSD_Title;
	public static String MSGModel_Preferences_Serialize_Desc;
	public static String MSGModel_Preferences_SerializeMSD_Label;
	public static String MSGModel_Preferences_SerializeMXSD_Label;
	public static String MSGModel_Preferences_EnableCompositor_Label;
	public static String MSGModel_Preferences_WizardsSerialization_Label;
	public static String MSGModel_Preferences_WizardsSerializationMXSD_Label;
	public static String MSGModel_Preferences_WizardsSerializationMSD_Label;
	
	/**
	 * NLS gives a field that has no bundle entry its own missing-message text rather than leaving
	 * it null. That text differs from the one getString builds for a name that matches no field.
	 */
	public static String MSGModel_CORBAExc_Array;
	public static String MSGModel_CORBAExc_Attribute;
	public static String MSGModel_CORBAExc_Const;
	public static String MSGModel_CORBAExc_Enum;
	public static String MSGModel_CORBAExc_Exception;
	public static String MSGModel_CORBAExc_FixedType;
	public static String MSGModel_CORBAExc_Interface;
	public static String MSGModel_CORBAExc_Module;
	public static String MSGModel_CORBAExc_Name;
	public static String MSGModel_CORBAExc_Native;
	public static String MSGModel_CORBAExc_Operation;
	public static String MSGModel_CORBAExc_Sequence;
	public static String MSGModel_CORBAExc_String;
	public static String MSGModel_CORBAExc_Struct;
	public static String MSGModel_CORBAExc_TypeDef;
	public static String MSGModel_CORBAExc_Type;
	public static String MSGModel_CORBAExc_Union;
	public static String MSGModel_CORBAExc_ValueType;
	/**
	 * Keys are matched letter for letter, so this field must be requested with exactly the
	 * spelling shown here, which differs from the spelling of the next field's name.
	 */
	public static String MSGModel_CORBAExc_unsuported_IDL;
	/**
	 * The static initializer after this last field runs when the class is first initialized, which
	 * happens before either getString body executes, so lookups see loaded values. Field
	 * initializers and static blocks run in textual order. A new field declared after that block
	 * with its own initializer would therefore overwrite the value NLS assigned, so new fields
	 * belong above it, without initializers.
	 */
	public static String MSGModel_CORBAExc_unsupported_token;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MSGUtilitiesPluginMessages.class);
	}
	
	/**
	 * Inaccessible constructor.
	 */
	private MSGUtilitiesPluginMessages() {
	}
}
