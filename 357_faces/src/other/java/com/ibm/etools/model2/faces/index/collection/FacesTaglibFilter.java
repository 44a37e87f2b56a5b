/*
 * Filter rule that watches JSP taglib directives. When a directive names the JSF HTML or extended
 * HTML library with a non-empty prefix, it adds start-tag rules for that prefix's command tags.
 * The rules build up in one shared compound rule, so each accepted directive widens what later
 * nodes match. An accepted directive returns a rule map holding the compound rule and this filter,
 * so later nodes are checked both for command tags and for further taglib directives.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.model2.base.flatmodel.AttributeValuePair;
import com.ibm.etools.model2.base.flatmodel.CompoundSimpleXMLTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.FlatModelUtil;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRule;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleResult;
import com.ibm.etools.model2.base.flatmodel.SimpleJSPDirectiveTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.SimpleXMLTagFilterRule;
import com.ibm.sse.model.text.IStructuredDocumentRegion;

import java.util.HashMap;

public class FacesTaglibFilter implements NodeFilterRule, Constants {
	/**
	 * Shared by every directive this instance accepts; rules are added and never removed.
	 */
	private CompoundSimpleXMLTagFilterRule tagRules = new CompoundSimpleXMLTagFilterRule();
	private SimpleJSPDirectiveTagFilterRule taglibFilter = SimpleJSPDirectiveTagFilterRule.createDirectiveRule("taglib", false);

	public NodeFilterRuleResult apply(IStructuredDocumentRegion node) {
		// Determine whether this is the taglib declaration
		NodeFilterRuleResult taglibResult = taglibFilter.apply(node);
		boolean validTaglib = false;

		// Only nodes that pass the directive rule are examined, and both the uri and prefix
		// attributes must be present.
		if (taglibResult.passNode()) {
			// Determine which tag library this is
			HashMap attrs = FlatModelUtil.filterAttributes(taglibResult.getNode());

			AttributeValuePair attr = (AttributeValuePair) attrs.get("uri");
			if (attr != null && isValidTaglib(attr.getValueText())) {
				AttributeValuePair prefixAttr = (AttributeValuePair) attrs.get("prefix");
				if (prefixAttr != null) {
					String prefix = prefixAttr.getValueText();

					if (isValidPrefix(prefix)) {
						// Create a rule set
						createRule(attr.getValueText(), prefix);
						validTaglib = true;
					}
				}
			}
		}

		// Both results carry the node, but only an accepted directive supplies a follow-on rule
		// map.
		NodeFilterRuleResult result = null;
		if (validTaglib) {
			NodeFilterRuleMap jstlRules = new NodeFilterRuleMap();
			jstlRules.addRule(tagRules);
			jstlRules.addRule(this);
			result = new NodeFilterRuleResult(node, false, true, false, jstlRules);
		} else {
			result = new NodeFilterRuleResult(node, false, false, false, null);
		}
		return result;
	}

	private boolean isValidTaglib(String uri) {
		return uri != null && (uri.equals("http://www.ibm.com/jsf/html_extended") || uri.equals("http://java.sun.com/jsf/html"));
	}

	private void createRule(String uri, String prefix) {
		if (uri.equals("http://www.ibm.com/jsf/html_extended")) {
			createFacesHtmlExtendedRule(prefix);
		} else if (uri.equals("http://java.sun.com/jsf/html")) {
			createFacesHtmlRule(prefix);
		}
	}

	private void createFacesHtmlRule(String prefix) {
		tagRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(new StringBuffer().append(prefix).append(":").append("commandButton").toString(), true, false));
		tagRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(new StringBuffer().append(prefix).append(":").append("commandLink").toString(), true, false));
	}

	private void createFacesHtmlExtendedRule(String prefix) {
		tagRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(new StringBuffer().append(prefix).append(":").append("commandExButton").toString(), true, false));
	}

	/**
	 * Whitespace is not trimmed, so a prefix of " " is accepted.
	 */
	private boolean isValidPrefix(String prefix) {
		// Just check for null/empty
		return prefix != null && prefix.length() > 0;
	}

	/**
	 * @see NodeFilterRule#getApplicableNodeType()
	 */
	public String getApplicableNodeType() {
		// Reports the same node type as the taglib directive rule, so this filter sees the nodes
		// where directives occur.
		return taglibFilter.getApplicableNodeType();
	}

}
