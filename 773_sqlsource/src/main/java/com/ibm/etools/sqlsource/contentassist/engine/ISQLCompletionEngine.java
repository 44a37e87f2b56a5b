package com.ibm.etools.sqlsource.contentassist.engine;

import com.ibm.etools.sqlsource.context.IDBContext;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

/**
 * Interface for the SQL completion engine.
 */
public interface ISQLCompletionEngine {
	/**
	 * Constants declared in an interface are implicitly static and final, so every implementing
	 * class inherits this field.
	 */
	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Returns a list of completion proposals based on the specified input.
	 * 
	 * @param typedText The whole text typed by the user.
	 * @param editedChunk The chunk of text (maximum one line) currently being edited by
	 *        the user.
	 * @param offset The current offset in the typed text.
	 * @param dbCtx       the DB Context for the Content Assist caller.
	 * @return An array of completion proposals.
	 */
	public abstract ICompletionProposal[] computeProposals(String typedText,
		String editedChunk, int offset, IDBContext dbCtx);

	/**
	 * Returns a list of completion proposals based on the specified input.
	 * 
	 * @param document    the document.
	 * @param trange      the text range.
	 * @param offset      the offset.
	 * @param dbCtx       the DB Context for the Content Assist caller.
	 * @return An array of completion proposals.
	 */
	public ICompletionProposal[] computeProposals ( IDocument document, ITypedRegion trange, 
		 															int offset, IDBContext dbCtx );
}
