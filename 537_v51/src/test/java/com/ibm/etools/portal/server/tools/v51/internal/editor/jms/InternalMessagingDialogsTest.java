/*
 * Checks the internal messaging dialogs for queues, topics and queue and topic connection
 * factories. Destination dialogs built on an existing object return a copy with its fields.
 * Factory dialogs take a WASConfigurationModel and fill their combos from its node names and JAAS
 * aliases. One dialog is created for real so its widget tree can be walked by collect, which
 * gathers the combos and the OK button in depth-first order.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.impl.InternalmessagingFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.impl.JaasloginFactoryImpl;

/**
 * The portal's internal messaging dialogs (queue, topic, queue/topic connection factory): an edit works on a copy,
 * and the choices come from the nodes and JAAS aliases given.
 */
public class InternalMessagingDialogsTest {
	private Shell shell;

	@Before
	public void setUp() {
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	@Test
	public void destinationsAreEditedOnACopy() {
		WASQueue q = new InternalmessagingFactoryImpl().createWASQueue();
		q.setName("q1");
		q.setJndiName("jms/q1");
		q.setNode("nodeA");
		// The node list offered holds nodeA, the node the queue already names.
		WASQueue edited = new WASQueueDialog(shell, q, new String[] { "nodeA" }).getDestination();
		assertNotSame(q, edited);
		assertEquals("jms/q1", edited.getJndiName());
		assertEquals("nodeA", edited.getNode());
		WASTopic t = new InternalmessagingFactoryImpl().createWASTopic();
		t.setTopic("prices");
		assertEquals("prices", new WASTopicDialog(shell, t).getDestination().getTopic());
		// A null queue and a null node list still give a destination, with no name set.
		assertNull(new WASQueueDialog(shell, null, null).getDestination().getName());
	}

	@Test
	public void factoryDialogsOfferNodesAndAliasesAndNeedAName() {
		WASConfigurationModel model = new WASConfigurationModel();
		model.getAllNodeNames().add("nodeA");
		JAASAuthData data = new JaasloginFactoryImpl().createJAASAuthData();
		data.setAlias("mqAlias");
		model.getJaasAuthEntries().add(data);
		WASTopicConnectionFactoryDialog dialog = new WASTopicConnectionFactoryDialog(shell, null, model);
		// JFace's create builds the shell and widgets without opening the dialog, so the tree can
		// be inspected and then closed.
		dialog.create();
		java.util.List combos = new java.util.ArrayList();
		collect(dialog.getShell(), combos);
		// The model's node and alias sit at index 1 of their combos, each after one other item.
		assertEquals("nodeA", ((Combo) combos.get(0)).getItem(1));
		assertEquals("mqAlias", ((Combo) combos.get(1)).getItem(1));
		assertFalse(((org.eclipse.swt.widgets.Button) combos.get(2)).isEnabled()); // OK: no name, no JNDI name
		dialog.close();
		WASTopicConnectionFactory f = new InternalmessagingFactoryImpl().createWASTopicConnectionFactory();
		f.setAuthDataAlias("mqAlias");
		// An existing factory's alias carries into the returned factory, while a new queue factory
		// has none.
		assertEquals("mqAlias", new WASTopicConnectionFactoryDialog(shell, f, model).getFactory().getAuthDataAlias());
		assertNull(new WASQueueConnectionFactoryDialog(shell, null, model).getFactory().getAuthDataAlias());
	}

	/**
	 * Walks child controls depth-first in order; since && binds tighter than ||, it keeps every
	 * Combo and only the Button whose text is the JFace OK label, descends into other composites,
	 * and skips everything else.
	 */
	private static void collect(org.eclipse.swt.widgets.Composite c, java.util.List combos) {
		org.eclipse.swt.widgets.Control[] children = c.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Combo || children[i] instanceof org.eclipse.swt.widgets.Button
					&& org.eclipse.jface.dialogs.IDialogConstants.OK_LABEL.equals(((org.eclipse.swt.widgets.Button) children[i]).getText()))
				combos.add(children[i]);
			else if (children[i] instanceof org.eclipse.swt.widgets.Composite)
				collect((org.eclipse.swt.widgets.Composite) children[i], combos);
		}
	}
}
