package com.ibm.etools.iseries.pcmlmodel;

/**
 * An element (program, struct or data parameter) of a program call markup (PCML) document, as the web interaction
 * wizard's parameter list holds it. Identity is the element itself (callers compare with equals).
 * Element types as the callers test them: 2 is a struct definition, 3 a data element (whose type may be "struct",
 * naming a struct definition in its "struct" attribute).
 */
public interface PcmlElement {

	/** The element's "name" attribute. */
	String getName();

	/** The element's "type" attribute (char, int, packed, zoned, float, byte, struct, ...). */
	String getType();

	/** The kind of element: 2 struct definition, 3 data element. */
	int getElementType();

	/** The value of the named PCML attribute, or null when the element does not have it. */
	String getElementAttribute(String name);

	/** Sets the named PCML attribute in the element. */
	void setElementAttribute(String name, String value);

	/** The element's child elements of the given kind, in document order; -1 gives all of them. */
	PcmlElement[] getChildren(int elementType);

	/**
	 * The element of the given kind and name, searched under scope, or in the whole document when scope is null;
	 * null when there is none.
	 */
	PcmlElement findElement(PcmlElement scope, String name, int elementType);

	/** The element's usage (input, output, inputoutput), inherited from its parent when not set on it. */
	String getUsageString();

	/** The "count" attribute: a number, the name of the element holding the count, or "" for no count. */
	String getCount();

	/** The count as a number: 0 without a count, negative when another element holds the count. */
	int getCountAsInt();

	/** The "length" attribute as a number: 0 without a length, negative when another element holds the length. */
	int getLengthAsInt();

	/** The "init" attribute (the initial value), or null. */
	String getInit();

	/** The model node this element is the data of. */
	PcmlModel getPcmlModel();
}
