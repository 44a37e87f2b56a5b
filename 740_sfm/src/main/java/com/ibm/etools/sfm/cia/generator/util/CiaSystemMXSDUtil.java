/*
 * Translates screen-field names and attribute words into the names and values written into
 * generated COBOL, and tells which schema resource an element declaration comes from. Each
 * instance is a HashMap filled from the static tableData pairs when it is built. Its String-keyed
 * get falls back to the key itself, so an unmapped name passes through unchanged. The static
 * predicates need no instance: isColor and isHighlight test a value against fixed word lists, and
 * each isIBM... check compares the last segment of an element's resource URI with one of the
 * *_FILE names.
 */
package com.ibm.etools.sfm.cia.generator.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The constructor stores only String keys and values, which the cast in get(String) relies on, so
 * any entry a caller puts must also have a String value.
 */
public class CiaSystemMXSDUtil extends HashMap 
{
	
	/**
	 * Constructor
	 */
	public CiaSystemMXSDUtil()
	{
		// Adds one entry per tableData row, with column 0 as key and column 1 as value; tableData
		// is static, so it is filled before any instance is built.
		for (int i = 0; i < tableData.length; i++)
			put(tableData[i][0], tableData[i][1]);

	}

	/**
	 * Overloads HashMap.get(Object) rather than overriding it, so it is chosen only when the
	 * argument's static type is String. A call through a Map or Object reference uses the
	 * inherited lookup and returns null for a missing key. Here get("CYAN") gives "DFHTURQ", while
	 * get("XYZ") gives "XYZ".
	 */
	protected String get(String key)
	{
		Object value = super.get(key);
		if (value == null)
			return key;
		return (String)value;
	}
	/**
	 * True only for an exact, case-sensitive match with one of seven colour words, so "BLUE" is
	 * true while "blue", "PINK" and null are false.
	 */
	public static boolean isColor(String item)
	{
		// These words repeat the colour keys of tableData; a colour added to the table is not
		// recognised here unless it is listed here too.
		String[] colors = { "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", "WHITE"};
		List list = Arrays.asList(colors);
		if (list.contains(item))
			return true;
		else
			return false;
	}
	/**
	 * The same exact-match test against four highlight words, so "HIGHLIGHTED" or lower-case input
	 * gives false.
	 */
	public static boolean isHighlight(String item)
	{
		String[] hilite = { "NORMAL", "BLINK", "REVERSE", "UNDERLINE"};
		List list = Arrays.asList(hilite);
		if (list.contains(item))
			return true;
		else
			return false;
	}
	
	/**
	 * Matches on the file name at the end of the element's resource URI only, so a matching file
	 * loaded from any folder counts; a null element gives false, and a non-null one must belong to
	 * a resource.
	 */
	public static boolean isIBMTerminalField(XSDElementDeclaration xsdElem)
	{
		if (xsdElem != null)
		{
	    	URI uri = xsdElem.eResource().getURI();
	    	if (uri.lastSegment().equals(IBMTERMINAL_FILE))
	    	{
				return true;
	    	}
		}
		return false;
	}

	/**
	 * The same test as isIBMTerminalField, against IBMCICS_FILE.
	 */
	public static boolean isIBMCICSMessage(XSDElementDeclaration xsdElem)
	{
		if (xsdElem != null)
		{
	    	URI uri = xsdElem.eResource().getURI();
	    	if (uri.lastSegment().equals(IBMCICS_FILE))
	    	{
				return true;
	    	}
		}
		return false;
	}	

	/**
	 * The same test as isIBMTerminalField, against IBMFEPI_FILE.
	 */
	public static boolean isIBMFEPIMessage(XSDElementDeclaration xsdElem)
	{
		if (xsdElem != null)
		{
	    	URI uri = xsdElem.eResource().getURI();
	    	if (uri.lastSegment().equals(IBMFEPI_FILE))
	    	{
				return true;
	    	}
		}
		return false;
	}	

	/**
	 * The same test as isIBMTerminalField, against IBMWS_FILE.
	 */
	public static boolean isIBMWSMessage(XSDElementDeclaration xsdElem)
	{
		if (xsdElem != null)
		{
	    	URI uri = xsdElem.eResource().getURI();
	    	if (uri.lastSegment().equals(IBMWS_FILE))
	    	{
				return true;
	    	}
		}
		return false;
	}	
	public static final String IBMTERMINAL_FILE = "IBMTerminal.sfmxsd";
	public static final String IBMCICS_FILE = "IBMCICS.sfmxsd";

