/*
 * Declares validate() and validateKey over one Expression, each returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

public interface KeyOptionValidator {

	public boolean validate();

	public boolean validateKey( final Expression key );
}
