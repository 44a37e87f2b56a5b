package com.ibm.etools.iseries.dds.parser.emfadapter;

import com.ibm.etools.iseries.dds.dom.DdsType;

/**
 * Creates the model objects of a display file.
 */
public class DspfDomFactory extends AbstractDdsDomFactory {

	public DspfDomFactory() {
		super(DdsType.DSPF_LITERAL);
	}
}
