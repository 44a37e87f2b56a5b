/*
 * Holds one parameter of an archdef statement: a fixed parameter type, which supplies the
 * validator for it, paired with a changeable string value.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model;

/**
 * Parameter for Archdef Keyword
 */
public class ArchdefKeywordParameter {
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "5724-T07(C) Copyright Acme Corp. 2009 "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Fixed at construction; ArchdefStatement reads it to reach the validator that checks the
	 * value.
	 */
	private final ArchdefParameterType type;
	private String value;

	/**
	 * @param type
	 */
	public ArchdefKeywordParameter(ArchdefParameterType type) {
		this(type, "");
	}

	/**
	 * @param type
	 * @param value
	 */
	public ArchdefKeywordParameter(ArchdefParameterType type, String value) {
		// Both arguments are required, and the one-argument constructor passes an empty string, so
		// a new parameter starts with an empty value rather than null.
		if (type == null || value == null) {
			throw new IllegalArgumentException();
		}

		this.type = type;
		this.value = value;
	}

	/**
	 * @return ArchdefParameterType
	 */
	public ArchdefParameterType getParameterType() {
		return type;
	}

	/**
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param s
	 */
	public void setValue(String s) {
		value = s;
	}
}
