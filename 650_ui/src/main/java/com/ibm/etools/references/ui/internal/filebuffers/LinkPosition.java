/*
 * A document position tied to one reference link and flagged as context or not, able to read its
 * own text and build a line-aware range from the document it was created for.
 */
package com.ibm.etools.references.ui.internal.filebuffers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.TextRange;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

public class LinkPosition extends Position {

	private final boolean context;
	private final ILink link;
	private final IDocument document;

	public LinkPosition(int offset, int length, ILink link, boolean context, IDocument document) {
		super(offset, length);
		this.link = link;
		this.context = context;
		this.document = document;
	}

	public int getLinkId() {
		return link.getId();
	}

	public ILink getLink() {
		return link;
	}

	public boolean isContext() {
		return context;
	}

	public TextRange toTextRange() throws BadLocationException {
		// Counts the lines from the document start to the end of the position, so a position
		// ending on the third line gives 3.
		int numberOfLines = document.getNumberOfLines(0, getOffset() + getLength());
		return new TextRange(getOffset(), getLength(), numberOfLines);
	}

	public String getText() throws BadLocationException {
		return document.get(getOffset(), getLength());
	}

	@Override
	public String toString() {
		// Falls back to offset and length alone when the position no longer fits inside the
		// document.
		try {
			return "[" + getText() + "] (" + toTextRange().getLinenumber() + ":" + offset + ":" + length + ") isContext: " + isContext();
		} catch(BadLocationException e) {
			return "Bad location exception (" + offset + ":" + length + ")";
		}
	}
}
