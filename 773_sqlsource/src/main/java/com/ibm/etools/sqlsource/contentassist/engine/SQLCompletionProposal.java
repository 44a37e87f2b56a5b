package com.ibm.etools.sqlsource.contentassist.engine;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * A proposed SQL word. Applying it replaces the text from the insertion offset up to the end of
 * the word being typed (wordOffset + wordLength) with the proposal, and puts the cursor after it.
 * With the insertion offset at the start of the typed word, the word is completed; with it at
 * the cursor, the proposal is inserted there.
 */
public class SQLCompletionProposal implements ICompletionProposal {

	private final String fReplacement;
	private final int fOffset;
	private final int fWordOffset;
	private final int fWordLength;
	private final Image fImage;
	private final String fDisplayString;
	private final IContextInformation fContextInformation;

	public SQLCompletionProposal(String replacement, int offset, int wordOffset, int wordLength, Image image,
			String displayString, IContextInformation contextInformation) {
		fReplacement = replacement;
		fOffset = offset;
		fWordOffset = wordOffset;
		fWordLength = wordLength;
		fImage = image;
		fDisplayString = displayString;
		fContextInformation = contextInformation;
	}

	public void apply(IDocument document) {
		try {
			document.replace(fOffset, Math.max(0, fWordOffset + fWordLength - fOffset), fReplacement);
		} catch (BadLocationException e) {
			// the document changed under the proposal: nothing to apply
		}
	}

	public Point getSelection(IDocument document) {
		return new Point(fOffset + fReplacement.length(), 0);
	}

	public String getAdditionalProposalInfo() {
		return null;
	}

	public String getDisplayString() {
		return fDisplayString != null ? fDisplayString : fReplacement;
	}

	public Image getImage() {
		return fImage;
	}

	public IContextInformation getContextInformation() {
		return fContextInformation;
	}
}
