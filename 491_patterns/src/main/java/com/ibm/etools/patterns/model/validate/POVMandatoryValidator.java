package com.ibm.etools.patterns.model.validate;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/** A validator which checks if a value has been stored in an editor. If no
 * value exists then it issues an error;
 */
public class POVMandatoryValidator extends AbstractPOVValidator implements
		IPOVValidator {

	/** The id of this validator */
	public static final String ID = "com.ibm.etools.patterns.model.validate.POVMandatoryValidator"; //$NON-NLS-1$

	/**
	 * Get the id of the validator
	 * 
	 * @return The id of the validator
	 */
	public String getId() {
		return ID;
	}

	/**
	 * Perform the validation of the value
	 * 
	 * @param value
	 *            The value to validate
	 * @return Status The status of the validator
	 */
	public IStatus validate(Object value) {
		// Non-adapter input, null included, passes.
		if (value != null && value instanceof IPOVEditorAdapter) {
			IPOVEditorAdapter adapter = (IPOVEditorAdapter) value;
			Object toBeValidated = adapter.getValue();

			// Whitespace-only values count as missing.
			if (toBeValidated == null || toBeValidated.toString().trim().length() == 0) 
				return new Status(
						IStatus.ERROR,
						"com.ibm.etools.patterns.ui",
						IStatus.ERROR,
						NLS
								.bind(
										PatternUIMessages.ValidationError_MandatoryField,
										adapter.getDisplayName()),
						null); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
