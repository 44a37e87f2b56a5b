package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.parser.BashLexer;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.ITextViewer;

/**
 * Double click in the Bash editor: selects the word (identifier or number, letters, digits and
 * underscores) around the clicked offset; a click outside a word selects nothing.
 */
public class DoubleClickStrategy implements ITextDoubleClickStrategy {

	public void doubleClicked(ITextViewer viewer) {
		int offset = viewer.getSelectedRange().x;
		if (offset < 0)
			return;
		IDocument doc = viewer.getDocument();
		try {
			int start = offset;
			while (start > 0 && isWordChar(doc.getChar(start - 1)))
				start--;
			int end = offset;
			int length = doc.getLength();
			while (end < length && isWordChar(doc.getChar(end)))
				end++;
			if (end > start)
				viewer.setSelectedRange(start, end - start);
		} catch (BadLocationException e) {
			// the offset left the document: keep the selection
		}
	}

	private static boolean isWordChar(char c) {
		return BashLexer.isIdentifierStartChar(c) || BashLexer.isNumberStartChar(c);
	}
}
