/*
 * A listener base that reports edits of Text and CCombo controls to the subclass's textChanged and
 * then puts the caret back where the key press should leave it. A KeyDown stores the predicted
 * caret in oldIndex (Text) or oldPoint (CCombo) before the widget changes, and the next Modify
 * calls textChanged and restores that position. For Text, the caret is not restored when the
 * visual bidi preference is on. startNonUserChange and finishNonUserChange must be called in pairs
 * around programmatic updates, and while the flag is set every event is ignored.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.tui.ui.TuiUiPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public abstract class TextChangeHelper implements Listener {


	/**
	 * Symbolic name of the MfsEditorPlugin bundle, used as the key for choosing the working
	 * preference store.
	 */
	private String tuiStoreID = MfsEditorPlugin.getInstance().getBundle().getSymbolicName();

	private int oldIndex;
	private Point oldPoint;
	private boolean nonUserChange;

	public void startNonUserChange() {
		// Nesting is rejected, so each start must be matched by exactly one finish before the next
		// start.
		if (nonUserChange)
			throw new IllegalStateException("we already started a non user change");
		nonUserChange = true;
	}

	public void finishNonUserChange() {
		if (!nonUserChange)
			throw new IllegalStateException("we are not in a non user change");
		nonUserChange = false;
	}

	public boolean isNonUserChange() {
		return nonUserChange;
	}



	public void handleEvent(Event event) {
		// Events raised while the flag is set are dropped entirely, so programmatic text changes
		// neither call textChanged nor move the caret.
		if (isNonUserChange())
			return;
		IPreferenceStore store = TuiUiPlugin.getInstance().getWorkingPreferenceStore(tuiStoreID);
		// Read on every event; when true, the Text caret is left where the widget put it after a
		// Modify.
		boolean isVisual = store.getBoolean("com.ibm.etools.biditools.visualBidi");

		switch (event.type) {
			case SWT.KeyDown : { //since we dont want enter's to get back wrong we have to make this before the text is really changed
				if (event.widget instanceof Text) {
					// Prediction example: with the caret at 4, typing 'a' gives 5, backspace gives
					// 3 and delete keeps 4. With a multi-character selection from 2 to 6, the
					// result is one past the selection start, which is 3.
					oldIndex = ((Text) event.widget).getCaretPosition();
					if (event.character == '\b')								  // backspace
						oldIndex--;
					else if (event.character == 127)							  //delete
						oldIndex = oldIndex;
					else if (((Text) event.widget).getSelectionCount() > 1) {
						oldIndex = ((Text) event.widget).getSelection().x + 1;
					} else {
						oldIndex++;
					}
				} else if (event.widget instanceof CCombo) {
					// Only x is adjusted and later used, in the same way as oldIndex for a Text.
					oldPoint = ((CCombo) event.widget).getSelection();
					if (event.character == '\b')								  // backspace
						oldPoint.x--;
					else if (event.character == 127)							  //delete
						oldPoint = oldPoint;
					else {
						oldPoint.x++;
					}
				}
				// Enter reports the change at once on KeyDown, but only for controls registered
				// through startListeningForEnter.
				if(event.character == '\r')
					textChanged((Control)event.widget);
			}
				break;
			case SWT.Modify : {
				textChanged((Control) event.widget);
				// The disposal check guards setSelection, which runs after textChanged has already
				// been called.
				if (event.widget instanceof Text && !event.widget.isDisposed()) {
					if (!isVisual)
						((Text) event.widget).setSelection(oldIndex);
				} else if (event.widget instanceof CCombo) {
					// oldPoint stays null until the first KeyDown on a combo; once set, the
					// selection collapses to a caret at x.
					if (oldPoint != null)
						((CCombo) event.widget).setSelection(new Point(oldPoint.x, oldPoint.x));
				}
			}
				break;
		}
	}

	public abstract void textChanged(Control control);
	/**
	 * Six event types are registered, but the switch only handles KeyDown and Modify, so the
	 * others pass through with no action.
	 */
	public void startListeningTo(Control control) {
		control.addListener(SWT.MouseDown, this);
		control.addListener(SWT.MouseMove, this);
		control.addListener(SWT.Selection, this);
		control.addListener(SWT.FocusIn, this);
		control.addListener(SWT.Modify, this);
		control.addListener(SWT.FocusOut, this);
	}
	public void startListeningForEnter(Control control) {
		control.addListener(SWT.KeyDown, this);	
	}
	/**
	 * Removes FocusOut, Modify and the KeyDown added by startListeningForEnter.
	 */
	public void stopListeningTo(Control control) {
		control.removeListener(SWT.FocusOut, this);
		control.removeListener(SWT.Modify, this);
		control.removeListener(SWT.KeyDown, this);
	}




}
