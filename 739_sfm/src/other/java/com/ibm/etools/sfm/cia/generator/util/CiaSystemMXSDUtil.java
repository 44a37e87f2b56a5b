/*
 * Maps symbolic names for terminal keys, the cursor, field attributes, colors and highlighting to
 * the strings the generator emits, and classifies schema elements by the message-set file they
 * were loaded from. Creating an instance fills the map from tableData. The String overload of get
 * then looks names up and falls back to the name itself, so unmapped names pass through unchanged.
 * The static helpers need no instance: isColor and isHighlight test membership in fixed literal
 * lists, and the three element checks compare the last segment of the element's resource URI with
 * the file-name constants.
 */
package com.ibm.etools.sfm.cia.generator.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class is the utility class which provides symbolic names for system
 * terminal literals.
 *
 */
public class CiaSystemMXSDUtil extends HashMap {

	public static final String copyright =
"Licensed Materials - Property of Examplesoft " + //$NON-NLS-2$
"AIMCSFM00 " + //$NON-NLS-1$
 "(C) Copyright Examplesoft Corp. 2005 " + //$NON-NLS-2$
 "All Rights Reserved. US Government Users Restricted Rights " +//$NON-NLS-2$
 "- Use, duplication or disclosure restricted by GSA ADP" +//$NON-NLS-2$
" Schedule Contract with Examplesoft Corp.";//$NON-NLS-1$
	
	
	/**
	 * Only the last URI segment of an element's resource is compared with these names. The
	 * comparison is exact and case-sensitive, so a file with this name in any folder matches.
	 */
	public static final String IBMTERMINAL_FILE = "IBMTerminal.mxsd"; //$NON-NLS-1$
	public static final String IBMCICS_FILE = "IBMCICS.mxsd"; //$NON-NLS-1$
	public static final String IBMFEPI_FILE = "IBMFEPI.mxsd"; //$NON-NLS-1$

	/**
	 * These literals are the map keys in tableData, and the color and highlight ones also fill the
	 * isColor and isHighlight lists. Changing a value here therefore changes both the lookup key
	 * and the classification result for that text.
	 */
	public static final String PF_KEY_LITERAL = "PF_Key"; //$NON-NLS-1$
	public static final String CURSOR_LITERAL = "CURSOR"; //$NON-NLS-1$
	public static final String ENTER_LITERAL = "ENTER"; //$NON-NLS-1$
	public static final String CLEAR_LITERAL = "CLEAR"; //$NON-NLS-1$

	public static final String PF1_LITERAL = "PF1"; //$NON-NLS-1$
	public static final String PF2_LITERAL = "PF2"; //$NON-NLS-1$
	public static final String PF3_LITERAL = "PF3"; //$NON-NLS-1$
	public static final String PF4_LITERAL = "PF4"; //$NON-NLS-1$
	public static final String PF5_LITERAL = "PF5"; //$NON-NLS-1$
	public static final String PF6_LITERAL = "PF6"; //$NON-NLS-1$
	public static final String PF7_LITERAL = "PF7"; //$NON-NLS-1$
	public static final String PF8_LITERAL = "PF8"; //$NON-NLS-1$
	public static final String PF9_LITERAL = "PF9"; //$NON-NLS-1$
	public static final String PF10_LITERAL = "PF10"; //$NON-NLS-1$
	public static final String PF11_LITERAL = "PF11"; //$NON-NLS-1$
	public static final String PF12_LITERAL = "PF12"; //$NON-NLS-1$
	public static final String PF13_LITERAL = "PF13"; //$NON-NLS-1$
	public static final String PF14_LITERAL = "PF14"; //$NON-NLS-1$
	public static final String PF15_LITERAL = "PF15"; //$NON-NLS-1$
	public static final String PF16_LITERAL = "PF16"; //$NON-NLS-1$
	public static final String PF17_LITERAL = "PF17"; //$NON-NLS-1$
	public static final String PF18_LITERAL = "PF18"; //$NON-NLS-1$
	public static final String PF19_LITERAL = "PF19"; //$NON-NLS-1$
	public static final String PF20_LITERAL = "PF20"; //$NON-NLS-1$
	public static final String PF21_LITERAL = "PF21"; //$NON-NLS-1$
	public static final String PF22_LITERAL = "PF22"; //$NON-NLS-1$
	public static final String PF23_LITERAL = "PF23"; //$NON-NLS-1$
	public static final String PF24_LITERAL = "PF24"; //$NON-NLS-1$
	
	public static final String PA1_LITERAL = "PA1"; //$NON-NLS-1$
	public static final String PA2_LITERAL = "PA2"; //$NON-NLS-1$
	public static final String PA3_LITERAL = "PA3"; //$NON-NLS-1$
	
	/**
	 * Protected rather than public, yet still loaded into the map by the constructor. Code outside
	 * the package and subclasses can look these names up only by passing the raw text.
	 */
	protected static final String TESTREQ_LITERAL = "TESTREQ"; //$NON-NLS-1$
	protected static final String SYSREQ_LITERAL = "SYSREQ"; //$NON-NLS-1$
	
