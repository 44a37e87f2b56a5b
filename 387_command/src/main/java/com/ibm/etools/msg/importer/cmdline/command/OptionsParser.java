/*
 * Reads importer settings from an XML options document and turns them into typed values and option
 * maps for the C, COBOL and XSD importers. The constructor picks the OPTIONS root element. Each
 * getter goes through getOptionValue, which finds an option element inside a named section element
 * beneath that root and returns the text of its first child. Values are checked against
 * allowed-value lists or validation helpers. Required values that are missing or rejected post
 * error 228 (237 for prefix pairs) with the file path and section/option names, then throw
 * ImporterException. The C, COBOL and XSD 2.1 maps and the XSD prefix are built on the first call
 * and kept in fields; the prefix-pair map is rebuilt on every call.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.c2msg.IC2MsgOptionConstants;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.c.utils.IDocHeaderTweak;
import com.ibm.etools.msg.importer.cobol.ICobolOptionConstants;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.validation.physical.PhysicalValidationUtil;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Helper class to parse options and XSD prefix from xml options file
 */
public class OptionsParser
{
	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";
	/**
	 * The OPTIONS element that every lookup searches under; it stays null when the document has no
	 * OPTIONS element.
	 */
	private Element rootElement;
	/**
	 * Built on the first getCOptions call and returned by every later call.
	 */
	private HashMap cOptions;
	private HashMap cobolOptions;
	private HashMap xsd21Options;
	private String xsiPrefix;

	private HashMap prefixURIMap;
	
	
	private String optFilePath; //for error logging purpose
	
	/**
	 * Each loop pass overwrites rootElement, so the last OPTIONS element in document order wins.
	 */
	public OptionsParser(Document msgOptionsDoc, String optFilePath)
	{
	    NodeList list = msgOptionsDoc.getElementsByTagName("OPTIONS");
	    Node node;
	    for (int i = 0; i < list.getLength(); i++) 
	    {
	        node = list.item(i);
	        rootElement = (Element)node;
	    }
		
		this.optFilePath = optFilePath;	
	}
	
	/**
	 * Searches sections in document order and returns the option from the first section that
	 * contains one, so a duplicate option or section later in the file is ignored.
	 */
	private String getOptionValue(String sectionName, String optionName)
	{
		Node tmpNode;
	    NodeList list = rootElement.getElementsByTagName(sectionName); 
	    
	    for (int i = 0; i < list.getLength(); i++) 
	    {
	        tmpNode = list.item(i);
	        if(tmpNode.getNodeName().equals(sectionName))
	        {
		        NodeList optionList = ((Element)tmpNode).getElementsByTagName(optionName);
		        for (int j = 0; j < optionList.getLength(); j++) 
			    { 
			        tmpNode = optionList.item(j);
			        // An empty element such as <CODEPAGE/> has no child and yields null, the same
			        // result as an absent option, so callers treat both as missing.
			        if (tmpNode.getFirstChild() == null)
			        	return null;
			        return tmpNode.getFirstChild().getNodeValue(); 
			    }
	        }
	    }
	    return null;
	}
	
	/**
	 * A null list means any value passes. An int[] list needs a parsed integer from the list. A
	 * String[] list needs an exact, case-sensitive match. Any other list type always fails.
	 */
	private void validateOptionValue(String sectionName, String optionName, String optionValue, Object allowedValuesList)
	throws ImporterException
	{
		if(allowedValuesList == null) //nothing to validate
			return;

		boolean isValid = false;
		if(allowedValuesList instanceof int[])
		{
			try
			{
				int intValue = Integer.parseInt(optionValue);
				int[] list = (int[])allowedValuesList;
				
				for(int i=0;i<list.length;i++)
				{
					if(intValue == list[i])
					{
						isValid = true;
						break;
					}
				}	
			}
			catch(NumberFormatException e)
			{
				// A non-numeric value such as "abc" fails against an int[] list instead of letting
				// the NumberFormatException reach the caller.
				isValid = false;
			}	
		}
		else if(allowedValuesList instanceof String[])
		{
			String[] list = (String[])allowedValuesList;
			
			for(int i=0;i<list.length;i++)
			{
				if(list[i].equals(optionValue))
				{
					isValid = true;
					break;
				}
			}			
		}
		
		if(isValid)
			return;
		else
		{
			// Because getCobolRenderDefaultsFromInitValues and similar callers declare no throws
			// clause, ImporterException must be unchecked, and this throw reaches their callers
			// directly.
			MSGUtilitiesPlugin.getPlugin().postError(228, null, 
						new String[]{optFilePath}, new String[]{sectionName, optionName}, null);
			throw new ImporterException("Error: option value should be an integer");
		}
	}
	
