package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 * Handles the line that starts a constant; its text, written in the functions area, is read as an implicit DFT keyword.
 */
public class ConstantFieldLineAssembler extends FieldLineAssembler {

	public ConstantFieldLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	protected Field createField() {
		return _domFactory.createConstantField();
	}
}