	public static final String COLOR_LITERAL = "COLOR"; //$NON-NLS-1$
	public static final String HIGHLIGHTING_LITERAL = "HIGHLIGHTING"; //$NON-NLS-1$
	
	protected static final String PROTECTED_LITERAL = "PROTECTED"; //$NON-NLS-1$
	protected static final String NUMERIC_LITERAL = "NUMERIC"; //$NON-NLS-1$
	protected static final String HIGHLIGHTED_LITERAL = "HIGHLIGHTED"; //$NON-NLS-1$
	protected static final String PENSELECT_LITERAL = "PENSELECT"; //$NON-NLS-1$
	protected static final String MODIFIED_LITERAL = "MODIFIED"; //$NON-NLS-1$
	protected static final String DBCS_LITERAL = "DBCS"; //$NON-NLS-1$
	protected static final String BLANK_LITERAL = "BLANK"; //$NON-NLS-1$
	
	public static final String BLUE_LITERAL = "BLUE"; //$NON-NLS-1$
	public static final String GREEN_LITERAL = "GREEN"; //$NON-NLS-1$
	public static final String CYAN_LITERAL = "CYAN"; //$NON-NLS-1$
	public static final String RED_LITERAL = "RED"; //$NON-NLS-1$
	public static final String MAGENTA_LITERAL = "MAGENTA"; //$NON-NLS-1$
	public static final String BROWN_LITERAL = "BROWN"; //$NON-NLS-1$
	public static final String WHITE_LITERAL = "WHITE"; //$NON-NLS-1$
	
	public static final String NORMAL_LITERAL = "NORMAL"; //$NON-NLS-1$
	public static final String BLINK_LITERAL = "BLINK"; //$NON-NLS-1$
	public static final String REVERSE_LITERAL = "REVERSE"; //$NON-NLS-1$
	public static final String UNDERLINE_LITERAL = "UNDERLINE"; //$NON-NLS-1$
	
	/**
	 * Each row is {symbolic name, emitted value}, and the constructor puts the rows in order, so a
	 * repeated name would keep the value of its last row. Rows that map a name to itself give the
	 * same output as the get fallback but make the name a real key for containsKey. Example: CYAN
	 * yields DFHTURQ.
	 */
	private static final String[][] tableData = {
	    {PF_KEY_LITERAL, "SNA-AID-BYTE"},//$NON-NLS-1$
	    {CURSOR_LITERAL, "SNA-CURPOS"},//$NON-NLS-1$
	    {ENTER_LITERAL, "DFHENTER"},//$NON-NLS-1$
	    {CLEAR_LITERAL, "DFHCLEAR"},//$NON-NLS-1$
	    {PF1_LITERAL, "DFHPF1"},//$NON-NLS-1$
	    {PF2_LITERAL, "DFHPF2"},//$NON-NLS-1$
	    {PF3_LITERAL, "DFHPF3"},//$NON-NLS-1$
	    {PF4_LITERAL, "DFHPF4"},//$NON-NLS-1$
	    {PF5_LITERAL, "DFHPF5"},//$NON-NLS-1$
	    {PF6_LITERAL, "DFHPF6"},//$NON-NLS-1$
	    {PF7_LITERAL, "DFHPF7"},//$NON-NLS-1$
	    {PF8_LITERAL, "DFHPF8"},//$NON-NLS-1$
	    {PF9_LITERAL, "DFHPF9"},//$NON-NLS-1$
	    {PF10_LITERAL, "DFHPF10"},//$NON-NLS-1$
	    {PF11_LITERAL, "DFHPF11"},//$NON-NLS-1$
	    {PF12_LITERAL, "DFHPF12"},//$NON-NLS-1$
	    {PF13_LITERAL, "DFHPF13"},//$NON-NLS-1$
	    {PF14_LITERAL, "DFHPF14"},//$NON-NLS-1$
	    {PF15_LITERAL, "DFHPF15"},//$NON-NLS-1$
	    {PF16_LITERAL, "DFHPF16"},//$NON-NLS-1$
	    {PF17_LITERAL, "DFHPF17"},//$NON-NLS-1$
	    {PF18_LITERAL, "DFHPF18"},//$NON-NLS-1$
	    {PF19_LITERAL, "DFHPF19"},//$NON-NLS-1$
	    {PF20_LITERAL, "DFHPF20"},//$NON-NLS-1$
	    {PF21_LITERAL, "DFHPF21"},//$NON-NLS-1$
	    {PF22_LITERAL, "DFHPF22"},//$NON-NLS-1$
	    {PF23_LITERAL, "DFHPF23"},//$NON-NLS-1$
	    {PF24_LITERAL, "DFHPF24"},//$NON-NLS-1$
	    {PA1_LITERAL, "DFHPA1"},//$NON-NLS-1$
	    {PA2_LITERAL, "DFHPA2"},//$NON-NLS-1$
	    {PA3_LITERAL, "DFHPA3"},//$NON-NLS-1$
	    {TESTREQ_LITERAL, "TESTREQ"},//$NON-NLS-1$
	    {SYSREQ_LITERAL, "SYSREQ"},//$NON-NLS-1$
	    {COLOR_LITERAL, "COLOR"},//$NON-NLS-1$
	    {HIGHLIGHTING_LITERAL, "HIGHLIGHTING"},//$NON-NLS-1$
	    {PROTECTED_LITERAL, "PROTECTED"},//$NON-NLS-1$
	    {NUMERIC_LITERAL, "NUMERIC"},//$NON-NLS-1$
	    {HIGHLIGHTED_LITERAL, "HIGHLIGHTED"},//$NON-NLS-1$
	    {PENSELECT_LITERAL, "PENSELECT"},//$NON-NLS-1$
	    {MODIFIED_LITERAL, "MODIFIED"},//$NON-NLS-1$
	    {DBCS_LITERAL, "DBCS"},//$NON-NLS-1$
	    {BLANK_LITERAL, "BLANK"},//$NON-NLS-1$
	    {BLUE_LITERAL, "DFHBLUE"},//$NON-NLS-1$
	    {GREEN_LITERAL, "DFHGREEN"},//$NON-NLS-1$
	    {CYAN_LITERAL, "DFHTURQ"},//$NON-NLS-1$
	    {RED_LITERAL, "DFHRED"},//$NON-NLS-1$
	    {MAGENTA_LITERAL, "DFHPINK"},//$NON-NLS-1$
	    {BROWN_LITERAL, "DFHYELLO"},//$NON-NLS-1$
	    {WHITE_LITERAL, "DFHNEUTR"},//$NON-NLS-1$
	    {NORMAL_LITERAL, "DFHDFHI"},//$NON-NLS-1$
	    {BLINK_LITERAL, "DFHBLINK"},//$NON-NLS-1$
	    {REVERSE_LITERAL, "DFHREVRS"},//$NON-NLS-1$
	    {UNDERLINE_LITERAL, "DFHUNDLN"}//$NON-NLS-1$
	};

