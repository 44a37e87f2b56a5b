/*
 * Holds the link-collection rules for one tag: whether its text, its attributes or both carry
 * links, the per-attribute AttributeRules, the link factories to run, and flags for empty values,
 * anchors, case sensitivity, comment mask, facets and full-text use. TagParserConfig fills an
 * instance from registry entries, merging repeated entries for the same tag into it, and
 * TagRulesMap returns it on lookup. Factories are kept in the order added, while the
 * single-factory accessors read or write only the first one.
 */
package com.ibm.etools.linkscollection.parser.tagparser;

import java.util.Hashtable;

public class TagRules {

	/**
	 * Keyed by the trimmed, lowercased attribute name, so differently cased or padded names share
	 * one entry; exact case is checked at lookup for case-sensitive rules.
	 */
	private Hashtable fAttributeRuleList = new Hashtable();

	private boolean tagTextLink;

	private String tldFilename;

	private LinkFactoryContainer[] linkFactories = null;

	private boolean attributeLink;

	private boolean allowEmpty;

	private boolean allowAnchors;

	private boolean caseSensitive;

	/**
	 * Kept as given, because TagRulesMap compares it exactly against the looked-up name when
	 * caseSensitive is set.
	 */
	private final String tagName;

	private int commentMask;

	private String facets;

	private boolean fullText;

	/**
	 * Constructor for TagRules.
	 */
	public TagRules(String tagName) {
		super();
		this.tagName = tagName;
	}

	public void addAttribute(String attName, AttributeRules attRule) {
		// A later rule for the same normalised name replaces the earlier one.
		fAttributeRuleList.put(attName.trim().toLowerCase(), attRule);
	}

	public AttributeRules getAttributeRules(String attribute) {
		String smartAttrName = attribute.trim();
		AttributeRules ar = ((AttributeRules) fAttributeRuleList.get(smartAttrName.toLowerCase()));
		if (ar == null)
			return null;
		// A case-sensitive rule also needs the trimmed name to equal the rule's own name exactly.
		// For example, a rule stored for "href" is found for "HREF" through the lowercase key, but
		// is then rejected with null.
		if (ar.isCaseSensive()) {
			if (smartAttrName.compareTo(ar.getAttributeName()) == 0)
				return ar;
			return null;
		}

		return ar;
	}

	public boolean hasAttributes() {
		return (!fAttributeRuleList.isEmpty());
	}

	public boolean isTagTextLink() {
		return tagTextLink;
	}

	/**
	 * @return true when the tag should collect the full text
	 */
	public boolean getUseFullText() {
		return fullText;
	}

	public void setAllowEmpty(boolean empty) {
		allowEmpty = empty;
	}

	public boolean isEmptyAllowed() {
		return allowEmpty;
	}

	public void setTagTextLink(boolean newTagTextLink) {
		tagTextLink = newTagTextLink;
	}

	public void setAttributeLink(boolean att) {
		attributeLink = att;
	}

	public boolean isAttributeLink() {
		return attributeLink;
	}

	/**
	 * Returns only the first factory's class name, or null when none has been added.
	 */
	public String getLinkFactory() {
		if (linkFactories == null || linkFactories.length == 0 || linkFactories[0] == null)
			return null;
		return linkFactories[0].getClassName();
	}

	public LinkFactoryContainer[] getLinkFactories() {
		return linkFactories;
	}

	public void addLinkFactory(LinkFactoryContainer newLinkFactory) {
		// Each call copies into an array one longer and appends at the end, so registration order
		// is kept and duplicates are allowed.
		if (linkFactories == null || linkFactories.length == 0) {
			linkFactories = new LinkFactoryContainer[1];
			linkFactories[0] = newLinkFactory;
		} else {
			LinkFactoryContainer[] newArray = new LinkFactoryContainer[linkFactories.length + 1];
			System.arraycopy(linkFactories, 0, newArray, 0, linkFactories.length);
			newArray[linkFactories.length] = newLinkFactory;
			linkFactories = newArray;
		}
	}

	/**
	 * Changes only the first factory's class; a container created here gets a null bundle name.
	 */
	public void setLinkFactory(String linkFactory) {
		if (linkFactories == null || linkFactories.length == 0) {
			linkFactories = new LinkFactoryContainer[1];
			linkFactories[0] = new LinkFactoryContainer(linkFactory, null);
		} else if (linkFactories[0] != null)
			linkFactories[0].setClassName(linkFactory);
		else
			linkFactories[0] = new LinkFactoryContainer(linkFactory, null);
	}

	public String getTldFilename() {
		return tldFilename;
	}

	public void setTldFilename(String tldFilename) {
		this.tldFilename = tldFilename;
	}

	public String getLinkFactoryBundleName() {
		if (linkFactories == null || linkFactories.length == 0 || linkFactories[0] == null)
			return null;
		return linkFactories[0].getBundleName();
	}

	/**
	 * Mirrors setLinkFactory for the bundle name; a container created here gets a null class.
	 */
	public void setLinkFactoryBundleName(String bundleName) {
		if (linkFactories == null || linkFactories.length == 0) {
			linkFactories = new LinkFactoryContainer[1];
			linkFactories[0] = new LinkFactoryContainer(null, bundleName);
		} else if (linkFactories[0] != null)
			linkFactories[0].setBundleName(bundleName);
		else
			linkFactories[0] = new LinkFactoryContainer(null, bundleName);
	}

	public String getTagName() {
		return tagName;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public void setUseFullText(boolean useFullText) {
		this.fullText = useFullText;
	}

	/**
	 * @return Returns if anchors should ever be used with this tag.
	 */
	public boolean isAllowAnchors() {
		return allowAnchors;
	}

	/**
	 * @param allowAnchors
	 *            Set if anchors should be used with this tag.
	 */
	public void setAllowAnchors(boolean allowAnchors) {
		this.allowAnchors = allowAnchors;
	}

	/**
	 * Bit 0x01 means XML, 0x02 JSP and 0x03 both, as TagParserConfig ORs them together; the mask
	 * stays 0 when no comment type was given.
	 */
	public int getCommentMask() {
		return commentMask;
	}

	/**
	 * @param commentMask
	 *            the commentMask to set
	 */
	public void setCommentMask(int commentMask) {
		this.commentMask = commentMask;
	}

	/**
	 * @return Returns the facets.
	 */
	public String getFacets() {
		return facets;
	}

	/**
	 * @param facets
	 *            The facets to set.
	 */
	public void setFacets(String facets) {
		this.facets = facets;
	}

}
