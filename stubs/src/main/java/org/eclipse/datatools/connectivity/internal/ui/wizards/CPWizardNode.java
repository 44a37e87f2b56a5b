/*
 * Stand-in for the Data Tools Platform's connection UI (org.eclipse.datatools.connectivity.ui),
 * which neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.datatools.connectivity.internal.ui.wizards;

import org.eclipse.datatools.connectivity.IConnectionProfileProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.swt.graphics.Point;

/** A kind of connection profile offered by the new connection profile wizard: its provider. */
public class CPWizardNode implements IWizardNode {
	private final IConnectionProfileProvider provider;

	public CPWizardNode(IConnectionProfileProvider provider) {
		this.provider = provider;
	}

	public IConnectionProfileProvider getProvider() {
		return provider;
	}

	public void dispose() {
	}

	public Point getExtent() {
		return new Point(-1, -1);
	}

	public IWizard getWizard() {
		return null;
	}

	public boolean isContentCreated() {
		return false;
	}

	/** Labels of the nodes: the provider's name. */
	static class Labels extends LabelProvider {
		public String getText(Object element) {
			return element instanceof CPWizardNode ? ((CPWizardNode) element).getProvider().getName() : super.getText(element);
		}
	}
}
