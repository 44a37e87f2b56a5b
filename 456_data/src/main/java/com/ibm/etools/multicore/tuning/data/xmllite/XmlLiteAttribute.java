package com.ibm.etools.multicore.tuning.data.xmllite;

/** A name and value of an element of a light XML document. */
public class XmlLiteAttribute {

	private final XmlLiteElement owner;
	private final String name;
	private final String value;

	public XmlLiteAttribute(XmlLiteElement owner, String name, String value) {
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	XmlLiteElement getOwner() {
		return owner;
	}
}
