package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.HintExpressionProposal;

/**
 * Hint shown under a proposal whose children may be any element: data types picked through it are
 * registered only for its parent's path (see MSetAddRootDataTypeManager), not for the whole model.
 */
public class LocalHintExpressionProposal extends HintExpressionProposal {

	public LocalHintExpressionProposal(XPathDomainModel domainModel, ExpressionProposal parent, String hintText) {
		super(domainModel, parent, hintText);
	}
}
