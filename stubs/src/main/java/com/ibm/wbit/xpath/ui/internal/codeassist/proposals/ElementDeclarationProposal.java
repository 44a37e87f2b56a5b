// Stand-in for outside code: proposal for an element of the schema (com.ibm.wbit.xpath.ui, the maker's XPath builder
// library, which no part holds and no registry serves).
package com.ibm.wbit.xpath.ui.internal.codeassist.proposals;

import org.eclipse.xsd.XSDFeature;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;

public class ElementDeclarationProposal extends ExpressionProposal {

	private final XSDFeature fFeature;

	public ElementDeclarationProposal(XPathDomainModel domainModel, ExpressionProposal parent, XSDFeature feature) {
		super(domainModel, parent);
		fFeature = feature;
	}

	public XSDFeature getFeature() {
		return fFeature;
	}

	/** The element's name. */
	public String getCompletion() {
		return fFeature == null ? "" : fFeature.getResolvedFeature().getName(); //$NON-NLS-1$
	}
}
