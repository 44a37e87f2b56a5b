/*
 * Packs bidirectional text settings into one long bit field. Each group of constants pairs a mask
 * naming a bit range with the values allowed in that range. setAttribute overwrites only the
 * masked bits and leaves the others intact. A caller reads a setting back by passing a packed
 * value and the matching mask to getAttribute, then comparing the result with a value constant
 * from the same group.
 */
package com.ibm.etools.sfm.language.bidi;

/**
 * Contains all formated Bidi Attributes.
 */
final public class BidiAttribute {
    /* ---------- Copyright ----------------------------------- */
	public static final String copyright =
		"Licensed Materials - Property of Example Corp. " +
		"AIMCSFM00 " +
		"5724T07 " +
		"(C) Copyright Example Corp. 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

    /* -------- Bidi Attribute(s) Constants Section --------- */

    // Initialisation flag; the int literal is sign-extended to a negative long.
    public static final long INIT                           = 0x80000000; // MSB(bit31)

    // Mask which covers bits responsible for the Bidi formated Attrbiutes
    public static final long LEVEL                          = 0x70000000l; // bits 30-28
    /**
     * The masks are pairwise disjoint, so setting one group never disturbs another; TEXT_SHAPE
     * covers bits 7-0 and stops below SYM_SWAP and WORD_BREAK.
     */
    public static final long TEXTTYPE                       = 0x01000000l; // bit 24
    public static final long TEXT_ORIENTATION               = 0x00030000l; // bits 17-16
    public static final long NUMERALS                       = 0x00003000l; // bits 13-12
    public static final long SYM_SWAP                       = 0x00000100l; // bit 8
    public static final long WORD_BREAK                     = 0x00000200l; // bit 9
    public static final long TEXT_SHAPE                     = 0x000000FFl; // bits 7-0
    public static final long ROUND_TRIP                     = 0x00100000l; // bit 20

    // TEXTTYPE settings. 
    public static final long TEXT_VISUAL                    = 0x00000000l;
    public static final long TEXT_IMPLICIT                  = 0x01000000l; // bit 24

    // TEXT_ORIENTATION settings.
    public static final long ORIENTATION_LTR                = 0x00000000l;
    public static final long ORIENTATION_RTL                = 0x00010000l; // bit 16
    public static final long ORIENTATION_CONTEXT_LTR        = 0x00020000l; // bit 17
    public static final long ORIENTATION_CONTEXT_RTL        = 0x00030000l; // bits 17-16

    // NUMERALS settings.
    public static final long NUMERALS_NOMINAL               = 0x00000000l;
    public static final long NUMERALS_NATIONAL              = 0x00002000l; // bit 13
    public static final long NUMERALS_CONTEXTUAL            = 0x00003000l; // bits 13-12

    // WORD_BREAK settings.
    public static final long BREAK                          = 0x00000200l; // bit 9
    public static final long NO_BREAK                       = 0x00000000l;

    // SYM_SWAP settings.
    public static final long SWAPPING                       = 0x00000100l; // bit 8
    public static final long NO_SWAPPING                    = 0x00000000l;

    // TEXT_SHAPE settings.
    public static final long TEXT_SHAPED                    = 0x00000000l;// bits 7-0
    /**
     * Shape values sit in the low byte as 16 to 20, while TEXT_SHAPED is zero, so a shape field
     * that was never set reads as shaped.
     */
    public static final long TEXT_NOMINAL                   = 0x00000010l;// 16 
    public static final long TEXT_INITIAL                   = 0x00000011l;// 17 
    public static final long TEXT_MIDDLE                    = 0x00000012l;// 18
    public static final long TEXT_FINAL                     = 0x00000013l;// 19 
    public static final long TEXT_ISOLATED                  = 0x00000014l;// 20 

    // Format Characters for Base Bidi Transformations.
    public static final char TAIL                           = (char)0x200b;

    // ROUND TRIP settings.
    public static final long ROUND_TRIP_ON                  = 0x00000000l;
    /**
     * The sense is inverted: a set bit 20 means off, so ROUND_TRIP_ON is zero and a freshly
     * constructed attribute has round trip on.
     */
    public static final long ROUND_TRIP_OFF                 = 0x00100000l;

	//=====================================================================================

    public long formatedAttributes;

    public BidiAttribute(){
        formatedAttributes = 0;    
    }
    /**
     * The field starts at zero, so the result is just aValue & aMask, and any bits of aValue
     * outside the mask are dropped.
     */
    public BidiAttribute(long aMask, long aValue){
        setAttribute(aMask, aValue);    
    }

    public void  setAttribute(long aMask, long aValue){
            // Operator precedence makes this (old & ~mask) | (value & mask). Example: old
            // 0x00010000 (RTL), mask TEXT_ORIENTATION and value ORIENTATION_CONTEXT_LTR 0x00020000
            // give 0 | 0x00020000 = 0x00020000.
            formatedAttributes = formatedAttributes & (~aMask) | (aValue & aMask); 
    }

    /**
     * Ignores formatedAttributes and works only on its arguments, so callers pass the packed value
     * explicitly, e.g. getAttribute(a.formatedAttributes, NUMERALS).
     */
    public long  getAttribute(long aAttribute, long aMask){
            return  aAttribute & aMask; 
    }

}
