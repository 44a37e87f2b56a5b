/*
 * A Metal combo box editor that swaps in a JFormattedTextField as the component the combo box
 * shows. getEditorComponent hands that field out, and setItem and getItem move items through it as
 * unformatted text. Action listeners are forwarded to the formatted field. The colour fields are
 * applied to the field in initialize and again whenever a setter runs.
 */
package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.FocusManager;
import javax.swing.plaf.metal.MetalComboBoxEditor;

public class MetalFormattedComboBoxEditor extends MetalComboBoxEditor implements FormattedComboBoxEditor {
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
    /**
     * The component the combo box displays and edits; it holds the current value.
     */
    protected JFormattedTextField textFieldEditor;
	/**
	 * These defaults reach the field through the getters in initialize, so a subclass overriding
	 * the getters changes the starting colours.
	 */
	private Color backgroundColor = Color.white;
	private Color foregroundColor = Color.black;
    public MetalFormattedComboBoxEditor() {
        // The field must exist before initialize runs, because initialize configures it.
        textFieldEditor = new JFormattedTextField();
        initialize();
    }
    public MetalFormattedComboBoxEditor(FieldModel fm) {
        textFieldEditor = new JFormattedTextField(fm);
        initialize();
    }
    public void addActionListener(ActionListener l) {
        textFieldEditor.addActionListener(l);
    }
    public static String Copyright() {
        return "(C) Copyright Example Corporation 2000, 2003. All Rights Reserved.";
    }
    /**
     * Intentionally empty.
     * @param e The focusGained FocusEvent
     */
    public void focusGained(FocusEvent e) {
    }
    /**
     * Intentionally empty.
     * @param e The focusLost FocusEvent
     */
    public void focusLost(FocusEvent e) {
    }
	public Color getBackgroundColor() {
		return	backgroundColor;
	}
    public Component getEditorComponent() {
        return textFieldEditor;
    }
	public Color getForegroundColor() {
		return	foregroundColor;
	}
    /**
     * Always returns a String, whatever type of object was passed to setItem.
     */
    public Object getItem() {
        return textFieldEditor.getUnformattedText();
    }
    private void initialize() {
        // The focus handlers on this class are empty, so this registration currently has no
        // effect.
        textFieldEditor.addFocusListener(this);
        // Here editor is the text field inherited from MetalComboBoxEditor; copying its border
        // gives the formatted field the standard Metal look.
        textFieldEditor.setBorder(editor.getBorder());
        textFieldEditor.setBackground(getBackgroundColor());
        textFieldEditor.setForeground(getForegroundColor());
    }
    public void removeActionListener(ActionListener l) {
        textFieldEditor.removeActionListener(l);
    }
    public void selectAll() {
        textFieldEditor.selectAll();
        // Also requests focus so the selected text belongs to the active field.
        textFieldEditor.requestFocus();
    }
	public void setBackgroundColor(Color c) {
		backgroundColor = c;
		textFieldEditor.setBackground(c);
	}
    public void setFieldModel(FieldModel fm) {
        textFieldEditor.setFieldModel(fm);
    }
	public void setForegroundColor(Color c) {
		foregroundColor = c;
		textFieldEditor.setForeground(c);
	}
    public void setItem(Object anObject) {
    	try {
	        // When the field has focus, focus is first moved to the next component, the text is
	        // replaced, and focus is then requested back. When the field is not focused, the text
	        // is set directly. A null item becomes empty text. Exceptions are printed and not
	        // rethrown.
	        if (textFieldEditor.hasFocus()) {
	        	FocusManager.getCurrentManager().focusNextComponent(textFieldEditor);
	        	if (anObject != null) {
	            	textFieldEditor.setUnformattedText(anObject.toString());
	            }
	            else {
	            	textFieldEditor.setUnformattedText("");
	            }
	            textFieldEditor.requestFocus();
	        }
	        else {
            	if (anObject != null) {
                	textFieldEditor.setUnformattedText(anObject.toString());
            	}
            	else {
                	textFieldEditor.setUnformattedText("");
            	}
	        }
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
