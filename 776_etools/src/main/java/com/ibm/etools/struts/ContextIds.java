/*
 * Holds the context ids that tie each help entry to a wizard, page or field, each one built by
 * appending a dotted suffix to the plugin id. Every field of an interface is implicitly public,
 * static and final, and each value here is built only from string literals. That makes them
 * compile-time constants, which Java copies into each class that reads them, so code using a
 * changed id must be recompiled to see the new value. A few ids are aliases that hold the same
 * string as another id.
 */
package com.ibm.etools.struts;

/**
 * <p>
 * Context Ids which associate a context-sensitive help response from the
 * infopop with a particular wizard or property page
 * </p>
 */
public interface ContextIds
{
	/**
	 * This is the root of every id below: each one is concatenated from it through PLUGIN.
	 * Changing it renames all of them at once.
	 */
	String INFOPOP_PLUGINID = "com.ibm.etools.struts";

    //
    //Infopops pertaining to pages and dialogs
    //
	String PLUGIN = INFOPOP_PLUGINID;
	/**
	 * Worked example: PLUGIN + ".struts_facet" gives "com.ibm.etools.struts.struts_facet".
	 */
	String STRUTSFACET = PLUGIN + ".struts_facet";
	String SFI = PLUGIN + ".wpwf0000";
	String JWSC = PLUGIN + ".jwsc0000";
	String SCFW = PLUGIN + ".scfw0000";
	String WDW = PLUGIN + ".sadw0000";
	String SMW = PLUGIN + ".snmw0000";
	String SXW = PLUGIN + ".xcpt0001";
	String SGAW = PLUGIN + ".sgam0000";
	/**
	 * SGAM holds the same string as SGAW, so both names select one help entry, and a lookup by
	 * value cannot tell them apart.
	 */
	String SGAM = SGAW;
	String SGAF = PLUGIN + ".sgaf0000";
	/**
	 * SGFB is an alias of SGAF in the same way, so the two share one help entry.
	 */
	String SGFB = SGAF;
	String SCFE = PLUGIN + ".scfe0000";
	String WDE = PLUGIN + ".sade0000";
	String WSV = PLUGIN + ".swsv0000";
	String PREF = PLUGIN + ".pref0000";
	/**
	 * PREF_VCT differs from PREF only in its final digit, so the two are separate help entries.
	 */
	String PREF_VCT = PLUGIN + ".pref0001";
	
	//
	// Attributes section Context Ids: ATTRxxxx = Attribute abstracts
	//
	String ATTR0000 = PLUGIN + ".attr0000" ;
	/**
	 * The attribute ids follow one pattern: the constant name in lower case, after PLUGIN and a
	 * dot.
	 */
	String ATTR0001 = PLUGIN + ".attr0001" ;
	String ATTR0002 = PLUGIN + ".attr0002" ;
	String ATTR0003 = PLUGIN + ".attr0003" ;
	String ATTR0004 = PLUGIN + ".attr0004" ;
	String ATTR0005 = PLUGIN + ".attr0005" ;

    //
    // Infopops pertaining to individual fields and wizard pages.
    //
    // SCFEsssf where sss = page# f=field#
    //     
	String SCFE0100 = PLUGIN + ".scfe0100";
	String SCFE0101 = PLUGIN + ".scfe0101";
	String SCFE0102 = PLUGIN + ".scfe0102";
	String SCFE0103 = PLUGIN + ".scfe0103";
	String SCFE0104 = PLUGIN + ".scfe0104";
	String SCFE0105 = PLUGIN + ".scfe0105";
	String SCFE0106 = PLUGIN + ".scfe0106";
	String SCFE0107 = PLUGIN + ".scfe0107";
	String SCFE0108 = PLUGIN + ".scfe0108";
	String SCFE0109 = PLUGIN + ".scfe0109";
	String SCFE0110 = PLUGIN + ".scfe0110";
	String SCFE0111 = PLUGIN + ".scfe0111";
	String SCFE0112 = PLUGIN + ".scfe0112";
	String SCFE0113 = PLUGIN + ".scfe0113";
	String SCFE0114 = PLUGIN + ".scfe0114";
	String SCFE0115 = PLUGIN + ".scfe0115";
	String SCFE0116 = PLUGIN + ".scfe0116";	
	String SCFE0117 = PLUGIN + ".scfe0117";	
	String SCFE0118 = PLUGIN + ".scfe0118";	
	String SCFE0119 = PLUGIN + ".scfe0119";	
	String SCFE0120 = PLUGIN + ".scfe0120";	
	String SCFE0121 = PLUGIN + ".scfe0121";
	String SCFE0122 = PLUGIN + ".scfe0122";	
	String SCFE0123 = PLUGIN + ".scfe0123";
	String SCFE0130 = PLUGIN + ".scfe0130";
	String SCFE0131 = PLUGIN + ".scfe0131";
	String SCFE0132 = PLUGIN + ".scfe0132";
	String SCFE0133 = PLUGIN + ".scfe0133";
	String SCFE0134 = PLUGIN + ".scfe0134";
	String SCFE0135 = PLUGIN + ".scfe0135";
	String SCFE0136 = PLUGIN + ".scfe0136";	
	
	
	/**
	 * Within each SCFE block the ids share their first two digits, and the numbering inside a
	 * block is not always contiguous.
	 */
	String SCFE0200 = PLUGIN + ".scfe0200";
	String SCFE0201 = PLUGIN + ".scfe0201";
	String SCFE0202 = PLUGIN + ".scfe0202";
	String SCFE0203 = PLUGIN + ".scfe0203";
	String SCFE0204 = PLUGIN + ".scfe0204";
	String SCFE0205 = PLUGIN + ".scfe0205";
	String SCFE0206 = PLUGIN + ".scfe0206";
	String SCFE0207 = PLUGIN + ".scfe0207";
	String SCFE0208 = PLUGIN + ".scfe0208";
	String SCFE0209 = PLUGIN + ".scfe0209";
	String SCFE0210 = PLUGIN + ".scfe0210";
	String SCFE0211 = PLUGIN + ".scfe0211";
	String SCFE0212 = PLUGIN + ".scfe0212";
	String SCFE0220 = PLUGIN + ".scfe0220";

