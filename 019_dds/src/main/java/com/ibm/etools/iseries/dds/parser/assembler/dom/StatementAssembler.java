package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Ends a statement with keyword lines of its own (a key, join, select/omit or help specification): a keyword area still pending is parsed and the statement's source ends before the next line.
 */
public class StatementAssembler extends DdsAssembler {

	public StatementAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		if (assembly.getPartialKeywordArea() != null) {
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}
		DdsStatement statement = assembly.getLatestDdsStatement();
		if (statement != null) {
			computeSourceRegionLastLine(assembly, statement);
		}
	}
}
