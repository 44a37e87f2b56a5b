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
 * To modify a text cell editor (located within a cell within a tree table) so that it understands
 * "keypresses" (for example, "enter") and "focus" changes.
 */
public class ModifiedTextCellEditor extends TextCellEditor implements FocusListener, Listener {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public ModifiedTextCellEditor(Composite parent) {
		super(parent);
		
		// Make sure always true for show error icons in cell
		setValueValid(true);
	}

	/**
	 * Constructor
	 */

	public ModifiedTextCellEditor(Composite parent, ICellEditorValidator validator) {
		super(parent);
		// Set ICellEditorValidator used by this editor
		setValidator(validator);
	}

	/**
	 * @see org.eclipse.jface.viewers.TextCellEditor#createControl(Composite)
	 */
	public Control createControl(Composite parent) {

		Text text = (Text) super.createControl(parent);
		// Traverse events are caught so that Enter applies the value instead of moving focus on to
		// another control.
		text.addListener(SWT.Traverse, this);
		text.addFocusListener(this);
		return text;

	}

	/**
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
	 */
	public void handleEvent(Event e) {
		if (e.detail == SWT.TRAVERSE_RETURN) {
			handleEnter();
			// Clearing doit stops the Return from carrying on as a normal traversal after the
			// value has been applied.
			e.doit = false;
		}
	}

	public void handleEnter() {
		fireApplyEditorValue();
	}

	/**
	 * @see org.eclipse.swt.events.FocusListener#focusGained(FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		// Nothing to do yet ...
	}

	/**
	 * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		// Apply the value when focus leaves the editor
		fireApplyEditorValue();
	}
}
