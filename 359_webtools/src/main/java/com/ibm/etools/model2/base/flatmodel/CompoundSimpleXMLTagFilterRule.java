package com.ibm.etools.model2.base.flatmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * A group of tag rules tried in the order added; the first one that takes the node gives the
 * result.
 */
public class CompoundSimpleXMLTagFilterRule implements NodeFilterRule {

	private final List rules = new ArrayList();

	public void addRule(SimpleXMLTagFilterRule rule) {
		rules.add(rule);
	}

	public NodeFilterRuleResult apply(IStructuredDocumentRegion node) {
		String type = FlatModelUtil.getNodeType(node);
		for (Iterator it = rules.iterator(); it.hasNext();) {
			SimpleXMLTagFilterRule rule = (SimpleXMLTagFilterRule) it.next();
			if (rule.appliesTo(type)) {
				NodeFilterRuleResult result = rule.apply(node);
				if (result.matched())
					return result;
			}
		}
		return new NodeFilterRuleResult(node, false, false, false, null);
	}

	/** Start and end tags alike. */
	public String getApplicableNodeType() {
		return null;
	}
}
