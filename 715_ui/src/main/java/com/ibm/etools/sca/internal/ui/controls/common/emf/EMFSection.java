package com.ibm.etools.sca.internal.ui.controls.common.emf;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A section of a form whose widgets edit an EMF model; the section makes, fills and disposes
 * its widgets together, and the widgets hand it to the model updates they run.
 */
public class EMFSection {

	private final List<ControlWidget> widgets = new ArrayList<ControlWidget>();

	/** The toolkit the section makes its controls with, when it was given one. */
	protected FormToolkit toolkit;

	public EMFSection() {
	}

	/** A section that makes its controls with the toolkit. */
	public EMFSection(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

	/** Makes the widgets' controls in the composite with the section's toolkit. */
	public void createControls(Composite composite) {
		createControls(composite, toolkit);
	}

	public void addWidget(ControlWidget widget) {
		widgets.add(widget);
	}

	public void createControls(Composite composite, FormToolkit toolkit) {
		for (ControlWidget widget : widgets) {
			widget.createControls(composite, toolkit, this);
		}
	}

	public void populateControls() {
		for (ControlWidget widget : widgets) {
			widget.populateControl();
		}
	}

	public void dispose() {
		for (ControlWidget widget : widgets) {
			widget.dispose();
		}
	}
}
