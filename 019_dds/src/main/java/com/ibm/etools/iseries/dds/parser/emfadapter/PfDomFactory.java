package com.ibm.etools.iseries.dds.parser.emfadapter;

import com.ibm.etools.iseries.dds.dom.DdsType;

/**
 * Creates the model objects of a physical file.
 */
public class PfDomFactory extends AbstractDdsDomFactory {

	public PfDomFactory() {
		super(DdsType.PF_LITERAL);
	}
}
