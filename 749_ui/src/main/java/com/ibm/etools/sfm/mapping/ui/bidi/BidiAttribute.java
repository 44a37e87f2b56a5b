package com.ibm.etools.sfm.mapping.ui.bidi;

/**
 * <tt>BidiAttribute</tt> stores Bidi formating in a bit mask.
 * 
 * Each group of bits (text type, orientation, numerals, symbol swapping,
 * word breaking, text shaping and round trip shaping) is selected by its
 * mask constant and holds one of the matching value constants.
 */
public final class BidiAttribute {

	/**
	 * Initial state
	 */
	public static final long INIT = 0x80000000;
	
	/**
	 * Level definition
	 */
	public static final long LEVEL = 0x70000000;
	
	/**
	 * TextType definition
	 * 
	 * Text Types define what type of bidi algorith is used for the text.
	 */
	public static final long TEXTTYPE = 0x01000000;

	/**
	 * Orientation definitions
	 * 
	 * Define wheater the text is left-to-right or right-to-left
	 */
	public static final long TEXT_ORIENTATION = 0x30000;
	
	/**
	 * Numeral definition
	 */
	public static final long NUMERALS = 0x3000;
	
	/**
	 * Symbol sapping definition
	 */
	public static final long SYM_SWAP = 0x100;
	
	/**
	 * Search breaking definition.
	 */
	public static final long WORD_BREAK = 0x200;

	/**
	 * Define the shaping mode in use.
	 */
	public static final long TEXT_SHAPE = 0xFF;
	
	/**
	 * Round trip shaping definition
	 */
	public static final long ROUND_TRIP = 0x100000;
	
	// ------------------------------------------------------ //
	/*
	 * TextType values
	 */
	public static final long TEXT_VISUAL = 0;
	/**
	 * Lies inside the TEXTTYPE mask, so setAttribute(TEXTTYPE, TEXT_IMPLICIT) sets that single bit
	 * and TEXT_VISUAL clears it.
	 */
	public static final long TEXT_IMPLICIT = 0x01000000;
	// ------------------------------------------------------ //
	/*
	 * Orientation values
	 */
	public static final long ORIENTATION_LTR = 0;
	/**
	 * The four orientation values use both bits of the TEXT_ORIENTATION mask 0x30000; the context
	 * values differ from LTR and RTL only in bit 0x20000.
	 */
	public static final long ORIENTATION_RTL = 0x10000;
	public static final long ORIENTATION_CONTEXT_LTR = 0x20000;
	public static final long ORIENTATION_CONTEXT_RTL = 0x30000;
	// ------------------------------------------------------ //
	/*
	 * Numerals values
	 */
	public static final long NUMERALS_NOMINAL = 0;
	/**
	 * NUMERALS_NATIONAL 0x2000 and NUMERALS_CONTEXTUAL 0x3000 both fit under the NUMERALS mask; no
	 * value here sets 0x1000 by itself.
	 */
	public static final long NUMERALS_NATIONAL = 0x2000;
	public static final long NUMERALS_CONTEXTUAL = 0x3000;
	// ------------------------------------------------------ //
	/*
	 * Search breaking values
	 */
	public static final long BREAK = 0x200;
	public static final long NO_BREAK = 0;
	// ------------------------------------------------------ //
	/*
	 * Symbol sapping values
	 */
	public static final long SWAPPING = 0x100;
	public static final long NO_SWAPPING = 0;
	// ------------------------------------------------------ //
	/*
	 * Text Shapping values
	 */
	public static final long TEXT_SHAPED = 0; 
	/**
	 * The shaping values fill only the low byte, so they must be set with the TEXT_SHAPE mask
	 * 0xFF, which does not overlap the other groups.
	 */
	public static final long TEXT_NOMINAL = 0x10; 
	public static final long TEXT_INITIAL = 0x11; 
	public static final long TEXT_MIDDLE = 0x12; 
	public static final long TEXT_FINAL = 0x13; 
	public static final long TEXT_ISOLATED = 0x14;
	// ------------------------------------------------------ //
	/*
	 * Tail character
	 */
	public static final char TAIL = 0x200B;

	/*
	 * Round trip shaping values
	 */
	public static final long ROUND_TRIP_ON = 0; 
	/**
	 * Here the set bit means off, so a new attribute with no bits set has round trip shaping on.
	 */
	public static final long ROUND_TRIP_OFF = 0x100000; 

	/**
	 * Holds every group at once; each group may change only through its own mask, or the other
	 * groups get overwritten.
	 */
	public long formatedAttributes;

	public BidiAttribute() {
		formatedAttributes = 0;
	}
	
	/**
	 * The starting value is 0, so only the bits of this group come from value, and all other
	 * groups keep their zero default.
	 */
	public BidiAttribute(long attribute, long value) {
		setAttribute(attribute, value);
	}

	/**
	 * Clears the masked bits, then ORs in just the masked bits of value. Example: with 0x10000,
	 * setAttribute(TEXT_ORIENTATION, ORIENTATION_CONTEXT_RTL) gives 0x30000; extra bits in value
	 * outside the mask are dropped.
	 */
	public void setAttribute(long attribute, long value){
		formatedAttributes = (formatedAttributes & ~attribute)|(value & attribute);
	}
		
	// Returns the bits of attr selected by the mask name.
	public long getAttribute (long attr, long name) {
		return attr & name;
	}
	
}
