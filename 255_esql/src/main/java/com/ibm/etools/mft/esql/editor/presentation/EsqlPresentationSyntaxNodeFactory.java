/*
 * Builds parser syntax nodes through the default factory and, as each one is made, records a
 * colored range for its token with a preference key chosen by the node's kind: literal, comment,
 * keyword, identifier (also used for functions), or default for punctuation. Ranges pile up in one
 * shared list in creation order, each shifted by a base offset. resetColoredRanges sets that base
 * and empties the list, the parser then calls the get methods, and getColoredRanges hands back
 * what was recorded.
 */
package com.ibm.etools.mft.esql.editor.presentation;

import com.ibm.etools.mft.esql.parser.BIT;
import com.ibm.etools.mft.esql.parser.BLOB;
import com.ibm.etools.mft.esql.parser.BOOL;
import com.ibm.etools.mft.esql.parser.CHAR;
import com.ibm.etools.mft.esql.parser.Comment;
import com.ibm.etools.mft.esql.parser.DATE;
import com.ibm.etools.mft.esql.parser.DECIMAL;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.FLOAT;
import com.ibm.etools.mft.esql.parser.Function;
import com.ibm.etools.mft.esql.parser.INT;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.KeyWord;
import com.ibm.etools.mft.esql.parser.NULL;
import com.ibm.etools.mft.esql.parser.Punctuation;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.esql.parser.TIME;
import com.ibm.etools.mft.esql.parser.TIMESTAMP;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EsqlPresentationSyntaxNodeFactory extends DefaultSyntaxNodeFactory {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Ranges in the order their nodes were created; getIdentifier relies on this order because it
	 * inspects only the last entry.
	 */
	private List fColoredRanges = new ArrayList();

	/**
	 * Added to each node's token start when a range is recorded; it stays 0 until
	 * resetColoredRanges sets it.
	 */
	protected int fOffset;

	public BIT getBit(String value, int startOffset, int endOffset) {
		BIT bit = super.getBit(value, startOffset, endOffset);
		// Every literal kind in this factory uses this same key, so bits, strings, numbers, dates,
		// times and NULL all share one color.
		recordColoredRange(bit, "esql_color_literal"); //$NON-NLS-1$
		return bit;
	}

	public BLOB getBlob(String value, int startOffset, int endOffset) {
		BLOB blob = super.getBlob(value, startOffset, endOffset);
		recordColoredRange(blob, "esql_color_literal"); //$NON-NLS-1$
		return blob;
	}

	public BOOL getBoolean(int value, int startOffset, int endOffset) {
		BOOL bool = super.getBoolean(value, startOffset, endOffset);
		recordColoredRange(bool, "esql_color_literal"); //$NON-NLS-1$
		return bool;
	}

	public CHAR getChar(String value, int startOffset, int endOffset) {
		CHAR chr = super.getChar(value, startOffset, endOffset);
		recordColoredRange(chr, "esql_color_literal"); //$NON-NLS-1$
		return chr;
	}

	public Comment getComment(int startOffset, int endOffset) {
		Comment comment = super.getComment(startOffset, endOffset);
		// Comments get their own key, separate from literals and keywords.
		recordColoredRange(comment, "esql_color_comment"); //$NON-NLS-1$
		return comment;
	}

	public DATE getDate(int year, int month, int day, int startOffset, int endOffset) {
		DATE date = super.getDate(year, month, day, startOffset, endOffset);
		recordColoredRange(date, "esql_color_literal"); //$NON-NLS-1$
		return date;
	}

	public DECIMAL getDecimal(BigDecimal value, int precision, int scale, int startOffset, int endOffset) {
		DECIMAL decimal = super.getDecimal(value, precision, scale, startOffset, endOffset);
		recordColoredRange(decimal, "esql_color_literal"); //$NON-NLS-1$
		return decimal;
	}

	public FLOAT getFloat(double value, int startOffset, int endOffset) {
		FLOAT flt = super.getFloat(value, startOffset, endOffset);
		recordColoredRange(flt, "esql_color_literal"); //$NON-NLS-1$
		return flt;
	}

	public Function getFunction(String name, int startOffset, int endOffset) {
		Function function = super.getFunction(name, startOffset, endOffset);
		// Functions share the identifier key, so a function name and a plain identifier look
		// alike.
		recordColoredRange(function, "esql_color_identifier"); //$NON-NLS-1$
		return function;
	}

	public Identifier getIdentifier(String name, int startOffset, int endOffset) {
		Identifier identifier = super.getIdentifier(name, startOffset, endOffset);

		// drop a range already recorded for this same token so it is colored as an identifier only
		int count = fColoredRanges.size() - 1;
		// Only the most recently recorded range is checked, and an empty list gives -1 and skips
		// the check. Example: with fOffset 100 and a last range at 105 of length 4, an identifier
		// passed 5 and 9 matches (100+5=105, 9-5=4), so that range is removed before the
		// identifier's own range is added.
		if (count > -1) {
			ColoredRange range = (ColoredRange) fColoredRanges.get(count);
			if (range.getStartOffset() == startOffset + fOffset && range.getLength() == endOffset - startOffset)
				fColoredRanges.remove(range);
		}

		recordColoredRange(identifier, "esql_color_identifier"); //$NON-NLS-1$
		return identifier;
	}

	public INT getInteger(long value, int startOffset, int endOffset) {
		INT integer = super.getInteger(value, startOffset, endOffset);
		recordColoredRange(integer, "esql_color_literal"); //$NON-NLS-1$
		return integer;
	}

	public KeyWord getKeyWord(String value, int startOffset, int endOffset) {
		KeyWord keyWord = super.getKeyWord(value, startOffset, endOffset);
		recordColoredRange(keyWord, "esql_color_keyword"); //$NON-NLS-1$
		return keyWord;
	}

	public NULL getNull(int startOffset, int endOffset) {
		NULL nul = super.getNull(startOffset, endOffset);
		recordColoredRange(nul, "esql_color_literal"); //$NON-NLS-1$
		return nul;
	}

	public Punctuation getPunctuation(String value, int startOffset, int endOffset) {
		Punctuation punctuation = super.getPunctuation(value, startOffset, endOffset);
		// Punctuation is still recorded, with the default key, so every token the factory builds
		// gets a range.
		recordColoredRange(punctuation, "esql_color_default"); //$NON-NLS-1$
		return punctuation;
	}

	public TIME getTime(int hour, int minute, int second, double decimal, int startOffset, int endOffset) {
		TIME time = super.getTime(hour, minute, second, decimal, startOffset, endOffset);
		recordColoredRange(time, "esql_color_literal"); //$NON-NLS-1$
		return time;
	}

	public TIMESTAMP getTimestamp(int year, int month, int day, int hour, int minute, int second, double decimal,
			int startOffset, int endOffset) {
		TIMESTAMP timestamp = super.getTimestamp(year, month, day, hour, minute, second, decimal, startOffset,
				endOffset);
		recordColoredRange(timestamp, "esql_color_literal"); //$NON-NLS-1$
		return timestamp;
	}

	public void resetColoredRanges(int offset) {
		// Clearing first keeps ranges from an earlier parse out of the new list; the new base
		// applies to every range recorded after this call.
		fColoredRanges.clear();
		fOffset = offset;
	}

	public List getColoredRanges() {
		// Returns a new list, so callers can change it without touching the recorded ranges,
		// though the ColoredRange objects in it are shared.
		return new ArrayList(fColoredRanges);
	}

	private void recordColoredRange(SyntaxNode node, String preferenceKey) {
		// Uses the node's own token start and end, not the offsets passed to the get method.
		// Example: base 100 and a token from 5 to 9 give a range at 105 of length 4.
		int offset = node.getTokenStart();
		fColoredRanges.add(new ColoredRange(fOffset + offset, node.getTokenEnd() - offset, preferenceKey));
	}
}
