/*
 * Extends the structured-source ValidationAdapter with setters for the result object and the
 * validator that an implementation feeds nodes to.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.WebAccessibilityValidator;

import org.eclipse.wst.sse.core.internal.validate.ValidationAdapter;

/**
 *  Proxy adapter interface 
 */
interface WebAccessibilityValidationAdapter extends ValidationAdapter {
	void setValidationResult(ValidationResult result);
	void setWebAccessibilityValidator(WebAccessibilityValidator validator);
}
