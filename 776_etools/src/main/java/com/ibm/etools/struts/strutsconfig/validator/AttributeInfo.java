/*
 * Holds the description of one config attribute: its name, an entity type code from the constants
 * below, and whether it is required.
 */
package com.ibm.etools.struts.strutsconfig.validator;

public final class AttributeInfo {
	public static final int ENTITY_CDDATA = 0;
	public static final int ENTITY_BEAN_NAME = 1;
	public static final int ENTITY_BOOLEAN = 2;
	public static final int ENTITY_CLASS_NAME = 3;
	public static final int ENTITY_INTEGER = 4;
	public static final int ENTITY_LOCATION = 5;
	public static final int ENTITY_PROP_NAME = 6;
	public static final int ENTITY_REQUEST_PATH = 7;
	public static final int ENTITY_REQUEST_SCOPE = 8;
	public static final int ENTITY_CDDATA_NOSPACE = 9;
	public static final int ENTITY_ACTIONMAP_PATH = 10;
	/**
	 * Exclusive upper bound for type codes, one past ENTITY_ACTIONMAP_PATH (10), so a new code
	 * needs this raised too.
	 */
	private static final int ENTITY_TYPE_MAX_CODE = 11;

	private String attribute;
	private int type;
	private boolean required;

	/**
	 * Constructor for AttributeInfo.
	 */
	public AttributeInfo(String theAttribute, int theType, boolean isRequired) {
		super();
		attribute = theAttribute;
		// Runs only when assertions are enabled; otherwise an out-of-range type is stored
		// unchanged.
		assert(theType >= 0 && theType < ENTITY_TYPE_MAX_CODE) : "Unknown AttributeInfo Entity type supplied";
		type = theType;
		required = isRequired;
	}
	public AttributeInfo(String theAttribute, int theType) {
		// Attributes built with this constructor are marked optional.
		this(theAttribute, theType, false);
	}
	/**
	 * Gets the attribute.
	 * @return Returns a String
	 */
	public String getAttribute() {
		return attribute;
	}
	/**
	 * Gets the type.
	 * @return Returns a int
	 */
	public int getType() {
		return type;
	}
	/**
	 * Gets the required.
	 * @return Returns a boolean
	 */
	public boolean isRequired() {
		return required;
	}
}
