/*
 * Static helpers that build SWT controls and composites with GridData layout for preference pages,
 * plus a reader that rebuilds browser entries from an IPreferenceStore. Most builders create the
 * widget on the given parent, attach a GridData that fills its cell horizontally, and return it
 * for the caller to configure further. The composite overloads all funnel into one private builder
 * that can drop margins. getBrowserInfo relies on getPreferencekey and the key names in
 * WebeditCommonPreferenceNames.
 */
package com.ibm.etools.webedit.common.preference;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Utility class for creating SWT controls 
 */
public class WebeditCommonPrefsTool {

	public static Button createCheckBox(Composite group, String label) {
		Button button = new Button(group, SWT.CHECK | SWT.LEFT);
		button.setText(label);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData(data);
		return button;
	}

	public static Combo createCombo(Composite parent, int iStyle) {

		Combo fCombo = new Combo(parent, iStyle);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		fCombo.setLayoutData(data);
		return fCombo;

	}

	/**
	 * Compact composite with zero margins and 3-pixel spacing, suited to nesting inside another
	 * grid without adding an extra border of space; it grabs no excess space in either direction.
	 */
	public static Composite createDummyComposite(Composite parent, int numColumns) {

		return createGridComposite(parent, numColumns, false, false, true);
	}

	public static Composite createComposite(Composite parent, int numColumns) {
		return createGridComposite(parent, numColumns, false, false);
	}

	/**
	 * Keeps the default GridLayout margins; both alignments fill the cell, and the grab flags
	 * decide whether the cell itself widens or heightens with the parent.
	 */
	public static Composite createGridComposite(Composite parent, int numColumns, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace) {
		return createGridComposite(parent, numColumns, grabExcessHorizontalSpace, grabExcessVerticalSpace, false);
	}

