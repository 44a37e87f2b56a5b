package com.ibm.etools.websphere.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.impl.InternalmessagingFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * Adds or edits a topic connection factory of the internal JMS server: name, JNDI name, description,
 * node (one of the configuration's nodes) and authentication alias (one of its JAAS aliases). The
 * edit works on a new factory; the given one is left unchanged.
 */
public class WASTopicConnectionFactoryDialog extends JMSResourceDialog {
	protected WASTopicConnectionFactory factory = new InternalmessagingFactoryImpl().createWASTopicConnectionFactory();

	public WASTopicConnectionFactoryDialog(Shell parentShell, WASTopicConnectionFactory newFactory, WASConfigurationModel configModel) {
		super(parentShell, newFactory == null ? "L-AddWASTopicConnectionFactoryTitle" : "L-EditWASTopicConnectionFactoryTitle", //$NON-NLS-1$ //$NON-NLS-2$
				new String[] { "L-JMSName", "L-JMSJNDIName", "L-JMSDescription", "L-JMSNode", "L-JMSAuthAlias" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				newFactory == null ? new String[5] : new String[] { newFactory.getName(), newFactory.getJndiName(),
						newFactory.getDescription(), newFactory.getNode(), newFactory.getAuthDataAlias() },
				new String[][] { null, null, null, nodeNames(configModel),
						configModel == null ? new String[0] : configModel.getJaasAuthAliases() });
		store(values);
	}

	static String[] nodeNames(WASConfigurationModel configModel) {
		List list = configModel == null ? null : configModel.getAllNodeNames();
		return list == null ? new String[0] : (String[]) list.toArray(new String[list.size()]);
	}

	protected void store(String[] v) {
		factory.setName(v[0]);
		factory.setJndiName(v[1]);
		factory.setDescription(v[2]);
		factory.setNode(v[3]);
		factory.setAuthDataAlias(v[4]);
	}

	public WASTopicConnectionFactory getFactory() {
		return factory;
	}
}
