package com.ibm.etools.logging.parsers.datetime.ui;

import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;

/**
 * Implements utility methods for use in the UIs for truncating long strings.
 * 
 *  
 */
public class DateTimeUIUtil {
	/**
	 * Truncates a long file path name to fit within the pixel length provided and
	 * replaces the excess characters with ellipsis (...). The function removes
	 * from the middle of the file path name to avoid losing important information
	 * such as the file name and the from the beginning of the file path name. For
	 * example, for the following file path name
	 * "D:\RAD7.0\runtimes\base_v61\deployables\was.v61\bin\logs\server.log Will
	 * be truncated to either "D:\...\was.v61\bin\logs\server.log or "D:\RAD7.0\...
	 * \bin\logs\server.log. Note: the truncated path may not always start with
	 * the root drive.
	 * 
	 * @param gc -
	 *            the Graphic context object used for calculating the pixel
	 *            dimensions.
	 * @param longFilePath -
	 *            Path name to be truncated.
	 * @param pathSeparator -
	 *            character used to delimit segments in the path name.
	 * @param maxWidthPixels -
	 *            Maximum length of the truncated string in pixels.
	 */

	public static String truncateFilePath(GC gc, String longFilePath,
			String pathSeparator, int maxWidthPixels) {
		// Get the average character width for the GC supplied
		FontMetrics fontMetrics = gc.getFontMetrics();
		int avgCharWidth = fontMetrics.getAverageCharWidth();

		// Approximate number of characters that can fit into the desired width
		int maxChars = maxWidthPixels / avgCharWidth;
		// Get the truncated path based on number of characters
		String truncatedFilePath = truncateFilePath(longFilePath, pathSeparator, maxChars);

		int width = gc.stringExtent(truncatedFilePath).x;

		// Each pass rebuilds the path with one character fewer. Zero or negative limits stop the
		// loop rather than making it run forever.
		while (width > maxWidthPixels && maxChars > 0 && maxWidthPixels > 0) {
			maxChars--;
			truncatedFilePath = truncateFilePath(longFilePath, pathSeparator, maxChars);
			width = gc.stringExtent(truncatedFilePath).x;
		}

		return truncatedFilePath;
	}

	public static String truncateFilePath(String longFilePath,
			String pathSeparator, int maxChars) {

		// The algorithm tries to add as much of the path name that
		// will fit into the truncated file path name by taking substrings from the
		// end and from the beginning of the path name specified. This way, the
		// method might clip the ends of the path segments.
		String ellipsis = "...";

		// A path that already fits is returned whole, with no ellipsis.
		if (maxChars > longFilePath.length()) {
			maxChars = longFilePath.length();
			ellipsis = "";
		}

		StringBuffer buffer = new StringBuffer(ellipsis);
		// With three characters or fewer, only the ellipsis is returned (or an empty string when
		// the ellipsis was dropped above).
		if (maxChars > 3) {
			int charsAvailable = maxChars;
			String[] segments = longFilePath.split("\\Q" + pathSeparator
					+ "\\E");
			charsAvailable -= ellipsis.length();
			buffer = new StringBuffer(ellipsis);

			// these are the pointers in the buffer where the substring is to be
			// inserted if printing from the begin and end respectively.
			int startInsertPtr = 0;
			int startIdxPtr = 0;
			int endInsertPtr = 0;
			int endIdxPtr = segments.length - 1;
			boolean addingFromEnd = true;
			// Text is taken from the end and the start in turn, starting at the end so that the
			// file name comes first. The last piece may be cut short, so segments can be clipped.
			while (charsAvailable > 0) {
				String strToInsert = "";
				if (addingFromEnd) {
					strToInsert = substringFromEnd(new StringBuffer().append(pathSeparator).append(segments[endIdxPtr]).toString(), charsAvailable);
					buffer.insert(buffer.length() - endInsertPtr, strToInsert);
					endInsertPtr += strToInsert.length();
					endIdxPtr--;
				} else {
					strToInsert = safeSubstring(new StringBuffer().append(segments[startIdxPtr]).append(pathSeparator).toString(), 0, charsAvailable);
					buffer.insert(startInsertPtr, strToInsert);
					startInsertPtr += strToInsert.length();
					startIdxPtr++;
				}
				charsAvailable -= strToInsert.length();
				addingFromEnd = !addingFromEnd;
			}

		}
		return buffer.toString();
	}

	public static String safeSubstring(String source, int startIdx,
			int noOfChars) {
		// A length past the end of the string is clamped, so this never throws for a count that is
		// too large.
		int endIdx = (noOfChars > (source.length() - startIdx)) ? source
				.length() : startIdx + noOfChars;
		String substring = source.substring(startIdx, endIdx);
		return substring;
	}

	public static String substringFromEnd(String source, int noOfChars) {
		int endIndex = source.length();
		int startIndex = 0;
		// if we ask substring from end for more than the size of the source
		// string, we return the whole string and do not throw an index out of
		// bounds exception
		startIndex = (noOfChars > source.length()) ? 0 : endIndex - noOfChars;

		String substring = source.substring(startIndex, endIndex);
		return substring;
	}
}
