package com.ibm.etools.iseries.dds.tui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;

/**
 * Grid layouts and layout data of the designer's property pages and controls, and combo lookups.
 */
public class SWTHelperUtil {

	/** A grid layout of the columns (not of equal width) and margins. */
	public static GridLayout gridLayout(int columns, int marginWidth, int marginHeight) {
		GridLayout layout = new GridLayout(columns, false);
		layout.marginWidth = marginWidth;
		layout.marginHeight = marginHeight;
		return layout;
	}

	/** Layout data spanning the columns, neither grabbing. */
	public static GridData gridData(int horizontalSpan) {
		return gridData(false, false, horizontalSpan);
	}

	/** Layout data spanning the columns that fills (and takes the extra space) in each direction it grabs. */
	public static GridData gridData(boolean grabHorizontal, boolean grabVertical, int horizontalSpan) {
		GridData data = new GridData(grabHorizontal ? SWT.FILL : SWT.BEGINNING, grabVertical ? SWT.FILL : SWT.CENTER,
				grabHorizontal, grabVertical);
		data.horizontalSpan = horizontalSpan;
		return data;
	}

	/** As gridData(grab, grab, span), with a width hint in pixels. */
	public static GridData gridData(boolean grabHorizontal, boolean grabVertical, int horizontalSpan, int widthHint) {
		GridData data = gridData(grabHorizontal, grabVertical, horizontalSpan);
		data.widthHint = widthHint;
		return data;
	}

	/** As gridData(grab, grab, span), indented by the pixels. */
	public static GridData gridData(int horizontalIndent, boolean grabHorizontal, boolean grabVertical, int horizontalSpan) {
		GridData data = gridData(grabHorizontal, grabVertical, horizontalSpan);
		data.horizontalIndent = horizontalIndent;
		return data;
	}

	/** Spanning the columns, grabbing in the directions given. */
	public static GridData gridData(int horizontalSpan, boolean grabHorizontal, boolean grabVertical) {
		return gridData(grabHorizontal, grabVertical, horizontalSpan);
	}

	/** The index of the combo's item of that text; -1 when it has none (selecting -1 leaves the selection unchanged). */
	public static int findComboItemIndex(Combo combo, String text) {
		return combo.indexOf(text);
	}
}
