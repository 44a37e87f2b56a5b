package com.ibm.etools.websphere.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.impl.InternalmessagingFactoryImpl;

import org.eclipse.swt.widgets.Shell;

/**
 * Adds or edits a queue of the internal JMS server: name, JNDI name, description and the node
 * that holds it. The edit works on a new queue; the given one is left unchanged.
 */
public class WASQueueDialog extends JMSResourceDialog {
	protected WASQueue destination = new InternalmessagingFactoryImpl().createWASQueue();

	public WASQueueDialog(Shell parentShell, WASQueue newDestination, String[] virtualNodes) {
		super(parentShell, newDestination == null ? "L-AddWASQueueTitle" : "L-EditWASQueueTitle", //$NON-NLS-1$ //$NON-NLS-2$
				new String[] { "L-JMSName", "L-JMSJNDIName", "L-JMSDescription", "L-JMSNode" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				newDestination == null ? new String[4] : new String[] { newDestination.getName(),
						newDestination.getJndiName(), newDestination.getDescription(), newDestination.getNode() },
				new String[][] { null, null, null, virtualNodes == null ? new String[0] : virtualNodes });
		store(values);
	}

	protected void store(String[] v) {
		destination.setName(v[0]);
		destination.setJndiName(v[1]);
		destination.setDescription(v[2]);
		destination.setNode(v[3]);
	}

	public WASQueue getDestination() {
		return destination;
	}
}
