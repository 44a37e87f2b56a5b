package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.model2.webtools.collection.IFormCollector;

/**
 * Describes one form tag (taglib plus tag name) and the collector that gathers its forms.
 */
public class FormType {

	private String taglib;

	private String tagname;

	private IFormCollector formCollector;
	
	private String prefix;

	private boolean caseSensitive;

	public FormType(String taglib, String tagname, IFormCollector formCollector, boolean caseSensitive) {
		// null taglib and tagname are stored as empty strings
		this.taglib = taglib == null ? "" : taglib;
		this.tagname = tagname == null ? "" : tagname;
		this.formCollector = formCollector;
		this.caseSensitive = caseSensitive;
		this.prefix = "";
	}

	/**
	 * Returns Unique string for the 'form' object
	 * 
	 * @return string representation of the FormType
	 */
	public String toString() {
		// Gives "taglib:tagname"; a null taglib gives ":form", because null parts are stored as
		// empty strings.
		return new StringBuffer().append(this.taglib).append(":").append(this.tagname).toString();
	}

	/**
	 * Returns the namespace taglib reference
	 * 
	 * @return taglib reference
	 */
	public String getTaglib() {
		return taglib;
	}

	/**
	 * Returns the tag name for the form
	 * 
	 * @return tag name
	 */
	public String getTagname() {
		return tagname;
	}

	/**
	 * Determines whether this form is case sensitive
	 * 
	 * @return true if case sensitive
	 */
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/**
	 * Gets the form collector for the form
	 * 
	 * @return form collector for this form
	 */
	public IFormCollector getFormCollector() {
		return formCollector;
	}
	
	/**
	 * Sets the prefix for the form construct
	 * 
	 * @param prefix String prefix
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	/**
	 * Gets the prefix for the form construct 
	 * 
	 * @return prefix String
	 */
	public String getPrefix() {
		return this.prefix;
	}

}
