/*
 * Wraps an SWT Text as an attributes-view part. createContents builds the field and registers this
 * part as its modify and selection listener, and it adds a focus handler. update copies the data's
 * value into the field, and getValue reads it back. Typing only sets the modified flag. The focus
 * handler then calls fireValueChange, but only if that flag is set.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Attributes view framework: a one-line text field. Typing marks the part modified; leaving the
 * field or pressing Enter hands the text to the data. An empty field means "no value".
 */
public class AVStringPart extends AVPart implements ModifyListener, AVStringComponent {
	protected Text text;

	public AVStringPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	public AVStringPart(AVData data, Composite parent, String title, boolean create) {
		super(data, parent, title, create);
	}

	protected void createContents() {
		super.createContents();
		text = createText(getContainer());
		text.addModifyListener(this);
		// This compiles because the part is a SelectionListener through its superclass; the
		// selection handling itself is inherited.
		text.addSelectionListener(this);
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Only pending edits are passed on when focus is lost, so tabbing through an
				// untouched field sends nothing.
				if (isModified())
					fireValueChange();
			}
		});
	}

	protected Text createText(Composite parent) {
		Text t = getWidgetFactory().createText(parent, "", SWT.SINGLE | SWT.BORDER); //$NON-NLS-1$
		t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return t;
	}

	public Control getControl() {
		return text;
	}

	public void modifyText(ModifyEvent e) {
		// A text change sets the modified flag only while isUpdating() is false.
		if (!isUpdating())
			setModified(true);
	}

	public Text getText() {
		return text;
	}

	public String getString() {
		// Null before createContents has run or once the widget is disposed. Otherwise it is the
		// raw text, which may be empty.
		return text != null && !text.isDisposed() ? text.getText() : null;
	}

	public void setString(String value) {
		// Null becomes the empty string, because SWT's Text.setText rejects null.
		if (text != null && !text.isDisposed())
			text.setText(value != null ? value : ""); //$NON-NLS-1$
	}

	public String getValue() {
		String s = getString();
		// Empty text maps to null, so a cleared field reads as no value rather than as "".
		return s != null && s.length() > 0 ? s : null;
	}

	protected void update() {
		AVData data = getDataComponent();
		// An ambiguous data shows an empty field instead of picking one value. A null data also
		// empties the field and leaves it editable.
		setString(data != null && !data.isAmbiguous() ? data.getValue() : null);
		if (text != null && !text.isDisposed())
			text.setEditable(data == null || data.isEditable());
	}

	public void reset() {
		super.reset();
		setString(null);
	}

	public Control getFocusControl() {
		return text != null && !text.isDisposed() && text.isFocusControl() ? text : null;
	}

	/** The text field (callers lay it out). */
	public Text getTextControl() {
		return text;
	}
}
