package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Ends a record: a keyword area its last statement left pending is parsed, and indicators left for a statement that never came are dropped.
 */
public class RecordAssembler extends DdsAssembler {

	public RecordAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		if (assembly.getPartialKeywordArea() != null) {
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}
		assembly.setPartialConditionArea(null);
	}
}
