package com.ibm.etools.model2.webtools.collection;

import com.ibm.etools.model2.base.flatmodel.CompoundSimpleXMLTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.base.flatmodel.SimpleXMLTagFilterRule;

import java.util.ArrayList;

/**
 * This is an implementation of the IFormCollector interface in order to support
 * creation of forms within a JSPFile.
 */
public class WebToolsFormCollector extends IFormCollector {

	/**
	 * This is the name of the base tag of an HTML form.
	 */
	private static final String tagName = "FORM";
	
	/**
	 * HTML tag names are not case sensitive, so FORM, form and Form all match.
	 */
	private static final boolean caseSensitive = false;

	
	/**
	 * @see com.ibm.etools.model2.webtools.collection.IFormCollector#getRule(java.lang.String, java.util.ArrayList)
	 */
	public SimpleXMLTagFilterRule getRule(String prefixValue, ArrayList formTypes) {
		// Build form controls rule set
		CompoundSimpleXMLTagFilterRule htmlFormControlsRules = new CompoundSimpleXMLTagFilterRule();
		// Once the FORM start tag matches, the parser switches to this set, which collects the
		// form's controls as start tags.
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("INPUT", false, false));
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("BUTTON", false, false));
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("SELECT", false, false));
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("OPTGROUP", false, false));
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("OPTION", false, false));
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("TEXTAREA", false, false));
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("ISINDEX", false, false));
		// The closing FORM tag is the only end-tag rule here, and it ends the search for controls.
		htmlFormControlsRules.addRule(SimpleXMLTagFilterRule.createEndTagRule("FORM", false, true));

		// Build form controls map
		NodeFilterRuleMap htmlFormControlsRulesMap = new NodeFilterRuleMap();
		htmlFormControlsRulesMap.addRule(htmlFormControlsRules);

		// Create form rule
		SimpleXMLTagFilterRule rule = SimpleXMLTagFilterRule.createStartTagRule(tagName, false, htmlFormControlsRulesMap);
		return rule;
	}

	/**
	 * @see com.ibm.etools.model2.webtools.collection.IFormCollector#getTagName()
	 */
	public String getTagName() {
		return tagName;
	}

	/**
	 * @see com.ibm.etools.model2.webtools.collection.IFormCollector#isCaseSensitive()
	 */
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

}
