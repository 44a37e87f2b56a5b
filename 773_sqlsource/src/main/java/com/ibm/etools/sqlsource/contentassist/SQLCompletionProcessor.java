package com.ibm.etools.sqlsource.contentassist;

import com.ibm.etools.sqlsource.contentassist.engine.ISQLCompletionEngine;
import com.ibm.etools.sqlsource.contentassist.engine.SQLCompletionEngine;
import com.ibm.etools.sqlsource.context.IDBContext;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

/**
 * Content assist of the SQL source viewers: proposals for the SQL statement partition the cursor
 * is in, from the completion engine, with the tables and columns of the database context when one
 * is set.
 */
public class SQLCompletionProcessor implements IContentAssistProcessor {

	private final ISQLCompletionEngine fEngine = new SQLCompletionEngine();
	private IDBContext fDBContext;

	public void setDBContext(IDBContext dbContext) {
		fDBContext = dbContext;
	}

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
		IDocument document = viewer.getDocument();
		try {
			// the partition of the text just typed: at the end of a statement, the cursor is past it
			int at = offset > 0 && offset == document.getLength() ? offset - 1 : offset;
			ITypedRegion partition = document.getPartition(at);
			ICompletionProposal[] proposals = fEngine.computeProposals(document, partition, offset, fDBContext);
			return proposals != null ? proposals : new ICompletionProposal[0];
		} catch (BadLocationException e) {
			return new ICompletionProposal[0];
		}
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	/** A space after a keyword brings up the next words. */
	public char[] getCompletionProposalAutoActivationCharacters() {
		return new char[] { ' ' };
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	public String getErrorMessage() {
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
