/*
 * Supplies content-assist completions for the mapping expression viewer. It passes the viewer's
 * document, the caret offset and the length of the current text selection to the shared
 * FunctionProposalFactory. Every other assist hook returns null, so there are no trigger
 * characters, no context information and no error message.
 */
package com.ibm.etools.mapping.viewer.source;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.viewers.ISelection;

public class MapExContentProcessor implements IContentAssistProcessor {

	/**
	 * Creates a new content assist processor
	 */
	public MapExContentProcessor() {
		super();
	}

	/**
	 * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#computeCompletionProposals(ITextViewer, int)
	 */
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset) {
		// Stays 0 when the selection is empty or is not a TextSelection; otherwise the selected
		// length goes to the factory together with the offset.
		int selectionLength = 0;
		// The cast requires that this processor be installed only on a MapExSourceViewer; any
		// other ITextViewer would raise ClassCastException here.
		ISelection selection = ((MapExSourceViewer) viewer).getSelection();
		if (!selection.isEmpty() && (selection instanceof TextSelection)) {
			selectionLength = ((TextSelection) selection).getLength();
		}

		return FunctionProposalFactory.getInstance().getProposals(viewer.getDocument(), documentOffset, selectionLength);
	}

	/**
	 * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getCompletionProposalAutoActivationCharacters()
	 */
	public char[] getCompletionProposalAutoActivationCharacters() {
		// Null means no typed character opens the proposal list automatically.
		return null;
	}

	/**
	 * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#computeContextInformation(ITextViewer, int)
	 */
	public IContextInformation[] computeContextInformation(ITextViewer viewer, int documentOffset) {
		return null;
	}

	/**
	 * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationAutoActivationCharacters()
	 */
	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	/**
	 * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationValidator()
	 */
	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}

	/**
	 * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getErrorMessage()
	 */
	public String getErrorMessage() {
		return null;
	}

}
