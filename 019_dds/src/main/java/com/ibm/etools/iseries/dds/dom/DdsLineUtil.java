package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import com.ibm.etools.iseries.util.StringNL;

import java.util.Calendar;

/**
 * Reads the fixed column layout of a DDS source line (its data area, without sequence number and
 * date). Areas are numbered; each covers an inclusive range of 0-based indexes:
 * <ul>
 * <li>0 positional area (columns 7-44), 1 functions area (45-80), 2 sequence area (1-5),</li>
 * <li>3 condition area (7-16), 4 name (19-28), 5 length (30-34), 6 line (39-41),</li>
 * <li>7 position (42-44), 8 data type (35), 9 decimal positions (36-37).</li>
 * </ul>
 */
public final class DdsLineUtil {

	private static final int[][] AREAS = { { 6, 43 }, { 44, 79 }, { 0, 4 }, { 6, 15 }, { 18, 27 }, { 29, 33 },
			{ 38, 40 }, { 41, 43 }, { 34, 34 }, { 35, 36 } };

	/** First index of the functions area. */
	public static final int FUNCTION_AREA_START = 44;
	/** Last index of the functions area. */
	public static final int FUNCTION_AREA_END = 79;

	private DdsLineUtil() {
	}

	private static char charAt(String s, int i) {
		return s != null && i < s.length() ? s.charAt(i) : ' ';
	}

	/** Whether every position of the area is blank; positions past the end of the text count as blank. */
	public static boolean isAreaBlank(int area, String dataArea) {
		for (int i = AREAS[area][0]; i <= AREAS[area][1]; i++) {
			if (charAt(dataArea, i) != ' ') {
				return false;
			}
		}
		return true;
	}

	/** The index in the data area of the first occurrence of c within the area, or -1. */
	public static int indexOfWithinArea(int area, String dataArea, char c) {
		for (int i = AREAS[area][0]; i <= AREAS[area][1]; i++) {
			if (charAt(dataArea, i) == c) {
				return i;
			}
		}
		return -1;
	}

	/** Whether the area holds the same text in both data areas. */
	public static boolean matchArea(int area, String dataArea1, String dataArea2) {
		for (int i = AREAS[area][0]; i <= AREAS[area][1]; i++) {
			if (charAt(dataArea1, i) != charAt(dataArea2, i)) {
				return false;
			}
		}
		return true;
	}

	/** A special comment (an annotation) begins with *%% in column 7, followed by its two-character id. */
	public static boolean isSpecialComment(String dataArea) {
		return dataArea != null && dataArea.length() >= 9 && dataArea.startsWith("*%%", 6); //$NON-NLS-1$
	}

	/**
	 * The kind of line the data area holds, one of the {@link IDdsLineType} values. A null data
	 * area is the end of the source.
	 */
	public static int computeLineType(String dataArea) {
		if (dataArea == null) {
			return IDdsLineType.END_OF_FILE;
		}
		if (charAt(dataArea, 6) == '*') {
			return IDdsLineType.COMMENT;
		}
		if (isAreaBlank(0, dataArea) && isAreaBlank(1, dataArea)) {
			return IDdsLineType.BLANK;
		}
		switch (Character.toUpperCase(charAt(dataArea, 16))) {
		case 'R':
			return IDdsLineType.RECORD;
		case 'K':
			return IDdsLineType.KEY;
		case 'J':
			return IDdsLineType.JOIN;
		case 'S':
		case 'O':
			return IDdsLineType.SELECT_OMIT;
		case 'H':
			return IDdsLineType.HELP;
		case ' ':
			break;
		default:
			return IDdsLineType.UNKNOWN;
		}
		if (!isAreaBlank(4, dataArea)) {
			return IDdsLineType.NAMED_FIELD;
		}
		boolean located = !isAreaBlank(6, dataArea) || !isAreaBlank(7, dataArea);
		boolean functions = !isAreaBlank(1, dataArea);
		if (located) {
			if (!functions && charAt(dataArea, 8) == '*') {
				return IDdsLineType.FIELD_LOCATION;
			}
			return IDdsLineType.CONSTANT_FIELD;
		}
		if (functions) {
			return IDdsLineType.KEYWORD;
		}
		if (!isAreaBlank(3, dataArea)) {
			return IDdsLineType.CONDITIONING;
		}
		return IDdsLineType.UNKNOWN;
	}

	/**
	 * Whether a source line carries a sequence number and date ahead of its data area: six digits,
	 * then six digits or blanks.
	 */
	public static boolean checkForSequenceNumbers(String sourceLine) {
		if (sourceLine == null || sourceLine.length() < 12) {
			return false;
		}
		for (int i = 0; i < 12; i++) {
			char c = sourceLine.charAt(i);
			if (!Character.isDigit(c) && (i < 6 || c != ' ')) {
				return false;
			}
		}
		return true;
	}

	/** The date stamp of a source line changed on the given date: YYMMDD. */
	public static String getDateStamp(Calendar date) {
		int yy = date.get(Calendar.YEAR) % 100;
		int mm = date.get(Calendar.MONTH) + 1;
		int dd = date.get(Calendar.DAY_OF_MONTH);
		return String.valueOf(100 + yy).substring(1) + String.valueOf(100 + mm).substring(1)
				+ String.valueOf(100 + dd).substring(1);
	}

	/** Whether a token inserted at the index needs a blank before it to stay apart from the one before. */
	public static boolean needTokenDelimiterBefore(DdsLine line, int index) {
		if (index <= FUNCTION_AREA_START) {
			return false;
		}
		char before = charAt(line.getDataArea(), index - 1);
		return before != ' ' && before != '(';
	}

	/** Whether a token inserted at the index needs a blank after it to stay apart from the one after. */
	public static boolean needTokenDelimiterAfter(DdsLine line, int index) {
		if (index > FUNCTION_AREA_END) {
			return false;
		}
		char after = charAt(line.getDataArea(), index);
		return after != ' ' && after != ')';
	}

	/**
	 * How much of the string fits in the functions area from the insertion point: -1 when all of
	 * it fits, else the number of characters that do. Unless the string ends the keyword, the
	 * last column stays free for a continuation character; reserveSpaceOnLine keeps that many
	 * more columns free. On a DBCS line the length is counted in bytes, shift characters
	 * included.
	 */
	public static int calcLengthThatFitsInFunctionArea(SourceIndex insertionPoint, String insertedString,
			int ccsid, boolean isEndOfKeyword, int reserveSpaceOnLine) {
		int limit = FUNCTION_AREA_END + 1 - reserveSpaceOnLine - (isEndOfKeyword ? 0 : 1);
		int space = limit - insertionPoint.getIndex();
		int length = new StringNL(insertedString, ccsid).getByteLength();
		if (length <= space) {
			return -1;
		}
		if (space <= 0) {
			return 0;
		}
		if (length == insertedString.length()) {
			return space;
		}
		int fits = 0;
		while (fits < insertedString.length()
				&& new StringNL(insertedString.substring(0, fits + 1), ccsid).getByteLength() <= space) {
			fits++;
		}
		return fits;
	}
}
