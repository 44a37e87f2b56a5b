// Stand-in for outside code: proposal for an xsd:any wildcard child (com.ibm.wbit.xpath.ui, the maker's XPath builder
// library, which no part holds and no registry serves); its completion is the XPath wildcard step.
package com.ibm.wbit.xpath.ui.internal.codeassist.proposals;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;

public class AnyElementProposal extends ExpressionProposal {

	public AnyElementProposal(XPathDomainModel domainModel, ExpressionProposal parent) {
		super(domainModel, parent);
	}

	public String getCompletion() {
		return "*"; //$NON-NLS-1$
	}
}
