/*
 * Groups CSS property names into fixed sets and answers whether a property belongs to any of them,
 * whether it is a color property, and whether a string is a valid color. The sets are filled once
 * in the static initializer and only read afterwards.
 */
package com.ibm.etools.webedit.editparts.style;

import com.ibm.etools.xve.renderer.internal.style.CSSColorUtil;

import java.util.Vector;

public class CSSPropertyValidatorUtil {
	/**
	 * Each Vector holds exact lower-case property names and lookups use contains, so matching is
	 * case-sensitive and "Font-Style" is not found.
	 */
	private static final Vector fontProperties;
	private static final Vector backgroundProperties;
	private static final Vector textProperties;
	private static final Vector boxProperties;
	private static final Vector classificationProperties;
	private static final Vector positioningProperties;
	private static final Vector printingProperties;
	private static final Vector tablesProperties;
	private static final Vector miscProperties;
	private static final Vector audioProperties;
	private static final Vector colorProperties;
	
	static {
		fontProperties = new Vector();
		fontProperties.add("font-style");
		fontProperties.add("font-variant");
		fontProperties.add("font-weight");
		
		backgroundProperties = new Vector();
		backgroundProperties.add("background-repeat");
		backgroundProperties.add("background-attachment");
		
		textProperties = new Vector();
		textProperties.add("text-decoration");
		textProperties.add("text-transform");
		textProperties.add("text-align");
		textProperties.add("white-space");
		
		boxProperties = new Vector();
		boxProperties.add("border-style");
		boxProperties.add("border-top-style");
		boxProperties.add("border-right-style");
		boxProperties.add("border-bottom-style");
		boxProperties.add("border-left-style");
		boxProperties.add("float");
		boxProperties.add("clear");
		boxProperties.add("outline-style");
		
		classificationProperties = new Vector();
		classificationProperties.add("display");
		classificationProperties.add("list-style-type");
		classificationProperties.add("list-style-position");
		
		positioningProperties = new Vector();
		positioningProperties.add("overflow");
		positioningProperties.add("position");
		positioningProperties.add("visibility");
		
		printingProperties = new Vector();
		printingProperties.add("page-break-before");
		printingProperties.add("page-break-after");
		printingProperties.add("page-break-inside");
		
		tablesProperties = new Vector();
		tablesProperties.add("border-collapse");
		tablesProperties.add("caption-side");
		tablesProperties.add("empty-cells");
		tablesProperties.add("table-layout");
		
		miscProperties = new Vector();
		miscProperties.add("direction");
		miscProperties.add("unicode-bidi");
		
		audioProperties = new Vector();
		audioProperties.add("speak");
		audioProperties.add("speak-header");
		audioProperties.add("speak-numeral");
		audioProperties.add("speak-punctuation");
		
		// The color group is kept apart so isColorProperty can test it alone; isValidationRequired
		// reaches it only through that method.
		colorProperties = new Vector();
		colorProperties.add("color");
		colorProperties.add("background-color");
		colorProperties.add("border-color");
		colorProperties.add("border-top-color");
		colorProperties.add("border-bottom-color");
		colorProperties.add("border-right-color");
		colorProperties.add("border-left-color");
		colorProperties.add("outline-color");
	}
	
	/**
	 * Checks the groups in turn, the color group last, and returns true on the first hit; a null
	 * or unknown name returns false. For example "float" is found in the box group, while "width"
	 * is in none.
	 */
	public static boolean isValidationRequired( String property ) {
		if (fontProperties.contains(property)) return true;
		else if (backgroundProperties.contains(property)) return true;
		else if (textProperties.contains(property)) return true;
		else if (boxProperties.contains(property)) return true;
		else if (classificationProperties.contains(property)) return true;
		else if (positioningProperties.contains(property)) return true;
		else if (printingProperties.contains(property)) return true;
		else if (miscProperties.contains(property)) return true;
		else if (tablesProperties.contains(property)) return true;
		else if (audioProperties.contains(property)) return true;
		else if (isColorProperty(property)) return true;
		return false;
	}
	
	/**
	 * A null value is rejected. Otherwise the named-color check runs first, and the RGB string
	 * check from CSSColorUtil runs only when that fails; the result of the last check reached is
	 * returned.
	 */
	public static boolean isValidColor( String val ) {
		boolean rc = false;
		if (val == null) return rc;
		rc = CSSColorUtil.isValidColorName(val);
		if ( !rc ) rc = CSSColorUtil.isValidRGBString(val, true);
		return rc;
	}
		
	/**
	 * True only for the eight names in colorProperties, such as "border-top-color"; "border-top"
	 * is not one of them.
	 */
	public static boolean isColorProperty( String property ) {
		boolean rc = false;
		if ( colorProperties.contains(property) ) 
		 rc = true;
		return rc;
	}
}
