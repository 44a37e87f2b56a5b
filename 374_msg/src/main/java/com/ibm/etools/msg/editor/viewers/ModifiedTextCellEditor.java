/*
 * Text cell editor that applies its value, through fireApplyEditorValue, both when Return is
 * pressed in its text control and when that control loses focus. createControl registers the
 * editor itself as the control's traverse and focus listener, so both paths end in the same apply
 * call.
 */
package com.ibm.etools.msg.editor.viewers;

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

public class ModifiedTextCellEditor extends TextCellEditor implements FocusListener,
        Listener {
   
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ModifiedTextCellEditor(Composite parent) {
        super(parent);
        // This constructor installs no validator, so the value is marked valid up front; the other
        // constructor leaves validity to its validator.
        setValueValid(true);
    }
    
    public ModifiedTextCellEditor(Composite parent, ICellEditorValidator theValidator) {
    	super(parent);
        setValidator(theValidator);
    }

    /* (non-javadoc)
     * @see org.eclipse.jface.viewers.CellEditor#createControl(Composite)
     */
    public Control createControl(Composite parent) {

        Text text = (Text) super.createControl(parent);
        // Traverse events reach handleEvent, where only Return is acted on.
        text.addListener(SWT.Traverse, this);
        text.addFocusListener(this);
        return text;
    }
    

    /* (non-javadoc) Handles ENTER event
     * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
     */
    public void handleEvent(Event theEvent) {
        if (theEvent.detail == SWT.TRAVERSE_RETURN) {
            handleEnter();
            // Setting doit to false cancels the traversal SWT would otherwise perform for Return,
            // so the key only applies the value.
            theEvent.doit = false;
        } 
    }
    
    /* (non-javadoc) Handles ENTER event
     */
    public void handleEnter() {
        fireApplyEditorValue();
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusGained(FocusEvent)
     */
    public void focusGained(FocusEvent theEvent) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent)
     */
    public void focusLost(FocusEvent theEvent) {
        // Leaving the control commits the typed text instead of dropping it, the same as pressing
        // Return.
        fireApplyEditorValue();
    }

}
