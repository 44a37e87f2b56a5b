package com.ibm.etools.patterns.model.validate;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/** A validator which checks if a value matches a regular expression. If no
 * match occurs then an error is issued;
 */
public class POVRegExpValidator extends AbstractPOVValidator {

	/**
	 * Perform the validation of the value
	 * 
	 * @param value
	 *            The value to validate
	 * @return Status The status of the validator
	 */
	public IStatus validate(Object value) {

		if (value != null && value instanceof IPOVEditorAdapter) {
			IPOVEditorAdapter adapter = (IPOVEditorAdapter) value;
			Object toBeValidated = adapter.getValue();

			// Blank values pass so that a separate mandatory check can report them.
			if (toBeValidated != null
					&& toBeValidated.toString().trim().length() > 0) {
				String regexp = getConfigArgument();

				// The whole value must match, not just a part, and it is matched untrimmed.
				boolean matched = Pattern.matches(regexp, toBeValidated
						.toString());
				if (!matched) {
					return new Status(
							IStatus.ERROR,
							"com.ibm.etools.patterns.ui",
							IStatus.ERROR,
							NLS
									.bind(
											PatternUIMessages.ValidationError_MatchingExpression,
											new String[] { ((IPOVEditorAdapter) value)
													.getDisplayName() }),
							null); //$NON-NLS-1$
				}

			}
		}
		return Status.OK_STATUS;
	}
}
