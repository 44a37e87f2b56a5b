/*
 * Stand-in for the maker's Bidi layout tools (com.ibm.bidiTools.bdlayout), which no registry serves:
 * bidirectional text attributes and layout transformations, written on java.text.Bidi. Only the
 * members the project calls are present; Arabic letter shaping is not done (text keeps its forms).
 */
package com.ibm.bidiTools.bdlayout;

import java.text.Bidi;

/**
 * A text with its Bidi attributes. Transforming it reorders it between logical (implicit) and
 * visual order line by line, mirrors brackets where the swapping attribute changes, and converts
 * digits between European and Arabic-Indic forms.
 */
public class BidiText {
	public static final char LRM = '\u200E';
	public static final char RLM = '\u200F';
	private static final String MIRRORED = "()[]{}<>"; //$NON-NLS-1$

	private final BidiFlagSet flags;
	private final String text;

	public BidiText(BidiFlagSet flags, String text) {
		this.flags = flags == null ? new BidiFlagSet() : flags;
		this.text = text == null ? "" : text; //$NON-NLS-1$
	}

	public BidiFlagSet getFlags() {
		return flags;
	}

	public BidiText transform(BidiFlagSet target) {
		BidiTransform t = new BidiTransform();
		t.flags = target;
		return transform(t);
	}

	public BidiText transform(BidiTransform t) {
		BidiFlagSet out = t.flags == null ? new BidiFlagSet() : t.flags;
		String s = text;
		if (t.removeMarkers)
			s = s.replace(String.valueOf(LRM), "").replace(String.valueOf(RLM), ""); //$NON-NLS-1$ //$NON-NLS-2$
		boolean inVisual = flags.getType() == BidiFlag.TYPE_VISUAL;
		boolean outVisual = out.getType() == BidiFlag.TYPE_VISUAL;
		StringBuilder result = new StringBuilder();
		String[] lines = s.split("\n", -1); //$NON-NLS-1$
		for (int i = 0; i < lines.length; i++) {
			if (i > 0)
				result.append('\n');
			String line = lines[i];
			if (inVisual != outVisual)
				line = reorder(line, out.getOrientation(), flags.getSwap() != out.getSwap(),
						t.insertMarkers && !outVisual);
			else if (flags.getSwap() != out.getSwap())
				line = mirrorRtlRuns(line, out.getOrientation());
			result.append(numerals(line, out.getNumerals()));
		}
		if (t.srcToDstMapRequired || t.dstToSrcMapRequired)
			computeMaps(s, inVisual != outVisual, out.getOrientation(), t.insertMarkers && !outVisual, t);
		return new BidiText(out, result.toString());
	}

	/**
	 * The index maps of a transformation of s: the same line-by-line reordering as transform, done
	 * on character indexes.
	 */
	private static void computeMaps(String s, boolean reorder, BidiFlag orientation, boolean markers, BidiTransform t) {
		java.util.List<Integer> dst = new java.util.ArrayList<Integer>();
		int lineStart = 0;
		while (true) {
			int nl = s.indexOf('\n', lineStart);
			int lineEnd = nl < 0 ? s.length() : nl;
			String line = s.substring(lineStart, lineEnd);
			Bidi bidi = line.length() == 0 ? null : new Bidi(line, direction(orientation));
			if (!reorder || bidi == null || bidi.isLeftToRight()) {
				for (int i = lineStart; i < lineEnd; i++)
					dst.add(Integer.valueOf(i));
			} else {
				int count = bidi.getRunCount();
				byte[] levels = new byte[count];
				Object[] runs = new Object[count];
				for (int r = 0; r < count; r++) {
					levels[r] = (byte) bidi.getRunLevel(r);
					int start = bidi.getRunStart(r), limit = bidi.getRunLimit(r);
					java.util.List<Integer> run = new java.util.ArrayList<Integer>();
					if (markers && r > 0)
						run.add(Integer.valueOf(-1));
					for (int i = start; i < limit; i++)
						run.add(Integer.valueOf(lineStart + ((levels[r] & 1) != 0 ? limit - 1 - (i - start) : i)));
					runs[r] = run;
				}
				Bidi.reorderVisually(levels, 0, runs, 0, count);
				for (Object run : runs)
					for (Object index : (java.util.List<?>) run)
						dst.add((Integer) index);
			}
			if (nl < 0)
				break;
			dst.add(Integer.valueOf(nl));
			lineStart = nl + 1;
		}
		int[] dstToSrc = new int[dst.size()];
		for (int i = dstToSrc.length - 1, next = s.length(); i >= 0; i--) {
			int src = dst.get(i).intValue();
			dstToSrc[i] = src < 0 ? next : src;
			next = dstToSrc[i];
		}
		int[] srcToDst = new int[s.length()];
		for (int i = 0; i < dstToSrc.length; i++)
			if (dst.get(i).intValue() >= 0)
				srcToDst[dst.get(i).intValue()] = i;
		t.dstToSrcMap = t.dstToSrcMapRequired ? dstToSrc : null;
		t.srcToDstMap = t.srcToDstMapRequired ? srcToDst : null;
	}