	/**
	 * Shared builder for the composite overloads; noMargin changes only the layout's spacing and
	 * margins, never the layout data.
	 */
	private static Composite createGridComposite(Composite parent, int numColumns, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace, boolean noMargin) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		if (noMargin) {
			layout.horizontalSpacing = 3;
			layout.verticalSpacing = 3;
			layout.marginHeight = 0;
			layout.marginWidth = 0;

		}
		composite.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
		data.grabExcessVerticalSpace = grabExcessVerticalSpace;
		composite.setLayoutData(data);
		return composite;

	}

	/**
	 * Unlike plain composites, the group always grabs excess horizontal width, and it puts 7
	 * pixels between columns.
	 */
	public static Group createGroup(Composite parent, int numColumns) {
		Group group = new Group(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.horizontalSpacing = 7;
		group.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		return group;
	}

	public static Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, 1);
	}

	/**
	 * The label spans numColumns grid columns, so it can cover a whole row of a multi-column
	 * parent; the two-argument overload uses a span of 1.
	 */
	public static Label createLabel(Composite parent, String text, int numColumns) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData();
		data.horizontalSpan = numColumns;
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Bordered text field that fills horizontally; width is only a preferred-size hint, so the
	 * field still stretches when the column grows.
	 */
	public static Text createText(Composite parent, int width, int numColumns) {
		Text text = new Text(parent, SWT.BORDER | SWT.LEAD);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;
		gd.widthHint = width;
		text.setLayoutData(gd);
		return text;
	}

	public static Link createLink(Composite parent, String text) {
		Link link = new Link(parent, SWT.NONE);
		link.setText(text);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		link.setLayoutData(data);
		return link;
	}

	/**
	 * Bordered single-selection table whose height hint is three item heights, e.g. an item height
	 * of 18 gives a preferred height of 54 pixels, while FILL_BOTH lets it grow beyond that.
	 */
	public static Table createList(Composite parent, int iStyle) {
		int flags = SWT.BORDER | SWT.SINGLE;
		Table t = new Table(parent, flags);
		GridData data = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
		data.heightHint = t.getItemHeight() * 3;
		t.setLayoutData(data);
		return t;
	}

	public static Button createPushButton(Composite parent, String label) {
		return createPushButton(parent, label, true);
	}

	/**
	 * With fill false no layout data is set, so the button keeps the parent layout's defaults.
	 */
	public static Button createPushButton(Composite parent, String label, boolean fill) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		if (fill) {
			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			button.setLayoutData(data);
		}
		return button;
	}

	public static Button createRadioButton(Composite group, String label) {
		Button button = new Button(group, SWT.RADIO | SWT.LEFT);
		button.setText(label);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		button.setLayoutData(data);
		button.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

			}

			public void widgetDefaultSelected(SelectionEvent event) {

			}
		});

		return button;
	}

	/**
	 * Linear search returning the index of the first item exactly equal to text, or -1 when none
	 * matches or the combo is empty; text must not be null because equals is called on it.
	 */
	public static int findComboItem(Combo combo, String text) {
		int icount = combo.getItemCount();
		for (int i = 0; i < icount; i++) {
			if (text.equals(combo.getItem(i)))
				return i;
		}

		return -1;

	}

	/**
	 * The count is read as an int from "Preferences.browsers" (no trailing dot), then for each
	 * index i the fields come from keys like "Preferences.browsers.0.name"; a stored count of 0
	 * gives an empty array.
	 */
	public static BrowserInfo[] getBrowserInfo(IPreferenceStore store) {

		String key = WebeditCommonPreferenceNames.PREFERENCETOP + WebeditCommonPreferenceNames.DOT + WebeditCommonPreferenceNames.BROWSERS;
		int numOfBrowsers = store.getInt(key);
		BrowserInfo[] ret = new BrowserInfo[numOfBrowsers];
		key = getPreferencekey(WebeditCommonPreferenceNames.BROWSERS);
		for (int i = 0; i < numOfBrowsers; i++) {
			ret[i] = new BrowserInfo();
			String newKey = key + Integer.toString(i) + WebeditCommonPreferenceNames.DOT + WebeditCommonPreferenceNames.BROWSER_NAME;
			ret[i].name = store.getString(newKey);
			newKey = key + Integer.toString(i) + WebeditCommonPreferenceNames.DOT + WebeditCommonPreferenceNames.BROWSER_PATH;
			ret[i].path = store.getString(newKey);
			newKey = key + Integer.toString(i) + WebeditCommonPreferenceNames.DOT + WebeditCommonPreferenceNames.BROWSER_SIZESPECIFIED;
			// Boolean.valueOf is true only for the text "true" in any letter case; anything else
			// reads as false.
			ret[i].sizeSpecified = Boolean.valueOf(store.getString(newKey)).booleanValue();
			newKey = key + Integer.toString(i) + WebeditCommonPreferenceNames.DOT + WebeditCommonPreferenceNames.BROWSER_WIDTH;
			String val = store.getString(newKey);
			if (val != null) {
				// Width and height are parsed as decimal integers, so the stored text must hold a
				// valid int or parseInt throws.
				ret[i].width = Integer.parseInt(val);
			}
			newKey = key + Integer.toString(i) + WebeditCommonPreferenceNames.DOT + WebeditCommonPreferenceNames.BROWSER_HEIGHT;
			val = store.getString(newKey);
			if (val != null) {
				ret[i].height = Integer.parseInt(val);
			}
		}
		return ret;
	}

	/**
	 * Ends in DOT so an index or field name can be appended directly; for "browsers" it returns
	 * "Preferences.browsers.".
	 */
	public static String getPreferencekey(String group) {
		return WebeditCommonPreferenceNames.PREFERENCETOP + WebeditCommonPreferenceNames.DOT + group + WebeditCommonPreferenceNames.DOT;
	}

	/**
	 * Sets the indent on the specified components (typically a subgroup).
	 * 
	 * @param composite
	 */
	public static void setHorizontalIndent(Composite composite) {
		// Delegates with a fixed indent of 18 pixels.
		setHorizontalIndent(composite, 18);
	}

	/**
	 * Sets the indent of the specified component.
	 * 
	 * @param control
	 * @param horizontalIndent
	 */
	public static void setHorizontalIndent(Control control, int horizontalIndent) {
		if (control != null) {
			Object layoutData = control.getLayoutData();
			// A null control is ignored; existing GridData is changed in place so its other
			// settings survive, while any other or missing layout data is replaced by a new
			// default GridData carrying only the indent.
			if (layoutData != null && layoutData instanceof GridData)
				((GridData) layoutData).horizontalIndent = horizontalIndent;
			else {
				GridData gridData = new GridData();
				gridData.horizontalIndent = horizontalIndent;
				control.setLayoutData(gridData);
			}
		}
	}

}
