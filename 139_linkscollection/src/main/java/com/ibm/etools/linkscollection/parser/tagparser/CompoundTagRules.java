package com.ibm.etools.linkscollection.parser.tagparser;

import com.ibm.etools.linkscollection.util.WebXmlUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;

/**
 * Container of Tag rules.
 *
 */
public class CompoundTagRules {

	/** Stores the tag name associated with this set of rules */
	private String tagName;
	/** Stores a map of Rules by the tld that they are associated with. */
	private HashMap rulesByTld = null;
	/** A catch all Rules that will be returned if there are no specific Rules. */
	private TagRules defaultRules = null;

	/**
	 * Creates a <code>CompoundTagRules</code> instance.
	 * 
	 * @param tagName the name of the tag rules to contain
	 */
	public CompoundTagRules(String tagName) {
		// Holds the rules of one tag, keyed by TLD file or URI, plus a default that callers fetch
		// separately.
		super();

		this.tagName = tagName;
	}

	/**
	 * @return the tags rules for the given tag associated with the given
	 * library.
	 * 
	 * @param tldFilename, the filename of the jsp model with relative or
	 * absolute path or the URI of the TLD.
	 * @return tagRules or null if they could be obtained from this compound
	 * tag rules object, that stores the tag rules for this given tag
	 * associated with the given tld.
	 */
	public TagRules getTagRules(String tldFilename) {

		if (rulesByTld == null)
			return null;
		// Exact key lookup with no URI matching; a null key is allowed because HashMap accepts it.
		return (TagRules) rulesByTld.get(tldFilename);
	}
	
	/**
	 * Returns the rules of the first stored TLD whose URI matches the given one.
	 *  
	 * @param tldFilename
	 * @param project
	 * @param sourceLocation
	 * @return the matching tag rules or null if none match
	 */
	private TagRules resolveTagRulesSingle(String tldFilename, IProject project, String sourceLocation) {
		// Used when at most one TLD is stored; it relies on WebXmlUtil.urisMatch instead of exact
		// equality.
		if (rulesByTld == null)
			return null;
		Iterator itr = rulesByTld.keySet().iterator();
		while (itr.hasNext()) {
			String aTldFile = (String)itr.next();
			// HashMap iteration order is unspecified, so when several keys match, which one wins
			// is not fixed.
			if (WebXmlUtil.urisMatch(tldFilename, aTldFile, project, sourceLocation) == true)
				return getTagRules(aTldFile);
		}
		return null;
	}
	


	/**
	 * Tries to resolve the tag rules associated to a given TLD.
	 * @param tldFilename, the filename of the jsp model from which the search
	 * 	of the rules must be launched.
	 * @return the found tag rules or null not found.
	 */
	public TagRules resolveTagRules( String tldFilename, IProject project, String sourceLocation ) {

		if (rulesByTld == null)
			return null;
		// A null or empty TLD name never resolves, even though the default rules may exist.
		if (tldFilename == null || tldFilename.equals("") )
			return null;
		
		TagRules rules = null;
		// With zero or one stored entry the lenient single match is used and the two passes below
		// are skipped.
		if (rulesByTld.size() <= 1) {
			return resolveTagRulesSingle(tldFilename, project, sourceLocation);
		}
		
		// First - Evaluates if the key is based on a specific namespace name.
		// or in a taglib URI. If it is, then it returns the given rules if
		// the namesapce or uri corrspond in any way
		// (tldFilename could be an uri or namespace)
		/**
		 * Iterates all stored RULES.
		 */
		Iterator itr = rulesByTld.keySet().iterator();
		while (itr.hasNext()) {
			/**
			 * From key obtains TLD name or uri or namespace, and then
			 * the wrapped rules.
			 */
			String aUriKey = (String)itr.next();
			// Null or empty keys are skipped so they are never matched by equality.
			if (aUriKey == null || aUriKey.equals("")) continue;
			if (tldFilename.equals(aUriKey) == true) {
				rules = (TagRules) getTagRules(aUriKey);
				return rules;
			}
		}
		
		// The second pass needs a source location to resolve the taglib path; without it only
		// exact key matches can succeed.
		if ( sourceLocation != null ){
			// JASPER JSP EXTENTIONS
			// Second - Evaluates if the key is based on a specific namespace name.
			// or in a taglib URI.
			// It is necessary to verify if end of paths are equal and in lower case if
			// needed
			itr = rulesByTld.keySet().iterator();
			// Falls back to the raw TLD name when no absolute taglib path can be resolved.
			String extensionResolvedLink = WebXmlUtil.getTaglibAbsPath (tldFilename, project, sourceLocation);
			if (extensionResolvedLink == null)
				extensionResolvedLink = tldFilename;
			String aTldFile=null;
			while (itr.hasNext()) {
				aTldFile = (String)itr.next();
				if ( WebXmlUtil.urisMatchNoCheck(extensionResolvedLink, aTldFile, project, sourceLocation) == true){
					rules = (TagRules) getTagRules(aTldFile);
					return rules;
				}
			}
		}
		
		// Reached when no pass matches; the default rules are not returned here.
		return null;
	}

	/**
	 * Returns the catch all rules.
	 * @return TagRules the defaultRules
	 */
	public TagRules getTagRules() {
		return defaultRules;
	}

	/**
	 * Sets the catch all rules.
	 * @param tagRules the tag rules to set
	 */
	public void setTagRules(TagRules tagRules) {
		this.defaultRules = tagRules;
	}

	/**
	 * Adds the tag rules by the tag library that they
	 * are associated with.
	 * @param tagRules the tag rules to add
	 * @param tldFilename the tld file or uri to associate the rules with
	 */
	public void addTagRules(TagRules tagRules, String tldFilename) {
		if (rulesByTld == null) {
			rulesByTld = new HashMap();
		}
		// A later call with the same TLD replaces the earlier rules.
		rulesByTld.put(tldFilename, tagRules);
	}

	/**
	 * Returns the tagName.
	 * @return String
	 */
	public String getTagName() {
		return tagName;
	}
	
	
}
