/*
 * Maps mapping function names to their ESQL equivalents in a HashMap filled from a fixed table at
 * construction. getFunction answers only for the "ESQL" language type. For any other language it
 * returns null, and a function name not in the map comes back unchanged.
 */
package com.ibm.etools.sfm.mapping;

import java.util.HashMap;

/**
 * The class is itself the lookup map, so entries put or removed after construction change what
 * getFunction returns.
 */
public class MappingFunctionToLanguageUtil extends HashMap<String, String>{
	
	private static final long serialVersionUID = 1L;

	public static final String copyright = "Licensed Materials - Property of Example Vendor " + //$NON-NLS-1$
	"AIMCSFM00 5724T07 " + //$NON-NLS-1$ 
	"(C) Copyright Example Vendor 2008 " + //$NON-NLS-1$ 
	"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$ 
	"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$ 
	"Schedule Contract with Example Vendor."; //$NON-NLS-1$ 
	
	public static final String FUNC_ASSIGN = "assign"; //$NON-NLS-1$
	public static final String FUNC_SFCONCATENATION = "sfconcatenation"; //$NON-NLS-1$
	public static final String FUNC_SFSUBSTRING = "sfsubstring"; //$NON-NLS-1$
	public static final String FUNC_SFOVERLAY = "sfoverlay"; //$NON-NLS-1$
	public static final String FUNC_SFCASE = "sfcase"; //$NON-NLS-1$
	public static final String FUNC_SFLCASE = "sflcase"; //$NON-NLS-1$
	public static final String FUNC_SFUCASE = "sfucase"; //$NON-NLS-1$
	public static final String FUNC_SFLENGTH = "sflength"; //$NON-NLS-1$
	public static final String FUNC_SFDATE = "sfdate"; //$NON-NLS-1$
	public static final String FUNC_SFTIME = "sftime"; //$NON-NLS-1$
	public static final String FUNC_SFTIMESTAMP = "sftimestamp"; //$NON-NLS-1$
	public static final String FUNC_SFCLEAR = "sfclear"; //$NON-NLS-1$
	public static final String FUNC_SFCAST = "sfcast"; //$NON-NLS-1$
	public static final String FUNC_SFSQRT = "sfsqrt"; //$NON-NLS-1$
	public static final String FUNC_SFLOG = "sflog"; //$NON-NLS-1$
	public static final String FUNC_SFLOG10 = "sflog10"; //$NON-NLS-1$
	public static final String FUNC_SFACOS = "sfacos"; //$NON-NLS-1$
	public static final String FUNC_SFASIN = "sfasin"; //$NON-NLS-1$
	public static final String FUNC_SFATAN = "sfatan"; //$NON-NLS-1$
	public static final String FUNC_SFCOS = "sfcos"; //$NON-NLS-1$
	public static final String FUNC_SFSIN = "sfsin"; //$NON-NLS-1$
	public static final String FUNC_SFTAN = "sftan"; //$NON-NLS-1$
	public static final String FUNC_SFSUM = "sfsum"; //$NON-NLS-1$
	public static final String FUNC_SFDIFFERENCE = "sfdifference"; //$NON-NLS-1$
	public static final String FUNC_SFPRODUCT = "sfproduct"; //$NON-NLS-1$
	public static final String FUNC_SFQUOTIENT = "sfquotient"; //$NON-NLS-1$
	
	/**
	 * Compared with equals, so the match is case-sensitive: "esql" is treated as a different
	 * language and gets null.
	 */
	public static final String ESQL_LANG_TYPE = "ESQL";

	// array containing the main data for the table
	// content is in form { {"mapping function ", "language equivalent"}, {"foo", "bar"} }
	private static final String[][] esqlTableData = 
	{ 
		{FUNC_ASSIGN, "assign"},
		{FUNC_SFCONCATENATION, "sfconcatenation"}, //no native equivalent
		{FUNC_SFSUBSTRING, "sfsubstring"}, //no native equivalent
		{FUNC_SFOVERLAY, "sfoverlay"}, //no native equivalent
		{FUNC_SFCASE, "sfcase"}, //no native equivalent
		{FUNC_SFLCASE, "LCASE"},
		{FUNC_SFUCASE, "UCASE"},		
		{FUNC_SFLENGTH, "LENGTH"},		
		{FUNC_SFDATE, "CURRENT_DATE"}, 
		{FUNC_SFTIME, "CURRENT_TIME"}, 
		{FUNC_SFTIMESTAMP, "CURRENT_TIMESTAMP"}, 
		{FUNC_SFCLEAR, "sfclear"},
		{FUNC_SFCAST, "sfcast"},
		{FUNC_SFSQRT, "SQRT"},		
		{FUNC_SFLOG, "LOG"},
		{FUNC_SFLOG10, "LOG10"},		
		{FUNC_SFACOS, "ACOS"},
		{FUNC_SFASIN, "ASIN"},	
		{FUNC_SFATAN, "ATAN"},		
		{FUNC_SFCOS, "COS"},		
		{FUNC_SFSIN, "SIN"},		
		{FUNC_SFTAN, "TAN"},		
		{FUNC_SFSUM, "sfsum"},
		{FUNC_SFDIFFERENCE, "sfdifference"},
		{FUNC_SFPRODUCT, "sfproduct"},
		{FUNC_SFQUOTIENT, "sfquotient"}
	};	

	/**
	 * Copies each table row into the map; a repeated key would keep only its last value, though
	 * the table has none.
	 */
	public MappingFunctionToLanguageUtil() {
		super();
		for (int i = 0; i < esqlTableData.length; i++) {
			put(esqlTableData[i][0], esqlTableData[i][1]);
		}
	}
	
	/**
	 * For example, ("ESQL", "sflcase") gives "LCASE", ("ESQL", "unknown") gives "unknown", and any
	 * other language gives null. A null languageType throws NullPointerException.
	 */
	public String getFunction(String languageType, String mappingFunction) {
		String result;
		if (!languageType.equals(ESQL_LANG_TYPE)) {
			result = null;
		} else {
			// Inherited lookup, so a null mappingFunction is allowed and, having no entry, is
			// returned as null.
			Object obj = super.get(mappingFunction);
			if (obj == null) {
				// Returning the name itself lets functions with no native form pass through as
				// their own name.
				return mappingFunction;
			} else {
				result = (String) obj;
			}
		}
		return result;
	}
}
