package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Handles the line that starts a named field.
 */
public class NamedFieldLineAssembler extends FieldLineAssembler {

	public NamedFieldLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	protected Field createField() {
		return _domFactory.createNamedField();
	}
}
