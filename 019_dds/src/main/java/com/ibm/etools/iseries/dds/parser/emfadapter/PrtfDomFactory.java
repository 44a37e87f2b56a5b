package com.ibm.etools.iseries.dds.parser.emfadapter;

import com.ibm.etools.iseries.dds.dom.DdsType;

/**
 * Creates the model objects of a printer file.
 */
public class PrtfDomFactory extends AbstractDdsDomFactory {

	public PrtfDomFactory() {
		super(DdsType.PRTF_LITERAL);
	}
}
