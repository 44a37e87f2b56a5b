// Stand-in for outside code: a node of the XPath builder's proposal tree (com.ibm.wbit.xpath.ui, the maker's library,
// which no part holds and no registry serves): its domain model, parent, children and completion text.
package com.ibm.wbit.xpath.ui.internal.codeassist.engine;

import java.util.ArrayList;
import java.util.List;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;

public abstract class ExpressionProposal {

	private final XPathDomainModel fDomainModel;
	private final ExpressionProposal fParent;
	private final List fCachedChildren = new ArrayList();

	protected ExpressionProposal(XPathDomainModel domainModel, ExpressionProposal parent) {
		fDomainModel = domainModel;
		fParent = parent;
	}

	public XPathDomainModel getDomainModel() {
		return fDomainModel;
	}

	public ExpressionProposal getParent() {
		return fParent;
	}

	/** The text inserted for this proposal (one path step). */
	public abstract String getCompletion();

	/** The text shown for this proposal; its completion unless a subclass says otherwise. */
	public String getDisplayString() {
		return getCompletion();
	}

	public List getCachedChildren() {
		return fCachedChildren;
	}

	public void addChild(ExpressionProposal child) {
		fCachedChildren.add(child);
	}
}
