// Stand-in for outside code: a hint node of the XPath builder's proposal tree (com.ibm.wbit.xpath.ui, the maker's
// library, which no part holds and no registry serves): it shows a text and inserts nothing.
package com.ibm.wbit.xpath.ui.internal.codeassist.proposals;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;

public class HintExpressionProposal extends ExpressionProposal {

	private final String fHintText;

	public HintExpressionProposal(XPathDomainModel domainModel, ExpressionProposal parent, String hintText) {
		super(domainModel, parent);
		fHintText = hintText;
	}

	public String getCompletion() {
		return ""; //$NON-NLS-1$
	}

	public String getDisplayString() {
		return fHintText;
	}
}
