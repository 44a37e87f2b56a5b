package com.ibm.etools.linkscollection.parser.tagparser;

import com.ibm.icu.util.StringTokenizer;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;

public class TagRulesMap {

	private Hashtable fRuleMap = new Hashtable();

	//This holds the rule for the tags with wildcards.
	private Hashtable wildCardMap = new Hashtable();

	private CompoundTagRules getCompoundTagRules(String tagname, boolean create) {
		CompoundTagRules ret = (CompoundTagRules) fRuleMap.get(tagname);

		if (ret == null && create) {
			ret = new CompoundTagRules(tagname);
			fRuleMap.put(tagname, ret);
		}

		return ret;
	}

	private CompoundTagRules getCompoundTagRulesWithWildcards(String tagname, boolean create) {
		CompoundTagRules ret = (CompoundTagRules) wildCardMap.get(tagname);

		if (ret == null && create) {
			ret = new CompoundTagRules(tagname);
			wildCardMap.put(tagname, ret);
		}

		return ret;
	}

	/**
	 * The tag text is lower-cased as the key, and any "*" puts it in the wildcard table. With a
	 * tld, the rules are added per tld; without one, they are set as the single untyped rules.
	 */
	public void addTagActionWithWildcards(Tag tag, TagRules tagAction) {
		String text = tag.getTagText().toLowerCase();

		if (text.indexOf("*") != -1) {
			CompoundTagRules rules = getCompoundTagRulesWithWildcards(text, true);
			if (tagAction.getTldFilename() != null)
				rules.addTagRules(tagAction, tagAction.getTldFilename());
			else
				rules.setTagRules(tagAction);
		} else {
			CompoundTagRules rules = getCompoundTagRules(text, true);
			if (tagAction.getTldFilename() != null)
				rules.addTagRules(tagAction, tagAction.getTldFilename());
			else
				rules.setTagRules(tagAction);
		}
	}

	/**
	 * Match order: exact name, then the name with leading path segments removed one at a time,
	 * then wildcard patterns of the same depth. For example, "a/b/c" tries "a/b/c", "b/c", then
	 * "c". A null tagName throws.
	 */
	public TagRules getTagActionWithWildcards(String tagName, String taglibTldName, boolean trimPath, String sourceLocation, IProject project) {
		String smartTagName = tagName.trim();

		String smartTagNameLower = smartTagName.toLowerCase();

		//first find out if we have a direct match to the tag name
		CompoundTagRules rules = getCompoundTagRules(smartTagNameLower, false);

		String temp = smartTagName;

		//strip leading path segments one at a time until a rule matches
		while (rules == null && trimPath) {
			int index = temp.indexOf("/");

			if (index == -1) {
				trimPath = false;
				continue;
			}

			// The name could contain path as it could have been generated from the fulltext
			// however, the tag can have the name without path. try looking it up

			temp = temp.substring(index + 1, temp.length());

			rules = getCompoundTagRules(temp.toLowerCase(), false);
		}

		//did not find a direct match
		//check for wildcards
		if (rules == null) {
			temp = smartTagNameLower;

			Enumeration en = wildCardMap.keys();

			if (temp.startsWith("/"))
				temp = temp.substring(1, temp.length());

			// Hashtable key order is not defined, so when several patterns match, which one wins
			// is unspecified.
			while (en.hasMoreElements() && rules == null) {
				StringTokenizer tagTok = new StringTokenizer(temp, "/");
				int tagTokCount = tagTok.countTokens();

				String storedTagName = (String) en.nextElement();
				StringTokenizer storedTok = new StringTokenizer(storedTagName, "/");
				//If the tag to look for and the names are of the same depth
				if (tagTokCount != storedTok.countTokens()) {
					//this should contain a tag (or *) for each one
					continue;
				}
				boolean found = true;
				//for each tag in the tokenizer, compare with the stored tag. Allow for wildcards in the stored name
				while (tagTok.hasMoreElements() && found) {
					String storedTag = (String) storedTok.nextElement();
					String tag = (String) tagTok.nextElement();
					//if the stored tag is not a wildcard and doesn't match the compared tag then we don't have a match
					if (!storedTag.equals("*") && !tag.equals(storedTag))
						found = false;
				}

				if (found) {
					rules = getCompoundTagRulesWithWildcards(storedTagName, false);
				}
			}
		}
		if (rules == null) {
			return null;
		} else {
			TagRules tagrules;
			//Need to find out which tag RULES would correspond to the prefix
			if (taglibTldName != null) {
				tagrules = rules.resolveTagRules(taglibTldName, project, sourceLocation);
			} else {
				tagrules = rules.getTagRules();
			}
			// The case check compares against temp, which is the last trimmed name, or the
			// lower-cased name if wildcard matching ran. A case-sensitive rule then matches only
			// that exact string.
			if (tagrules != null && tagrules.isCaseSensitive()) {
				if (temp.compareTo(tagrules.getTagName()) == 0)
					return tagrules;
				return null;
			}
			return tagrules;
		}
	}
}
