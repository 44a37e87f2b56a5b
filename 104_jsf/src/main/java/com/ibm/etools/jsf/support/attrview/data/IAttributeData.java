package com.ibm.etools.jsf.support.attrview.data;

/**
 * Interface implemented by an attribute data object.
 */

public interface IAttributeData {

	/**
	 * Get attribute name.
	 * @return java.lang.String
	 */
	public String getAttributeName();

	/**
	 * String value property reader method.
	 * @return java.lang.String
	 */
	public String getValue();

	/**
	 * Return true, if this attribute data is ambiguous.
	 */
	public boolean isAmbiguous();

	/**
	 * Return true, if this attribute data is enabled.
	 */
	public boolean isEnabled();

	/**
	 * Return true, if this attribute data is specified.
	 */
	public boolean isSpecified();
	/**
	 * Return true, if equals.
	 */
	public boolean compare(IAttributeData data);

	/**
	 * Copy specified attribute values.
	 */
	public void setValue(IAttributeData data);
}