	public static final String IBMFEPI_FILE = "IBMFEPI.sfmxsd";

	public static final String IBMWS_FILE = "IBMWS.sfmxsd";
	/**
	 * Keys of tableData; the protected ones are visible only in this package and its subclasses.
	 */
	public static final String PF_KEY_LITERAL = "PF_Key";
	public static final String CURSOR_LITERAL = "CURSOR";
	public static final String ENTER_LITERAL = "ENTER";
	public static final String CLEAR_LITERAL = "CLEAR";
	public static final String PF1_LITERAL = "PF1";
	public static final String PF2_LITERAL = "PF2";
	public static final String PF3_LITERAL = "PF3";
	public static final String PF4_LITERAL = "PF4";
	public static final String PF5_LITERAL = "PF5";
	public static final String PF6_LITERAL = "PF6";
	public static final String PF7_LITERAL = "PF7";
	public static final String PF8_LITERAL = "PF8";
	public static final String PF9_LITERAL = "PF9";
	public static final String PF10_LITERAL = "PF10";
	public static final String PF11_LITERAL = "PF11";
	public static final String PF12_LITERAL = "PF12";
	public static final String PF13_LITERAL = "PF13";
	public static final String PF14_LITERAL = "PF14";
	public static final String PF15_LITERAL = "PF15";
	public static final String PF16_LITERAL = "PF16";
	public static final String PF17_LITERAL = "PF17";
	public static final String PF18_LITERAL = "PF18";
	public static final String PF19_LITERAL = "PF19";
	public static final String PF20_LITERAL = "PF20";
	public static final String PF21_LITERAL = "PF21";
	public static final String PF22_LITERAL = "PF22";
	public static final String PF23_LITERAL = "PF23";
	public static final String PF24_LITERAL = "PF24";
	public static final String PA1_LITERAL = "PA1";
	public static final String PA2_LITERAL = "PA2";
	public static final String PA3_LITERAL = "PA3";
	protected static final String TESTREQ_LITERAL = "TESTREQ";
	protected static final String SYSREQ_LITERAL = "SYSREQ";

	public static final String COLOR_LITERAL = "COLOR";
	public static final String HIGHLIGHTING_LITERAL = "HIGHLIGHTING";
	protected static final String PROTECTED_LITERAL = "PROTECTED";
	protected static final String NUMERIC_LITERAL = "NUMERIC";
	protected static final String HIGHLIGHTED_LITERAL = "HIGHLIGHTED";
	protected static final String PENSELECT_LITERAL = "PENSELECT";
	protected static final String MODIFIED_LITERAL = "MODIFIED";
	protected static final String DBCS_LITERAL = "DBCS";
	protected static final String BLANK_LITERAL = "BLANK";

	public static final String BLUE_LITERAL = "BLUE";
	public static final String GREEN_LITERAL = "GREEN";
	public static final String CYAN_LITERAL = "CYAN";
	public static final String RED_LITERAL = "RED";
	public static final String MAGENTA_LITERAL = "MAGENTA";
	public static final String BROWN_LITERAL = "BROWN";
	public static final String WHITE_LITERAL = "WHITE";
	public static final String NORMAL_LITERAL = "NORMAL";
	public static final String BLINK_LITERAL = "BLINK";
	public static final String REVERSE_LITERAL = "REVERSE";
	public static final String UNDERLINE_LITERAL = "UNDERLINE";

	/**
	 * These keys contain spaces and map to the strings "0", "+1", "+2" and "+3" rather than to
	 * names.
	 */
	public static final String NO_RECEIVE_LITERAL = "NO RECEIVE";
	public static final String RECEIVE_MAP_LITERAL = "RECEIVE MAP";
	public static final String RECEIVE_LITERAL = "RECEIVE";
	public static final String CONVERSE_LITERAL = "CONVERSE";
	
	public static final String SOAPFAULT_CODE_LITERAL = "WS_SOAPFAULT_CODE";
	public static final String SOAPFAULT_SUBCODE_LITERAL = "WS_SOAPFAULT_SUBCODE";
	public static final String SOAPFAULT_NODE_LITERAL = "WS_SOAPFAULT_NODE";
	public static final String SOAPFAULT_REASON_LITERAL = "WS_SOAPFAULT_REASON";
	public static final String SOAPFAULT_DETAIL_LITERAL = "WS_SOAPFAULT_DETAIL";

