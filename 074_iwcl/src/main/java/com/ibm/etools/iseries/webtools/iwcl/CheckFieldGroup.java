/*
 * Shows one check box for each value that the property's content model allows, and turns the
 * checked boxes into a space-free list of value names. The list is joined by a separator read from
 * the plugin preferences. The last box excludes all the others: checking it clears them, and
 * checking any other box clears it. The box at index 3 is always created disabled. Selection
 * events go through `widgetSelected`, which enforces that exclusion and then notifies listeners
 * through the base class.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

/**
 * This is the class for CSS properties editor 
 */
public class CheckFieldGroup extends
		CSSFieldGroup implements org.eclipse.swt.events.SelectionListener {

	public final static String Copyright =
			"(C) Copyright Example Vendor 2004, 2006  All Rights Reserved.";

	// preference's keys
	public static final String FORMAT_BETWEEN_VALUE = "betweenValue";

	// Buttons for values.
	Button buttons[];
	/**
	 * Runs parallel to `buttons`: entry i holds the raw value string that box i stands for, and
	 * that string is what `getValue` emits and `update` searches for.
	 */
	String valueNames[];

	// Are we handling a selection event that not from user?
	private boolean bUnderSelection = false;
	
public CheckFieldGroup(PropCMProperty cm) {
	super(cm);
}
public org.eclipse.swt.widgets.Control createField(final org.eclipse.swt.widgets.Composite parent) {
	Collection values = fPropCM.getValues();

	// Both arrays are sized from the same collection, and the loop's index `i` fills them
	// together, so box i and name i always match.
	buttons = new Button[values.size()];
	valueNames = new String[values.size()];

	Composite content = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginWidth = 0;
	layout.marginHeight = 0;
	content.setLayout(layout);
	GridData data = new GridData();
	content.setLayoutData(data);

	int i = 0;
	for( Iterator it = values.iterator(); it.hasNext(); i++ ) {
		Object value = it.next();
		buttons[i] = new Button( content, SWT.CHECK);
		
		// The box caption is looked up under "PropertyValue." plus the value's string form, while
		// `valueNames` keeps the raw string.
		String str =
			IWCLPlugin.getResourceString(
				"PropertyValue." + value.toString());
			buttons[i].setText(str);

		// the fourth value cannot be selected
		if (i ==3 ) buttons[i].setEnabled(false);
		valueNames[i] = value.toString();
		buttons[i].addSelectionListener(this);
	}
	return content;
}
/**
 * 
 * @return org.eclipse.swt.widgets.Shell
 */
public org.eclipse.swt.widgets.Shell getShell() {
	// Uses the first box's shell, so it needs `createField` to have run with at least one value.
	return buttons[0].getShell();
}
/**
 * Walks the boxes in creation order and appends each checked name. The preference separator goes
 * before every name except the first. For example, with names {"a","b","c"}, boxes 0 and 2 checked
 * and separator S, the result is "a" + S + "c". The result is also cached in `value`.
 */
public java.lang.String getValue() {
	StringBuffer buf = new StringBuffer("");

	for( int i = 0; i < buttons.length; i++) {
		if( buttons[i].getSelection() ) {
			if( buf.length() != 0 ) {
				Preferences preferences = getModelPreferences();
				buf.append(preferences.getString(FORMAT_BETWEEN_VALUE));
			}
			buf.append(valueNames[i]);
		}
	}

	value =  buf.toString();
	return value;
}
public boolean isValidValue() {

	return true;
}
void setFocus() {
	if( buttons != null && buttons.length > 0 )
		buttons[0].setFocus();
}
void update() {
	// Does nothing before `createField` has run or after the controls are disposed.
	if( (buttons==null) || (buttons[0].isDisposed())  )	return;

	if( value != null ) {
		// Matching is by substring on the trimmed, US-lowercased value. For example, " A B "
		// becomes "a b" and checks any box whose name occurs in it. Boxes are only ever checked
		// here, never cleared, and a blank value leaves them as they are.
		String normalized = value.trim().toLowerCase(Locale.US);
		if (normalized.length() != 0) {
			for( int i = 0; i < buttons.length ; i++) {
				if( normalized.indexOf(valueNames[i]) >= 0 )
					buttons[i].setSelection(true);
			}
		}
	}

	// Read-only disables every box, including ones enabled before.
	if( fReadOnly ) {
		for( int i = 0; i < buttons.length ; i++) {
			buttons[i].setEnabled(false);
		}
	}
}
private Preferences getModelPreferences() {
	return IWCLPlugin.getDefault().getPluginPreferences();
}
public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e) {
}
public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {
	// The flag is up only while this method changes the other boxes below, so any nested selection
	// call returns at once.
	if( bUnderSelection ) return;

	int i;
	for( i = 0; i < buttons.length; i++ ) {
		if( e.widget == buttons[i] ) break;
	}

	// The event came from a widget that is not one of this group's boxes.
	if( i == buttons.length ) return;

	// The last value excludes all the other values. (has hard-coded buttons.length -1)
	if( i == buttons.length - 1 && buttons[i].getSelection() ) {
		// Checking the last box unchecks every other box.
		bUnderSelection = true;

		// When the last item is selected, the other items are cleared. 
		for( i = 0; i < buttons.length - 1 ; i++ ) {
			if( buttons[i].getSelection() )
				buttons[i].setSelection(false);
		}

		bUnderSelection = false;
	}
	else if( i < buttons.length - 1 && buttons[i].getSelection() ) {
		// Checking any other box unchecks the last one. Unchecking a box changes nothing else.
		bUnderSelection = true;

		// If any other item is selected, then the last item is cleared. 
		if( buttons[buttons.length - 1].getSelection() )
			buttons[buttons.length - 1].setSelection(false);

		bUnderSelection = false;
	}

	// Reached for every box event, checked or unchecked, except the early returns above.
	fireValueChanged();
}
}
