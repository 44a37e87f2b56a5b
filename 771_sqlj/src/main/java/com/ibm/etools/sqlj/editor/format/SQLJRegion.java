package com.ibm.etools.sqlj.editor.format;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * A #sql clause of a SQLJ document as its lines (SQLJLine) lay it out: the clause's text (range
 * offsets are relative to the clause's start), its word ranges, and the replacements of the white
 * space between them. Words of one line are spaced by one blank; a line break stays a line break,
 * followed by the next line's reference indentation and content prefix.
 */
public class SQLJRegion extends Position implements ISQLJAttributes {

	private final IDocument fDocument;
	private final boolean fClearLines;
	private final LinkedList fRanges = new LinkedList();
	private final MultiTextEdit fResult = new MultiTextEdit();

	/** The clause at offset/length of the document; clearLines drops its blank middle lines. */
	public SQLJRegion(IDocument document, int offset, int length, boolean clearLines) {
		super(offset, length);
		fDocument = document;
		fClearLines = clearLines;
	}

	/** The number of document lines the clause spans. */
	protected final int getSize() {
		try {
			return fDocument.getNumberOfLines(getOffset(), getLength());
		} catch (BadLocationException e) {
			return 0;
		}
	}

	/** The clause's text at the clause-relative position (empty when out of the document). */
	protected final String getText(int position, int count) {
		try {
			return fDocument.get(getOffset() + position, count);
		} catch (BadLocationException e) {
			return ""; //$NON-NLS-1$
		}
	}

	protected final boolean isClearLines() {
		return fClearLines;
	}

	/** Adds a word range (or a blank line's empty range) of the clause. */
	protected final void append(SQLJRange range) {
		fRanges.add(range);
	}

	/** Only the white space between two existing ranges is rewritten. */
	protected boolean canFormat(SQLJRange previous, SQLJRange next) {
		return previous != null && next != null;
	}

	/** Words of one line are separated by one blank. */
	protected String getDelimiter(SQLJRange previous, SQLJRange next) {
		return " "; //$NON-NLS-1$
	}

	/** Between two lines: the line delimiter, then the successor line's indentation and prefix. */
	protected String getDelimiter(SQLJLine predecessor, SQLJLine successor, SQLJRange previous, SQLJRange next,
			String lineDelimiter) {
		SQLJLine line = successor != null ? successor : predecessor;
		return line == null ? lineDelimiter : lineDelimiter + line.getIndentationReference() + line.getContentPrefix();
	}

	/** Records the replacement of count characters at the clause-relative position, unless they already read so. */
	protected final void logEdit(String change, int position, int count) {
		if (!change.equals(getText(position, count)))
			fResult.addChild(new ReplaceEdit(getOffset() + position, count, change));
	}

	/** The replacements logged so far. */
	public TextEdit getEdit() {
		return fResult;
	}

	/**
	 * Lays the clause out and returns the replacements. Each document line of the clause becomes a
	 * line whose SQLJ markers are trimmed (SQLJLine.scanLine) and whose words become the region's
	 * ranges (SQLJLine.tokenizeLine); the words are then regrouped into lines at each line's first
	 * word, and the white space between them is rewritten from the last line up. lineStart is what
	 * starts a continuation line: the line delimiter followed by the clause's indentation.
	 */
	public TextEdit format(String lineStart) {
		LinkedList lines = new LinkedList();
		try {
			int firstLine = fDocument.getLineOfOffset(getOffset());
			int end = getOffset() + getLength();
			for (int index = 0, size = getSize(); index < size; index++) {
				IRegion info = fDocument.getLineInformation(firstLine + index);
				int begin = Math.max(info.getOffset(), getOffset());
				int stop = Math.min(info.getOffset() + info.getLength(), end);
				SQLJLine line = new SQLJLine(this);
				line.append(new SQLJRange(begin - getOffset(), Math.max(0, stop - begin)));
				lines.add(line);
			}
		} catch (BadLocationException e) {
			return fResult;
		}
		for (int index = 0; index < lines.size(); index++) {
			SQLJLine line = (SQLJLine) lines.get(index);
			line.scanLine(index);
			line.tokenizeLine(index);
		}
		lines.clear();
		SQLJLine current = null;
		for (Iterator it = fRanges.iterator(); it.hasNext();) {
			SQLJRange range = (SQLJRange) it.next();
			if (current == null || range.hasAttribute(SQLJ_FIRST_TOKEN)) {
				SQLJLine line = new SQLJLine(this);
				if (current != null)
					line.adapt(current);
				lines.add(line);
				current = line;
			}
			current.append(range);
		}
		// from the last line up, each line ending at the first word of the line below it
		SQLJRange next = null;
		SQLJLine below = null;
		for (int index = lines.size() - 1; index >= 0; index--) {
			SQLJLine line = (SQLJLine) lines.get(index);
			next = line.formatLine(below, next, lineStart, index);
			below = line;
		}
		return fResult;
	}
}
