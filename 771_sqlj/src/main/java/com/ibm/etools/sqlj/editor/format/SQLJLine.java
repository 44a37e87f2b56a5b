/*
 * Models one line of an SQLJ region: its token ranges, an attribute bit set and an indentation
 * copied from a reference line. The owning SQLJRegion supplies the text and the line count.
 * scanLine narrows the first range to the line's content by dropping the "#sql" start marker, the
 * ";" end marker and two-space content prefixes. tokenizeLine splits that range into tokens, and
 * formatLine walks the ranges from last to first, asking the region to log edits for the gaps.
 */
package com.ibm.etools.sqlj.editor.format;

import java.util.LinkedList;

import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Region;

public class SQLJLine implements ISQLJAttributes {

	public static final String SQLJ_END_PREFIX = " " + ";";		//$NON-NLS-1$ //$NON-NLS-2$
	public static final String SQLJ_START_PREFIX = "#sql";		//$NON-NLS-1$
	public static final String SQLJ_CONTENT_PREFIX = "  ";			//$NON-NLS-1$

	private int fAttributes= 0;
	private final SQLJRegion fParent;
	private final LinkedList fRanges= new LinkedList();
	private String fReferenceIndentation= ""; //$NON-NLS-1$
	
	protected SQLJLine(final SQLJRegion parent) {
		super();
		fParent= parent;
	}
	
	protected String getContentPrefix() {
		return SQLJ_CONTENT_PREFIX;
	}

	/**
	 * Pairs each range with its right neighbour, where end is the neighbour of the last range, and
	 * logs the gap the parent permits. For example, ranges (10,3) and (15,4) with end at 25 log
	 * gap (19,6) and then gap (13,2), and (10,3) is returned; with no ranges, end itself is
	 * returned.
	 */
	protected SQLJRange formatLine(SQLJLine YEAH_WHAT_DO_DO_WITH_THIS, final SQLJRange end, final String lineDelimiter, int lineIndex) {

		int	YO= 0;

		int	length= 0;
		int	offset= 0;

		SQLJRange	current= null;
		SQLJRange	next= end;

		final int	size= fRanges.size() - 1;
		final int	LAST	= fParent.getSize() - 1;

		for (int range= size; range >= 0; range--) {

			current= next;
			next= (SQLJRange)fRanges.get(range);
			if (fParent.canFormat(current, next)) {

				YO= next.getOffset() + next.getLength();	// post-edit
				length= current.getOffset() - YO;			// post-edit

				// Only the gap after the last range, on any line but the region's final one, uses
				// the delimiter lookup that also sees the given line and this one.
				if ((range == size) && lineIndex != LAST)
					fParent.logEdit(fParent.getDelimiter(YEAH_WHAT_DO_DO_WITH_THIS, this, current, next, lineDelimiter), YO, length);
				else
					fParent.logEdit(fParent.getDelimiter(current, next), YO, length);
			}
		}
		return next;
	}

	protected final SQLJRange getFirst() {
		return (SQLJRange) fRanges.getFirst();
	}
	
	protected final SQLJRange getLast() {
		return (SQLJRange) fRanges.getLast();
	}
	
	protected final SQLJRegion getParent() {
		return fParent;
	}
	
	protected final int getSize() {
		return fRanges.size();
	}
	
	/**
	 * True only when every bit of attribute is set, so a zero mask always matches.
	 */
	protected final boolean hasAttribute(final int attribute) {
		if ((fAttributes & attribute) == attribute)
			return true;
		return false;
	}

	protected final void setAttribute(final int attribute) {
		fAttributes |= attribute;		
	}
	
	/**
	 * A blank line leaves the reference indentation, which starts empty, unchanged.
	 */
	protected void adapt(final SQLJLine line) {
		if ( ! line.hasAttribute(SQLJ_BLANKLINE))
			fReferenceIndentation = line.getIndentationReference();		
	}
	
	protected void append(final SQLJRange range) {
		getParent();
		if (range.hasAttribute(SQLJ_BLANKLINE))
			setAttribute(SQLJ_BLANKLINE);

		getSize();
		fRanges.add(range);
	}

	protected String getEndingPrefix() {
		return SQLJ_END_PREFIX;
	}

