/*
 * Edits an integer property in a single text field, with an optional title label in front and an
 * optional suffix label after it. The raw field text is the stored value: blank text means
 * unspecified, and getInteger parses the text through IntegerData. The part listens to its own
 * field for focus, key, modify and mouse events. Enter and widget selection push the parsed
 * integer to the value listener, while key and mouse events report the current text selection.
 * setValue and update copy an IIntegerData into the field or clear it.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IIntegerData;
import com.ibm.etools.webedit.proppage.core.IntegerData;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueIntegerEvent;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class IntegerPart extends PropertyPart implements IIntegerData  {

	private static final int TEXT_WIDTH_HINT = 5;
	
	/**
	 * Holds the only copy of the value; getValue reads the widget text directly instead of a
	 * cached field.
	 */
	private Text text;
	private Label suffix;
	private Color color;
	
	/**
	 * The first createRoot argument is 2 when a title label goes before the field and 1 when it
	 * does not.
	 */
	public IntegerPart(Composite container, String title) {
		super(container);
		if (title != null) {
			createRoot(2, 1, 1);
			createTitleLabel(title);
		} else {
			createRoot(1, 1, 1);
		}
		text = PartsUtil.createTextField(getRoot(), false);
		setWidthHint(text, TEXT_WIDTH_HINT);
			
		// The part registers itself, so keyPressed, mouseUp, mouseDoubleClick and the inherited
		// handlers all receive events from this one field.
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);

		// Only the text field is passed to setControls, even when a suffix label exists.
		setControls(new Control[] { text });
	}

	/**
	 * With a title the root gets three children in order: title, field, suffix. Without one it
	 * gets two.
	 */
	public IntegerPart(Composite container, String title, String suffixText) {
		super(container);
		if (title != null) {
			createRoot(3, 1, 1);
			createTitleLabel(title);
		} else {
			createRoot(2, 1, 1);
		}
		text = PartsUtil.createTextField(getRoot(), false);
		setWidthHint(text, TEXT_WIDTH_HINT);

		// Created after the field so it follows the field in the root's child order.
		suffix = PartsUtil.createLabel(getRoot(), suffixText, 0, null);
		
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);

		setControls(new Control[] { text });
	}
	
	public boolean compare(IIntegerData data) {
		return PropertyDataUtil.compare(this, data);
	}
	
	/**
	 * The widgets are disposed after super.dispose() and then nulled. Any later call that touches
	 * text, such as getValue, would throw a NullPointerException.
	 */
	public void dispose() {
		super.dispose();
		dispose(text);
		text = null;
		dispose(suffix);
		suffix = null;
	}
	
	/**
	 * The validation listener is told before the value listener, so validation sees the change
	 * first. The value event carries the integer parsed from the current text.
	 */
	private void firePropertyEvent(EventObject e) {
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueIntegerEvent(e, this, getInteger(), -1));
		}
	}
	
	public Control getFocusControl() {
		if (text.isFocusControl()) return text;
		return super.getFocusControl();
	}
	
	/**
	 * Blank text returns 0 without calling the parser, so an unspecified field reads as 0.
	 */
	public int getInteger() {
		return (getValue() != null)? IntegerData.parseInteger(getValue()) : 0;
	}
	
	public Label getSuffixControl() {
		return suffix;
	}
	
	public Text getTextControl() {
		return text;
	}
	
	/**
	 * An empty string is turned into null, so isSpecified and getInteger treat a cleared field as
	 * unspecified.
	 */
	public String getValue() {
		String str = text.getText();
		return (str != null && str.length() > 0)? str : null;
	}
	
	public boolean isSpecified() {
		return (getValue() != null);
	}
	
	/**
	 * Every key press is validated, but only Enter (SWT.CR) commits the value through
	 * firePropertyEvent. The selection report then follows on every key while a value listener is
	 * set.
	 */
	public void keyPressed(KeyEvent e) {
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		if (valueListener != null) {
			if (e.character == SWT.CR) {
				firePropertyEvent(e);
			}
			valueListener.textSelected(new PropertyTextSelectionEvent(e , this, text.getSelection()));
		}
	}

	/**
	 * Reports the selection after a double click, which may have selected a whole word.
	 */
	public void mouseDoubleClick(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e , this, text.getSelection()));
		}
	}

	/**
	 * Reports the selection after a click or drag ends, so the listener follows caret moves made
	 * with the mouse.
	 */
	public void mouseUp(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e , this, text.getSelection()));
		}
	}

	public void reset() {
		super.reset();
		text.setText("");
	}

	/**
	 * suffix is null when the two-argument constructor was used, hence the check.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		if (suffix != null) {
			suffix.setEnabled(enabled);
		}
	}
	
	/**
	 * Converts to decimal text, for example -5 becomes "-5". It goes through the overridable
	 * setValue(String), so subclasses can rewrite it.
	 */
	public void setInteger(int i) {
		setValue("" + i);
	}
	
	/**
	 * A null or unspecified datum clears the field. Ambiguity is copied only when a value is
	 * present.
	 */
	public void setValue(IIntegerData data) {
		if (data != null && data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}
	
	/**
	 * Protected hook that subclasses override to transform incoming text. A null value is shown as
	 * an empty field.
	 */
	protected void setValue(String value) {
		text.setText(value != null? value : "");
	}
	
	/**
	 * The new value is written into the field before super.update() runs, so the base class sees
	 * the updated text.
	 */
	public void update(IIntegerData data) {
		setValue(data);
		super.update();
	}
	
	/**
	 * The validation listener is notified here, and again inside firePropertyEvent, before the
	 * value is reported.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		firePropertyEvent(e);
	}
	
}
