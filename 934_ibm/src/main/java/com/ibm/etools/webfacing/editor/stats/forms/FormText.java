package com.ibm.etools.webfacing.editor.stats.forms;

import java.util.Vector;

import org.eclipse.swt.widgets.Text;

/** A text field of a form section with a value that listeners hear about when it is changed. */
public class FormText {

	private final Text text;

	private String value;

	private final Vector listeners = new Vector();

	public FormText(Text text) {
		this.text = text;
		this.value = text.getText();
		text.addModifyListener(e -> {
			for (int i = 0; i < listeners.size(); i++) {
				((IFormTextListener) listeners.elementAt(i)).textDirty(FormText.this);
			}
		});
		text.addFocusListener(new org.eclipse.swt.events.FocusAdapter() {
			public void focusLost(org.eclipse.swt.events.FocusEvent e) {
				commit();
			}
		});
	}

	/** Takes the field's text as the value and tells the listeners when it changed. */
	public void commit() {
		String now = text.getText();
		if (!now.equals(value)) {
			value = now;
			for (int i = 0; i < listeners.size(); i++) {
				((IFormTextListener) listeners.elementAt(i)).textValueChanged(this);
			}
		}
	}

	public Text getControl() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value == null ? "" : value;
		text.setText(this.value);
	}

	/** Sets the value; with blockNotification the listeners are not told (the value did not come from the user). */
	public void setValue(String value, boolean blockNotification) {
		if (blockNotification) {
			setValue(value);
		} else {
			text.setText(value == null ? "" : value);
			commit();
		}
	}

	public void setEditable(boolean editable) {
		text.setEditable(editable);
	}
}
