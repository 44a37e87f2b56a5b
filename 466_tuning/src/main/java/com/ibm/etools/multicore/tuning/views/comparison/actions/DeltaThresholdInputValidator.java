package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * This class checks whether numeric string value is greater or equal 1, returns Error message
 * otherwise.
 */
public class DeltaThresholdInputValidator implements IInputValidator {

	public static final String           copyright          = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$"


	@Override
	public String isValid(String strThresholdValue) {
					
		Double newThreshold = null;
		
		try {
			// Text that cannot be parsed, including an empty string, leaves the value null.
			newThreshold = Double.parseDouble(strThresholdValue);
		} catch (NumberFormatException e) {
			// user enters no number
		}

		if (newThreshold == null) {
			return Messages.NL_Error_Threshold_Invalid;
		}
		
		// The minimum accepted threshold is 1.0, so "0.5" is rejected and "1" is accepted.
		if (newThreshold<1.0) {
			return Messages.NL_Error_Threshold_LessThanOne;
		}
		
		return null;
	}

}
