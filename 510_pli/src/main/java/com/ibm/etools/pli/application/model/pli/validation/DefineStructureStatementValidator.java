/*
 * Declares a parameterless boolean validate() and validateStructureParts, which takes a List of
 * StructurePart values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StructurePart;

import java.util.List;

public interface DefineStructureStatementValidator {
	public boolean validate();

	public boolean validateStructureParts(final List<StructurePart> values);
}