	/**
	 * Walks the two parallel name arrays in order. OPTION_NAMES gives the XML tag in the C
	 * section, OPTION_VALUES gives the key stored in the map, and optionVals gives the allowed
	 * values at the same index.
	 */
	public HashMap getCOptions() throws ImporterException
	{
		if(cOptions == null)
		{
			cOptions = new HashMap();
		
			String OPTION_VALUES[] = {"com.ibm.etools.c.C_COMPILER_NAME", "com.ibm.etools.c.C_CODEPAGE",
			                          "com.ibm.etools.c.C_FLOATING_POINT_FORMAT", "com.ibm.etools.c.C_INCLUDE_PATH", 
			                          "com.ibm.etools.c.C_BYTE_ORDER", "com.ibm.etools.c.C_ADDRESS_SIZE", "com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE",
			                          "com.ibm.etools.c.C_PACK_LEVEL", "com.ibm.etools.c.C_SIZE_OF_ENUM", "com.ibm.etools.c.C_STRING_ENCODING", "com.ibm.etools.c.C_PRE_PROCESSING_OPTION"};
			String OPTION_NAMES[] = {"COMPILER_NAME","CODEPAGE", "FLOATING_POINT_FORMAT", "INCLUDE_PATH", "BYTE_ORDER",
					"ADDRESS_SIZE","SIZE_OF_LONG_DOUBLE","PACK_LEVEL", "SIZE_OF_ENUM", "STRING_ENCODING",
					"PRE_PROCESSING_OPTION"};
			
			// Index 3 (INCLUDE_PATH) is left null, so validateOptionValue accepts any include
			// path.
			Object[] optionVals = new Object[11];
			optionVals[0] = IC2MsgOptionConstants.COMPILER_NAME_OPTIONS;
			optionVals[1] = IC2MsgOptionConstants.CODEPAGE_C_OPTIONS;
			optionVals[2] = IC2MsgOptionConstants.FLOATING_POINT_FORMAT_C_OPTIONS;
			optionVals[4] = IC2MsgOptionConstants.BYTE_ORDER_OPTIONS;
			optionVals[5] = IC2MsgOptionConstants.ADDRESS_SIZE_OPTIONS;
			optionVals[6] = IC2MsgOptionConstants.SIZE_OF_LONG_DOUBLE_OPTIONS;
			optionVals[7] = IC2MsgOptionConstants.PACK_LEVEL_OPTIONS;
			optionVals[8] = IC2MsgOptionConstants.SIZE_OF_ENUM_OPTIONS;
			optionVals[9] = IC2MsgOptionConstants.STRING_ENCODING_OPTIONS;
			optionVals[10] = new String[]{IDocHeaderTweak.NONE,IDocHeaderTweak.ALE_IDOC,IDocHeaderTweak.FILE_IDOC}; 
			
			for (int i = 0; i < OPTION_VALUES.length; i++)
			{
				String optionValue = getOptionValue("C", OPTION_NAMES[i]);
					
				/* PackLevel is not set for the AIXxlc compiler */
				if(OPTION_VALUES[i].equals("com.ibm.etools.c.C_PACK_LEVEL") && 
				   cOptions.get("com.ibm.etools.c.C_COMPILER_NAME").equals("AIXxlc")
				)
				{	
					// This relies on COMPILER_NAME sitting at index 0, so it is stored before
					// PACK_LEVEL at index 7. For AIXxlc the map gets no pack-level key at all.
					continue;
				}
				
				if(OPTION_VALUES[i].equals("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE") &&
				   "128".equals(optionValue))
				{
				    // A long double size of "128" is stored as "64" and skips validation against
				    // SIZE_OF_LONG_DOUBLE_OPTIONS.
				    cOptions.put(OPTION_VALUES[i], "64");
				}
				else if(OPTION_VALUES[i].equals("com.ibm.etools.c.C_INCLUDE_PATH") &&
						optionValue == null)
				{
					// The include path is the only C option whose absence becomes an empty string
					// instead of an error.
					cOptions.put(OPTION_VALUES[i], "");
				}
				else if(OPTION_VALUES[i].equals("com.ibm.etools.c.C_PRE_PROCESSING_OPTION")  &&
						optionValue == null		
				)
					{
						// A missing pre-processing option defaults to IDocHeaderTweak.NONE. A
						// value that is present must be NONE, ALE_IDOC or FILE_IDOC.
						cOptions.put(OPTION_VALUES[i], IDocHeaderTweak.NONE);
					}
				else
				{
					// Every other C option is required. A value that is present must be in its
					// list before it is stored.
					if(optionValue == null)
					{
						MSGUtilitiesPlugin.getPlugin().postError(228, null, 
								new String[]{optFilePath}, new String[]{"C", OPTION_NAMES[i]}, null);
						throw new ImporterException("Error: option missing in xml file");
					}

					validateOptionValue("C", OPTION_NAMES[i], optionValue, optionVals[i]);
					cOptions.put(OPTION_VALUES[i], optionValue);
				}
			}
		}
		
		// These three entries are written on every call, including calls that reuse the cached
		// map.
		cOptions.put("com.ibm.etools.c.C_THROW_EXCEPTION_AT_PARSE_ERROR",IC2MsgOptionConstants.BOOLEAN_OPTIONS[0]);		
		cOptions.put("com.ibm.etools.c.C_TREAT_UNKNOWN_TYPE_AS_ERROR" , IC2MsgOptionConstants.BOOLEAN_OPTIONS[0]);
		// For example, a compiler name of "AIXxlc" stores "Power", "Msvc" stores "Packed", and a
		// name not listed below stores "Natural".
		cOptions.put("com.ibm.etools.c.C_ALIGNMENT_RULE" ,getAlignmentRuleValue((String)cOptions.get("com.ibm.etools.c.C_COMPILER_NAME")));
		
		
		
		return cOptions;
	}
	
