// Stand-in for outside code: a code-assist proposal of the MSL XPath expression builder (com.ibm.msl.xml.ui.xpath,
// the maker's XML tools library, which no part holds and no registry serves). Only what the built callers read: the
// completion text and the relevance proposals are ordered by.
package com.ibm.msl.xml.ui.xpath.codeassist.proposals;

public abstract class ExpressionProposal {

	/** The text inserted for this proposal. */
	public abstract String getCompletion();

	/** How relevant the proposal is; higher values are offered first. */
	public abstract int getRelevance();
}
