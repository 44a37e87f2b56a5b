/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.wizard;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.widgets.Composite;

/**
 * Adds controls to the first page of the new server wizard, at a position of the page, and hears
 * of the page's changes (the chosen server type and so on) as property change events.
 */
public abstract class ServerCreationWizardPageExtension extends org.eclipse.wst.server.ui.AbstractUIControl {
	public static enum UI_POSITION {
		TOP, MIDDLE, BOTTOM
	}

	protected IWizardHandle wizard;

	public void setWizard(IWizardHandle wizard) {
		this.wizard = wizard;
	}

	public abstract void createControl(UI_POSITION position, Composite parent);

	public abstract void handlePropertyChanged(PropertyChangeEvent event);
}
