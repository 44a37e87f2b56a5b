package com.ibm.etools.model2.base.flatmodel;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * Outcome of a NodeFilterRule: the node, whether it is passed to the filter's result, and whether
 * the filter pushes the next state or pops back to the previous one.
 */
public class NodeFilterRuleResult {

	private final IStructuredDocumentRegion node;
	private final boolean passNode;
	private final boolean pushState;
	private final boolean popState;
	private final NodeFilterRuleMap nextState;

	public NodeFilterRuleResult(IStructuredDocumentRegion node, boolean passNode, boolean pushState, boolean popState,
			NodeFilterRuleMap nextState) {
		this.node = node;
		this.passNode = passNode;
		this.pushState = pushState;
		this.popState = popState;
		this.nextState = nextState;
	}

	public IStructuredDocumentRegion getNode() {
		return node;
	}

	public boolean passNode() {
		return passNode;
	}

	public boolean pushState() {
		return pushState && nextState != null;
	}

	public boolean popState() {
		return popState;
	}

	public NodeFilterRuleMap getNextState() {
		return nextState;
	}

	/** True when the rule took the node: passed it or changed the state. */
	boolean matched() {
		return passNode || pushState() || popState;
	}
}
