package com.ibm.etools.mapping.viewer.source;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * A structure to hold function information for display in a completion
 * proposal list.
 */
public class FunctionProposal implements ICompletionProposal {

	private int docOffset;
	private int selectionLength;
	private IContentAssistFunction function;
	
	FunctionProposal (int docOffset, int selectionLength, IContentAssistFunction function) {
		this.docOffset = docOffset;
		this.selectionLength = selectionLength;
		this.function = function;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#apply(org.eclipse.jface.text.IDocument)
	 */
	public void apply(IDocument document) {
		try {
			// Replaces the typed prefix, selectionLength characters starting at docOffset, with
			// the full call text; a BadLocationException is caught and ignored, so the document is
			// left unchanged.
			document.replace(docOffset, selectionLength, this.function.getReplacementString());
		} catch (BadLocationException e) {
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getAdditionalProposalInfo()
	 */
	public String getAdditionalProposalInfo() {
		// no additional info for these completion proposals
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getContextInformation()
	 */
	public IContextInformation getContextInformation() {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getDisplayString()
	 */
	public String getDisplayString() {
		return function.getDisplayString();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getImage()
	 */
	public Image getImage() {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getSelection(org.eclipse.jface.text.IDocument)
	 */
	public Point getSelection(IDocument document) {
		// open function at the position where the first parameter is to
		// be inserted
		return new Point(docOffset + function.getReplacementSelectionOffset(), 0);
	}
}
