package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.msl.xml.ui.xpath.codeassist.engine.ExpressionProposalComparator;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ExpressionProposal;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.VariableExpressionProposal;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.XSDExpressionProposal;

import java.text.Collator;

public class MFTExpressionProposalComparator extends ExpressionProposalComparator {

	/**
	 * Ordering works by relevance first and, for equal relevance, by completion text, except for
	 * XSD and variable proposals. The result is 0 for equal non-proposal objects and for pairs
	 * with a null completion.
	 */
	protected int compareByRelevance(Object obj1, Object obj2) {
		int diff = 0;

		if (obj1 instanceof ExpressionProposal && obj2 instanceof ExpressionProposal) {

			ExpressionProposal exp1 = (ExpressionProposal) obj1;
			ExpressionProposal exp2 = (ExpressionProposal) obj2;

			// Different relevance: the proposal with the lower relevance comes first
			diff = exp2.getRelevance() - exp1.getRelevance();
			if (diff != 0 || !(obj1 instanceof ExpressionProposal) || !(obj2 instanceof ExpressionProposal)) {
				// Proposals that differ in relevance always give -1 or 1, never the raw
				// difference.
				return (exp2.getRelevance() > exp1.getRelevance()) ? -1 : 1;
			} else {
				// Same relevance: XSDExpressionProposals and VariableExpressionProposals
				// return 0 so they do not get rearranged at all; anything else is
				// sorted alphabetically by completion.
				if (obj1 instanceof XSDExpressionProposal) {
					return 0;
				} else if (obj1 instanceof VariableExpressionProposal) {
					return 0;
				} else {
					String name1 = ((ExpressionProposal) obj1).getCompletion();
					String name2 = ((ExpressionProposal) obj2).getCompletion();
					if (name1 != null && name2 != null) {
						// Comparison uses the default locale's collation, so the order can vary
						// with the user's locale.
						return Collator.getInstance().compare(name1, name2);
					}
				}
			}
		}

		return diff;
	}
}
