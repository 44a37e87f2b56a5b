/*
 * Header text and description are set before createControl, which places them above the subclass's
 * createClient result in a one-column grid with no margins, then keeps the section composite for
 * setFocus. Subclasses also fill widgets in initialize and consult the read-only flag.
 */
package com.ibm.etools.serverattach.internal.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;

/**
 * A titled section of a server editor form page: a header, a description and the client the
 * subclass builds.
 */
public abstract class FormSection {
	private String headerText;
	private String description;
	private boolean readOnly;
	protected Control control;

	public FormSection() {
		super();
	}

	public void setHeaderText(String headerText) {
		this.headerText = headerText;
	}

	public String getHeaderText() {
		return headerText;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/** Builds the section: its header and description above the client. */
	public final Control createControl(Composite parent, FormWidgetFactory factory) {
		Composite section = factory.createComposite(parent);
		GridLayout layout = new GridLayout();
		// Zero margins line the section up with the edges of its parent.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		section.setLayout(layout);
		// A null header adds no title label. Text set after createControl does not change widgets
		// that already exist.
		if (headerText != null) {
			Label header = factory.createTitleLabel(section, headerText);
			header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		if (description != null) {
			Label label = factory.createLabel(section, description, SWT.WRAP);
			label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		Composite client = createClient(section, factory);
		// A client with no layout data fills both directions, while layout data the subclass set
		// itself is kept.
		if (client != null && client.getLayoutData() == null)
			client.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Until createControl has run, control stays null and setFocus does nothing.
		control = section;
		return section;
	}

	public abstract Composite createClient(Composite parent, FormWidgetFactory factory);

	/** Fills the widgets from the input; subclasses read their resource. */
	public void initialize(Object input) {
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setFocus() {
		// Skips a control that is already disposed, because SWT throws on calls to disposed
		// widgets.
		if (control != null && !control.isDisposed())
			control.setFocus();
	}

	public void dispose() {
	}
}
