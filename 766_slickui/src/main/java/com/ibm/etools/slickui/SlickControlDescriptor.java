package com.ibm.etools.slickui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;

/**
 * One entry of a {@link SlickControlList}: the title and description shown for it, whether it is
 * offered for a model, and the provider that builds its controls.
 */
public abstract class SlickControlDescriptor {

	public abstract SlickControlProvider getControlProvider();

	public abstract String getTitle();

	public abstract String getDescription();

	/** Whether the entry is offered for the given model (the list's input). */
	public abstract boolean isEnabled(Object model);

	/**
	 * The entry's own image for a validation state; null lets the list's decoration provider
	 * choose one.
	 */
	public Image getImage(IStatus status) {
		return null;
	}
}
