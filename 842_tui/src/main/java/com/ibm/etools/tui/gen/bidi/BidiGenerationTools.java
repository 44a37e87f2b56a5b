/*
 * Turns a table of Boolean bidi settings into an int bit mask, then applies character-level
 * transforms to strings under that mask. reflectBidiSettings builds the mask. doReorderAndSwap and
 * doSwap read its RTL, VISUAL, SYMSWAP and NUMSWAP bits to decide whether doSymSwap and doNumSwap
 * run. bidiReorder passes the same bits to BidiText, which converts between visual and implicit
 * layout. All methods are static and keep no state between calls.
 */
package com.ibm.etools.tui.gen.bidi;

import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;

import java.util.Hashtable;

/**
 * A collection of tools for helping with Bidi reordering and swapping during generation
 */
public class BidiGenerationTools {
	
	/*
	 * These statics are used for the String keys of the properties.
	 */
	public static final String ATTR_JSF_BIDI_ENABLED = "bidiEnabled"; //$NON-NLS-1$
	public static final String ATTR_JSF_BIDI_VISUAL = "bidiVisual"; //$NON-NLS-1$
	public static final String ATTR_JSF_BIDI_RTL = "bidiRTL"; //$NON-NLS-1$
	public static final String ATTR_JSF_BIDI_SYMSWAP = "bidiSymSwap"; //$NON-NLS-1$
	public static final String ATTR_JSF_BIDI_NUMSWAP = "bidiNumSwap"; //$NON-NLS-1$
	public static final String ATTR_JSF_BIDI_MAP_VISUAL = "bidiMapVisual"; //$NON-NLS-1$
	public static final String ATTR_JSF_BIDI_ENCODING = "bidiEncoding"; //$NON-NLS-1$
	
	/*
	 * Final static integers representing Bidi options
	 */    
	public static final int BIDI_OFF = 0x00;
	/**
	 * Bits of the options mask; callers combine them with | and test them with &, so BIDI_RTL |
	 * BIDI_VISUAL gives 0x06.
	 */
	public static final int BIDI_RTL = 0x02;
	public static final int BIDI_VISUAL = 0x04;
	public static final int BIDI_SHAPING = 0x08;
	public static final int BIDI_SYMSWAP = 0x10;
	public static final int BIDI_NUMSWAP = 0x20;
	public static final int BIDI_MAP_VISUAL = 0x40;
	
	/*
	 * Direction values for bidiReorder
	 */
	public static final int VISUAL_TO_LOGICAL = 0;
	/**
	 * bidiReorder tests only for VISUAL_TO_LOGICAL, so any other direction value is handled as
	 * logical to visual.
	 */
	public static final int LOGICAL_TO_VISUAL = 1;
	
	/**
	 * Returns the text unchanged when it is null or when the VISUAL or the RTL bit is clear;
	 * otherwise hands it to doSwap, so no reordering happens here. Example: options 0x06 send the
	 * text on to doSwap, while 0x02 returns it as given.
	 */
	public static String doReorderAndSwap( String text, int options ) {
		String newStr= text;
		
		// do nothing if null or visual off
		if ((newStr==null) || ((options & BIDI_VISUAL) == 0)) {
			return newStr;
		}
		
		// nothing to swap if LTR
		if ((options & BIDI_RTL) == 0) {
			return newStr;
		}
		
		newStr = doSwap( newStr, options );
		
		return newStr;
	}
	
	/**
	 * Converts the property table with reflectBidiSettings first, so the table must hold every key
	 * that method reads.
	 */
	public static String doReorderAndSwap( String text, Hashtable options ) {
		return doReorderAndSwap( text, reflectBidiSettings( options ) );
	}
	
