package com.ibm.etools.portal.server.tools.v51.internal.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jdbc.impl.JdbcFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.impl.MessagelistenerFactoryImpl;
import com.ibm.websphere.models.config.ipc.ssl.KeyFileFormatKind;
import com.ibm.websphere.models.config.ipc.ssl.SslPackage;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.impl.JaasloginFactoryImpl;
import com.ibm.websphere.models.config.process.ExecutionState;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.websphere.models.config.security.SecurityPackage;

/**
 * The v5.1 server editor's model dialogs and wizard pages: what each starts from and that an edit works on a copy.
 */
public class ServerModelDialogsTest {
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
	public void jaasEntryEditsACopy() {
		JAASAuthData data = new JaasloginFactoryImpl().createJAASAuthData();
		data.setAlias("db");
		data.setUserId("admin");
		data.setPassword("secret");
		JAASAuthData edited = new JaasEntryDialog(shell, data).getJAASAuthData();
		assertNotSame(data, edited);
		assertEquals("db", edited.getAlias());
		assertEquals("admin", edited.getUserId());
		assertEquals("secret", edited.getPassword());
	}

	@Test
	public void propertyDialogEditsTheGivenPropertyOrANewOne() {
		Property p = PropertiesPackage.eINSTANCE.getPropertiesFactory().createProperty();
		assertSame(p, new PropertyDialog(shell, p).getProperty());
		assertNotNull(new PropertyDialog(shell).getProperty());
	}

	@Test
	public void newListenerPortStartsAndEditCopiesLimits() {
		ListenerPort lp = new ListenerPortDialog(shell, null, new ArrayList()).getListenerPort();
		assertSame(ExecutionState.START_LITERAL, lp.getStateManagement().getInitialState());
		ListenerPort old = new MessagelistenerFactoryImpl().createListenerPort();
		old.setName("lp1");
		old.setMaxSessions(4);
		old.setMaxRetries(2);
		ListenerPort copy = new ListenerPortDialog(shell, old, new ArrayList()).getListenerPort();
		assertNotSame(old, copy);
		assertEquals("lp1", copy.getName());
		assertEquals(4, copy.getMaxSessions());
		assertEquals(2, copy.getMaxRetries());
	}

	@Test
	public void newSSLUsesJKSAndEditClonesProperties() {
		SSLConfig fresh = new SSLDialog(shell, null).getSSLConfig();
		assertSame(KeyFileFormatKind.JKS_LITERAL, fresh.getSetting().getKeyFileFormat());
		assertSame(KeyFileFormatKind.JKS_LITERAL, fresh.getSetting().getTrustFileFormat());

		SSLConfig old = SecurityPackage.eINSTANCE.getSecurityFactory().createSSLConfig();
		old.setAlias("node/DefaultSSLSettings");
		old.setSetting(SslPackage.eINSTANCE.getSslFactory().createSecureSocketLayer());
		Property p = PropertiesPackage.eINSTANCE.getPropertiesFactory().createProperty();
		p.setName("com.ibm.ssl.protocol");
		p.setValue("SSLv3");
		old.getSetting().getProperties().add(p);
		SSLConfig copy = new SSLDialog(shell, old).getSSLConfig();
		assertEquals("node/DefaultSSLSettings", copy.getAlias());
		Property cp = (Property) copy.getSetting().getProperties().get(0);
		assertNotSame(p, cp);
		assertEquals("SSLv3", cp.getValue());
		assertNotNull(copy.getSetting().getCryptoHardware());
	}

	@Test
	public void v4DataSourceInfoCollapsesSpacesAndReadsThePool() {
		JdbcFactoryImpl factory = new JdbcFactoryImpl();
		WAS40ConnectionPool pool = factory.createWAS40ConnectionPool();
		pool.setMinimumPoolSize(1);
		pool.setMaximumPoolSize(10);
		pool.setConnectionTimeout(180);
		pool.setIdleTimeout(1800);
		pool.setOrphanTimeout(1800);
		pool.setStatementCacheSize(100);
		pool.setDisableAutoConnectionCleanup(true);
		WAS40DataSource ds = factory.createWAS40DataSource();
		ds.setName("Sample  DS");
		ds.setJndiName("jdbc/sample");
		ds.setDatabaseName("SAMPLE");
		ds.setConnectionPool(pool);
		WAS40DataSourceInfo info = DataSourceV4WizardPage.getDataSourceInfo(ds);
		assertEquals("Sample DS", info.getDsName());
		assertEquals("", info.getDsDescription());
		assertEquals(10, info.getDsMaximumPoolSize());
		assertEquals(100, info.getDsStatementCacheSize());
		assertTrue(info.isDsDisableAutoConnectionCleanup());
	}

	@Test
	public void resourcePropertiesPageListsAndEditsInPlace() {
		ResourcePropertyInfo[] props = { new ResourcePropertyInfo("databaseName", "java.lang.String", "SAMPLE", "db", true),
				new ResourcePropertyInfo("password", "java.lang.String", "", "pw", false) };
		ResourcePropertiesWizardPage page = new ResourcePropertiesWizardPage();
		page.setResourceProperties(props);
		page.createControl(shell);
		assertEquals(2, page.table.getItemCount());
		page.table.setSelection(1);
		page.handleSelection();
		assertEquals('*', page.valueValue.getEchoChar());
		page.valueValue.setText("db2admin");
		assertEquals("db2admin", page.getResourcePropertyInfos()[1].getValue());
	}
}
