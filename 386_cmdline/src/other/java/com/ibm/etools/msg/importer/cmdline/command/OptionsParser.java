/*
 * Reads importer settings from a parsed XML options document whose OPTIONS element holds
 * per-language sections such as C, COBOL and XSD_NO_NS. The constructor fixes the root element,
 * and every getter then finds raw text through getOptionValue, checks it against allowed-value
 * tables or a dedicated validator, and converts it into the keys and value forms the importers
 * expect. The three HashMap getters and getXSIPrefix build their result once and keep it in a
 * field, while the other single-value getters read the document on every call. Most missing or
 * rejected values post error 228 (237 for prefix pairs) with the options file path as insert, then
 * throw ImporterException.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.c2msg.IC2MsgOptionConstants;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.cobol.ICobolOptionConstants;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.validation.physical.PhysicalValidationUtil;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Parser used to parse the option file and get the options.
 * 
 * 
 */
public class OptionsParser {

	/**
	 * Every lookup searches beneath this element, so it must be set before any getter runs.
	 */
	private Element rootElement = null;

	/**
	 * Each of these caches stays null until its getter first runs; after that the stored map is
	 * reused and not re-read from the document.
	 */
	private HashMap cOptions = null;
	private HashMap cobolOptions = null;
	private HashMap xsd21Options = null;

	private String xsiPrefix = null;
	/**
	 * Replaced with a fresh map on each getPrefixPairsMap call.
	 */
	private HashMap prefixURIMap = null;

	/**
	 * Used only as the insert for the error messages this parser posts.
	 */
	private String optFilePath;

	/**
	 * Creates a new parser parsing the document using the passed XML document
	 * object and file path.
	 * 
	 * @param document
	 *            The document to be parsed
	 * @param optionFilePath
	 *            The file path of the options.
	 */
	public OptionsParser(Document document, String optionFilePath) {
		// If several OPTIONS elements exist, the loop leaves the last one as root; with none,
		// rootElement stays null and later lookups cannot run.
		NodeList topLevelElements = document.getElementsByTagName("OPTIONS");
		for (int i = 0; i < topLevelElements.getLength(); i++) {
			Node node = topLevelElements.item(i);
			rootElement = (Element) node;
		}
		optFilePath = optionFilePath;
	}

	/**
	 * Utility to get the option value given the name of the element containing
	 * the option and the option name
	 * 
	 * @param elementName
	 * @param optionName
	 * @return String
	 */
	private String getOptionValue(String elementName, String optionName) {
		// getElementsByTagName searches all descendants, not just direct children. The first
		// option element found under the first matching section decides the result, so duplicate
		// options after it are ignored.
		NodeList topLevelElements = rootElement.getElementsByTagName(elementName);
		for (int i = 0; i < topLevelElements.getLength(); i++) {
			Node node = topLevelElements.item(i);
			if (node.getNodeName().equals(elementName) == false) {
				continue;
			}
			Element element = (Element) node;
			NodeList optionsNodeList = element.getElementsByTagName(optionName);
			for (int j = 0; j < optionsNodeList.getLength(); j++) {
				Node optionNode = optionsNodeList.item(j);
				// An empty element such as <CODEPAGE/> has no child, so it counts the same as a
				// missing option.
				if (optionNode.getFirstChild() == null) {
					return null;
				}
				else {
					return optionNode.getFirstChild().getNodeValue();
				}
			}
		}
		return null;
	}

