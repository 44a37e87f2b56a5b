package com.ibm.etools.webedit.common.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * An untitled text field placed directly in its parent (the caller lays it out), which widens with
 * its text: every change lays out the root composite again. A field without a value shows the
 * empty string given (e.g. "-"), which is read back as no value.
 */
public class ExpandingTextPart extends AVStringPart {
	private final Composite root;
	private final String emptyString;
	private boolean filling;

	public ExpandingTextPart(AVData data, Composite parent, Composite root, String emptyString) {
		super(data, parent, null, false);
		this.root = root;
		this.emptyString = emptyString;
		createContents();
		updateContents();
	}

	protected void createContents() {
		text = getWidgetFactory().createText(getParent(), "", SWT.SINGLE | SWT.BORDER | SWT.CENTER); //$NON-NLS-1$
		setControls(new Control[] {text});
		text.addModifyListener(this);
		text.addSelectionListener(this);
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (isModified())
					fireValueChange();
			}
		});
	}

	/** The part has no composite of its own: it lives in its parent. */
	public Composite getContainer() {
		return getParent();
	}

	public void updateContents() {
		if (text == null || text.isDisposed())
			return;
		filling = true;
		try {
			update();
		} finally {
			filling = false;
		}
		setModified(false);
	}

	public void modifyText(ModifyEvent e) {
		if (!filling)
			setModified(true);
		if (root != null && !root.isDisposed())
			root.layout(true, true);
	}

	public String getString() {
		String s = super.getString();
		return s != null && s.equals(emptyString) ? null : s;
	}

	public void setString(String value) {
		super.setString(value == null || value.length() == 0 ? emptyString : value);
	}

	public Text getText() {
		return text;
	}
}
