package com.ibm.etools.wdz.uml.transform.ui.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.graphics.Point;

/**
 * The database wizard (connection, then tables) that follows the project page, made on first use
 * for the project's configuration.
 */
public class ZapgDBWizardNode implements IWizardNode {

	private final ZapgProjectConfiguration configuration;
	private ZapgDBWizard wizard;

	public ZapgDBWizardNode(ZapgProjectConfiguration configuration) {
		this.configuration = configuration;
	}

	public IWizard getWizard() {
		if (wizard == null)
			wizard = new ZapgDBWizard(configuration);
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
