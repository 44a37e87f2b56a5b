/*
 * Replaces the empty-expression proposals with only the variable proposals that the code-assist
 * delegate supplies.
 */
package com.ibm.etools.mft.xpath.internal;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.CodeAssistEngineImpl;

import java.util.ArrayList;
import java.util.List;

public class MFTCodeAssistEngineImpl extends CodeAssistEngineImpl {

	public MFTCodeAssistEngineImpl(XPathDomainModel model) {
		super(model);
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.ui.internal.codeassist.engine.CodeAssistEngineImpl#getEmptyExpressionProposals()

	 */
	public List getEmptyExpressionProposals() {
		List proposals = new ArrayList();

		// The result is a new list holding only what the delegate returns, so an empty expression
		// offers no proposal kind other than variables.
		proposals.addAll(getCodeAssistEngineDelegate()
				.getVariablesExpressionProposals());

		return proposals;
	}
}
