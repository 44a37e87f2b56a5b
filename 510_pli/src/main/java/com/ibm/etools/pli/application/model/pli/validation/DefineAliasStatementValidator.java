/*
 * Declares a no-argument boolean validate(), validateName over a PLIName, and validateAttributes,
 * which takes a List of Attribute values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.PLIName;

import java.util.List;

public interface DefineAliasStatementValidator {
	public boolean validate();

	public boolean validateName(final PLIName value);

	public boolean validateAttributes(final List<Attribute> values);
}