	private void validateOptionValue(String elementName, String optionName, String optionValue, Object allValues)
			throws ImporterException {
		// A null table means the option has no fixed set of values, so any string, including null,
		// passes.
		if (allValues == null) {
			return;
		}
		else if (allValues instanceof int[]) {
			// For integer tables the text must parse and equal an entry. For example, "8" passes
			// against {1,2,4,8}, while "08x" fails to parse and falls through to the error.
			try {
				int intValue = Integer.parseInt(optionValue);
				int[] valArr = (int[]) allValues;
				for (int i = 0; i < valArr.length; i++) {
					if (intValue == valArr[i]) {
						return;
					}
				}
			}
			catch (NumberFormatException e) {
				// do nothing
			}
		}
		else if (allValues instanceof String[]) {
			// The match is case-sensitive, and a null optionValue never matches, so an absent
			// option fails here.
			String[] strArr = (String[]) allValues;
			for (int i = 0; i < strArr.length; i++) {
				if (strArr[i].equals(optionValue)) {
					return;
				}
			}
		}
		// Reached when no entry matched or allValues is neither int[] nor String[].
		MSGUtilitiesPlugin.getPlugin().postError(228, null,
				new String[]{optFilePath}, new String[]{elementName, optionName}, null);
		throw new ImporterException("Error: option value should be an integer");
	}

	/**
	 * Returns the C compiler options from the xml file
	 * 
	 * @return HashMap of options
	 * @throws ImporterException
	 */
	public HashMap getCOptions() throws ImporterException {
		// The option entries are built only once; the three fixed entries below are put again on
		// every call.
		if (cOptions == null) {
			cOptions = new HashMap();
			String[] optsNames = { "com.ibm.etools.c.C_COMPILER_NAME", "com.ibm.etools.c.C_CODEPAGE",
					"com.ibm.etools.c.C_FLOATING_POINT_FORMAT", "com.ibm.etools.c.C_INCLUDE_PATH",
					"com.ibm.etools.c.C_BYTE_ORDER", "com.ibm.etools.c.C_ADDRESS_SIZE",
					"com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "com.ibm.etools.c.C_PACK_LEVEL",
					"com.ibm.etools.c.C_SIZE_OF_ENUM", "com.ibm.etools.c.C_STRING_ENCODING" };
			String[] xmlOptsNames = { "COMPILER_NAME", "CODEPAGE",
					"FLOATING_POINT_FORMAT", "INCLUDE_PATH",
					"BYTE_ORDER", "ADDRESS_SIZE",
					"SIZE_OF_LONG_DOUBLE", "PACK_LEVEL",
					"SIZE_OF_ENUM", "STRING_ENCODING" };
			Object[] allowedValues = { IC2MsgOptionConstants.COMPILER_NAME_OPTIONS,
					IC2MsgOptionConstants.CODEPAGE_C_OPTIONS, IC2MsgOptionConstants.FLOATING_POINT_FORMAT_C_OPTIONS, null,
					IC2MsgOptionConstants.BYTE_ORDER_OPTIONS, IC2MsgOptionConstants.ADDRESS_SIZE_OPTIONS,
					IC2MsgOptionConstants.SIZE_OF_LONG_DOUBLE_OPTIONS, IC2MsgOptionConstants.PACK_LEVEL_OPTIONS,
					IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS, IC2MsgOptionConstants.STRING_ENCODING_OPTIONS };

			for (int i = 0; i < optsNames.length; i++) {
				// Index i pairs each internal key with its XML element name and its allowed-value
				// table, so all three arrays must keep the same order and length.
				String val = getOptionValue("C", xmlOptsNames[i]);
				// COMPILER_NAME is index 0 and is required, so it is already in the map when
				// PACK_LEVEL is reached. For AIXxlc, PACK_LEVEL is left out of the map entirely.
				if (optsNames[i].equals("com.ibm.etools.c.C_PACK_LEVEL")
						&& cOptions.get("com.ibm.etools.c.C_COMPILER_NAME").equals("AIXxlc")) {
					// Skip the pack level option for the xlc compiler
					continue;
				}
				else if (optsNames[i].equals("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE") && "128".equals(val)) {
					// A 128 size of long double is stored as 64
					cOptions.put(optsNames[i], "64");
				}
				else if (optsNames[i].equals("com.ibm.etools.c.C_INCLUDE_PATH") && val == null) {
					// If the optional include path is missing, fill in a blank value
					cOptions.put(optsNames[i], ""); //$NON-NLS-1$
				}
				else {
					// Any other option that is absent aborts the whole read. The partly filled
					// cOptions stays cached, so a later call skips the loop.
					if (val == null) {
						MSGUtilitiesPlugin.getPlugin().postError(228,
								null, new String[]{optFilePath}, new String[]{"C", xmlOptsNames[i]}, null);
						throw new ImporterException("Error: option missing in xml file");
					}
					else {
						// Validation happens before the put, so only accepted values are stored.
						// The rewritten long double size and the blank include path bypass
						// validation.
						validateOptionValue("C", xmlOptsNames[i], val, allowedValues[i]);
						cOptions.put(optsNames[i], val);
					}
				}
			}
		}
		cOptions.put("com.ibm.etools.c.C_THROW_EXCEPTION_AT_PARSE_ERROR", IC2MsgOptionConstants.BOOLEAN_OPTIONS[0]);
		cOptions.put("com.ibm.etools.c.C_TREAT_UNKNOWN_TYPE_AS_ERROR", IC2MsgOptionConstants.BOOLEAN_OPTIONS[0]);
		// The alignment rule is derived from the compiler name rather than read from the file.
		cOptions.put("com.ibm.etools.c.C_ALIGNMENT_RULE",
				getAlignmentRuleValue((String) cOptions.get("com.ibm.etools.c.C_COMPILER_NAME")));
		return cOptions;
	}

