package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** A titled part of a form page: header, description and the client the subclass makes. */
public abstract class FormSection {

	private String headerText = "";

	private String description;

	private Composite control;

	public abstract Composite createClient(Composite parent, FormWidgetFactory factory);

	public Composite createControl(Composite parent, FormWidgetFactory factory) {
		control = factory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		control.setLayout(layout);
		Label header = factory.createHeadingLabel(control, headerText,
				factory.getColor(FormWidgetFactory.DEFAULT_HEADER_COLOR));
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (description != null) {
			Label desc = factory.createLabel(control, description, SWT.WRAP);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = 200;
			desc.setLayoutData(gd);
		}
		Composite client = createClient(control, factory);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		return control;
	}

	/** A label and a text field beside it, in a two-column client. */
	public Text createText(Composite parent, String label, FormWidgetFactory factory) {
		factory.createLabel(parent, label);
		Text text = factory.createText(parent, "");
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		return text;
	}

	public void setHeaderText(String text) {
		headerText = text == null ? "" : text;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private Form form;

	void setForm(Form form) {
		this.form = form;
	}

	/** Tells the other sections of the form that this section selected an object. */
	protected void fireSelectionNotification(Object changeObject) {
		if (form != null) {
			form.selectionChanged(this, changeObject);
		}
	}

	/** Another section of the form selected an object. */
	public void sectionChanged(FormSection source, Object changeObject) {
	}

	/** Selects and reveals the object in the section. */
	public void expandTo(Object object) {
	}

	public void update(Object input) {
		update();
	}

	public void initialize(Object input) {
	}

	public void update() {
	}

	public void commitChanges(boolean onSave) {
	}

	public void setFocus() {
		if (control != null) {
			control.setFocus();
		}
	}

	public void dispose() {
	}
}
