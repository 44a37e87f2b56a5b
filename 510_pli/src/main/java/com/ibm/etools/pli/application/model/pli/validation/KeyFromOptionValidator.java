/*
 * Declares validate() and validateKeyFrom, which takes a single Expression, and both return
 * boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface KeyFromOptionValidator {

	public boolean validate();

	public boolean validateKeyFrom( final Expression keyFrom );
}
