/*
 * A text field that serves as a JTable cell editor. The table loads a cell through
 * getTableCellEditorComponent, which writes the value as unformatted text and returns the field
 * itself. Pressing Enter fires an action event that the field handles itself, which calls
 * stopCellEditing and notifies every registered CellEditorListener. Mouse-started edits are gated
 * by a click count. Listeners live in an EventListenerList and share one lazily built ChangeEvent
 * whose source is this editor.
 */
package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.text.Document;

public class JFormattedTextFieldCellEditor extends JFormattedTextField implements TableCellEditor, ActionListener, Serializable {
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
    private EventListenerList listenerList = new EventListenerList();
    /**
     * Mouse clicks needed to begin editing: the default 2 means a double-click, and a value of 1
     * or less lets a single click start.
     */
    private int clickCountToStart = 2;
    protected Border noFocusBorder = null;
    /**
     * Built on the first notification and then reused by both fireEditingCanceled and
     * fireEditingStopped; transient, so it is rebuilt after deserialization.
     */
    protected transient ChangeEvent changeEvent = null;
    /**
     * Set to the opposite of focusLost by the two focus handlers, so together they record only the
     * most recent focus event.
     */
    protected boolean focusGained;
    protected boolean focusLost;
    public JFormattedTextFieldCellEditor() {
        // Every constructor ends in initialize, which registers this field as its own action
        // listener; without that, Enter would never commit the edit.
        initialize();
    }
    public JFormattedTextFieldCellEditor(int columns) {
        super(columns);
        initialize();
    }
    public JFormattedTextFieldCellEditor(FieldModel fm) {
        super(fm);
        initialize();
    }
    public JFormattedTextFieldCellEditor(String text) {
        initialize();
    }
    public JFormattedTextFieldCellEditor(String text, int columns) {
        super(text, columns);
        initialize();
    }
    public JFormattedTextFieldCellEditor(Document doc, String text, int columns) {
        super(doc, text, columns);
        initialize();
    }
    public JFormattedTextFieldCellEditor(Document doc, String text, int columns, FieldModel fm) {
        super(doc, text, columns, fm);
        initialize();
    }
    /**
     * Reached when Enter is pressed, because initialize registered this object, so Enter commits
     * the edit.
     */
    public void actionPerformed(ActionEvent e) {
        stopCellEditing();
    }
    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }
    /**
     * Only notifies listeners; the field's text is left as it is.
     */
    public void cancelCellEditing() {
        fireEditingCanceled();
    }
    public static String Copyright() {
        return "(C) Copyright Example Corporation 2000, 2003. All Rights Reserved.";
    }
    protected void fireEditingCanceled() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // The listener array holds (class, listener) pairs, so the loop steps by two from the
            // end: with two listeners the length is 4, and i visits 2 and then 0, with i+1 holding
            // the listener.
            if (listeners[i] == CellEditorListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
            }
        }
    }
    protected void fireEditingStopped() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
            }
        }
    }
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        focusGained = true;
        focusLost = false;
    }
    public void focusLost(FocusEvent e) {
        super.focusLost(e);
        focusLost = true;
        focusGained = false;
    }
    /**
     * Returns the document's whole content, which may differ from getUnformattedText; that method
     * is used only if reading the document throws.
     */
    public Object getCellEditorValue() {
        String otherValue = "";
        int length = 0;
        length = getDocument().getLength();
        try {
            otherValue = getDocument().getText(0, length);
            return otherValue;
        } catch (Exception e) {
            return getUnformattedText();
        }
    }
    public int getClickCountToStart() {
        return clickCountToStart;
    }
    public EventListenerList getListenerList() {
        return listenerList;
    }
    public Border getNoFocusBorder() {
        return noFocusBorder;
    }
    /**
     * A null cell value loads empty text. Any exception from setUnformattedText is swallowed, so
     * the field still returns itself with its previous text. The table, selection, row and column
     * are ignored.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                 int column) {
        try {
            if (value != null) {
                setUnformattedText(value.toString());
            } else {
                setUnformattedText("");
            }
        } catch (Exception e) {
        }
        return this;
    }
    private void initialize() {
        setOpaque(true);
        // Tell the text field to fire an action event when the user hits Enter.
        addActionListener(this);
    }
    /**
     * Non-mouse events, including key events and null, always allow editing. A mouse event needs
     * getClickCount() >= clickCountToStart; with the default of 2, a single click returns false
     * and a double-click returns true.
     */
    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            if (((MouseEvent) anEvent).getClickCount() < clickCountToStart) {
                return false;
            }
        }
        return true;
    }
    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }
    public void setClickCountToStart(int count) {
        clickCountToStart = count;
    }
    public void setNoFocusBorder(Border aBorder) {
        noFocusBorder = aBorder;
    }
    /**
     * Returns true on every path. For a null event, isCellEditable(null) is true and the null test
     * short-circuits before the cast, so startCellEditing runs and requests focus.
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        if (isCellEditable(anEvent)) {
            if (anEvent == null || ((MouseEvent) anEvent).getClickCount() >= clickCountToStart) {
                return startCellEditing(anEvent);
            }
        }
        return true;
    }
    /**
     * Only an edit started without an event, such as a programmatic start, pulls focus into the
     * field.
     */
    protected boolean startCellEditing(EventObject anEvent) {
        if (anEvent == null) {
           requestFocus();
        }
        return true;
    }
    /**
     * Never refuses to stop; listeners typically read getCellEditorValue when they are notified.
     */
    public boolean stopCellEditing() {
        fireEditingStopped();
        return true;
    }
}