	/**
	 * The comparisons are case-sensitive, so "msvc" falls through to "Natural". The name must be
	 * non-null; getCOptions guarantees this because a missing compiler name throws first.
	 */
	private String getAlignmentRuleValue(String CompilerName) {
		String value = "Natural";
		if (CompilerName.equals("Msvc")){
			value = "Packed";
		} else if (CompilerName.equals("icc")){
			value = "Packed";
		} else if (CompilerName.equals("AIXgcc")){
			value = "Packed";
		} else if (CompilerName.equals("AIXxlc")){
			value = "Power";
		} else if (CompilerName.equals("OS390")){
			value = "Packed";
		}
		return value;
	}
	
	/**
	 * All eight COBOL options are required. Platform selection and floating-point format are
	 * stored as Integer positions in their constant arrays; the other six are stored as validated
	 * strings.
	 */
	public HashMap getCobolOptions() throws ImporterException
	{
		if(cobolOptions == null)
		{
			cobolOptions = new HashMap();
				
			String OPTION_VALUES[] = {"com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION","com.ibm.etools.cobol.COBOL_CODEPAGE",
					"com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT" ,"com.ibm.etools.cobol.COBOL_ENDIAN",
					"com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN","com.ibm.etools.cobol.COBOL_TRUNC",
					"com.ibm.etools.cobol.COBOL_NSYMBOL", "com.ibm.etools.cobol.COBOL_QUOTE"};

			String OPTION_NAMES[] = {"PLATFORM_SELECTION","CODEPAGE", "FLOATING_POINT_FORMAT", "ENDIAN", "EXT_DECIMAL_SIGN",
					"TRUNC", "NSYMBOL","QUOTE"};
			String optionValue;

			// Indexes 0 and 2 stay null because platform selection and floating-point format are
			// checked by their own branches below.
			Object[] optionVals = new Object[8];
			optionVals[1] = ICobolOptionConstants.CODEPAGE_COBOL_OPTIONS;		
			optionVals[3] = ICobolOptionConstants.ENDIAN_OPTIONS;
			optionVals[4] = ICobolOptionConstants.EXT_DECIMAL_SIGN_OPTIONS;
			optionVals[5] = ICobolOptionConstants.TRUNC_OPTIONS;
			optionVals[6] = ICobolOptionConstants.NSYMBOL_OPTIONS;
			optionVals[7] = ICobolOptionConstants.QUOTE_OPTIONS;
			
			for (int i = 0; i < OPTION_VALUES.length; i++)
			{
				optionValue = getOptionValue("COBOL", OPTION_NAMES[i]);
			

				if(optionValue == null)
				{
					MSGUtilitiesPlugin.getPlugin().postError(228, null, 
							new String[]{optFilePath}, new String[]{"COBOL", OPTION_NAMES[i]}, null);
					throw new ImporterException("Error: option missing in xml file");
				}
				
				// The match ignores case. For example, a value equal to the third entry of
				// PLATFORM_SELECTION_OPTIONS, in any case, stores Integer 2.
				if("PLATFORM_SELECTION".equals(OPTION_NAMES[i])){
					for(int j=0; j<ICobolOptionConstants.PLATFORM_SELECTION_OPTIONS.length; j++){
						if(ICobolOptionConstants.PLATFORM_SELECTION_OPTIONS[j].equalsIgnoreCase(optionValue)){
							cobolOptions.put(OPTION_VALUES[i], new Integer(j));
							break;
						} else {
							// The error is raised only after the last entry fails to match, so
							// every entry is tried first.
							if(j==ICobolOptionConstants.PLATFORM_SELECTION_OPTIONS.length-1){
								MSGUtilitiesPlugin.getPlugin().postError(228, null, 
										new String[]{optFilePath}, new String[]{"COBOL", OPTION_NAMES[i]}, null);
								throw new ImporterException("Error: option missing in xml file");
							} 
						}
					}
				} else if("FLOATING_POINT_FORMAT".equals(OPTION_NAMES[i])){ 
					for(int j=0; j<ICobolOptionConstants.FLOATING_POINT_FORMAT_COBOL_OPTIONS.length; j++){
						if(ICobolOptionConstants.FLOATING_POINT_FORMAT_COBOL_OPTIONS[j].equalsIgnoreCase(optionValue)){
							cobolOptions.put(OPTION_VALUES[i], new Integer(j));
							break;
						} else {
							if(j==ICobolOptionConstants.FLOATING_POINT_FORMAT_COBOL_OPTIONS.length-1){
								MSGUtilitiesPlugin.getPlugin().postError(228, null, 
										new String[]{optFilePath}, new String[]{"COBOL", OPTION_NAMES[i]}, null);
								throw new ImporterException("Error: option missing in xml file");
							} 
						}
					}
				} else {				
					validateOptionValue("COBOL", OPTION_NAMES[i], optionValue, optionVals[i]);
					cobolOptions.put(OPTION_VALUES[i], optionValue);
				}
			}
		}

		/* fixed value, not from cmd line */
		cobolOptions.put("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN", cobolOptions.get("com.ibm.etools.cobol.COBOL_ENDIAN"));
		cobolOptions.put("com.ibm.etools.cobol.COBOL_NUMPROC", "PFD");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CBL", "FP");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CCP", "FP");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_COB", "FP");
		cobolOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CPY", "DS");	
		