    /**
     * Every instance starts with the whole table. Because it is a HashMap, later put or remove
     * calls change only that instance.
     */
    public CiaSystemMXSDUtil() {
        super();
        int x;
        for (x = 0; x < tableData.length; x++)
            put(tableData[x][0], tableData[x][1]);
    }
	
    /**
     * This overloads HashMap.get(Object) rather than overriding it. Only calls whose argument has
     * static type String reach it: PF3 returns DFHPF3 and the unmapped PF25 returns PF25. Calls
     * through a Map reference or with an Object-typed key return null for unknown names. A stored
     * null value also comes back as the key, and a non-String value throws ClassCastException.
     */
    protected String get(String key) {
        Object result = super.get(key);
        if (null == result) {
            result = key; // Return input key as the output value
        }	
        return (String) result;
    }

	/**
	 * The list is rebuilt on each call and matched with equals. BLUE returns true, but blue or
	 * DFHBLUE returns false, and null returns false because the list holds no null.
	 */
	public static boolean isColor(String value) {
		List colorList = Arrays.asList(new String[]{BLUE_LITERAL, GREEN_LITERAL, CYAN_LITERAL, RED_LITERAL, MAGENTA_LITERAL, BROWN_LITERAL, WHITE_LITERAL});
		
		if (colorList.contains(value)) 
			return true;
		 
		return false;
	}
	
	/**
	 * Uses the same exact-match rule as isColor for the four highlight literals, and NORMAL counts
	 * as a highlight value.
	 */
	public static boolean isHighlight(String value) {
		List highlightList = Arrays.asList(new String[]{NORMAL_LITERAL, BLINK_LITERAL, REVERSE_LITERAL, UNDERLINE_LITERAL});
		
		if (highlightList.contains(value)) 
			return true;
		 
		return false;
	}
	
	/**
	 * A null element returns false. Otherwise the resource URI's last segment must equal
	 * IBMTerminal.mxsd, so a differently cased or renamed copy returns false.
	 */
	public static boolean isIBMTerminalField(XSDElementDeclaration ele) {
		if (ele != null ) {
			if (ele.eResource().getURI().lastSegment().equals(IBMTERMINAL_FILE))
				return true;
		}
			
		return false;
	}
	
	/**
	 * Applies the same last-segment test against IBMCICS.mxsd. Because the three file names
	 * differ, an element passes at most one of these checks.
	 */
	public static boolean isIBMCICSMessage(XSDElementDeclaration ele) {
		if (ele != null ) {
			if (ele.eResource().getURI().lastSegment().equals(IBMCICS_FILE))
				return true;
		}
			
		return false;
	}
	
	public static boolean isIBMFEPIMessage(XSDElementDeclaration ele) {
		if (ele != null ) {
			if (ele.eResource().getURI().lastSegment().equals(IBMFEPI_FILE))
			return true;
		}
			
		return false;
	}

}