	/**
	 * Case-sensitive mapping with "Natural" as the fallback. For example, "Msvc", "icc", "AIXgcc"
	 * and "OS390" give "Packed", "AIXxlc" gives "Power", and "gcc" gives "Natural".
	 */
	private String getAlignmentRuleValue(String compilerNameValue) {
		String retval = "Natural";
		if (compilerNameValue.equals("Msvc")){
			retval = "Packed";
		}else if(compilerNameValue.equals("icc")){
			retval = "Packed";
		}else if(compilerNameValue.equals("AIXgcc")){
			retval = "Packed";
		}else if(compilerNameValue.equals("AIXxlc")){
			retval = "Power";
		}else if(compilerNameValue.equals("OS390")){
			retval = "Packed";
		}
		return retval;
	}

	/**
	 * Returns the COBOL options
	 * 
	 * @return HashMap of options
	 * @throws ImporterException
	 */
	public HashMap getCobolOptions() throws ImporterException {
		// All eight COBOL options are required. A missing one posts error 228 and throws before
		// anything later is read.
		if (cobolOptions == null) {
			cobolOptions = new HashMap();
			String[] optsNames = { "com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION", "com.ibm.etools.cobol.COBOL_CODEPAGE",
					"com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT", "com.ibm.etools.cobol.COBOL_ENDIAN",
					"com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN", "com.ibm.etools.cobol.COBOL_TRUNC",
					"com.ibm.etools.cobol.COBOL_NSYMBOL", "com.ibm.etools.cobol.COBOL_QUOTE" };
			String[] xmlOptsNames = { "PLATFORM_SELECTION", "CODEPAGE",
					"FLOATING_POINT_FORMAT", "ENDIAN",
					"EXT_DECIMAL_SIGN", "TRUNC",
					"NSYMBOL", "QUOTE" };
			Object[] allowedValues = { null, ICobolOptionConstants.CODEPAGE_COBOL_OPTIONS, null,
					ICobolOptionConstants.ENDIAN_OPTIONS, ICobolOptionConstants.EXT_DECIMAL_SIGN_OPTIONS,
					ICobolOptionConstants.TRUNC_OPTIONS, ICobolOptionConstants.NSYMBOL_OPTIONS,
					ICobolOptionConstants.QUOTE_OPTIONS };

			for (int i = 0; i < optsNames.length; i++) {
				String val = getOptionValue("COBOL", xmlOptsNames[i]);
				if (val == null) {
					MSGUtilitiesPlugin.getPlugin().postError(228, null,
							new String[]{optFilePath}, new String[]{"COBOL", xmlOptsNames[i]}, null);
					throw new ImporterException("Error: option missing in xml file");
				}
				else {
					// PLATFORM_SELECTION and FLOATING_POINT_FORMAT are stored as the Integer index
					// of the matching constant, compared ignoring case. A value equal to the third
					// entry is stored as Integer 2.
					if (xmlOptsNames[i].equals("PLATFORM_SELECTION")) {
						for (int index = 0; index < ICobolOptionConstants.PLATFORM_SELECTION_OPTIONS.length; ++index) {
							if (ICobolOptionConstants.PLATFORM_SELECTION_OPTIONS[index].equalsIgnoreCase(val)) {
								cobolOptions.put(optsNames[i], new Integer(index));
								break;
							}
							else if (index == ICobolOptionConstants.PLATFORM_SELECTION_OPTIONS.length - 1) {
								// Runs only when the last entry also failed to match, which means
								// the value is in none of the entries.
								MSGUtilitiesPlugin.getPlugin().postError(228,
										null, new String[]{optFilePath}, new String[]{"COBOL", xmlOptsNames[i]}, null);
								throw new ImporterException("Error: option missing in xml file");
							}
						}
					}
					else if (xmlOptsNames[i].equals("FLOATING_POINT_FORMAT")) {
						for (int index = 0; index < ICobolOptionConstants.FLOATING_POINT_FORMAT_COBOL_OPTIONS.length; ++index) {
							if (ICobolOptionConstants.FLOATING_POINT_FORMAT_COBOL_OPTIONS[index].equalsIgnoreCase(val)) {
								cobolOptions.put(optsNames[i], new Integer(index));
								break;
							}
							else if (index == ICobolOptionConstants.FLOATING_POINT_FORMAT_COBOL_OPTIONS.length - 1) {
								MSGUtilitiesPlugin.getPlugin().postError(228,
										null, new String[]{optFilePath}, new String[]{"COBOL", xmlOptsNames[i]}, null);
								throw new ImporterException("Error: option missing in xml file");
							}
						}
					}
					else {
						validateOptionValue("COBOL", xmlOptsNames[i], val, allowedValues[i]);
						cobolOptions.put(optsNames[i], val);
					}
				}
			}
		}
		// Remote endian is always a copy of ENDIAN. The remaining entries are fixed constants that
		// are put on every call.
		cobolOptions.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN",
				cobolOptions.get("com.ibm.etools.cobol.COBOL_ENDIAN"));
		cobolOptions.put("com.ibm.etools.cobol.COBOL_NUMPROC", "PFD");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CBL", "FP");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CCP", "FP");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_COB", "FP");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CPY", "DS");

		return cobolOptions;
	}

	/**
	 * Returns the <code>boolean</code> value of
	 * <code>createDefaultValuesForFieldsFromTheInitialValues</code>
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean getCobolRenderDefaultsFromInitValues() {
		// An absent option gives null, which fails the String[] check and throws. Boolean.valueOf
		// returns true only for "true" in any case, so any other accepted entry yields false.
		String val = getOptionValue("COBOL",
				"CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES");
		validateOptionValue("COBOL", "CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES", val,
				ICobolOptionConstants.BOOLEAN_OPTIONS);
		return Boolean.valueOf(val).booleanValue();
	}

	/**
	 * Returns the <code>boolean</code> value of createFacetsFromLevel88ValueClauses
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean getCobolCreateFacetsFromLevel88ValueClauses() {
		String val = getOptionValue("COBOL",
				"CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES");
		validateOptionValue("COBOL", "CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES", val,
				ICobolOptionConstants.BOOLEAN_OPTIONS);
		return Boolean.valueOf(val).booleanValue();
	}

	/**
	 * Returns the <code>boolean</code> value of
	 * <code>createNullValuesForFields</code>
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean getCreateNullValueForFields() {
		String val = getOptionValue("COBOL",
				"CREATE_NULL_VALUES_FOR_FIELDS");
		validateOptionValue("COBOL", "CREATE_NULL_VALUES_FOR_FIELDS", val,
				ICobolOptionConstants.BOOLEAN_OPTIONS);
		return Boolean.valueOf(val).booleanValue();
	}

	/**
	 * Returns the value of the <code>nullCharacter</code> COBOL option
	 * 
	 * @return a <code>String</code>
	 */
	public String getNullCharacter() {
		String val = getOptionValue("COBOL",
				"NULL_CHARACTER");
		// Acceptance is decided entirely by PhysicalValidationUtil, including how it treats a null
		// value from an absent option.
		if (PhysicalValidationUtil.getInstance().validatePaddingCharacter(val)) {
			return val;
		}
		MSGUtilitiesPlugin.getPlugin().postError(228, null,
				new String[]{optFilePath}, new String[]{"COBOL", "NULL_CHARACTER"}, null);
		throw new ImporterException("Error: invalid option value specified in the file");
	}

	/**
	 * Returns a character (as single character String value) specified for
	 * padding string data.
	 * 
	 * @param language
	 * @return String
	 */
	public String getPaddingCharacterForString(String language) {
		// The language string picks the section element name, for example "C" or "COBOL".
		String val = getOptionValue(language, "STRING_PADDING_CHARACTER");
		if (PhysicalValidationUtil.getInstance().validatePaddingCharacter(val)) {
			return val;
		}
		MSGUtilitiesPlugin.getPlugin().postError(228, null,
				new String[]{optFilePath}, new String[]{language, "STRING_PADDING_CHARACTER"}, null);
		throw new ImporterException("Error: invalid option value specified in the file");
	}

	/**
	 * Utility to fetch a flag specifying if case (upper/lower) should be
	 * preserved when generating variable names in a message definition from a
	 * source structure.
	 * 
	 * @param language The name of the language (C or COBOL).
	 * @return boolean Flag returned by option
	 */
	public boolean getPreserveCaseInVariablesNames(String language) {
		String val = getOptionValue(language, "PRESERVE_CASE_IN_VARIABLE_NAMES");
		// The COBOL boolean table is used for every language, including C.
		validateOptionValue(language, "PRESERVE_CASE_IN_VARIABLE_NAMES", val,
				ICobolOptionConstants.BOOLEAN_OPTIONS);
		return Boolean.valueOf(val).booleanValue();
	}

	/**
	 * @param language The language value for which the value should be fetched.
	 */
	public String getSchemaTargetNamespaceURI(String language) {
		String val = getOptionValue(language, "SCHEMA_TARGET_NAMESPACE_URI");
		// Both an absent and an empty option mean no target namespace, and return null instead of
		// raising an error.
		if (val == null || (val != null && val.equals(""))) { //$NON-NLS-1$
			// not specified, so just return null
			return null;
		}
		else if (URIToPackageGeneratorHelper.isValidURI(val)) {
			return val;
		}
		MSGUtilitiesPlugin.getPlugin().postError(228, null,
				new String[]{optFilePath}, new String[]{language, "SCHEMA_TARGET_NAMESPACE_URI"},
				null);
		throw new ImporterException("Error: invalid option value specified in the file; Target namespace URI is not valid");
	}

	/**
	 * Returns the XSD_NO_NS options
	 * 
	 * @return HashMap of options
	 * @throws ImporterException
	 */
	public HashMap getXSD21Options() throws ImporterException {
		// Each of the six settings must be accept, modify or reject in any case. These map to 2, 0
		// and 1, for example "Reject" is stored as Integer 1.
		if (xsd21Options == null) {
			xsd21Options = new HashMap();
			String[] optsNames = { "UI_IMPORT_SETTING_PREF",
					"UI_REDEFINE_SETTING_PREF", "UI_LIST_SETTING_PREF",
					"UI_UNION_SETTING_PREF",
					"UI_ABSTRACT_CT_SETTING_PREF",
					"UI_ABSTRACT_ELEMENT_SETTING_PREF" };
			String[] xmlOptsNames = { "IMPORT",
					"REDEFINE",
					"LIST",
					"UNION",
					"ABSTRACT_CT",
					"ABSTRACT_ELEMENT" };

			for (int i = 0; i < optsNames.length; i++) {
				String val = getOptionValue("XSD_NO_NS", xmlOptsNames[i]);
				if (val == null) {
					MSGUtilitiesPlugin.getPlugin().postError(228, null,
							new String[]{optFilePath}, new String[]{"XSD_NO_NS", xmlOptsNames[i]}, null);
					throw new ImporterException("Error: option missing in xml file");
				}
				else {
					if ("accept".equalsIgnoreCase(val)) {
						xsd21Options.put(optsNames[i], new Integer(2));
					}
					else if ("modify".equalsIgnoreCase(val)) {
						xsd21Options.put(optsNames[i], new Integer(0));
					}
					else if ("reject".equalsIgnoreCase(val)) {
						xsd21Options.put(optsNames[i], new Integer(1));
					}
					else {
						MSGUtilitiesPlugin.getPlugin().postError(228,
								null, new String[]{optFilePath}, new String[]{"XSD_NO_NS", xmlOptsNames[i]}, null);
						throw new ImporterException("Error: option missing in xml file");
					}
				}
			}

		}

		return xsd21Options;
	}

	/**
	 * Returns the namespace prefix to be used for the XML Schema namespace
	 * (http://www.w3.org/2001/XMLSchema)
	 * 
	 * @return the xsd prefix string
	 * @throws ImporterException
	 */
	public String getXSIPrefix() throws ImporterException {
		// Caching on non-null means a missing prefix is looked up again on each call and throws
		// each time.
		if (xsiPrefix == null) {
			xsiPrefix = getOptionValue("XSD_NO_NS", "XSD_PREFIX");
			xsiPrefix = getOptionValue("XSD_NO_NS", "XSD_PREFIX");
			if (xsiPrefix == null) {
				MSGUtilitiesPlugin.getPlugin().postError(228, null,
						new String[]{optFilePath}, new String[]{"XSD_NO_NS", "XSD_PREFIX"},
						null);
				throw new ImporterException("Error: option missing in xml file");
			}
		}
		return xsiPrefix;
	}

	/**
	 * True for null or "". DOM getAttribute returns "" for an absent attribute, so this covers
	 * both a missing and an empty attribute.
	 */
	private boolean isStringEmpty(String val) {
		boolean retval = false;
		if (val == null || (val != null && val.equals(""))) { //$NON-NLS-1$
			retval = true;
		}
		return retval;
	}

	/**
	 * Returns a Map that contains key-value pairs of prefixes and their URIs.
	 * 
	 * @return a <code>Map</code>
	 */
	public Map getPrefixPairsMap() {
		// Rebuilt on every call, so later changes to the returned map do not carry over to the
		// next call.
		prefixURIMap = new HashMap();
		NodeList topLevelElements = rootElement.getElementsByTagName("XSD_NO_NS");
		for (int i = 0; i < topLevelElements.getLength(); i++) {
			Node node = topLevelElements.item(i);
			if (node.getNodeName().equals("XSD_NO_NS") == false) {
				continue;
			}
			Element element = (Element) node;
			NodeList optionsNodeList = element
					.getElementsByTagName("URI_PREFIX_PAIRS");
			// Each URI_PREFIX_PAIRS element must carry both a prefix and a uri attribute. If a
			// prefix repeats, the later uri overwrites the earlier one.
			for (int j = 0; j < optionsNodeList.getLength(); j++) {
				Element tmpElement = (Element) optionsNodeList.item(j);
				String prefixVal = tmpElement.getAttribute("prefix");
				String uriVal = tmpElement.getAttribute("uri");
				// A single incomplete pair posts error 237 and throws, leaving the field holding
				// only the pairs read before it.
				if (isStringEmpty(prefixVal) || isStringEmpty(uriVal)) {
					MSGUtilitiesPlugin.getPlugin().postError(237, null,
							new String[]{optFilePath}, null, null);
					throw new ImporterException("Error: option missing in xml file");
				}
				prefixURIMap.put(prefixVal, uriVal);
			}
			// Only the first XSD_NO_NS section is read. Without any such section the method
			// returns an empty map.
			return prefixURIMap;
		}
		return prefixURIMap;
	}
}
