package com.ibm.etools.common.ui.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

import com.ibm.etools.j2ee.ui.J2EEModifierHelper;

/**
 * A page of a command wizard: builds its controls in {@link #createTopLevelComposite(Composite)},
 * checks them on every event it listens to, and answers the model changes to make on finish.
 */
public abstract class SimpleCommandWizardPage extends WizardPage implements Listener {

	public static final Integer PAGE_OK = Integer.valueOf(4);

	protected SimpleCommandWizardPage(String pageName) {
		super(pageName);
	}

	protected abstract Composite createTopLevelComposite(Composite parent);

	public void createControl(Composite parent) {
		Composite composite = createTopLevelComposite(parent);
		setControl(composite);
		addListeners();
		validateControls();
	}

	protected void addListeners() {
	}

	/** Checks the controls; subclasses report through setOKStatus and setErrorMessage. */
	protected void validateControls() {
	}

	protected void setOKStatus(Integer status) {
		setErrorMessage(null);
	}

	/** Called when the page is shown. */
	protected void enter() {
	}

	public void setVisible(boolean visible) {
		if (visible)
			enter();
		super.setVisible(visible);
	}

	public void handleEvent(Event event) {
		validateControls();
	}

	/** The model changes the page asks for; none by default. */
	public J2EEModifierHelper[] createCommandHelper() {
		return new J2EEModifierHelper[0];
	}

	protected Control getTopLevelControl() {
		return getControl();
	}
}
