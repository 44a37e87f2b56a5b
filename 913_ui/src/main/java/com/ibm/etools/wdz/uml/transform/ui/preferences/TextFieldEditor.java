package com.ibm.etools.wdz.uml.transform.ui.preferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A field editor for a string type preference.
 */
public class TextFieldEditor extends StringFieldEditor {

	/**
	 * The <code>Text</code> widget.
	 */
	private Text textControl;

	/**
	 * Creates a string field editor with no text limit and width.
	 * Use the method <code>setStringLimit</code> to limit the text.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param parent the parent of the field editor's control
	 */
	public TextFieldEditor(String preferenceName, String labelText, Composite parent) {
		super(preferenceName, labelText, parent);
	}

	/**
	 * Creates a string field editor.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param stringSize the maximum number of characters in the text,
	 *   or <code>SIZE_UNLIMITED</code> for no limit
	 * @param width the width of the text input field in characters,
	 *   or <code>SIZE_UNLIMITED</code> to fill the available space
	 * @param height the number of lines of the text input field
	 * @param validation one of VALIDATE_NONE, VALIDATE_FOCUS, or VALIDATE_CHANGES
	 * @param parent the parent of the field editor's control
	 */
	public TextFieldEditor(String preferenceName, String labelText, int stringSize, int width, int height, int validation,
			Composite parent) {
		super(preferenceName, labelText, stringSize, width, height, validation, parent);
	}

	/**
	 * Sets this string field editor's text control.
	 *
	 * @param textControl the text control
	 */
	protected void setTextControl(Text textControl) {
		this.textControl = textControl;
	}

	/**
	 * Returns this string field editor's text control.
	 *
	 * @return the text control, or <code>null</code> if no
	 * text field is yet created
	 */
	public Text getTextControl() {
		return textControl;
	}

	@Override
	public Control getStringControl() {
		return textControl;
	}

	@Override
	protected Control createStringControl(Composite parent) {
		// Height 1 gives a single-line field; any other height, including SIZE_UNLIMITED, gives a
		// multi-line field with scroll bars.
		int style = getFieldHeight() == 1 ? SWT.SINGLE : SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL;
		style |= SWT.BORDER;
		setTextControl(new Text(parent, style));
		textControl.setFont(parent.getFont());
		// Clearing the field on dispose lets getStringControl(parent) create a new text field
		// later rather than use a dead widget.
		textControl.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				textControl = null;
			}
		});

		return textControl;
	}

	/**
	 * Returns the field editor's value.
	 *
	 * @return the current value
	 */
	@Override
	public String getString() {
		return textControl.getText();
	}

	/**
	 * Sets this field editor's value.
	 *
	 * @param s the new value
	 */
	@Override
	public void setString(String s) {
		textControl.setText(s);
	}

	@Override
	public void setStringSizeLimit(int limit) {
		// Only valid once the text field exists; callers check getStringControl() first.
		textControl.setTextLimit(limit);
	}
};
