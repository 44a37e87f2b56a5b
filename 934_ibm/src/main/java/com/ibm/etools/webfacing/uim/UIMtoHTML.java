/*
 * Translates UIM start tags into HTML element names through a static table that is filled once
 * when the class loads; getHTML looks a tag up in it and returns the element name.
 */
package com.ibm.etools.webfacing.uim;

import java.util.HashMap;
import java.util.Map;

public class UIMtoHTML {
	public static final String Copyright = "(C) Copyright Example Corp. 2000, 2002  All Rights Reserved.";

	/**
	 * Keys are UIM.StartTag constants and values are HTML element names; the map is written only
	 * in the static block below and is read by getHTML.
	 */
	private final static Map _tagMap = new HashMap();
	
	static {
	        // Text Formatting
			_tagMap.put(UIM.StartTag.NT, "p");
			_tagMap.put(UIM.StartTag.NOTE, "p");
			_tagMap.put(UIM.StartTag.P, "p");
			_tagMap.put(UIM.StartTag.PC, "p");
			_tagMap.put(UIM.StartTag.XMP, "pre");
			_tagMap.put(UIM.StartTag.FIG, "pre");
			_tagMap.put(UIM.StartTag.FIGCAP, "p");
			_tagMap.put(UIM.StartTag.LINES, "pre");
			_tagMap.put(UIM.StartTag.CIT, "cite");
			
	        // Headings.
			_tagMap.put(UIM.StartTag.XH1, "h1");
			_tagMap.put(UIM.StartTag.XH2, "h2");  // UIM.StartTag.XH2 and UIM.StartTag.H1 convert to the same HTML
			_tagMap.put(UIM.StartTag.XH3, "h3");  // UIM.StartTag.XH3 and UIM.StartTag.H2 convert to the same HTML
			_tagMap.put(UIM.StartTag.XH4, "h4");  // UIM.StartTag.XH4 and UIM.StartTag.H3 convert to the same HTML
			// Each H level moves down one HTML level, so only XH1 yields h1 and H4 yields h5.
			_tagMap.put(UIM.StartTag.H1, "h2");
			_tagMap.put(UIM.StartTag.H2, "h3");
			_tagMap.put(UIM.StartTag.H3, "h4");
			_tagMap.put(UIM.StartTag.H4, "h5");
			
			// List.
			_tagMap.put(UIM.StartTag.OL, "ol");
			_tagMap.put(UIM.StartTag.SL, "ul");
			_tagMap.put(UIM.StartTag.UL, "ul");
			_tagMap.put(UIM.StartTag.LP, "p");
			_tagMap.put(UIM.StartTag.LI, "li");
			// PARML becomes a definition list, with PT mapped to its terms and PD to its
			// descriptions.
			_tagMap.put(UIM.StartTag.PARML, "dl");
			_tagMap.put(UIM.StartTag.PT, "dt");
			_tagMap.put(UIM.StartTag.PD, "dd");
	}
	
	/**
	 * Returns null for any tag without an entry; for example, UIM.StartTag.H4 gives "h5".
	 */
	public static String getHTML(UIM.Tag tag)
	{
		return (String)_tagMap.get(tag);
	}
}
