// Stand-in for outside code: base action of the XPath builder (com.ibm.wbit.xpath.ui, the maker's library, which no
// part holds and no registry serves): a JFace action bound to a domain model whose work is in doRun().
package com.ibm.wbit.xpath.ui.internal.actions;

import org.eclipse.jface.action.Action;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;

public abstract class AbstractXPathDomainModelAction extends Action {

	private final XPathDomainModel fXPathDomainModel;

	public AbstractXPathDomainModelAction(XPathDomainModel domainModel, String text) {
		super(text);
		fXPathDomainModel = domainModel;
	}

	public XPathDomainModel getXPathDomainModel() {
		return fXPathDomainModel;
	}

	public void run() {
		doRun();
	}

	protected abstract void doRun();
}
