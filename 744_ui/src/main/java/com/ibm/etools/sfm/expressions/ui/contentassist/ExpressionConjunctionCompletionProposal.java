package com.ibm.etools.sfm.expressions.ui.contentassist;

import com.ibm.etools.sfm.expressions.ExpressionsPlugin;
import com.ibm.etools.sfm.expressions.ui.ExpressionsUIPlugin;
import com.ibm.etools.sfm.expressions.ui.Images;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.IContextInformation;

/**
 * Conjunction proposal for use inside expression content assist.
 * Applying it notifies the document if it listens for applied conjunctions.
 */
public class ExpressionConjunctionCompletionProposal extends ExpressionCompletionProposal {

	public static final String copyright = "Licensed Materials - Property of Example Corp. "
        + "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String orString = ExpressionsPlugin.getString("ExpressionConjunctionCompletionProposal.CONJUNCTION_OR");
	private static final String andString = ExpressionsPlugin.getString("ExpressionConjunctionCompletionProposal.CONJUNCTION_AND");
	private IConjunctionAppliedListener.Conjunction conjunction;

	/**
	 * Creates a Conjunction proposal with the given parameters. 
	 * @param conjunction           the conjunction this proposal inserts
	 * @param replacementOffset     the position in the document where this completion proposal should
	 *                              be applied.
	 * @param contextInformation    the context info for this proposal
	 * @param additionalProposalInfo additional info on this proposal.
	 */
	public ExpressionConjunctionCompletionProposal(IConjunctionAppliedListener.Conjunction conjunction, int replacementOffset, IContextInformation contextInformation,
			String additionalProposalInfo) {
		// Inserts the localized AND or OR text at replacementOffset without deleting anything, and
		// leaves the cursor just after it. Any value other than AND falls back to OR.
		super(conjunction == IConjunctionAppliedListener.Conjunction.AND ? andString : orString, 
			replacementOffset, 
			0, //length of string to delete from the replacementOffset 
			conjunction == IConjunctionAppliedListener.Conjunction.AND ? andString.length() : orString.length(),  //length of the replacement string
			ExpressionsUIPlugin.getDefault().getImageRegistry().get(Images.IMG_CONJUNCTION), 
			conjunction == IConjunctionAppliedListener.Conjunction.AND ? andString : orString, 
			contextInformation, 
			additionalProposalInfo, 
			conjunction == IConjunctionAppliedListener.Conjunction.AND ? andString.length() : orString.length() //number of characters over
		);
		this.conjunction = conjunction;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#apply(org.eclipse.jface.text.IDocument)
	 */
	public void apply(IDocument document) {
		// The text is inserted first, so a listening document sees the conjunction already in
		// place when notified.
		super.apply(document);
		if (document instanceof IConjunctionAppliedListener){
			((IConjunctionAppliedListener) document).conjunctionApplied(conjunction, document);
		}
	}

 }
