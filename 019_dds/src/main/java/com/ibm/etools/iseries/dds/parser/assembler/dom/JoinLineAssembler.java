/*
 * Supplies the join step of the shared database-line flow: a join is created only under a logical
 * file record, added to its joins and recorded as the latest join.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Handles a join specification line (J) of a join logical file.
 */
public class JoinLineAssembler extends DbLineAssembler {

	public JoinLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	protected DdsStatement addStatement(Record record, DdsLineAssembly assembly) {
		// Any other record, or none, yields null, and the caller then drops the line without its
		// comments or keywords.
		if (!(record instanceof LfRecord)) {
			return null;
		}
		Join statement = _domFactory.createJoin();
		((LfRecord) record).getJoins().add(statement);
		assembly.setLatestJoin(statement);
		return statement;
	}
}
