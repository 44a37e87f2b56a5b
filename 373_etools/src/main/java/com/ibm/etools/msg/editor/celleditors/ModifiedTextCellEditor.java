package com.ibm.etools.msg.editor.celleditors;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Modified version of TextCellEditor that applies the editor value when the
 * Enter key is pressed or the focus is lost.
 * 
 *
 */
public class ModifiedTextCellEditor extends TextCellEditor implements FocusListener, Listener {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";//$NON-NLS-1$

	/**
	 * Create this ModifiedTextCellEditor
	 * @param parent
	 */
	public ModifiedTextCellEditor(Composite parent) {
		super(parent);
		// Marks the starting value valid, so applying without edits is not blocked; the validator
		// constructor leaves that to the validator.
		setValueValid(true);
	}

	/**
	 * Create this ModifiedTextCellEditor
	 * @param parent
	 * @param aValidator
	 */
	public ModifiedTextCellEditor(Composite parent, ICellEditorValidator aValidator) {
		super(parent);
		setValidator(aValidator);
	}

	/**
	 * Creates the text control and registers for traverse and focus events.
	 */
	public Control createControl(Composite parent) {
		Text textControl = (Text) super.createControl(parent);
		// Traverse events are caught so Return can apply the value before the default traversal
		// runs.
		textControl.addListener(SWT.Traverse, this);
		textControl.addFocusListener(this);
		return textControl;
	}

	/**
	 * Special handling of 'Enter' key press.
	 */
	public void handleEvent(Event event) {
		// Only Return is handled; Tab and other traversals keep their normal behaviour.
		if (event.detail == SWT.TRAVERSE_RETURN) {
			handleEnter();
			// Cancels the default Return traversal so the value is applied only once, here.
			event.doit = false;
		}
	}

	/**
	 * Called when the Enter key is pressed.
	 */
	public void handleEnter() {
		fireApplyEditorValue();
	}

	public void focusGained(FocusEvent e) {
		//do nothing
	}

	/**
	 * Leaving the cell applies the value instead of dropping it, so the value may be applied both
	 * on Return and on the following focus loss.
	 */
	public void focusLost(FocusEvent e) {
		fireApplyEditorValue();
	}
}
