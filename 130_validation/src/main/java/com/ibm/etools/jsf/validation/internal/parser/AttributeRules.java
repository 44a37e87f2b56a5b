package com.ibm.etools.jsf.validation.internal.parser;

/**
 * A rule for a single attribute: its name, whether an empty value is allowed, and the TLD file or
 * taglib URI it belongs to.
 */
public class AttributeRules {

	private final String tldFilename;
	private final boolean allowEmpty;
	private final String attributeName;

	/**
	 * Creates an attribute rule to use during tag checking.
	 * 
	 * @param attributeName name of the attribute
	 * @param allowEmpty - true if empty values are allowed, false otherwise
	 * @param tldFilename the tld file name or taglib uri
	 */
	public AttributeRules(String attributeName, boolean allowEmpty,
			String tldFilename) {
		this.attributeName = attributeName;
		this.allowEmpty = allowEmpty;
		this.tldFilename = tldFilename;
	}

	/**
	 * @return true if empty values are allowed, false otherwise
	 */
	public boolean isEmptyAllowed() {
		return this.allowEmpty;
	}

	/**
	 * @return the name of the attribute
	 */
	public String getAttributeName() {
		return this.attributeName;
	}

	public String getTldFilename() {
		return this.tldFilename;
	}
}
