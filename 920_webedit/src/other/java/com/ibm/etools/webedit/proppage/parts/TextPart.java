/*
 * Wraps an SWT Text widget, with an optional title label and apply button, as a property part
 * holding one string value. The constructor registers the part itself as focus, key, modify, mouse
 * and verify listener on the text, and as selection listener on the button. All user input
 * therefore lands in its handler methods, which forward to the validationListener and
 * valueListener inherited from PropertyPart. Shift+Enter in the text or pressing the apply button
 * commits the value, while key presses, mouse up and double clicks report the current text
 * selection. Empty text counts as an unspecified (null) value.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IStringData;
import com.ibm.etools.webedit.proppage.core.StringUtil;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueStringEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextPart extends PropertyPart implements IStringData, VerifyListener {
	protected Text text;
	protected Button applyButton;
	protected Color color;
	
	public TextPart(Composite parent, String label, int lines, boolean linkToTitle) {
		this(parent, label, lines, linkToTitle, null);
	}
	
	public TextPart(Composite parent, String label, int lines, boolean linkToTitle, String applyButtonLabel) {
		super(parent);
		
		int column = 1;
		if (label != null) {
			// column becomes 2 only when a label is given and linkToTitle is false; in every other
			// case it stays 1.
			column = (linkToTitle ? 1 : 2);
			createRoot(column, 4, lines > 0 ? 1 : 4);
			createTitleLabel(label);
		} else {
			createRoot(column, 4, lines > 0 ? 1 : 4);
		}
		text = PartsUtil.createTextArea(getRoot(), lines);
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		text.addVerifyListener(this);
		
		if (applyButtonLabel != null) {
			// With two columns, an empty label is added before the button and takes the grid cell
			// in front of it.
			if (column > 1) {
				PartsUtil.createLabel(getRoot(), "", 0, null);
			}
			applyButton = PartsUtil.createButton(getRoot(), applyButtonLabel, 0, new GridData(GridData.HORIZONTAL_ALIGN_END));
			applyButton.addSelectionListener(this);
		}
		setControls(new Control[] {text});
	}
	public boolean compare(IStringData stringData) {
		// Two ambiguous values match each other; an ambiguous value never matches a non-ambiguous
		// one.
		if (stringData.isAmbiguous() || isAmbiguous()) {
			return (stringData.isAmbiguous() && isAmbiguous());
		}
		if (stringData.isSpecified() && isSpecified()) {
			// Both strings go through the same line delimiter conversion that setValue applies
			// before StringUtil compares them.
			String targetString = StringUtil.convertLineDelimiters(stringData.getValue(), null);
			String myString = StringUtil.convertLineDelimiters(getValue(), null);
			return StringUtil.compare(targetString, myString);
		}
		// Two unspecified values match; a specified value never matches an unspecified one.
		return (!stringData.isSpecified() && !isSpecified());
	}
	public void dispose() {
		super.dispose();
		dispose(text);
		// Once the field is nulled, no method that touches text may run after dispose.
		text = null;
	}
	/**
	 * @see PropertyPart#getFocusControl()
	 */
	public Control getFocusControl() {
		if (text.isFocusControl()) {
			return text;
		}
		return super.getFocusControl();
	}
	/**
	 * @return String
	 */
	public String getString() {
		String str = text.getText();
		// Empty text maps to null, which is how isSpecified and getValue detect an unspecified
		// value: text "" gives null, while " " is returned as " ".
		return ((str != null && str.length() > 0) ? str : null);
	}
	/**
	 * @return org.eclipse.swt.widgets.Text
	 */
	public Text getTextControl() {
		return text;
	}
	/**
	 * @see IData#getValue()
	 */
	public String getValue() {
		return getString();
	}
	/**
	 * @see IData#isSpecified()
	 */
	public boolean isSpecified() {
		return (getString() != null);
	}
	/**
	 * @see KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		if (validationListener != null) {
			// Validation is notified on every key press, before the selection report and any
			// commit.
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		
		if (valueListener != null) {
			// build selection information
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
			
			// Shift+Enter commits the value
			if (e.character == SWT.CR && (e.stateMask & SWT.SHIFT) != 0) {
				// verifyText cancels the line break for this same key combination, so the commit
				// does not also change the text.
				valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));
			}
		}
	}
	/**
	 * @see MouseListener#mouseDoubleClick(MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent e) {
		if (valueListener != null) {
			// build selection information
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}
	/**
	 * @see MouseListener#mouseUp(MouseEvent)
	 */
	public void mouseUp(MouseEvent e) {
		if (valueListener != null) {
			// build selection information
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}
	public void reset() {
		super.reset();
		text.setText(""); //$NON-NLS-1$
	}
	/**
	 * @param enabled The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
	}
	public void setValue(IStringData value) {
		// An unspecified value clears the text through reset and does not copy its ambiguous or
		// enabled state.
		if (value.isSpecified()) {
			setValue(value.getValue());
			setAmbiguous(value.isAmbiguous());
			setEnabled(value.isEnabled());
		} else {
			reset();
		}
	}
	/**
	 * A null value becomes an empty string, so setting null empties the field.
	 */
	private void setValue(String value) {
		if (value != null) {
			value = StringUtil.convertLineDelimiters(value, null);
		}
		text.setText(value != null ? value : ""); //$NON-NLS-1$
	}
	/**
	 * @see PropertyPart#update()
	 */
	public void update(IStringData value) {
		setValue(value);
		super.update();
	}
	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		// Validation runs for any selection event, but only the apply button commits the value,
		// and only when a value listener is set.
		if (e.widget == applyButton && valueListener != null) {
			valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));
		}
	}
	public void verifyText(VerifyEvent e) {
		// keep Shift+Enter from inserting a line break
		if (e.character == SWT.CR && (e.stateMask & SWT.SHIFT) != 0) {
			e.doit = false;
		}
	}
}
