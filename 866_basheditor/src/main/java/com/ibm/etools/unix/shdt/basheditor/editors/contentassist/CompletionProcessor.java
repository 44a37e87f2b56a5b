/*
 * Supplies Bash content-assist proposals: it finds the identifier before the caret and looks up
 * bundle proposals whose label matches it. It then formats each replacement against the editor's
 * current and previous lines and wraps the result as a JFace CompletionProposal. Context
 * information and auto-activation characters are not offered.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist;

import com.ibm.etools.unix.shdt.basheditor.editors.BashEditor;
import com.ibm.etools.unix.shdt.basheditor.editors.BashTextFormatter;
import com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.BashProposal;
import com.ibm.etools.unix.shdt.parser.BashLexer;
import com.ibm.etools.unix.shdt.parser.TokenPosition;

import java.util.ArrayList;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

public class CompletionProcessor implements IContentAssistProcessor {
	
	private BashEditor _editor;
	
	public CompletionProcessor(BashEditor editor) {
		super();
		_editor = editor;
	}
	
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer,
			int offset) {

		String text = viewer.getDocument().get();
		
		// Locates the identifier before the caret; its token text and indent string drive the
		// bundle lookup below.
		TokenPosition tp = BashLexer.findPreviousIdentifier(text, offset);

		ArrayList<BashProposal> proposal = ContentAssistProposal.getMatchingLabels(tp, _editor.tabString());

		ICompletionProposal[] icp = new ICompletionProposal[proposal.size()];

		for (int i = 0; i < icp.length; i++) {
			BashProposal sp = (BashProposal) proposal.get(i);

			
			String replacementString = sp.replacementText();
			String tooltip = sp.tooltip();
			int position = sp.getPosition();
			
			String previousLine = _editor.previousLine();
			String currentLine = _editor.currentLine();
			int currentLineIndex = _editor.currentLineIndex();
			
			// The same editor line values are read for every proposal; only the replacement string
			// differs between iterations.
			BashTextFormatter formatter = new BashTextFormatter(_editor, previousLine, currentLine, currentLineIndex, replacementString);

			replacementString = formatter.fullFormat();
			
			// Replaces the currentLineIndex characters before the caret, shows the tooltip as the
			// proposal label and places the cursor relative to the replacement start. For example,
			// offset 40, index 4 and position 3 replace offsets 36 to 40 and leave the cursor at
			// 36 + 7 = 43.
			CompletionProposal p = new CompletionProposal(replacementString, offset - currentLineIndex, currentLineIndex, currentLineIndex+position, null, tooltip, null, replacementString);
			icp[i] = p;
		}

		return icp;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return null;
	}

	
	public IContextInformation[] computeContextInformation(ITextViewer viewer,
			int offset) {
		return null;
	}

	
	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	
	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}

	
	public String getErrorMessage() {
		return null;
	}

}