		// The fixed entries above are put again on every call. On a cached map they overwrite any
		// values a caller may have changed.
		return cobolOptions;
	
	}
	
	/**
	 * Get the value of the user preference for RenderDefaultsFromInitValues in its boolean form
	 * @return
	 */
	public boolean getCobolRenderDefaultsFromInitValues()
	{
		// Boolean.valueOf yields true only for "true" in any letter case. Any other value that
		// passes validation becomes false.
		String optionValue = getOptionValue("COBOL", "CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES");

		validateOptionValue("COBOL", "CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES", optionValue, ICobolOptionConstants.BOOLEAN_OPTIONS);

		return Boolean.valueOf(optionValue).booleanValue();
	}
	
	/**
	 * Get the value of the user preference for CreateFacetsFromLevel88ValueClauses in its boolean form
	 * @return
	 */
	public boolean getCobolCreateFacetsFromLevel88ValueClauses()
	{
		String optionValue = getOptionValue("COBOL", "CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES");

		validateOptionValue("COBOL", "CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES", optionValue, ICobolOptionConstants.BOOLEAN_OPTIONS);

		return Boolean.valueOf(optionValue).booleanValue();
	}
	
	/**
	 * Get the value of the user preference for CreateNullValueForFields in its boolean form
	 * @return
	 */
	public boolean getCreateNullValueForFields()
	{
		String optionValue = getOptionValue("COBOL", "CREATE_NULL_VALUES_FOR_FIELDS");
			
		validateOptionValue("COBOL", "CREATE_NULL_VALUES_FOR_FIELDS", optionValue, ICobolOptionConstants.BOOLEAN_OPTIONS);
		
		return Boolean.valueOf(optionValue).booleanValue();
	}

	/**
	 * Get the value of the null character from the COBOL section
	 * @return
	 */
	public String getNullCharacter()
	{
		String optionValue = getOptionValue("COBOL", "NULL_CHARACTER");

		// The null character is accepted only when PhysicalValidationUtil approves it as a padding
		// character. Otherwise error 228 is posted and the method throws.
		if(PhysicalValidationUtil.getInstance().validatePaddingCharacter(optionValue))
		{
			return optionValue;
		}
		else
		{
			MSGUtilitiesPlugin.getPlugin().postError(228, null, 
					new String[]{optFilePath}, new String[]{"COBOL", "NULL_CHARACTER"}, null);
			throw new ImporterException("Error: invalid option value specified in the file");
		}
	}
	
	/**
	 * Get the value of the padding character to be used as String
	 * @return
	 */
	public String getPaddingCharacterForString(String sectionName)
	{
		// Reads from the given section, so the same check serves both the C and COBOL sections.
		String optionValue = getOptionValue(sectionName, "STRING_PADDING_CHARACTER");

		if(PhysicalValidationUtil.getInstance().validatePaddingCharacter(optionValue))
		{
			return optionValue;
		}
		else
		{
			MSGUtilitiesPlugin.getPlugin().postError(228, null, 
					new String[]{optFilePath}, new String[]{sectionName, "STRING_PADDING_CHARACTER"}, null);
			throw new ImporterException("Error: invalid option value specified in the file");
		}
	}
	
	
	/**
	 * Get the value of the user preference which has to be used as input to the preserve case feature
	 * @return
	 */
	public boolean getPreserveCaseInVariablesNames(String sectionName)
	{
		// Takes the section name so the same flag can be read from different sections; validation
		// always uses the COBOL boolean list.
		String optionVal = getOptionValue(sectionName, "PRESERVE_CASE_IN_VARIABLE_NAMES");
		validateOptionValue(sectionName, "PRESERVE_CASE_IN_VARIABLE_NAMES", optionVal, ICobolOptionConstants.BOOLEAN_OPTIONS);
		return Boolean.valueOf(optionVal).booleanValue();
	}
	
	/**
	 * Get the value of schema target namespace URI. If value not specified, return null.
	 * @param sectionName - String
	 * @return String
	 */
	public String getSchemaTargetNamespaceURI(String sectionName)
	{
		final String tag = "SCHEMA_TARGET_NAMESPACE_URI";
		String optionVal = getOptionValue(sectionName,tag);

		// An absent or empty namespace is optional and gives null instead of an error.
		if(optionVal == null || optionVal.equals(""))
			return null;

		// Only a non-empty value that URIToPackageGeneratorHelper rejects causes an error.
		if(URIToPackageGeneratorHelper.isValidURI(optionVal))
			return optionVal;
		else
		{
			MSGUtilitiesPlugin.getPlugin().postError(228, null, 
						new String[]{optFilePath}, new String[]{sectionName, tag}, null);
			throw new ImporterException("Error: invalid option value specified in the file; Target namespace URI is not valid");
		}
	}

	/**
	 * Get the value of the MSG option. If value not specified, return null.
	 * @param sectionName
	 * @return
	 */
	public String getMSGMeaning(String sectionName){
		final String tagNm = "MSG";
		String optionVal = getOptionValue(sectionName, tagNm);
		// An empty MSG element and a missing one both give null.
		if(optionVal == null || optionVal.equals(""))
			return null;
		else
			return optionVal;
	}
	
	/**
	 * Get the trimmed value of the message prefix option.
	 * @param sectionName
	 * @return
	 */
	public String getMessagePrefix(String sectionName){
		final String tagNm = "MESSAGE_PREFIX";
		String optionVal = getOptionValue(sectionName, tagNm);
		// For example, "  ABC " becomes "ABC". An all-blank value becomes "" rather than null.
		if (optionVal != null) optionVal = optionVal.trim(); //remove surrounding blanks
		return optionVal;
	}
	
	/**
	 * Reads the xsd:2.1 options from the options file.
	 * @return
	 */
	public HashMap getXSD21Options() throws ImporterException
	{
		// Returns the cached map on later calls, so the file is read once.
		if(xsd21Options == null)
		{
			xsd21Options = new HashMap();
		}
		else
			return xsd21Options;
		
		String OPTION_VALUES[] = {"UI_IMPORT_SETTING_PREF", 
				"UI_REDEFINE_SETTING_PREF",
				"UI_LIST_SETTING_PREF", 
				"UI_UNION_SETTING_PREF",
				"UI_ABSTRACT_CT_SETTING_PREF",
				"UI_ABSTRACT_ELEMENT_SETTING_PREF"
				};
		String OPTION_NAMES[] = {"IMPORT", "REDEFINE", "LIST", "UNION", "ABSTRACT_CT", "ABSTRACT_ELEMENT"};
	
		String optionValue;
		
		for (int i = 0; i < OPTION_VALUES.length; i++)
		{
			optionValue = getOptionValue("XSD_NO_NS", OPTION_NAMES[i]);
			
			if(optionValue == null)
			{
				MSGUtilitiesPlugin.getPlugin().postError(228, null, 
						new String[]{optFilePath}, new String[]{"XSD_NO_NS", OPTION_NAMES[i]}, null);
				throw new ImporterException("Error: option missing in xml file");
			}

			// Matching ignores case: "accept" maps to 2, "modify" to 0 and "reject" to 1. Any
			// other word is treated like a missing option.
			if("accept".equalsIgnoreCase(optionValue))
			{
				xsd21Options.put(OPTION_VALUES[i], new Integer(2));
			} 
			else if ("modify".equalsIgnoreCase(optionValue))
			{
				xsd21Options.put(OPTION_VALUES[i], new Integer(0));	
			} 
			else if ("reject".equalsIgnoreCase(optionValue))
			{
				xsd21Options.put(OPTION_VALUES[i], new Integer(1));	
			} 
			else
			{	
				MSGUtilitiesPlugin.getPlugin().postError(228, null, 
						new String [] {optFilePath}, new String[]{"XSD_NO_NS", OPTION_NAMES[i]}, null);
				throw new ImporterException("Error: option missing in xml file");
			}
		}
				
		
		return xsd21Options; 
	}
	
	/**
	 * Returns the XSD Prefix to be used from the options file
	 * @return
	 */
	public String getXSIPrefix() throws ImporterException
	{
		// The prefix is cached only after a successful read. A null result throws and leaves the
		// field null.
		if(xsiPrefix == null)
		{
			xsiPrefix = getOptionValue("XSD_NO_NS", "XSD_PREFIX");
			xsiPrefix = getOptionValue("XSD_NO_NS", "XSD_PREFIX");
			
			if( xsiPrefix == null)
			{
				MSGUtilitiesPlugin.getPlugin().postError(228, null, 
						new String[]{optFilePath}, new String[]{"XSD_NO_NS", "XSD_PREFIX"}, null);
				throw new ImporterException("Error: option missing in xml file");
			}
		}
		
		return xsiPrefix;
	}
	
	private boolean isStringEmpty(String str)
	{
		return (str==null || str.equals(""));
	}
	
	/**
	 * Returns a map containing the pairs of namespace prefixes and URIs. Returns an empty map if no options are set.
	 * @return Map
	 */
	public Map getPrefixPairsMap()
	{
		boolean found = false;
		
		// A new map is built on every call and replaces the field, so earlier results returned to
		// callers are not changed.
		prefixURIMap = new HashMap();
		NodeList list = rootElement.getElementsByTagName("XSD_NO_NS"); 

		// The found flag limits processing to the first XSD_NO_NS element. It also ends the outer
		// loop once list is reassigned to the pair elements inside it.
		for (int i = 0; i < list.getLength() && !found; i++) 
		{
	        Node tmpNode = list.item(i);
	        if(tmpNode.getNodeName().equals("XSD_NO_NS"))
	        {
	        	found = true;
		        list = ((Element)tmpNode).getElementsByTagName("URI_PREFIX_PAIRS");
		        
		        for (int j = 0; j < list.getLength(); j++) 
			    { 
			        Element pairE = (Element)list.item(j);
			        // getAttribute returns an empty string for an absent attribute, so a pair
			        // missing either attribute fails the check below and throws with error 237.
			        String prefix = pairE.getAttribute("prefix");
			        String uri = pairE.getAttribute("uri");
			        if(!this.isStringEmpty(prefix) && !this.isStringEmpty(uri))
			        {
			        	// If the same prefix appears twice, the later pair's URI replaces the
			        	// earlier one.
			        	prefixURIMap.put(prefix, uri);
			        }
			        else
			        {
			        	MSGUtilitiesPlugin.getPlugin().postError(237,
								null, new String [] { optFilePath }, null, null);
						throw new ImporterException("Error: option missing in xml file");
					}
			    }
	        }
	    }
		return prefixURIMap;
	}
}
