/*
 * Stand-in for the Bidi attribute classes of the maker's editor utilities (com.ibm.editors.utils), which
 * no registry serves; the same attributes as the Bidi layout tools' (com.ibm.bidiTools.bdlayout).
 * Only the members the project calls are present.
 */
package com.ibm.editors.utils;

/** One value of one Bidi text attribute (type, orientation, swapping, numerals or shaping). */
public final class BidiFlag {
	static final int TYPE = 0, ORIENTATION = 1, SWAP = 2, NUMERALS = 3, TEXT = 4;

	public static final BidiFlag TYPE_IMPLICIT = new BidiFlag(TYPE, "TYPE_IMPLICIT"); //$NON-NLS-1$
	public static final BidiFlag TYPE_VISUAL = new BidiFlag(TYPE, "TYPE_VISUAL"); //$NON-NLS-1$
	public static final BidiFlag ORIENTATION_LTR = new BidiFlag(ORIENTATION, "ORIENTATION_LTR"); //$NON-NLS-1$
	public static final BidiFlag ORIENTATION_RTL = new BidiFlag(ORIENTATION, "ORIENTATION_RTL"); //$NON-NLS-1$
	public static final BidiFlag ORIENTATION_CONTEXT_LTR = new BidiFlag(ORIENTATION, "ORIENTATION_CONTEXT_LTR"); //$NON-NLS-1$
	public static final BidiFlag ORIENTATION_CONTEXT_RTL = new BidiFlag(ORIENTATION, "ORIENTATION_CONTEXT_RTL"); //$NON-NLS-1$
	public static final BidiFlag SWAP_YES = new BidiFlag(SWAP, "SWAP_YES"); //$NON-NLS-1$
	public static final BidiFlag SWAP_NO = new BidiFlag(SWAP, "SWAP_NO"); //$NON-NLS-1$
	public static final BidiFlag NUMERALS_NOMINAL = new BidiFlag(NUMERALS, "NUMERALS_NOMINAL"); //$NON-NLS-1$
	public static final BidiFlag NUMERALS_NATIONAL = new BidiFlag(NUMERALS, "NUMERALS_NATIONAL"); //$NON-NLS-1$
	public static final BidiFlag NUMERALS_CONTEXTUAL = new BidiFlag(NUMERALS, "NUMERALS_CONTEXTUAL"); //$NON-NLS-1$
	public static final BidiFlag NUMERALS_ANY = new BidiFlag(NUMERALS, "NUMERALS_ANY"); //$NON-NLS-1$
	public static final BidiFlag TEXT_NOMINAL = new BidiFlag(TEXT, "TEXT_NOMINAL"); //$NON-NLS-1$
	public static final BidiFlag TEXT_SHAPED = new BidiFlag(TEXT, "TEXT_SHAPED"); //$NON-NLS-1$
	public static final BidiFlag TEXT_INITIAL = new BidiFlag(TEXT, "TEXT_INITIAL"); //$NON-NLS-1$
	public static final BidiFlag TEXT_MIDDLE = new BidiFlag(TEXT, "TEXT_MIDDLE"); //$NON-NLS-1$
	public static final BidiFlag TEXT_FINAL = new BidiFlag(TEXT, "TEXT_FINAL"); //$NON-NLS-1$
	public static final BidiFlag TEXT_ISOLATED = new BidiFlag(TEXT, "TEXT_ISOLATED"); //$NON-NLS-1$

	final int category;
	private final String name;

	private BidiFlag(int category, String name) {
		this.category = category;
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
