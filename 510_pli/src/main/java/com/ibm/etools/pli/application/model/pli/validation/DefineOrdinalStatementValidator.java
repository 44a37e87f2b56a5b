/*
 * Declares a no-argument boolean validate() and four checks, taking a PLIName, a List of
 * OrdinalValue values, a PrecisionSpecAttribute and an Attribute for the sign. The precision check
 * takes the narrower PrecisionSpecAttribute type, while the sign check accepts any Attribute.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.OrdinalValue;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;

import java.util.List;

public interface DefineOrdinalStatementValidator {
	public boolean validate();

	public boolean validateName(final PLIName value);

	public boolean validateValues(final List<OrdinalValue> values);

	public boolean validatePrecisionAttribute(final PrecisionSpecAttribute value);

	public boolean validateSignAttribute(final Attribute value);
}
