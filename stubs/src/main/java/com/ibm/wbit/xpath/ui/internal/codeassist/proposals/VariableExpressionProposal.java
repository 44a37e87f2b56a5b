// Stand-in for outside code: proposal for an XPath variable (com.ibm.wbit.xpath.ui, the maker's XPath builder
// library, which no part holds and no registry serves); its completion is the variable reference "$name".
package com.ibm.wbit.xpath.ui.internal.codeassist.proposals;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;

public class VariableExpressionProposal extends ExpressionProposal {

	private final String fVariableName;

	public VariableExpressionProposal(XPathDomainModel domainModel, ExpressionProposal parent, String variableName) {
		super(domainModel, parent);
		fVariableName = variableName;
	}

	public String getCompletion() {
		return "$" + fVariableName; //$NON-NLS-1$
	}
}
