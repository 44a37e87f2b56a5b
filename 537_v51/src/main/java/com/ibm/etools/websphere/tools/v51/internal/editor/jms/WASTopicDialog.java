package com.ibm.etools.websphere.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.impl.InternalmessagingFactoryImpl;

import org.eclipse.swt.widgets.Shell;

/**
 * Adds or edits a topic of the internal JMS server: name, JNDI name, description and the topic
 * name. The edit works on a new topic; the given one is left unchanged.
 */
public class WASTopicDialog extends JMSResourceDialog {
	protected WASTopic destination = new InternalmessagingFactoryImpl().createWASTopic();

	public WASTopicDialog(Shell parentShell, WASTopic newDestination) {
		super(parentShell, newDestination == null ? "L-AddWASTopicTitle" : "L-EditWASTopicTitle", //$NON-NLS-1$ //$NON-NLS-2$
				new String[] { "L-JMSName", "L-JMSJNDIName", "L-JMSDescription", "L-JMSTopic" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				newDestination == null ? new String[4] : new String[] { newDestination.getName(),
						newDestination.getJndiName(), newDestination.getDescription(), newDestination.getTopic() },
				new String[4][]);
		store(values);
	}

	protected void store(String[] v) {
		destination.setName(v[0]);
		destination.setJndiName(v[1]);
		destination.setDescription(v[2]);
		destination.setTopic(v[3]);
	}

	public WASTopic getDestination() {
		return destination;
	}
}
