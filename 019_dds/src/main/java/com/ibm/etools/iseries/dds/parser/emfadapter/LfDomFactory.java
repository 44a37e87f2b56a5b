package com.ibm.etools.iseries.dds.parser.emfadapter;

import com.ibm.etools.iseries.dds.dom.DdsType;

/**
 * Creates the model objects of a logical file.
 */
public class LfDomFactory extends AbstractDdsDomFactory {

	public LfDomFactory() {
		super(DdsType.LF_LITERAL);
	}
}
