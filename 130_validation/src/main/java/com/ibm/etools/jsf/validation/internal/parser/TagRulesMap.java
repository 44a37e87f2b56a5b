package com.ibm.etools.jsf.validation.internal.parser;

import java.util.Hashtable;

/**
 * Key = tag name, value = rules including attribute rules.  For a given tag name there is only one set of rules.
 */
public class TagRulesMap {
	/**
	 * Keys are lower-cased tag names, so tags differing only in case share one entry and the last
	 * one added wins.
	 */
	private Hashtable<String, TagRules> fRuleMap = new Hashtable<String, TagRules>();

	/**
	 * Returns the tag rules. The lookup is first done case insensitively.
	 * If the rules found are not case-sensitive they are returned. Otherwise they are returned
	 * only if the tag name matches exactly, else null is returned and the tag is not located.
	 * 
	 * @param tagName
	 * @return the matching rules or null
	 */
	public TagRules getTagAction(String tagName) {
		
		// The trimmed name keeps its case so that case-sensitive rules can be compared exactly
		// below.
		String smartTagName =  tagName.trim(); // preserve cases
		String smartTagNameLower =  smartTagName.toLowerCase();
		TagRules rules = (TagRules)fRuleMap.get(smartTagNameLower);
		if (rules == null)
			return null;
		// Case-sensitive rules match only the exact name given to TagRules, so "Form" misses a
		// rule named "form".
		if (rules.isCaseSensitive()) {
			if (smartTagName.compareTo(rules.getTagName()) == 0)
				return rules; // exact case match case
			else
				return null; 	// no case exact match case
		} else 
		return rules;
	}
	
	/**
	 * For each of the tags lists a rules object is created and added.  It is the family of rules.
	 * @param tagText
	 * @param tagAction
	 */
	public void addTagRule(String tagText, TagRules tagAction) {
		// The key is not trimmed, while lookups are. A name added with surrounding blanks is never
		// found.
		String text = tagText.toLowerCase();
		fRuleMap.put(text, tagAction);
	}
	
	/**
	 * Like getTagAction, but if nothing is found and trimPath is set, leading
	 * path segments up to each '/' are stripped and the lookup retried.
	 * 
	 * @param tagName
	 * @param trimPath
	 * @return the matching rules or null
	 */
	public TagRules getTagActionWithWildcards(String tagName, boolean trimPath) {
		
		// A null tag name throws here.
		String smartTagName =  tagName.trim(); // preserve cases
		String smartTagNameLower =  smartTagName.toLowerCase();

		TagRules rules = (TagRules)fRuleMap.get(smartTagNameLower);
		String temp = smartTagName;
		// Each pass drops the text up to and including the next '/': "a/b/c" tries "a/b/c", then
		// "b/c", then "c". The loop stops at the first match or when no '/' is left.
		while(rules == null && trimPath) {
			int index = temp.indexOf("/");
			if (index == -1) {
				// Clearing the flag ends the loop with rules still null.
				trimPath = false;
			} else {
				temp = temp.substring(index +1,temp.length());
				rules = (TagRules)fRuleMap.get(temp.toLowerCase());
			}
		}
		if (rules == null)
			return null;
		if (rules.isCaseSensitive()) {
			// The exact-case check uses the trimmed suffix that matched, not the full name given.
			if (temp.compareTo(rules.getTagName()) == 0)
				return rules;
			else {
				return null;
			}
		} else 
		return rules;
	}
}
