package com.ibm.etools.sqlj.editor.format;

import java.util.LinkedList;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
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
}
