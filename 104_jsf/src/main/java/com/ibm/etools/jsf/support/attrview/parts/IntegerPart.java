/*
 * Presents an integer attribute as a narrow text field, with an optional title before it and an
 * optional suffix label after it. Empty text means unspecified. Key presses and selections notify
 * the validation listener, and committed values go to the value listener as parsed integers.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IIntegerData;
import com.ibm.etools.jsf.support.attrview.data.IntegerData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueIntegerEvent;

import java.util.EventObject;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class IntegerPart extends PropertyPart implements IIntegerData {
	private static final int TEXT_WIDTH_HINT = 8;
	private Text text;
	private Label suffix;

	/**
	 * A title adds one grid column, so the root has two columns instead of one. This constructor
	 * creates no suffix, so suffix stays null.
	 */
	public IntegerPart(Composite parent, String name) {
		super(parent);
		if (name != null) {
			createRoot(2, 1, 1);
			createTitleLabel(name);
		} else
			createRoot(1, 1, 1);
		text = PartsUtil.createTextField(getRoot(), false);
		PropertyPart.setWidthHint(text, TEXT_WIDTH_HINT);
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		setControls(new Control[]{text});
	}

	/**
	 * The suffix label takes one more column than the plain constructor, so there are three
	 * columns with a title and two without.
	 */
	public IntegerPart(Composite parent, String name, String suffixText) {
		super(parent);
		if (name != null) {
			createRoot(3, 1, 1);
			createTitleLabel(name);
		} else
			createRoot(2, 1, 1);
		text = PartsUtil.createTextField(getRoot(), false);
		PropertyPart.setWidthHint(text, TEXT_WIDTH_HINT);
		suffix = PartsUtil.createLabel(getRoot(), suffixText, 0, null);
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		setControls(new Control[]{text});
	}

	public boolean compare(IAttributeData data) {
		return PropertyDataUtil.compare(this, data);
	}

	public void dispose() {
		super.dispose();
		PropertyPart.dispose(text);
		text = null;
		PropertyPart.dispose(suffix);
		suffix = null;
	}

	/**
	 * The value listener receives the parsed integer from getInteger, so empty text is reported as
	 * 0.
	 */
	private void firePropertyEvent(EventObject e) {
		if (validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		if (valueListener != null)
			valueListener.valueChanged(new PropertyValueIntegerEvent(e, this, getInteger(), -1));
	}

	/**
	 * Falls back to the superclass when the text field does not have focus.
	 */
	public Control getFocusControl() {
		if (text.isFocusControl())
			return text;
		return super.getFocusControl();
	}

	/**
	 * Empty text gives 0. Any other text is parsed by IntegerData.parseInteger.
	 */
	public int getInteger() {
		return getValue() != null ? IntegerData.parseInteger(getValue()) : 0;
	}

	public Label getSuffixControl() {
		return suffix;
	}

	public Text getTextControl() {
		return text;
	}

	/**
	 * Empty text becomes null, which isSpecified relies on.
	 */
	public String getValue() {
		String s = text.getText();
		return s != null && s.length() > 0 ? s : null;
	}

	public boolean isSpecified() {
		return getValue() != null;
	}

	/**
	 * Validation runs on every key. The value change on Enter happens only when a value listener
	 * is registered, and the selection report follows it.
	 */
	public void keyPressed(KeyEvent e) {
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		if (valueListener != null) {
			if (e.character == '\r')
				firePropertyEvent(e);
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}

	public void mouseUp(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}

	/**
	 * The superclass reset runs before the field text is cleared.
	 */
	public void reset() {
		super.reset();
		text.setText("");
	}

	/**
	 * suffix is checked for null because only the suffix constructor creates it.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		text.setEnabled(b);
		if (suffix != null)
			suffix.setEnabled(b);
	}

	/**
	 * The integer is written as its decimal text, so 42 becomes "42".
	 */
	public void setInteger(int i) {
		setValue("" + i);
	}

	public void setValue(String string) {
		text.setText(string != null ? string : "");
	}

	/**
	 * The data is loaded into the field before the superclass update runs.
	 */
	public void update(IIntegerData data) {
		setValue(data);
		super.update();
	}

	/**
	 * The validation listener is notified here, and then again, along with the value listener,
	 * inside firePropertyEvent.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		firePropertyEvent(e);
	}
}