	private static int direction(BidiFlag orientation) {
		if (orientation == BidiFlag.ORIENTATION_RTL)
			return Bidi.DIRECTION_RIGHT_TO_LEFT;
		if (orientation == BidiFlag.ORIENTATION_CONTEXT_LTR)
			return Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT;
		if (orientation == BidiFlag.ORIENTATION_CONTEXT_RTL)
			return Bidi.DIRECTION_DEFAULT_RIGHT_TO_LEFT;
		return Bidi.DIRECTION_LEFT_TO_RIGHT;
	}

	/**
	 * Reorders one line between logical and visual order (the two directions are the same
	 * permutation for a line without nested embeddings): right-to-left runs are reversed and the
	 * runs laid out by level.
	 */
	private static String reorder(String line, BidiFlag orientation, boolean mirror, boolean markers) {
		if (line.length() == 0)
			return line;
		Bidi bidi = new Bidi(line, direction(orientation));
		if (bidi.isLeftToRight())
			return line;
		int count = bidi.getRunCount();
		byte[] levels = new byte[count];
		Object[] runs = new Object[count];
		char mark = bidi.baseIsLeftToRight() ? LRM : RLM;
		for (int r = 0; r < count; r++) {
			levels[r] = (byte) bidi.getRunLevel(r);
			String run = line.substring(bidi.getRunStart(r), bidi.getRunLimit(r));
			if ((levels[r] & 1) != 0) {
				run = new StringBuilder(run).reverse().toString();
				if (mirror)
					run = mirror(run);
			}
			runs[r] = markers && r > 0 ? mark + run : run;
		}
		Bidi.reorderVisually(levels, 0, runs, 0, count);
		StringBuilder sb = new StringBuilder();
		for (Object run : runs)
			sb.append(run);
		return sb.toString();
	}

	private static String mirrorRtlRuns(String line, BidiFlag orientation) {
		Bidi bidi = new Bidi(line, direction(orientation));
		StringBuilder sb = new StringBuilder(line);
		for (int r = 0; r < bidi.getRunCount(); r++) {
			if ((bidi.getRunLevel(r) & 1) == 0)
				continue;
			for (int i = bidi.getRunStart(r); i < bidi.getRunLimit(r); i++)
				sb.setCharAt(i, mirror(sb.charAt(i)));
		}
		return sb.toString();
	}

	private static String mirror(String run) {
		StringBuilder sb = new StringBuilder(run);
		for (int i = 0; i < sb.length(); i++)
			sb.setCharAt(i, mirror(sb.charAt(i)));
		return sb.toString();
	}

	private static char mirror(char c) {
		int i = MIRRORED.indexOf(c);
		return i < 0 ? c : MIRRORED.charAt(i ^ 1);
	}

	/** European digits to Arabic-Indic (national), back (nominal), or by the preceding letter. */
	private static String numerals(String line, BidiFlag numerals) {
		if (numerals == BidiFlag.NUMERALS_ANY)
			return line;
		StringBuilder sb = new StringBuilder(line);
		boolean arabicContext = false;
		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			byte dir = Character.getDirectionality(c);
			if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
				arabicContext = true;
			else if (dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT)
				arabicContext = false;
			boolean national = numerals == BidiFlag.NUMERALS_NATIONAL
					|| (numerals == BidiFlag.NUMERALS_CONTEXTUAL && arabicContext);
			if (national && c >= '0' && c <= '9')
				sb.setCharAt(i, (char) ('\u0660' + (c - '0')));
			else if (!national && c >= '\u0660' && c <= '\u0669')
				sb.setCharAt(i, (char) ('0' + (c - '\u0660')));
		}
		return sb.toString();
	}

	public String toString() {
		return text;
	}
}
