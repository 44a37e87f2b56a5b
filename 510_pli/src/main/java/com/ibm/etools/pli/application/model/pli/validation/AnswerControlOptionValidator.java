/*
 * Its only member is validate(), a boolean method without parameters.
 */
package com.ibm.etools.pli.application.model.pli.validation;

public interface AnswerControlOptionValidator {
	public boolean validate();
}
