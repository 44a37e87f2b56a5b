package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.util.constants.ExtendedTags;

/**
 * Local tag names of the validator tags the attribute pages look up under an input component
 * (FindNodeUtil.findValidatorNode) and write back: the JSF core validators and the extended
 * date/time-range and constraint validators.
 */
public interface JsfTagValidators {
	String LENGTH = "validateLength"; //$NON-NLS-1$
	String LONG_RANGE = "validateLongRange"; //$NON-NLS-1$
	String DOUBLE_RANGE = "validateDoubleRange"; //$NON-NLS-1$
	String DATE_RANGE = ExtendedTags.VALIDATE_DATE_RANGE;
	String CONSTRAINT = ExtendedTags.VALIDATE_CONSTRAINT;
}
