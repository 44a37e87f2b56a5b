package com.ibm.etools.references.internal.filebuffers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.TextRange;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

/**
 * Associates an {@link ILink} with a <code>Position</code>, indicating whether it
 * contains the link's content area (context) or the link's selection area. 
 */
public class LinkPosition extends Position {

	private final ILink link;
	private final boolean context;
	/**
	 * Kept so the offset can be turned into text and line numbers; the values are only meaningful
	 * while this document holds the position.
	 */
	private final IDocument doc;
	
	public LinkPosition(int offset, int length, ILink link, boolean context, IDocument doc) {
		super(offset, length);
		this.link = link;
		this.context = context;
		this.doc = doc;
	}

	public int getLinkId() {
		return link.getId();
	}

	public ILink getLink() {
		return link;
	}

	/**
	 * @return true if the position represents a link context position, false if a link selection position.
	 */
	public boolean isContext() {
		return context;
	}

	public TextRange toTextRange() throws BadLocationException {
		// Counts the lines from the document start through the end of the position. That count is
		// passed to TextRange as its line value.
		int lines = doc.getNumberOfLines(0, getOffset() + getLength());
		return new TextRange(getOffset(), getLength(), lines);
	}
	
	public String getText() throws BadLocationException {
		return doc.get(getOffset(), getLength());
	}
	
	@Override
	public String toString() {
		try {
		// toString never throws; a position left outside the document after edits falls back to
		// printing its raw offset and length.
		return getText() + " (" + toTextRange().getLinenumber() + ":" + offset + ":" + length + ")";
		} catch (BadLocationException ble) {
			return "Bad location exception (" + offset + ":" + length + ")";
		}
	}
}
