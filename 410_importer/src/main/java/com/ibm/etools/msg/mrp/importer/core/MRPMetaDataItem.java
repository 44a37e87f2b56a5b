package com.ibm.etools.msg.mrp.importer.core;

import org.xml.sax.Attributes;

/** One MetaDataItem of an XMI extension of an MRP file: its label and value attributes. */
public class MRPMetaDataItem {
	private final String label;
	private final String value;

	public MRPMetaDataItem(Attributes attributes) {
		label = attributes.getValue("label"); //$NON-NLS-1$
		value = attributes.getValue("value"); //$NON-NLS-1$
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
