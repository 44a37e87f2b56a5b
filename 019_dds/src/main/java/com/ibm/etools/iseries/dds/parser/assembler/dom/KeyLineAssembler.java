/*
 * Supplies the key step of the shared database-line flow: any database record may take a key,
 * which is appended to its keys and becomes the latest key.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Handles a key field line (K).
 */
public class KeyLineAssembler extends DbLineAssembler {

	public KeyLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	protected DdsStatement addStatement(Record record, DdsLineAssembly assembly) {
		// A null or non-database record gives null, so the caller skips the line's comments and
		// keywords.
		if (!(record instanceof DbRecord)) {
			return null;
		}
		Key statement = _domFactory.createKey();
		((DbRecord) record).getKeys().add(statement);
		assembly.setLatestKey(statement);
		return statement;
	}
}
