/*
 * Builds the variable proposals for XPath content assist while dropping any variable named $Body.
 * The surviving proposals are computed from getVariables once, stored in the inherited child
 * cache, and that same cache is returned on later calls.
 */
package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.wbit.xpath.ui.XPathDomainModel;
import com.ibm.wbit.xpath.ui.codeassist.proposals.ExpressionProposal;
import com.ibm.wbit.xpath.ui.codeassist.proposals.VariableExpressionProposal;
import com.ibm.wbit.xpath.ui.codeassist.proposals.VariableExpressionProposals;

import java.util.Iterator;
import java.util.List;

public class MFTVariableExpressionProposals extends
  			 				VariableExpressionProposals {

    /**
	 * Constructor for MFTVariableExpressionProposals.
	 *
	 * @param winModel
	 */
	public MFTVariableExpressionProposals(XPathDomainModel winModel) {
		super(winModel);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.xpath.ui.codeassist.proposals.VariableExpressionProposals#getRawChildren(boolean)
	 */
	@Override
	public List getRawChildren(boolean forward) {
		// The cache is filled only when it is empty, so if every variable is filtered out, the
		// scan repeats on each call.
		if (getCachedChildren().isEmpty()) {
		  for( Iterator iter=getVariables().iterator(); iter.hasNext();) {
			ExpressionProposal proposal = (ExpressionProposal)iter.next();
			// Exclude $Body variable
			if(proposal instanceof VariableExpressionProposal) {
				// The match is exact and case-sensitive, including the dollar sign. Putting the
				// literal first means a null name does not throw. Proposals that are not
				// VariableExpressionProposal instances are never added.
				if(!("$Body".equals(((VariableExpressionProposal)proposal).getVariableDefinition().getName()))) {
					addChild(proposal);
				}
			}
		  }
		}
		return getCachedChildren();
	}

}
