/*
 * Holds one tag: its trimmed text, whether it is a closing tag, and details filled in later
 * through setters. Those details are the attribute name, tag rules, collected attribute tokens,
 * and body text with a flag marking it processed. Only the text and end-tag state are fixed at
 * construction.
 */
package com.ibm.etools.linkscollection.parser.tagparser;

import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

import java.util.Vector;

public class Tag {

	private static final String TAG_ENDING_CHAR = "/";

	String fTagText;
	private String tagBodyText;

 private String tagName = "" ;
 private String attributeName = "";
 private TagRules tagRules;
	/** 
	 * Whether the body text of this tag has already been processed.
	 */
	private boolean tagBodyTextProcessed;
 private Vector attributes;
	boolean fAnEndTag = false;

 
	/**
	 * Trims the text for both fields; a leading slash marks an end tag. For example, "/a" gives
	 * isAnEndTag true and getTagText "a", while getTagName keeps "/a". A null tagText throws
	 * NullPointerException.
	 */
	public Tag(String tagText) {
		fTagText = tagText.trim();  		
  tagName = tagText.trim();
		if (fTagText.startsWith(TAG_ENDING_CHAR))
			fAnEndTag = true;
  attributes = new Vector();
	}
 
 public String getAttributeName() {
  return attributeName;
 }
 
 public String getTagName(){
  return tagName;
 }
 
	public TagRules getTagRules() {
		return tagRules;
	}

 
 String getTagText() {
		if (fAnEndTag)
			return fTagText.substring(1);
		else
			return fTagText;
	}

 
	boolean isAnEndTag() {
		return fAnEndTag;
	}

	boolean isScriptTag() {
		// Compares the whole trimmed text ignoring case, so "SCRIPT" matches but "/script" does
		// not.
		return "script".equalsIgnoreCase(fTagText);
	}

 public void setAttributeName(String aName) {
  attributeName = aName;
 }

	public void setTagRules(TagRules tagRules) {
		this.tagRules = tagRules;
	}

	/**
	 * Returns the tagBodyText.
	 * @return String
	 */
	public String getTagBodyText() {
		return tagBodyText;
	}
	/**
	 * Sets the tagBodyText.
	 * @param tagBodyText The tagBodyText to set
	 */
	public void setTagBodyText(String tagBodyText) {
		this.tagBodyText = tagBodyText;
	}
 
 
 public void addAttribute(LinkTagAttribute anAToken) {
  attributes.add(anAToken);
 }

 public Vector getAttributes() {
  return attributes;
 }
 
 public void setTagBodyTextProcessed(boolean tagBodyText) {
		tagBodyTextProcessed = tagBodyText;
	}
	
 
 public boolean isTagBodyTextProcessed() {
		return tagBodyTextProcessed;
	}

}
