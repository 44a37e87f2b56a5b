package com.ibm.etools.iseries.rse.ui.validators;

import org.eclipse.rse.ui.validators.ValidatorIntegerRangeInput;

/** Validates the record length of a source physical file: a whole number from 1 to 32766. */
public class ValidatorQSYSRecordLengthValue extends ValidatorIntegerRangeInput
{
	public static final int MIN_RECORD_LENGTH = 1;
	public static final int MAX_RECORD_LENGTH = 32766;

	public ValidatorQSYSRecordLengthValue()
	{
		super(MIN_RECORD_LENGTH, MAX_RECORD_LENGTH);
	}
}
