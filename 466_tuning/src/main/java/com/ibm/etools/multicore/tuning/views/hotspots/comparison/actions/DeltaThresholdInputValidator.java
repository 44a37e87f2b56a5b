/*
 * Checks threshold text for the change-threshold dialog; null means valid, otherwise a localized
 * error message is returned.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Validates user input for function delta threshold
 * 
 *
 */
public class DeltaThresholdInputValidator implements IInputValidator{

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	@Override
	public String isValid(String strThresholdValue) {
		Double newThreshold = null; 
		try {
			newThreshold = Double.parseDouble(strThresholdValue);
		} catch (NumberFormatException e) {
		}
		// Unparsable text leaves newThreshold null: "abc" gets the invalid message, "0.5" the
		// less-than-one message, and "1" or "2.5" is accepted.
		if (newThreshold == null) {
			return Messages.NL_Error_Threshold_Invalid;
		}
		else if (newThreshold < 1.0) {
			return Messages.NL_Error_Threshold_LessThanOne;
		}
		return null;
	}
	
}