	protected final String getIndentationReference() {
		return fReferenceIndentation;
	}
	protected String getStartingPrefix() {
		return SQLJ_START_PREFIX;		
	}
	/**
	 * A start or content prefix counts only when just whitespace precedes it, and an end prefix
	 * only when just whitespace follows it; otherwise its index becomes -1.
	 */
	protected void scanLine(int lineIndex) {
		final SQLJRegion parent = getParent();		
		final String startingPrefix = getStartingPrefix().trim();
		final String endingPrefix = getEndingPrefix().trim();
		final String contentPrefix = getContentPrefix();
		final int numLines = parent.getSize();
		final SQLJRange range = getFirst();
		int	begin= 0;
		int	index= 0;
		final String line= parent.getText(range.getOffset(), range.getLength());
		// For the first line "#sql {x} ;", begin is 4 and the ';' at 9 gives length 5, so the
		// range covers " {x} ".
		if (lineIndex == 0) {
			index = line.indexOf(startingPrefix);			
			if (index >= 0 && (line.substring(0, index).trim().length() != 0))
				index = -1;
			if (index >= 0) {
				begin = index + startingPrefix.length();
				// Set adjusted offset but do not adjust length yet,
				// this lets the end marker "drag up" all lines that
				// begin with a leading "  "		
				range.trimBegin(begin);		
				index = line.lastIndexOf(endingPrefix);
				if (index >= 0 && (line.substring(index + endingPrefix.length()).trim().length() != 0))
					index = -1;				
				if (index >= begin) {
					range.setLength(index - begin);					
				} else {					
					// With no end marker, the last two-space prefix followed only by whitespace
					// ends the range, and repeated prefixes are then stripped from both ends of
					// what is left.
					index = line.lastIndexOf(contentPrefix);					
					if (index >= 0 &&  (line.substring(index + contentPrefix.length()).trim().length() != 0))
						index = -1;					
					if (index >= begin) {
						range.setLength(index - begin);
						if (index > begin) {
							IRegion rgn = trimLine(parent.getText(range.getOffset(), range.getLength()), contentPrefix);
							if (rgn.getOffset() != 0 || rgn.getLength() != range.getLength()) {
								range.move(rgn.getOffset());
								range.setLength(rgn.getLength());						
							}								
						}
					}		
				}
			}
		} else if (lineIndex == numLines-1) {

			// Removes one leading content prefix, shortens the range by one character for the end
			// marker, then lets trimLine strip prefixes at both ends.
			index = line.indexOf(contentPrefix);
			if (index >= 0 && (line.substring(0, index).trim().length() != 0))
				index = -1;
			begin = index;
			index = line.lastIndexOf(endingPrefix);
			if (index >= 0 && (line.substring(index + endingPrefix.length()).trim().length() != 0))
				index = -1;
			if (begin >= 0 && begin == index) {
				range.setLength(0);
				return;
			}

			if (begin >= 0)
				range.trimBegin(begin + contentPrefix.length());

			if (index >= 0)
				range.trimEnd(-endingPrefix.length());

			final String text= parent.getText(range.getOffset(), range.getLength());
			final IRegion region= trimLine(text, contentPrefix);
			if (region.getOffset() != 0 || region.getLength() != text.length()) {
				range.move(region.getOffset());
				range.setLength(region.getLength());
			}
		} else {
			// Removes only the first prefix, so "    x" keeps "  x".
			index = line.indexOf(contentPrefix);
			if (index >= 0 && (line.substring(0, index).trim().length() != 0))
				index = -1;
			if (index >= 0)
				range.trimBegin(index + contentPrefix.length());				
		}		
	}

	/**
	 * Tokens are runs of non-whitespace, appended to the parent region, and only the first is
	 * flagged. For "  SELECT a" at offset 100 the ranges are (102,6) and (109,1).
	 */
	protected void tokenizeLine(int lineIndex) {
		int	length= 0;
		int	offset= 0;
		int pos = 0;
		boolean	firstToken =  true;
		final SQLJRegion		region= getParent();
		final SQLJRange		partition= getFirst();
		offset= partition.getOffset();
		final String	string= region.getText(offset, partition.getLength());
		length= string.length();
		while (pos < length && Character.isWhitespace(string.charAt(pos))) {
			pos++;
		}
		SQLJRange range = null;		
		if (pos >= length) {
			// An all-whitespace interior line yields one zero-length blank range, unless the
			// region clears lines.
			if ( ! region.isClearLines() && lineIndex > 0 && lineIndex < region.getSize()-1) {
				range = new SQLJRange(offset, 0);
				range.setAttribute(SQLJ_BLANKLINE);
				range.setAttribute(SQLJ_FIRST_TOKEN);
				region.append(range);
			}
		}		
		while (pos < length) {
			while (pos < length && Character.isWhitespace(string.charAt(pos))) {
				pos++;
			}
			int tmp = pos;
			if (tmp < length) {
				while (tmp < length && !Character.isWhitespace(string.charAt(tmp))) {
					tmp++;
				}
			}			
			if (tmp - pos > 0) {
				range = new SQLJRange(offset + pos, tmp - pos);
				if (firstToken) {
					firstToken = false;
					range.setAttribute(SQLJ_FIRST_TOKEN);
				}
				region.append(range);
				pos = tmp;
			}
		}	
		return;
	}

	/**
	 * Strips whole prefixes at both ends, relative to text. For "    ab  " with "  ", begin and
	 * end are both 4, giving (4,2), which is "ab", and empty text gives (0,0).
	 */
	protected final IRegion trimLine(final String text, final String prefix) {
		final int	increment= prefix.length();

		int	begin= 0;
		int	end= text.length() - increment;

		while (text.startsWith(prefix, begin))
			begin+= increment;

		while (text.startsWith(prefix, end))
			end-= increment;

		// the region's length runs from the trimmed start to the trimmed end
		return new Region(begin, Math.max(0, end + increment - begin));
	}
}
