package com.ibm.etools.attrview.utils;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Control;

/**
 * Attributes view framework: widget helpers of the attribute pages and their cell editors. Only the
 * member the built callers use is here: the accessible name of a control that shows no text of its
 * own (an image or "..." button).
 */
public class WidgetUtil {
	protected WidgetUtil() {
	}

	/** Screen readers announce the control by name; a null name leaves the control's own. */
	public static void addAccessibleListener(Control control, final String name) {
		if (control == null || control.isDisposed() || name == null)
			return;
		control.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = name;
			}
		});
	}
}
