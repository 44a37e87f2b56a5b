/*
 * Maps the two static-data option IDs to localized labels, and turns their stored platform names
 * into display text. Any other ID yields null from both methods.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ICollectionOptionPropertyAdapter;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

/**
 * Provides mappings from collection option IDs to display names/values
 *
 */
public class StaticDataCollectionOptionsPropertyAdapter implements
		ICollectionOptionPropertyAdapter {
	public String getDisplayName(String optionId) {
		if (StaticDataCollectionOptions.PROPERTY_MIN_PLATFORM.equals(optionId)) {
			return Messages.NL_StaticDataCollectionOptionsPropertyAdapter_min;
		} else if (StaticDataCollectionOptions.PROPERTY_IDEAL_PLATFORM.equals(optionId)) {
			return Messages.NL_StaticDataCollectionOptionsPropertyAdapter_ideal;
		} else {
			return null;
		}
	}

	/**
	 * The stored value is parsed back into a platform. The minimum ID uses the platform's minimum
	 * display text and the ideal ID uses its ideal display text. Any exception during parsing or
	 * lookup is logged, and null is returned instead.
	 */
	public String getDisplayValue(String optionId, String value) {
		try {
			if (StaticDataCollectionOptions.PROPERTY_MIN_PLATFORM.equals(optionId)) {
				StaticDataPlatform platform = StaticDataPlatform.valueOf(value);
				return platform.getMinDisplay();
			} else if (StaticDataCollectionOptions.PROPERTY_IDEAL_PLATFORM.equals(optionId)) {
				StaticDataPlatform platform = StaticDataPlatform.valueOf(value);
				return platform.getIdealDisplay();
			} else {
				return null;
			}
		} catch (Exception e) {
			Activator.logError(e.getMessage(), e);
		}
		
		return null;
	}
}
