package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Handles a select or omit line (S or O), or a line naming a further field for the select or omit above it.
 */
public class SelectOmitLineAssembler extends DbLineAssembler {

	public SelectOmitLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	protected DdsStatement addStatement(Record record, DdsLineAssembly assembly) {
		if (!(record instanceof LfRecord)) {
			return null;
		}
		SelectOmit statement = _domFactory.createSelectOmit();
		((LfRecord) record).getSelectOmits().add(statement);
		assembly.setSelectOmit(statement);
		return statement;
	}
}
