/*
 * Stand-in for the Bidi attribute classes of the maker's editor utilities (com.ibm.editors.utils), which
 * no registry serves; the same attributes as the Bidi layout tools' (com.ibm.bidiTools.bdlayout).
 * Only the members the project calls are present.
 */
package com.ibm.editors.utils;

/** One value of one Arabic shaping option (lam-alef, seen, yeh-hamza or tashkeel). */
public final class ArabicOption {
	static final int LAMALEF = 0, SEEN = 1, YEHHAMZA = 2, TASHKEEL = 3;

	public static final ArabicOption LAMALEF_AUTO = new ArabicOption(LAMALEF, "LAMALEF_AUTO"); //$NON-NLS-1$
	public static final ArabicOption LAMALEF_NEAR = new ArabicOption(LAMALEF, "LAMALEF_NEAR"); //$NON-NLS-1$
	public static final ArabicOption LAMALEF_ATBEGIN = new ArabicOption(LAMALEF, "LAMALEF_ATBEGIN"); //$NON-NLS-1$
	public static final ArabicOption LAMALEF_ATEND = new ArabicOption(LAMALEF, "LAMALEF_ATEND"); //$NON-NLS-1$
	public static final ArabicOption SEEN_AUTO = new ArabicOption(SEEN, "SEEN_AUTO"); //$NON-NLS-1$
	public static final ArabicOption SEEN_NEAR = new ArabicOption(SEEN, "SEEN_NEAR"); //$NON-NLS-1$
	public static final ArabicOption YEHHAMZA_AUTO = new ArabicOption(YEHHAMZA, "YEHHAMZA_AUTO"); //$NON-NLS-1$
	public static final ArabicOption YEHHAMZA_TWO_CELL_NEAR = new ArabicOption(YEHHAMZA, "YEHHAMZA_TWO_CELL_NEAR"); //$NON-NLS-1$
	public static final ArabicOption TASHKEEL_AUTO = new ArabicOption(TASHKEEL, "TASHKEEL_AUTO"); //$NON-NLS-1$
	public static final ArabicOption TASHKEEL_KEEP = new ArabicOption(TASHKEEL, "TASHKEEL_KEEP"); //$NON-NLS-1$
	public static final ArabicOption TASHKEEL_CUSTOMIZED_ATBEGIN = new ArabicOption(TASHKEEL, "TASHKEEL_CUSTOMIZED_ATBEGIN"); //$NON-NLS-1$
	public static final ArabicOption TASHKEEL_CUSTOMIZED_ATEND = new ArabicOption(TASHKEEL, "TASHKEEL_CUSTOMIZED_ATEND"); //$NON-NLS-1$

	final int category;
	private final String name;

	private ArabicOption(int category, String name) {
		this.category = category;
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
