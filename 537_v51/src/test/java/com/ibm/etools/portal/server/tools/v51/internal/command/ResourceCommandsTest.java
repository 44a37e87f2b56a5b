package com.ibm.etools.portal.server.tools.v51.internal.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.impl.InternalmessagingFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

/**
 * The server editor's commands on the configuration's resources: JMS connection factories and
 * destinations share the provider's factory list; class loader settings are kept per EAR. Undo restores.
 */
public class ResourceCommandsTest {

	@Test
	public void factoryAndDestinationCommandsUndo() {
		final List factories = new ArrayList();
		JMSProvider provider = new JMSProvider() {
			public List getFactories() { return factories; }
		};
		WASServerConfiguration config = new WASServerConfiguration();
		InternalmessagingFactoryImpl jms = new InternalmessagingFactoryImpl();
		JMSConnectionFactory first = jms.createWASQueueConnectionFactory();
		JMSConnectionFactory second = jms.createWASTopicConnectionFactory();
		JMSDestination queue = jms.createWASQueue();

		new AddJMSConnectionFactoryCommand(config, 1, provider, first).execute();
		AddJMSDestinationCommand addQueue = new AddJMSDestinationCommand(config, 1, provider, queue);
		addQueue.execute();
		assertEquals(Arrays.asList(queue), WASConfigurationModel.getJMSDestinations(provider));

		EditJMSConnectionFactoryCommand edit = new EditJMSConnectionFactoryCommand(config, 1, provider, first, second);
		edit.execute();
		assertEquals(Arrays.asList(second), WASConfigurationModel.getJMSConnectionFactories(provider));
		edit.undo();
		assertEquals(Arrays.asList(first), WASConfigurationModel.getJMSConnectionFactories(provider));

		RemoveJMSDestinationCommand remove = new RemoveJMSDestinationCommand(config, 1, provider, queue);
		remove.execute();
		assertEquals(Arrays.asList(first), factories);
		remove.undo();
		addQueue.undo();
		assertEquals(0, WASConfigurationModel.getJMSDestinations(provider).size());
	}

	@Test
	public void classLoaderCommandsAreKeptPerEar() {
		WASServerConfiguration config = new WASServerConfiguration();
		SetApplicationClassLoaderModeCommand mode = new SetApplicationClassLoaderModeCommand(config, "a.ear", ClassLoadingMode.PARENT_LAST_LITERAL);
		mode.execute();
		new SetWarClassLoaderPolicyCommand(config, "b.ear", ClassLoaderPolicy.get(1)).execute();
		assertSame(ClassLoadingMode.PARENT_LAST_LITERAL, config.getApplicationClassLoaderMode("a.ear"));
		assertNull(config.getWarClassLoaderPolicy("a.ear"));
		mode.undo();
		assertNull(config.getApplicationClassLoaderMode("a.ear"));
		assertSame(ClassLoaderPolicy.get(1), config.getWarClassLoaderPolicy("b.ear"));
	}
}
