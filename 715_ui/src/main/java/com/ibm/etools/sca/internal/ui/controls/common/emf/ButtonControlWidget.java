/*
 * Provides a ControlWidget that is only a push button: createControls builds it and wires the
 * action. Populate, update and dispose do nothing, and it never reports model data.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A push button of a section that runs an action when pressed (it edits no model value).
 */
public class ButtonControlWidget implements ControlWidget {

	private final String label;

	private final Runnable action;

	/**
	 * Number of grid columns the button spans; the button is aligned to the end of that span.
	 */
	private final int colspan;

	/**
	 * Null until createControls runs, so getButton returns null before then.
	 */
	private Button button;

	public ButtonControlWidget(String label, Runnable action, int colspan) {
		this.label = label;
		this.action = action;
		this.colspan = colspan;
	}

	public void createControls(Composite composite, FormToolkit toolkit, EMFSection containingSection) {
		button = toolkit.createButton(composite, label, SWT.PUSH);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = colspan;
		button.setLayoutData(data);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A null action leaves the button pressable but with no effect.
				if (action != null) {
					action.run();
				}
			}
		});
	}

	public Button getButton() {
		return button;
	}

	public void populateControl() {
	}

	public void update() {
	}

	/**
	 * Always false, so the section never counts this widget as holding data.
	 */
	public boolean containsNonDefaultData() {
		return false;
	}

	public void setEnabled(boolean enabled) {
		// Skipped before createControls has run or after the button is disposed, since SWT throws
		// on a disposed widget.
		if (button != null && !button.isDisposed()) {
			button.setEnabled(enabled);
		}
	}

	public void dispose() {
	}
}
