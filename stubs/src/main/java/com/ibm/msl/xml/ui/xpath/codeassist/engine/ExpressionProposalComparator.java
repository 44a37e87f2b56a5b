// Stand-in for outside code: the ordering of code-assist proposals of the MSL XPath expression builder
// (com.ibm.msl.xml.ui.xpath, the maker's XML tools library, which no part holds and no registry serves). Products
// override compareByRelevance.
package com.ibm.msl.xml.ui.xpath.codeassist.engine;

import java.text.Collator;
import java.util.Comparator;

import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ExpressionProposal;

public class ExpressionProposalComparator implements Comparator {

	public int compare(Object obj1, Object obj2) {
		return compareByRelevance(obj1, obj2);
	}

	/** Higher relevance first; equal relevance by completion text in the locale's collation order. */
	protected int compareByRelevance(Object obj1, Object obj2) {
		if (obj1 instanceof ExpressionProposal && obj2 instanceof ExpressionProposal) {
			ExpressionProposal exp1 = (ExpressionProposal) obj1;
			ExpressionProposal exp2 = (ExpressionProposal) obj2;
			int diff = exp2.getRelevance() - exp1.getRelevance();
			if (diff != 0)
				return diff;
			String name1 = exp1.getCompletion();
			String name2 = exp2.getCompletion();
			if (name1 != null && name2 != null)
				return Collator.getInstance().compare(name1, name2);
		}
		return 0;
	}
}