	/**
	 * Returns LTR text as given. For RTL text, bracket mirroring runs when the SYMSWAP bit is
	 * clear, and the digit swap runs when the NUMSWAP bit is set; both can apply, with the bracket
	 * pass first.
	 */
	public static String doSwap( String text, int options ) {
		String newStr= text;

		//do nothing if LTR
		if ((options & BIDI_RTL) == 0) {
			return newStr;
		}

		if ((options&BIDI_SYMSWAP) == 0) {
			newStr = doSymSwap( newStr );
		}

		if ((options&BIDI_NUMSWAP)!=0) {
			newStr = doNumSwap(newStr);
		}
		return newStr;
	}
	
	
	/**
	 * Replaces each opening bracket of the four pairs with its closing partner and each closing
	 * one with its opening partner, copying every other character, so "(a[b])" becomes ")a]b[(".
	 * The text must not be null, since its length is read at once.
	 */
	public static String doSymSwap( String text ) {
		char[][] match = { {'[',']'},
						   { '{','}'},
						   { '<','>'},
						   { '(',')'} };
		StringBuffer newStr = new StringBuffer("");
		for (int ix = 0; ix < text.length(); ix++) {
			char c = text.charAt(ix);
			boolean subbed = false;
			for (int jx = 0; jx < match.length; ++jx) {
				if (c==match[jx][0]) {
					newStr.append(match[jx][1]);
					subbed = true;
					break;
				}
				else if (c==match[jx][1]) {
					newStr.append(match[jx][0]);
					subbed = true;
					break;
				}
			}
			if (!subbed) {
				newStr.append(c);
			}
		}

		return newStr.toString();
	}

	
	public static String doNumSwap( String text ) {
		
		StringBuffer newStr = new StringBuffer("");

		char[] Eastern = {'\u0660', '\u0661', '\u0662', '\u0663',
		                  '\u0664', '\u0665', '\u0666', '\u0667',
		                  '\u0668', '\u0669' };

		char[] Western = {'0', '1', '2', '3', '4', '5', '6', '7',
		                  '8', '9' };

		for (int ix = 0; ix < text.length(); ix++) {
			boolean subbed = false;
			char c = text.charAt(ix);
			for (int jx = 0; jx < Western.length; ++jx) {
				if (c==Western[jx]) {
					c = Eastern[jx]; subbed=true; break;
				}
				else if (c==Eastern[jx]) {
					c = Western[jx]; subbed=true;break;
				}
			}
			newStr.append(c);
		}

		return newStr.toString();
	}

	
	/**
	 * Returns BIDI_OFF when the enabled entry is false, without reading the rest. Otherwise it ORs
	 * in one bit for each true entry among visual, RTL, symmetric swap and numeric swap. Each key
	 * read must map to a Boolean, because a missing key yields null and unboxing it throws
	 * NullPointerException.
	 */
	public static int reflectBidiSettings( Hashtable settings ) {
		int options = BIDI_OFF;

		if (!((Boolean)settings.get(ATTR_JSF_BIDI_ENABLED)).booleanValue())
			return options;

		if (((Boolean)settings.get(ATTR_JSF_BIDI_VISUAL)).booleanValue())
			options |= BIDI_VISUAL;
		
		if (((Boolean)settings.get(ATTR_JSF_BIDI_RTL)).booleanValue()) {
			options |= BIDI_RTL;
		}
		
		if (((Boolean)settings.get(ATTR_JSF_BIDI_SYMSWAP)).booleanValue())
			options |= BIDI_SYMSWAP;
		if (((Boolean)settings.get(ATTR_JSF_BIDI_NUMSWAP)).booleanValue())
			options |= BIDI_NUMSWAP;
		
		return options;
	}

	
	/**
	 * Builds an input flag set for the source layout and an output flag set with the opposite
	 * layout type. Both take RTL or LTR orientation from the options, and the output also takes
	 * swap and numeral settings from the SYMSWAP and NUMSWAP bits. The text is then transformed
	 * through BidiText.
	 */
	public static String bidiReorder(String sourceStr, int direction, int option) {
		BidiFlagSet inflags = null;
		BidiFlagSet outflags = null;

		try {
			inflags = new BidiFlagSet(
				direction == VISUAL_TO_LOGICAL
					? BidiFlag.TYPE_VISUAL
					: BidiFlag.TYPE_IMPLICIT,
				(option & BIDI_RTL) != 0 ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR);
			outflags = new BidiFlagSet(
				direction == VISUAL_TO_LOGICAL
					? BidiFlag.TYPE_IMPLICIT
					: BidiFlag.TYPE_VISUAL,
				(option & BIDI_RTL) != 0 ? BidiFlag.ORIENTATION_RTL : BidiFlag.ORIENTATION_LTR,
				(option & BIDI_SYMSWAP) != 0 ? BidiFlag.SWAP_YES : BidiFlag.SWAP_NO,
				BidiFlag.TEXT_SHAPED,
				(option & BIDI_NUMSWAP) != 0 ? BidiFlag.NUMERALS_NATIONAL : BidiFlag.NUMERALS_NOMINAL);
		} catch (Exception exc) {
			// If building either flag set throws, the source string comes back untouched;
			// exceptions from the transform call below are not caught here.
			return sourceStr;
		}

		return (new BidiText(inflags, sourceStr)).transform(outflags).toString();
	}
	
}
