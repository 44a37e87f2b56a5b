package com.ibm.etools.icerse.universal.bidiTools.smartlogical;

import java.util.ArrayList;
import java.util.List;

import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;
import com.ibm.bidiTools.bdlayout.BidiTransform;

/**
 * Smart logical transformation of source text: only the parts of a source line that hold
 * natural-language text (string literals and comments, or element content for XML) are turned
 * into logical order with direction marks; the program code around them keeps its order.
 * <p>
 * The file type names the language: 'B' COBOL, 'H' HLASM, 'P' PL/I, 'C' C/C++, 'X' XML (any
 * other is treated as all text). The ordering says how the text arrives: 'V' visual, 'N' native
 * logical, 'L' logical made from visual.
 */
public class BidiSmartLogicalTransform {
	private static final BidiFlagSet VISUAL = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR,
			BidiFlag.SWAP_NO, BidiFlag.TEXT_SHAPED, BidiFlag.NUMERALS_NOMINAL);
	private static final BidiFlagSet LOGICAL = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR,
			BidiFlag.SWAP_YES, BidiFlag.TEXT_NOMINAL, BidiFlag.NUMERALS_NOMINAL);

	private char fileType = ' ';
	private char ordering = 'N';
	/** Whether a block comment (PL/I, C) or XML comment runs on into the next line. */
	private boolean inBlockComment;
	/** Whether native logical text goes through visual order first (round trip) before the marks are set. */
	private boolean nativeToVisual = true;

	public void setFileType(char fileType) {
		this.fileType = fileType;
	}

	public char getFileType() {
		return fileType;
	}

	public void setOrdering(char ordering) {
		this.ordering = ordering;
	}

	public char getOrdering() {
		return ordering;
	}

	public void setNativeToVisual(boolean nativeToVisual) {
		this.nativeToVisual = nativeToVisual;
	}

	/** Transforms the text segments of every line; line ends are kept. */
	public String transform(String text) {
		if (text == null)
			return null;
		inBlockComment = false;
		StringBuilder out = new StringBuilder(text.length());
		String[] lines = text.split("\n", -1); //$NON-NLS-1$
		for (int i = 0; i < lines.length; i++) {
			if (i > 0)
				out.append('\n');
			String line = lines[i];
			int[] bounds = textSegments(line);
			int done = 0;
			for (int s = 0; s < bounds.length; s += 2) {
				out.append(line, done, bounds[s]);
				out.append(transformSegment(line.substring(bounds[s], bounds[s + 1])));
				done = bounds[s + 1];
			}
			out.append(line.substring(done));
		}
		return out.toString();
	}

	/** One run of natural-language text into logical order with marks. */
	private String transformSegment(String segment) {
		BidiTransform toLogical = new BidiTransform();
		toLogical.flags = LOGICAL;
		toLogical.insertMarkers = true;
		if (ordering == 'V')
			return new BidiText(VISUAL, segment).transform(toLogical).toString();
		if (!nativeToVisual)
			return new BidiText(LOGICAL, segment).transform(toLogical).toString();
		BidiTransform toVisual = new BidiTransform();
		toVisual.flags = VISUAL;
		toVisual.roundTrip = true;
		toVisual.removeMarkers = true;
		String visual = new BidiText(LOGICAL, segment).transform(toVisual).toString();
		return new BidiText(VISUAL, visual).transform(toLogical).toString();
	}

	/** Start/end pairs of the text segments of a line, in order. */
	int[] textSegments(String line) {
		List<Integer> b = new ArrayList<Integer>();
		switch (fileType) {
		case 'B':
			if (line.length() > 6 && (line.charAt(6) == '*' || line.charAt(6) == '/'))
				add(b, 7, line.length());
			else
				literals(line, 0, b, false);
			break;
		case 'H':
			if (line.startsWith("*") || line.startsWith(".*")) //$NON-NLS-1$ //$NON-NLS-2$
				add(b, 1, line.length());
			else
				literals(line, 0, b, false);
			break;
		case 'P':
		case 'C':
			codeWithComments(line, b);
			break;
		case 'X':
			xml(line, b);
			break;
		default:
			add(b, 0, line.length());
		}
		int[] r = new int[b.size()];
		for (int i = 0; i < r.length; i++)
			r[i] = b.get(i).intValue();
		return r;
	}

	private static void add(List<Integer> b, int start, int end) {
		if (end > start) {
			b.add(Integer.valueOf(start));
			b.add(Integer.valueOf(end));
		}
	}

	/** Quoted literals from {@code from} on; C escapes with a backslash, the others double the quote. */
	private static int literals(String line, int from, List<Integer> b, boolean backslash) {
		int i = from;
		while (i < line.length()) {
			char c = line.charAt(i);
			if (c != '\'' && c != '"') {
				i++;
				continue;
			}
			int j = i + 1;
			while (j < line.length()) {
				char d = line.charAt(j);
				if (backslash && d == '\\')
					j += 2;
				else if (d == c && !backslash && j + 1 < line.length() && line.charAt(j + 1) == c)
					j += 2;
				else if (d == c)
					break;
				else
					j++;
			}
			add(b, i + 1, Math.min(j, line.length()));
			i = j + 1;
		}
		return i;
	}

	private void codeWithComments(String line, List<Integer> b) {
		boolean c = fileType == 'C';
		int i = 0;
		while (i < line.length()) {
			if (inBlockComment) {
				int end = line.indexOf("*/", i); //$NON-NLS-1$
				add(b, i, end < 0 ? line.length() : end);
				if (end < 0)
					return;
				inBlockComment = false;
				i = end + 2;
				continue;
			}
			int block = line.indexOf("/*", i); //$NON-NLS-1$
			int eol = c ? line.indexOf("//", i) : -1; //$NON-NLS-1$
			int stop = line.length();
			if (block >= 0)
				stop = block;
			if (eol >= 0 && eol < stop)
				stop = eol;
			literals(line.substring(0, stop), i, b, c);
			if (stop == line.length())
				return;
			if (stop == eol) {
				add(b, eol + 2, line.length());
				return;
			}
			inBlockComment = true;
			i = block + 2;
		}
	}

	private void xml(String line, List<Integer> b) {
		int i = 0;
		while (i < line.length()) {
			if (inBlockComment) {
				int end = line.indexOf("-->", i); //$NON-NLS-1$
				add(b, i, end < 0 ? line.length() : end);
				if (end < 0)
					return;
				inBlockComment = false;
				i = end + 3;
				continue;
			}
			int open = line.indexOf('<', i);
			add(b, i, open < 0 ? line.length() : open);
			if (open < 0)
				return;
			if (line.startsWith("<!--", open)) { //$NON-NLS-1$
				inBlockComment = true;
				i = open + 4;
				continue;
			}
			int close = line.indexOf('>', open);
			String tag = line.substring(0, close < 0 ? line.length() : close);
			literals(tag, open, b, false);
			if (close < 0)
				return;
			i = close + 1;
		}
	}
}