	String SCFE0300 = PLUGIN + ".scfe0300";
	String SCFE0301 = PLUGIN + ".scfe0301";
	String SCFE0302 = PLUGIN + ".scfe0302";
	String SCFE0303 = PLUGIN + ".scfe0303";
	String SCFE0304 = PLUGIN + ".scfe0304";
	String SCFE0305 = PLUGIN + ".scfe0305";
	String SCFE0306 = PLUGIN + ".scfe0306";
	String SCFE0308 = PLUGIN + ".scfe0308";	
	String SCFE0309 = PLUGIN + ".scfe0309";	
	String SCFE0310 = PLUGIN + ".scfe0310";	
	String SCFE0311 = PLUGIN + ".scfe0311";	
	String SCFE0312 = PLUGIN + ".scfe0312";	
	
	String SCFE0400 = PLUGIN + ".scfe0400";
	String SCFE0401 = PLUGIN + ".scfe0401";	
	String SCFE0402 = PLUGIN + ".scfe0402";
	String SCFE0403 = PLUGIN + ".scfe0403";
	
	String SCFE0500 = PLUGIN + ".scfe0500";
	String SCFE0501 = PLUGIN + ".scfe0501";
	String SCFE0502 = PLUGIN + ".scfe0502";
	String SCFE0503 = PLUGIN + ".scfe0503";
	String SCFE0504 = PLUGIN + ".scfe0504";
	String SCFE0505 = PLUGIN + ".scfe0505";
	String SCFE0506 = PLUGIN + ".scfe0506";
	String SCFE0507 = PLUGIN + ".scfe0507";
	String SCFE0508 = PLUGIN + ".scfe0508";
	String SCFE0509 = PLUGIN + ".scfe0509";
	String SCFE0510 = PLUGIN + ".scfe0510";
	String SCFE0511 = PLUGIN + ".scfe0511";
	
	String SCFE0600 = PLUGIN + ".scfe0600";
	String SCFE0601 = PLUGIN + ".scfe0601";
	String SCFE0602 = PLUGIN + ".scfe0602";
	String SCFE0603 = PLUGIN + ".scfe0603";
	String SCFE0604 = PLUGIN + ".scfe0604";
	String SCFE0605 = PLUGIN + ".scfe0605";
	String SCFE0606 = PLUGIN + ".scfe0606";
	/**
	 * This id alone adds an underscore suffix to the four-digit form, giving
	 * "com.ibm.etools.struts.scfe0606_1". Code that parses ids as exactly four digits would not
	 * match it.
	 */
	String SCFE0606_1 = PLUGIN + ".scfe0606_1";
	String SCFE0607 = PLUGIN + ".scfe0607";
	String SCFE0608 = PLUGIN + ".scfe0608";
	String SCFE0609 = PLUGIN + ".scfe0609";
	String SCFE0610 = PLUGIN + ".scfe0610";
	String SCFE0611 = PLUGIN + ".scfe0611";
	String SCFE0612 = PLUGIN + ".scfe0612";
	String SCFE0613 = PLUGIN + ".scfe0613";
	String SCFE0614 = PLUGIN + ".scfe0614";
	String SCFE0615 = PLUGIN + ".scfe0615";
	
	
	String SCFE0700 = PLUGIN + ".scfe0700";
	String SCFE0701 = PLUGIN + ".scfe0701";
	String SCFE0702 = PLUGIN + ".scfe0702";
	String SCFE0703 = PLUGIN + ".scfe0703";
	String SCFE0704 = PLUGIN + ".scfe0704";
	String SCFE0705 = PLUGIN + ".scfe0705";
	
	String SCFE0800 = PLUGIN + ".scfe0800";
	String SCFE0801 = PLUGIN + ".scfe0801";
	
	
	
	
}
