package com.ibm.etools.sca.internal.ui.controls.common.emf;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

/**
 * A labelled combo of the whole numbers lower..upper for one model value, led by an empty choice
 * that leaves the value unset (read-only unless asked).
 */
public class IntegerRangeComboWidget extends StringComboControlWidget {

	public IntegerRangeComboWidget(String name, DataObject data, boolean readOnly, EventTimer timer, int lower, int upper) {
		super(name, data, items(lower, upper), dataItems(lower, upper), readOnly, timer);
	}

	private static String[] items(int lower, int upper) {
		String[] items = new String[Math.max(0, upper - lower + 1) + 1];
		items[0] = ""; //$NON-NLS-1$
		for (int i = 1; i < items.length; i++) {
			items[i] = Integer.toString(lower + i - 1);
		}
		return items;
	}

	private static String[] dataItems(int lower, int upper) {
		String[] items = items(lower, upper);
		items[0] = null;
		return items;
	}
}
