/*
 * Holds one use of a Pattern: an instance name, the Pattern it came from, and its own POV XML
 * document, kept apart from the Pattern's POV XML.
 */
package com.ibm.etools.patterns.model.base;

import org.w3c.dom.Document;

public class PatternInstance {

	/**
	 * Key string for the instance name; nothing in this class reads it.
	 */
	public static final String KEY_INSTANCE_NAME = "instanceName";
	protected String patternInstanceName;
	protected Pattern pattern;
	protected Document povXml;

	public PatternInstance() {
	}

	/**
	 * Name and POV XML stay null until their setters are called.
	 */
	public PatternInstance(Pattern selectedPattern) {
		pattern = selectedPattern;
	}

	public String getPatternInstanceName() {
		return patternInstanceName;
	}

	public void setPatternInstanceName(String patternInstanceName) {
		this.patternInstanceName = patternInstanceName;
	}

	public Document getPovXml() {
		return povXml;
	}

	public void setPovXml(Document xmlModel) {
		this.povXml = xmlModel;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

}
