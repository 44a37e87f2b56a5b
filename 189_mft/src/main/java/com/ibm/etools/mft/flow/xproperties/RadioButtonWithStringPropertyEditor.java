/*
 * A string property editor shown as a radio button above a text field, where several editors with
 * the same selection group name behave as one radio group even across separate composites.
 * Clicking the button marks this editor selected and notifies its observers; other editors in the
 * same group receive that through notifyChanged and deselect themselves. updateWidget keeps the
 * button state and the text field's enablement in step with the selected flag, and getValue yields
 * the text only while selected, so unselected editors report null.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class RadioButtonWithStringPropertyEditor extends StringPropertyEditor implements SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private boolean isDefaultSelected = false;

	private boolean isSelected = false;

	/**
	 * Stays false until createControls finishes or a group peer deselects this editor; until then
	 * a non-null current value alone counts as selected.
	 */
	private boolean isSelectionInitialized = false;

	protected Button radioButton = null;

	private String selectionGroupName = null;

	public RadioButtonWithStringPropertyEditor(String selectionGroupName, boolean defaultSelected) {
		this.selectionGroupName = selectionGroupName;
		this.setDefaultSelected(defaultSelected);
	}

	public RadioButtonWithStringPropertyEditor(String selectionGroupName) {
		this.selectionGroupName = selectionGroupName;
	}

	public void createControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		composite.setLayout(gridLayout);
		composite.setLayoutData(layoutData);

		radioButton = new Button(composite, SWT.RADIO);
		radioButton.setBackground(parent.getBackground());
		radioButton.setText(getDisplayName());
		radioButton.addSelectionListener(this);

		// Text.
		int style = SWT.SINGLE | SWT.BORDER;
		if (readOnly) {
			style |= SWT.READ_ONLY;
		}
		text = new Text(composite, style);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The text sits on the row below the button in the one-column grid, and this indent shifts
		// it 16 pixels to the right of the button's left edge.
		gd.horizontalIndent = 16;
		text.setLayoutData(gd);

		// An existing value forces selection; without one, the default applies only on the first
		// build, so controls rebuilt after initialization with no value start deselected.
		if (currentValue != null) {
			text.setText((String) currentValue);
			setSelected(true);
		} else {
			setSelected(isSelectionInitialized() == true ? false : isDefaultSelected());
		}

		// Added after setText, so filling in the initial value does not reach this editor's modify
		// handling.
		text.addModifyListener(this);
		setSelectionInitialized(true);
		updateWidget();
	}

	public String getSelectionGroupName() {
		return selectionGroupName;
	}

	/**
	 * Return user value.
	 * @return
	 */
	public Object getValue() {
		// Return value only if the radio button is selected
		if (isSelected())
			return super.getValue();
		else
			return null;
	}

	public boolean isDefaultSelected() {
		return isDefaultSelected;
	}

	public boolean isSelected() {
		// Before initialization a value implies selection, which lets getValue return that value
		// even before any controls exist.
		if ((isSelectionInitialized() == false) && (currentValue != null)) {
			return true;
		} else {
			return isSelected;
		}
	}

	private boolean isSelectionInitialized() {
		return isSelectionInitialized;
	}

	/**
	 * Only another instance of this class with an equal, non-null group name that reports itself
	 * selected makes this editor deselect, refresh and notify its own observers. Because this
	 * editor is then unselected, peers that receive its notification take no action, so the
	 * exchange stops there.
	 */
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof RadioButtonWithStringPropertyEditor) {
			if (editor != this) {
				if (getSelectionGroupName() != null) {
					RadioButtonWithStringPropertyEditor e = (RadioButtonWithStringPropertyEditor) editor;
					if (getSelectionGroupName().equals(e.getSelectionGroupName())) {
						if (e.isSelected()) {
							setSelected(false);
							setSelectionInitialized(true);
							setChanged();
							updateWidget();
							notifyObservers();
						}
					}
				}
			}
		}
	}

	/**
	 * @param isDefaultSelected
	 */
	public void setDefaultSelected(boolean isDefaultSelected) {
		this.isDefaultSelected = isDefaultSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSelectionGroupName(String selectionGroupName) {
		this.selectionGroupName = selectionGroupName;
	}

	/**
	 * @param isSelectionInitialized
	 */
	private void setSelectionInitialized(boolean isSelectionInitialized) {
		this.isSelectionInitialized = isSelectionInitialized;
	}

	public void updateWidget() {
		if ((radioButton != null) && !radioButton.isDisposed()) {
			radioButton.setSelection(this.isSelected());
		}
		if ((text != null) && !text.isDisposed()) {
			// The text can be edited and is enabled only while this editor is selected.
			text.setEditable(this.isSelected());
			text.setEnabled(this.isSelected());
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Acts only while the button exists; observers are notified before the widgets are refreshed,
	 * so peers deselect first.
	 */
	public void widgetSelected(SelectionEvent e) {
		if ((radioButton != null) && !radioButton.isDisposed()) {
			this.setSelected(true);
			this.setChanged();
			this.notifyObservers();
			this.updateWidget();
		}
	}
}
