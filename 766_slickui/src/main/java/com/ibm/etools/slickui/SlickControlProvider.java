package com.ibm.etools.slickui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.slickui.internal.SlickUIActivator;
import com.ibm.etools.slickui.internal.nls.Messages;
import com.ibm.etools.slickui.validation.IValidationStateChangedListener;
import com.ibm.etools.slickui.validation.IValidationStateProvider;
import com.ibm.etools.slickui.validation.ValidationEvent;

/**
 * Builds the controls of one entry of a {@link SlickControlList} over the list's model, and tells
 * its listeners when its validation state changes.
 */
public abstract class SlickControlProvider implements IValidationStateProvider {

	/** The model the controls edit: the list's input, set before the controls are built. */
	protected Object modelObject;

	private final List<IValidationStateChangedListener> listeners = new ArrayList<IValidationStateChangedListener>();
	private boolean contentValid = true;
	private Composite contents;

	/** Hands the model to the provider; subclasses take what they need in {@link #doInitialize}. */
	public void initialize(Composite parent, Object model) {
		modelObject = model;
		doInitialize(parent);
	}

	protected void doInitialize(Composite parent) {
	}

	/** Builds the entry's controls under the parent. */
	public abstract Composite getContents(Composite parent);

	public abstract IStatus getValidationState();

	/** Whether the entry is shown for the given model; shown by default. */
	public boolean shouldShow(Object model) {
		return true;
	}

	/**
	 * The entry's controls, built once; when building them fails the entry shows why instead and
	 * its content counts as not valid.
	 */
	public Control createControl(Composite parent) {
		if (contents == null || contents.isDisposed()) {
			try {
				contents = getContents(parent);
				contentValid = true;
			} catch (RuntimeException e) {
				if (SlickUIActivator.getDefault() != null) {
					SlickUIActivator.getDefault().getLog().log(new Status(IStatus.ERROR, SlickUIActivator.PLUGIN_ID, e.getMessage(), e));
				}
				contentValid = false;
				contents = new Composite(parent, SWT.NONE);
				contents.setLayout(new org.eclipse.swt.layout.FillLayout());
				new Label(contents, SWT.WRAP).setText(Messages.SlickControlProvider_ControlFailedToBeCreated);
			}
		}
		return contents;
	}

	/** False once building the controls has failed. */
	public boolean isContentValid() {
		return contentValid;
	}

	public void updateValidationState() {
		fireValidationStateChangedEvent(new ValidationEvent(getValidationState()));
	}

	public void addValidationStateChangedListener(IValidationStateChangedListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeValidationStateChangedListener(IValidationStateChangedListener listener) {
		listeners.remove(listener);
	}

	public void fireValidationStateChangedEvent(ValidationEvent event) {
		for (IValidationStateChangedListener listener : new ArrayList<IValidationStateChangedListener>(listeners)) {
			listener.validateStateChanged(event);
		}
	}
}
