package com.ibm.etools.mfseditor.ui.cobol;

/**
 * Constants shared by the COBOL element serializer
 */
public interface ICOBOLElementSerializer {
	public static final String COPY_RIGHT =  "  Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
		+ "5724-L44, " //$NON-NLS-1$
		+ "(C) Copyright Example Vendor 2005 All rights reserved.  US Government " //$NON-NLS-1$
		+ "Users Restricted Rights - Use, duplication or disclosure restricted " //$NON-NLS-1$
		+ "by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

	/**
	 * Seven spaces
	 */
	public static final String AREA_A = "       ";  //$NON-NLS-1$

	/**
	 * Eleven spaces
	 */
	public static final String AREA_B = "           ";  //$NON-NLS-1$

	/**
	 * A COBOL comment
	 */
	public static final String COMNT = "      *";

	/**
	 * A COBOL continuation character
	 */
	public static final String CONT = "      -    ";

	/**
	 * COBOL Level 1
	 */
	public static final String LVL_1 = "1 ";

	/**
	 * COBOL Level 2
	 */
	public static final String LVL_2 = "2 ";

	/**
	 * COBOL Level 3
	 */
	public static final String LVL_3 = "3 ";

	/**
	 * COBOL Level 88
	 */
	public static final String LVL_88 = "88 ";

	/**
	 * System line separator
	 */
	public static final String EOL = System.getProperty("line.separator"); //$NON-NLS-1$

	/**
	 * The COBOL clause <code>DEPENDING ON</code>
	 */
	public static final String DEPENDING_ON = "DEPENDING ON";

	/**
	 * The COBOL clause <code>FILLER</code>
	 */
	public static final String FILLER = "FILLER";
	
	/**
	 * The prefix <code>FILL_</code>
	 */
	public static final String FILLER_PREFIX = "FILL_";	

	/**
	 * The COBOL clause <code>OCCURS</code>
	 */
	public static final String OCCURS = "OCCURS";

	/**
	 * The COBOL clause <code>OF</code>
	 */
	public static final String OF = "OF";

	/**
	 * The COBOL clause <code>PICTURE</code>
	 */
	public static final String PICTURE = "PICTURE"; //$NON-NLS-1$

	/**
	 * The COBOL clause <code>REDEFINES</code>
	 */
	public static final String REDEFINES = "REDEFINES"; //$NON-NLS-1$
	
	/**
	 * The COBOL clause <code>SIGN IS LEADING SEPARATE</code>
	 */
	public static final String SIGN_IS_LEADING_SEPARATE = "SIGN IS LEADING SEPARATE"; //$NON-NLS-1$
	
	/**
	 * The COBOL clause <code>SIGN IS TRAILING SEPARATE</code>
	 */
	public static final String SIGN_IS_TRAILING_SEPARATE= "SIGN IS TRAILING SEPARATE"; //$NON-NLS-1$
	
	/**
	 * The COBOL clause <code>SPACES</code>
	 */
	public static final String SPACES = "SPACES";

	/**
	 * The COBOL clause <code>SYNCHRONIZED</code>
	 */
	public static final String SYNCHRONIZED = "SYNCHRONIZED";

	/**
	 * The COBOL clause <code>THRU</code>
	 */
	public static final String THRU = "THRU";
	
	/**
	 * The COBOL clause <code>TIMES</code>
	 */
	public static final String TIMES = "TIMES";

	/**
	 * The COBOL clause <code>TO</code>
	 */
	public static final String TO = "TO";

	/**
	 * The COBOL clause <code>USAGE</code>
	 */
	public static final String USAGE = "USAGE"; //$NON-NLS-1$
	
	/**
	 * The COBOL clause <code>VALUE</code>
	 */
	public static final String VALUE = "VALUE"; //$NON-NLS-1$
	
	/**
	 * XML String to Apostrophe Escape Mapping
	 */
	public static final String APOSTROPHE_ESCAPE = "&apos;"; //$NON-NLS-1$

	/**
	 * XML String to Quote Escape Mapping
	 */
	public static final String QUOTE_ESCAPE = "&quot;"; //$NON-NLS-1$

	/**
	 * XML String to Less-Than Escape Mapping
	 */
	public static final String LESSTHAN_ESCAPE = "&lt;"; //$NON-NLS-1$

	/**
	 * XML String to Greater-Than Escape Mapping
	 */
	public static final String GREATERTHAN_ESCAPE = "&gt;"; //$NON-NLS-1$
	
	/**
	 * XML String to Ampersand Escape Mapping
	 */
	public static final String AMPERSAND_ESCAPE = "&amp;"; //$NON-NLS-1$	

	/**
	 * Initial value clause HIGH
	 */
	public static final String INITIAL_VALUE_KIND_HIGH = "HIGH-VALUES";

	/**
	 * Initial value clause LOW
	 */
	public static final String INITIAL_VALUE_KIND_LOW = "LOW-VALUES";
	
	/**
	 * Initial value clause NULL
	 */
	public static final String INITIAL_VALUE_KIND_NULLS = "NULLS";
	
	/**
	 * Initial value clause QUOTES
	 */
	public static final String INITIAL_VALUE_KIND_QUOTES = "QUOTES";

	/**
	 * Initial value clause SPACES
	 */
	public static final String INITIAL_VALUE_KIND_SPACES = "SPACES";
	
	/**
	 * Initial value clause ZEROS
	 */
	public static final String INITIAL_VALUE_KIND_ZEROS = "ZEROS";
}
