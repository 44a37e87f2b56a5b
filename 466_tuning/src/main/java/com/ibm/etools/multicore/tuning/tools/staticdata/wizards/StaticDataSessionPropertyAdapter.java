/*
 * Maps two Java option ids to localized labels and display values and returns null for any other
 * id.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ICollectionOptionPropertyAdapter;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

public class StaticDataSessionPropertyAdapter implements ICollectionOptionPropertyAdapter {
	public String getDisplayName(final String optionId) {
		if ("JavaOptions.javaPaths".equals(optionId)) { //$NON-NLS-1$
			return Messages.NL_StaticDataSessionPropertyAdapter_paths;
		} else if ("JavaOptions.proportion".equals(optionId)) { //$NON-NLS-1$
			return Messages.NL_StaticDataSessionPropertyAdapter_percentage;
		} else {
			return null;
		}
	}

	/**
	 * The proportion is stored as a fraction. For example, "0.256" becomes 25.6, rounds to 26 and
	 * is shown as "26%". A value that does not parse is shown as "0%".
	 */
	public String getDisplayValue(final String optionId, final String value) {
		if ("JavaOptions.javaPaths".equals(optionId)) { //$NON-NLS-1$
			return value;
		} else if ("JavaOptions.proportion".equals(optionId)) { //$NON-NLS-1$
			try {
				double percentage = Double.parseDouble(value);
				percentage *= 100;
				return (Math.round(percentage)) + "%"; //$NON-NLS-1$
				 
			} catch(NumberFormatException e) {
				return "0%"; //$NON-NLS-1$
			} 
		} else {
			return null;
		}
	}
}
