/*
 * Validates an editor adapter's value as an integer and, when a config argument is set, against
 * bounds parsed from that argument. Input that is not an adapter returns OK. Text that fails
 * Integer.decode gives an ERROR. Otherwise the number is compared with the minimum, then with the
 * maximum, and the first breach is returned.
 */
package com.ibm.etools.patterns.model.validate;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/** This validator validates an integer value */
public class POVGenericIntegerValidator extends AbstractPOVValidator {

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
			// Stays 0 when the value is null or blank, so a blank value is still compared with the
			// bounds as 0.
			int validatedInt=0;

			if (toBeValidated != null
					&& toBeValidated.toString().trim().length() > 0) {
				try {
					// Integer.decode accepts hex and octal forms such as 0x1F or 010. It reads the
					// untrimmed text, so surrounding spaces make it fail.
					validatedInt = Integer.decode(toBeValidated.toString());
				} catch (NumberFormatException nfe) {
					return new Status(
							IStatus.ERROR,
							"com.ibm.etools.patterns.ui",
							IStatus.ERROR,
							NLS
									.bind(
											PatternUIMessages.ValidationError_FailedInteger,
											((IPOVEditorAdapter) value).getDisplayName()),
							null); //$NON-NLS-1$
				}
			}

			String configArg = getConfigArgument();

			if (configArg != null) {
				Integer min = null;
				Integer max = null;
				// In the '<' form the first and last pieces are the bounds, so "1<10" gives min 1
				// and max 10. A non-numeric piece here throws NumberFormatException out of
				// validate.
				String[] mins = configArg.split("<");
				if(mins.length>1) {
				    min = Integer.decode(mins[0].trim());
				    if(mins.length>1) {
				    	max = Integer.decode(mins[mins.length-1].trim());
				    }
				} else {
					// In the '>' form the first piece is the maximum and the last the minimum, and
					// pieces that do not parse are ignored. "10>1" gives max 10 and min 1, while
					// ">5" gives only min 5.
					String[] maxs = configArg.split(">");
					if(maxs.length>1) {
					    try {
					        max = Integer.decode(maxs[0].trim());
					    } catch (NumberFormatException nfe) {
					    }
					    if(maxs.length>1) {
						    try {
					    	min = Integer.decode(maxs[maxs.length-1].trim());
						    } catch (NumberFormatException nfe) {
						    }
					    }
					}
				}
					
				if (min != null) {
					if (validatedInt < min) {
						return new Status(
								IStatus.ERROR,
								"com.ibm.etools.patterns.ui",
								IStatus.ERROR,
								NLS
										.bind(
												PatternUIMessages.ValidationError_IntegerFailsLowerLimit,
												new String[] {
														((IPOVEditorAdapter) value).getDisplayName(),
														min.toString() }),
								null); //$NON-NLS-1$
					}
				}
				if (max != null) {
					if (validatedInt > max) {
						return new Status(
								IStatus.ERROR,
								"com.ibm.etools.patterns.ui",
								IStatus.ERROR,
								NLS
										.bind(
												PatternUIMessages.ValidationError_IntegerFailsUpperLimit,
												new String[] {
														((IPOVEditorAdapter) value).getDisplayName(),
														max.toString() }),
								null); //$NON-NLS-1$
					}
				}

			}
		}

		return Status.OK_STATUS;
	}
}
