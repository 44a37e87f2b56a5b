package com.ibm.etools.portal.server.tools.v51.internal.editor.j2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;

/** A new J2C connection factory takes copies of its adapter's properties; an edited one has no adapter to copy from. */
public class J2CConnectionFactoryDialogTest {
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
	public void newFactoryCopiesAdapterProperties() {
		ResourcesFactoryImpl rf = new ResourcesFactoryImpl();
		final J2EEResourcePropertySet set = rf.createJ2EEResourcePropertySet();
		J2EEResourceProperty p = rf.createJ2EEResourceProperty();
		p.setName("ConnectionURL");
		p.setType("java.lang.String");
		p.setValue("tcp://host:1414");
		set.getResourceProperties().add(p);
		J2CResourceAdapter adapter = new J2CResourceAdapter() {
			public J2EEResourcePropertySet getPropertySet() { return set; }
			public org.eclipse.emf.common.util.EList getNativepath() { return new org.eclipse.emf.common.util.BasicEList(); }
		};
		J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(shell, adapter, new String[0]);
		dialog.getConnectionFactoryInfo().setName("cf1");
		J2CConnectionFactory cf = dialog.getJ2CConnectionFactory();
		assertEquals("cf1", cf.getName());
		assertSame(PurgePolicyKind.ENTIRE_POOL_LITERAL, cf.getConnectionPool().getPurgePolicy());
		J2EEResourceProperty copy = (J2EEResourceProperty) cf.getPropertySet().getResourceProperties().get(0);
		assertNotSame(p, copy);
		assertEquals("tcp://host:1414", copy.getValue());
	}

	@Test
	public void editedFactoryKeepsItsSettingsWithoutAdapter() {
		J2CConnectionFactoryDialog first = new J2CConnectionFactoryDialog(shell, (J2CResourceAdapter) null, new String[0]);
		first.getConnectionFactoryInfo().setMaxConnections(25);
		first.getConnectionFactoryInfo().setContainerManagedAuthenticationAlias("node/alias");
		J2CConnectionFactory old = first.getJ2CConnectionFactory();
		J2CConnectionFactory cf = new J2CConnectionFactoryDialog(shell, old, new String[0]).getJ2CConnectionFactory();
		assertEquals(25, cf.getConnectionPool().getMaxConnections());
		assertEquals("node/alias", cf.getMapping().getAuthDataAlias());
		assertTrue(cf.getPropertySet().getResourceProperties().isEmpty());
	}
}
