package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Ends a run of keyword lines: a keyword area still waiting for a continuation line is parsed as it
 * stands.
 */
public class EndOfKeywordLinesAssembler extends DdsAssembler {

	public EndOfKeywordLinesAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		PartialKeywordArea area = assembly.getPartialKeywordArea();
		if (area != null) {
			area.parseKeywordArea(assembly);
		}
	}
}