	/**
	 * Each row is {key, value}, and keys must stay unique because a later row with the same key
	 * would replace the earlier one in the map. Rows such as TESTREQ or COLOR map a word to
	 * itself, which gives the same result as the fallback in get but makes the key visible to
	 * containsKey.
	 */
	private static final String [] [] tableData  =  {
			{PF_KEY_LITERAL,"SNA-AID-BYTE"},
			{CURSOR_LITERAL,"SNA-CURPOS"},
			{ENTER_LITERAL,"DFHENTER"},
			{CLEAR_LITERAL,"DFHCLEAR"},
			{PF1_LITERAL,"DFHPF1"},
			{PF2_LITERAL,"DFHPF2"},
			{PF3_LITERAL,"DFHPF3"},
			{PF4_LITERAL,"DFHPF4"},
			{PF5_LITERAL,"DFHPF5"},
			{PF6_LITERAL,"DFHPF6"},
			{PF7_LITERAL,"DFHPF7"},
			{PF8_LITERAL,"DFHPF8"},
			{PF9_LITERAL,"DFHPF9"},
			{PF10_LITERAL,"DFHPF10"},
			{PF11_LITERAL,"DFHPF11"},
			{PF12_LITERAL,"DFHPF12"},
			{PF13_LITERAL,"DFHPF13"},
			{PF14_LITERAL,"DFHPF14"},
			{PF15_LITERAL,"DFHPF15"},
			{PF16_LITERAL,"DFHPF16"},
			{PF17_LITERAL,"DFHPF17"},
			{PF18_LITERAL,"DFHPF18"},
			{PF19_LITERAL,"DFHPF19"},
			{PF20_LITERAL,"DFHPF20"},
			{PF21_LITERAL,"DFHPF21"},
			{PF22_LITERAL,"DFHPF22"},
			{PF23_LITERAL,"DFHPF23"},
			{PF24_LITERAL,"DFHPF24"},
			{PA1_LITERAL,"DFHPA1"},
			{PA2_LITERAL,"DFHPA2"},
			{PA3_LITERAL,"DFHPA3"},
			{TESTREQ_LITERAL,"TESTREQ"},
			{SYSREQ_LITERAL,"SYSREQ"},
			{COLOR_LITERAL,"COLOR"},
			{HIGHLIGHTING_LITERAL,"HIGHLIGHTING"},
			{PROTECTED_LITERAL,"PROTECTED"},
			{NUMERIC_LITERAL,"NUMERIC"},
			{HIGHLIGHTED_LITERAL,"HIGHLIGHTED"},
			{PENSELECT_LITERAL,"PENSELECT"},
			{MODIFIED_LITERAL,"MODIFIED"},
			{DBCS_LITERAL,"DBCS"},
			{BLANK_LITERAL,"BLANK"},
			{BLUE_LITERAL,"DFHBLUE"},
			{GREEN_LITERAL,"DFHGREEN"},
			{CYAN_LITERAL,"DFHTURQ"},
			{RED_LITERAL,"DFHRED"},
			{MAGENTA_LITERAL,"DFHPINK"},
			{BROWN_LITERAL,"DFHYELLO"},
			{WHITE_LITERAL,"DFHNEUTR"},
			{NORMAL_LITERAL,"DFHDFHI"},
			{BLINK_LITERAL,"DFHBLINK"},
			{REVERSE_LITERAL,"DFHREVRS"},
			{UNDERLINE_LITERAL,"DFHUNDLN"},
			{NO_RECEIVE_LITERAL, "0"},
			{RECEIVE_MAP_LITERAL,"+1"},
			{RECEIVE_LITERAL,"+2"},
			{CONVERSE_LITERAL, "+3"},
			{SOAPFAULT_CODE_LITERAL,"WDC-SF-CODE"},
			{SOAPFAULT_SUBCODE_LITERAL,"WDC-SF-SUBCODE"},
			{SOAPFAULT_NODE_LITERAL,"WDC-SF-NODE"},
			{SOAPFAULT_REASON_LITERAL,"WDC-SF-REASON"},
			{SOAPFAULT_DETAIL_LITERAL,"WDC-SF-DETAIL"}
	} ;

}
