/*
 * Builds the filter rule that recognises a Struts form tag and the form controls inside it.
 * getRule makes one compound rule that matches start tags of the form controls under the given
 * prefix, the end tag of the prefixed form and the plain HTML control tags. It wraps that rule in
 * a rule map and attaches the map as the child rules of a start-tag rule for the prefixed form.
 * getTagName and isCaseSensitive report a fixed "html:form" name and case sensitivity, independent
 * of the prefix passed to getRule.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.model2.base.flatmodel.CompoundSimpleXMLTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.base.flatmodel.SimpleXMLTagFilterRule;
import com.ibm.etools.model2.webtools.collection.IFormCollector;

import java.util.ArrayList;

public class StrutsFormCollector extends IFormCollector {

  /**
   * getRule builds its tag names from prefixValue rather than from this field, so with prefix
   * "bean" the rule matches "bean:form" while getTagName still returns "html:form".
   */
  private static String tagName = "html:form";
  private static boolean caseSensitive = true;
  
  public SimpleXMLTagFilterRule getRule(String prefixValue, ArrayList formTypes) {

		CompoundSimpleXMLTagFilterRule strutsFormControlsRules = new CompoundSimpleXMLTagFilterRule();
		// Every prefixed control rule passes the same flag pair (true, false), unlike the plain
		// HTML rules further down, which pass (false, false).
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":button", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":cancel", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":checkbox", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":file", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":hidden", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":multibox", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":password", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":radio", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":reset", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":select", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":option", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":options", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":optionsCollection", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":submit", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":text", true, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":textarea", true, false));
		// The closing prefixed form tag is matched among the children as an end-tag rule, and it
		// is the only rule here with both flags true.
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createEndTagRule(prefixValue+":form", true, true));
		
		// Plain HTML controls written inside the Struts form are matched too; they are given in
		// upper case with the second flag false, unlike the prefixed rules.
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("INPUT", false, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("BUTTON", false, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("SELECT", false, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("OPTGROUP", false, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("OPTION", false, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("TEXTAREA", false, false));
		strutsFormControlsRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("ISINDEX", false, false));

		// The form rule below is built with the overload that takes a map of child rules, so the
		// compound rule has to be wrapped in a NodeFilterRuleMap first.
		NodeFilterRuleMap strutsFormControlsRulesMap = new NodeFilterRuleMap();
		strutsFormControlsRulesMap.addRule(strutsFormControlsRules);


		// A fresh rule tree is built on each call; the returned rule matches the prefixed form
		// start tag and applies the child map to what it contains.
		SimpleXMLTagFilterRule rule = SimpleXMLTagFilterRule.createStartTagRule(prefixValue+":form", // tagname
       true, // canHaveChildren?
       strutsFormControlsRulesMap);
   
   		return rule;
   
  }

  public String getTagName() {
	  return tagName;
  }

  public boolean isCaseSensitive() {
	  return caseSensitive;
  }

}
