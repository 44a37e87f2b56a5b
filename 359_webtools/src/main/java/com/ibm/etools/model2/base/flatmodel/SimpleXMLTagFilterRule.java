package com.ibm.etools.model2.base.flatmodel;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * Passes the start (or end) tags of one name. A matching tag can also push a next state or pop the
 * current one.
 */
public class SimpleXMLTagFilterRule implements NodeFilterRule {

	private final String tagName;
	private final String nodeType;
	private final boolean caseSensitive;
	private final boolean popState;
	private final NodeFilterRuleMap nextState;

	protected SimpleXMLTagFilterRule(String tagName, String nodeType, boolean caseSensitive, boolean popState,
			NodeFilterRuleMap nextState) {
		this.tagName = tagName;
		this.nodeType = nodeType;
		this.caseSensitive = caseSensitive;
		this.popState = popState;
		this.nextState = nextState;
	}

	public static SimpleXMLTagFilterRule createStartTagRule(String tagName, boolean caseSensitive, boolean popState) {
		return new SimpleXMLTagFilterRule(tagName, FlatModelUtil.START_TAG, caseSensitive, popState, null);
	}

	/**
	 * A start tag rule that moves the filter into the given state when the tag is found.
	 */
	public static SimpleXMLTagFilterRule createStartTagRule(String tagName, boolean caseSensitive, NodeFilterRuleMap nextState) {
		return new SimpleXMLTagFilterRule(tagName, FlatModelUtil.START_TAG, caseSensitive, false, nextState);
	}

	public static SimpleXMLTagFilterRule createEndTagRule(String tagName, boolean caseSensitive, boolean popState) {
		return new SimpleXMLTagFilterRule(tagName, FlatModelUtil.END_TAG, caseSensitive, popState, null);
	}

	/**
	 * Passes both the start and the end tags of the name.
	 */
	public static SimpleXMLTagFilterRule createStartAndEndTagRule(String tagName, boolean caseSensitive, boolean popState) {
		return new SimpleXMLTagFilterRule(tagName, null, caseSensitive, popState, null);
	}

	public NodeFilterRuleResult apply(IStructuredDocumentRegion node) {
		if (matches(node))
			return new NodeFilterRuleResult(node, true, nextState != null, popState, nextState);
		return new NodeFilterRuleResult(node, false, false, false, null);
	}

	protected boolean matches(IStructuredDocumentRegion node) {
		if (!appliesTo(FlatModelUtil.getNodeType(node)))
			return false;
		String name = FlatModelUtil.getTagName(node);
		if (name == null)
			return false;
		return caseSensitive ? name.equals(tagName) : name.equalsIgnoreCase(tagName);
	}

	/**
	 * START_TAG or END_TAG; null for a rule on both.
	 */
	public String getApplicableNodeType() {
		return nodeType;
	}

	boolean appliesTo(String type) {
		if (nodeType == null)
			return FlatModelUtil.START_TAG.equals(type) || FlatModelUtil.END_TAG.equals(type);
		return nodeType.equals(type);
	}

	public String getTagName() {
		return tagName;
	}
}
