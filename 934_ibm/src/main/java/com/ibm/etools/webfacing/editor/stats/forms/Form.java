package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A form page's content: a heading (title, banner image) above the client area that the
 * subclass fills in createFormClient.
 */
public abstract class Form {

	private FormWidgetFactory factory;

	private Composite control;

	private Label heading;

	private String title = "";

	private Image headingImage;

	private final java.util.Vector sections = new java.util.Vector();

	protected abstract void createFormClient(Composite parent);

	/** Keeps the section with the form, so that it hears the selections of the other sections. */
	public void registerSection(FormSection section) {
		sections.addElement(section);
		section.setForm(this);
	}

	void selectionChanged(FormSection source, Object changeObject) {
		for (int i = 0; i < sections.size(); i++) {
			FormSection s = (FormSection) sections.elementAt(i);
			if (s != source) {
				s.sectionChanged(source, changeObject);
			}
		}
	}


	public FormWidgetFactory getFactory() {
		return factory;
	}

	public Control createControl(Composite parent) {
		factory = new FormWidgetFactory(parent.getDisplay());
		control = createParent(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		control.setLayout(layout);
		heading = factory.createHeadingLabel(control, title, factory.getColor(FormWidgetFactory.DEFAULT_HEADER_COLOR));
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (headingImage != null) {
			heading.setImage(headingImage);
		}
		Composite client = factory.createComposite(control);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		createFormClient(client);
		return getControl();
	}

	/** The composite that holds heading and client; a scrolling form puts it in a scrolled composite. */
	protected Composite createParent(Composite parent) {
		return factory.createComposite(parent, SWT.NONE);
	}

	public Composite getControl() {
		return control;
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
		if (heading != null && !heading.isDisposed()) {
			heading.setText(this.title);
		}
	}

	public void setHeadingImage(Image image) {
		headingImage = image;
		if (heading != null && !heading.isDisposed()) {
			heading.setImage(image);
		}
	}

	/** The form's content comes from its sections, which the editor initializes. */
	public void initialize(Object model) {
	}

	public void update() {
		if (control != null && !control.isDisposed()) {
			control.layout(true);
		}
	}

	public void commitChanges(boolean onSave) {
	}

	public void setFocus() {
		if (control != null && !control.isDisposed()) {
			control.setFocus();
		}
	}

	public void dispose() {
		if (factory != null) {
			factory.dispose();
		}
	}
}
