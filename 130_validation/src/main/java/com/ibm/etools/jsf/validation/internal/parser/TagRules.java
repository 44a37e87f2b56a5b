package com.ibm.etools.jsf.validation.internal.parser;

import java.util.Hashtable;

/**
 * Contains validation info for a type of tag.
 */
public class TagRules
{
    /**
     * Keys are the trimmed, lower-cased attribute names, so lookups ignore case and surrounding
     * blanks.
     */
    private Hashtable<String, AttributeRules> fAttributeRuleList;
    private boolean tagTextLink; 			 // used for anchor names and ids
	private String taglibUri;			 // taglibURI
	private boolean attributeLink;		 // used for jump links to page element ids
	private boolean allowEmpty; 		 // is empty allowed
	private boolean caseSensitive; 
	private final String tagName;
    private int commentMask;
    
	private boolean fullText;

/**
 * TagRules constructor.
 */
public TagRules(String tagName) {
	super();
    // Starts empty, so hasAttributes is false until addAttribute is called.
    fAttributeRuleList = new Hashtable<String, AttributeRules>();
    this.tagName = tagName;
}
/**
 * Adds an Attribute Rules to the List
 * @param java.lang.String
 * @param AttributeRules
 */
public void addAttribute(String attName, AttributeRules attRule)
{
    // A second rule added under a name differing only in case or blanks replaces the first. A null
    // name or null rule throws.
    fAttributeRuleList.put(attName.trim().toLowerCase(),attRule);
}
/**
 * Returns the Rules for the indicated attribute
 * @param java.lang.String attribute name
 * @return AttributeRules
 */
public AttributeRules getAttributeRules(String attribute)
{
    // Trimmed and lower-cased like the stored keys, so " Value " finds a rule added as "value". A
    // null name throws.
    String smartAttrName = attribute.trim();
    AttributeRules ar = (AttributeRules)fAttributeRuleList.get(smartAttrName.toLowerCase());
    // Returns null when no rule was added for the name.
    if(ar == null)
    {
        return null;
    } 
    else {
        return ar;
    }
}
/**
 * Returns whether any attribute rules have been added.
 */
public boolean hasAttributes() {
	return !fAttributeRuleList.isEmpty();
}

/**
 * Returns whether an anchor tag for id is required
 * @return boolean
 */
public boolean isTagTextLink() {
	return tagTextLink;
}

/**
 * False unless setUseFullText(true) has been called.
 */
public boolean getUseFullText() {
	return fullText;
}

public void setAllowEmpty(boolean empty) {
	allowEmpty = empty;
}
/**
 * Returns whether an empty value is allowed.
 *
 */
public boolean isEmptyAllowed()
    {
        return allowEmpty;
    }
/**
 * Sets whether an anchor tag for id is required
 * @param newTagTextLink boolean
 */
public void setTagTextLink(boolean newTagTextLink) {
	tagTextLink = newTagTextLink;
}
/**
 * Sets whether this attribute is a link requiring an anchor with the same value as the attribute
 * @param att boolean
 */
public void setAttributeLink(boolean att) {
	attributeLink = att;
}
/**
 * Returns whether this attribute is a link requiring an anchor with the same value as the attribute 
 * @return boolean
 */
public boolean isAttributeLink() {
	return attributeLink;
}

public String getTaglibUri() {
	return taglibUri;
}
public void setTaglibUri(String taglibUri) {
	this.taglibUri = taglibUri;
}
public String getTagName() {
	return tagName;
}
/**
 * Returns the caseSensitive.
 * @return boolean
 */
public boolean isCaseSensitive() {
	return caseSensitive;
}

/**
 * Sets the caseSensitive.
 * @param caseSensitive The caseSensitive to set
 */
public void setCaseSensitive(boolean caseSensitive) {
	this.caseSensitive = caseSensitive;
}

/**
 * Sets if this tag should use the full text from starts to ends.
 * 
 * @param useFullText
 */
public void setUseFullText(boolean useFullText) {
	this.fullText = useFullText;	
}

/**
 * Answers which type of comment are allowed within the the text of this tag.
 * @return int comment mask for this tag
 */
public int getCommentMask() {	
	return commentMask;
}

/**
 * Sets the which type of comment is allowed within the the text of this tag.
 * @param commentMask
 */
public void setCommentMask(int commentMask) {
	this.commentMask = commentMask;
}

}
