package com.ibm.etools.portal.server.tools.v51.internal.editor;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.graphics.Point;

/**
 * A node of the data source selection page: its wizard is made by {@link #createWizard()} the first
 * time it is asked for, and disposed of with the node.
 */
public abstract class WizardNode implements IWizardNode {
	private IWizard wizard;

	public abstract IWizard createWizard();

	public IWizard getWizard() {
		if (wizard == null)
			wizard = createWizard();
		return wizard;
	}

	public boolean isContentCreated() {
		return wizard != null;
	}

	public Point getExtent() {
		return new Point(-1, -1);
	}

	public void dispose() {
		if (wizard != null) {
			wizard.dispose();
			wizard = null;
		}
	}
}
