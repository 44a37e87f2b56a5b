package com.ibm.etools.sca.internal.ui.controls.common.emf;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A widget of a form section that edits part of an EMF model: made in the section's composite,
 * filled from the model, and writing the user's changes back.
 */
public interface ControlWidget {

	public void createControls(Composite composite, FormToolkit toolkit, EMFSection containingSection);

	/** Shows the model's current value. */
	public void populateControl();

	/** Writes the widget's value to the model. */
	public void update();

	/** True when the model holds a value other than the default for this widget. */
	public boolean containsNonDefaultData();

	public void setEnabled(boolean enabled);

	public void dispose();
}
