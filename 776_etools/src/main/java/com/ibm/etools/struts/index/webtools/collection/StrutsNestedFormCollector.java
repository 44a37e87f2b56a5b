/*
 * Builds the tag-filter rule used to collect the controls of a nested form, and reports the tag
 * name and case-sensitivity flag the collector answers with. getRule first looks up the Struts
 * html taglib prefix among the given form types. It then gathers into one compound rule the start
 * tags of html-prefixed controls, upper-case plain HTML control tags, controls and nest tags under
 * the caller's prefix, and the end tag of that prefix's form. That compound rule goes into a rule
 * map and hangs beneath a start-tag rule for the prefix's form tag, which is returned.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.model2.base.flatmodel.CompoundSimpleXMLTagFilterRule;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.base.flatmodel.SimpleXMLTagFilterRule;
import com.ibm.etools.model2.webtools.collection.IFormCollector;
import com.ibm.etools.model2.webtools.handles.FormType;

import java.util.ArrayList;
import java.util.Iterator;

public class StrutsNestedFormCollector extends IFormCollector {
    /**
     * Fixed values returned by getTagName and isCaseSensitive; getRule builds its form rule from
     * its prefix argument, not from this name.
     */
    private static String tagName = "nested:form"; //$NON-NLS-1$
    private static boolean caseSensitive = true;
    /**
     * Either taglib value marks a form type as the Struts html taglib in getHtmlPrefix; matching
     * uses String.equals, so it is exact and case-sensitive.
     */
    private static final String STRUTS_HTML_TAGLIB_URI1 = "/WEB-INF/struts-html.tld"; //$NON-NLS-1$
    private static final String STRUTS_HTML_TAGLIB_URI2 = "http://jakarta.apache.org/struts/tags-html"; //$NON-NLS-1$
    /*
     * @see IFormCollector#getRule(String, ArrayList)
     */
    public SimpleXMLTagFilterRule getRule(String prefixValue, ArrayList formTypes) {
        // Computed before any rule so the html-prefixed names below share one prefix; if no form
        // type matches it is empty and the names become ":button", ":cancel" and so on.
        String htmlPrefixValue = getHtmlPrefix(formTypes);
        CompoundSimpleXMLTagFilterRule nestedFormControlRules = new CompoundSimpleXMLTagFilterRule();
        // rules for the html, plain HTML and nested form controls and the nested form's end tag
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":button", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":cancel", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":checkbox", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":file", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":hidden", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":multibox", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":password", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":radio", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":reset", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":select", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":optionsCollection", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":options", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":option", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":submit", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":text", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(htmlPrefixValue + ":textarea", true, false)); //$NON-NLS-1$
        // Plain HTML controls are given by upper-case name and pass false as the second argument,
        // unlike the prefixed tags, which pass true.
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("INPUT", false, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("BUTTON", false, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("SELECT", false, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("OPTGROUP", false, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("OPTION", false, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("TEXTAREA", false, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule("ISINDEX", false, false)); //$NON-NLS-1$
        // The only rule in the compound set built with createEndTagRule, and the only one there
        // whose last argument is true; with prefixValue "nested" it names "nested:form".
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createEndTagRule(prefixValue + ":form", true, true)); //$NON-NLS-1$
        // Controls under the caller's prefix; this list repeats the html-prefixed one minus
        // button, cancel and file.
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":checkbox", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":hidden", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":multibox", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":password", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":radio", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":reset", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":select", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":optionsCollection", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":options", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":option", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":submit", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":text", true, false)); //$NON-NLS-1$
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":textarea", true, false)); //$NON-NLS-1$
        // The nest tag is matched with createStartAndEndTagRule, unlike the controls, which use
        // start-tag rules.
        nestedFormControlRules.addRule(SimpleXMLTagFilterRule.createStartAndEndTagRule(prefixValue + ":nest", true, false)); //$NON-NLS-1$
        // The compound rule is wrapped in a map so it can serve as the child rules of the form tag
        // rule built next.
        NodeFilterRuleMap nestedFormControlsRulesMap = new NodeFilterRuleMap();
        nestedFormControlsRulesMap.addRule(nestedFormControlRules);
        // The returned rule matches the form's start tag under the caller's prefix and carries the
        // map above; for prefixValue "nested" this is "nested:form".
        SimpleXMLTagFilterRule rule = SimpleXMLTagFilterRule.createStartTagRule(prefixValue + ":form", true, nestedFormControlsRulesMap); //$NON-NLS-1$
        return rule;
    }
    /**
     * Returns the prefix of the Struts html taglib, or an empty string if it is not used.
     */
    private String getHtmlPrefix(ArrayList formTypes) {
        // Scans in list order and returns the prefix of the first form type whose taglib equals
        // either URI; every element must be a FormType or the cast fails. Example: a type with
        // taglib "/WEB-INF/struts-html.tld" and prefix "html" yields "html".
        for (Iterator types = formTypes.iterator(); types.hasNext();) {
            FormType formType = (FormType) types.next();
            if (STRUTS_HTML_TAGLIB_URI1.equals(formType.getTaglib()) || STRUTS_HTML_TAGLIB_URI2.equals(formType.getTaglib()))
                return formType.getPrefix();
        }
        // Reached only when no form type matches, including when the list is empty.
        return ""; //$NON-NLS-1$
    }
    /**
     * @see IFormCollector#getTagName()
     */
    public String getTagName() {
        return tagName;
    }
    /**
     * @see IFormCollector#isCaseSensitive()
     */
    public boolean isCaseSensitive() {
        return caseSensitive;
    }
}
