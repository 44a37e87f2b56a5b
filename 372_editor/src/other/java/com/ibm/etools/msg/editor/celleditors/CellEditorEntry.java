/*
 * Tracks the error text of one JFace cell editor and relays it to entry listeners. It registers
 * itself as the editor's listener and as a focus listener on the editor's control. Value changes
 * set or clear the error text and announce it, while cancel, apply and focus loss tell listeners
 * to reset their message. dispose drops the listeners, then deactivates and disposes the wrapped
 * editor.
 */
package com.ibm.etools.msg.editor.celleditors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

public class CellEditorEntry implements ICellEditorListener {
    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private CellEditor fCellEditor;

    /**
     * Entry listeners, notified in the order added; a listener added twice is notified twice, and
     * remove drops only one occurrence.
     */
    private List listeners = new ArrayList();

    /**
     * Null means no error; set only through editorValueChanged and cancelEditor.
     */
    private String fErrorText;

    public CellEditorEntry(CellEditor cellEditor) {
        super();
        fCellEditor = cellEditor;
        // The editor's control must already exist, because setFocusAdapter reads getControl()
        // right away.
        fCellEditor.addListener(this);
        setFocusAdapter();
    }

    public CellEditor getCellEditor() {
        return fCellEditor;
    }

    public void addCellEditorEntryListener(ICellEditorEntryListener listener) {
        listeners.add(listener);
    }

    private void fireErrorMessageChanged() {
        if (listeners == null) {
            return;
        }
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ICellEditorEntryListener listener = (ICellEditorEntryListener) iter.next();
            listener.errorMessageChanged(this);
        }
    }

    private void fireResetMessage() {
        if (listeners == null) {
            return;
        }
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ICellEditorEntryListener listener = (ICellEditorEntryListener) iter.next();
            listener.resetMessage();
        }
    }

    public void removeCellEditorEntryListener(ICellEditorEntryListener listener) {
        listeners.remove(listener);
    }

    private void setFocusAdapter() {
        // remove error badge when editor looses focus and edit mode ends
        fCellEditor.getControl().addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                // Only resets the listeners' messages; fErrorText keeps its value.
                fireResetMessage();
            }
        });
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellEditorListener#editorValueChanged(boolean, boolean)
     */
    public void editorValueChanged(boolean oldValidState, boolean newValidState) {
        // Each call fires errorMessageChanged even when the text is unchanged, for example null
        // replaced by null after two valid values in a row.
        if (!newValidState) {
            setErrorText(fCellEditor.getErrorMessage());
        } else {
            setErrorText(null);
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellEditorListener#cancelEditor()
     */
    public void cancelEditor() {
        // Clears the text first so listeners that read getErrorText see null, then resets.
        setErrorText(null);
        fireResetMessage();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellEditorListener#applyEditorValue()
     */
    public void applyEditorValue() {
        // nothing to do - already set by cell editor.
        fireResetMessage();
    }

    private void setErrorText(String newErrorText) {
        fErrorText = newErrorText;
        fireErrorMessageChanged();
    }

    public String getErrorText() {
        return fErrorText;
    }

    public void dispose() {
        // Clearing first means no entry listener is notified while the editor is deactivated and
        // disposed.
        listeners.clear();
        fCellEditor.deactivate();
        fCellEditor.dispose();
    }

}
