/*
 * Tests the generic attach server and configuration without a running platform. Before each test
 * the plugin's shared server table is swapped for one holding a single fake extension under key
 * "0", and after each test the old table is put back. Saves go through a fake project that copies
 * the written stream into a temporary file. Loads then read that file back through the attach
 * serializers at version 0. A third test registers a fake enterprise application with the shared
 * resource manager to check which deployables the configuration accepts and what parents the
 * factory reports.
 */
package com.ibm.etools.serverattach.generic.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.serverattach.internal.ConfigurationSerializer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.ServerSerializer;
import com.ibm.etools.serverattach.generic.internal.factory.GenericServerConfigurationFactory;

/**
 * The generic (any application server) attach server and configuration through the first commit's
 * factory, configuration rules and the attach serializers (version 0).
 */
public class GenericAttachServerTest {
	/**
	 * The table that was in place before the test, put back by restore so no other test sees the
	 * fake extension.
	 */
	private Hashtable saved;

	interface Body {
		Object call(java.lang.reflect.Method m, Object[] a) throws Throwable;
	}

	/**
	 * Proxies answer equals by identity and hashCode by identityHashCode themselves, so assertSame
	 * and hash lookups work on them; every other call goes to body.
	 */
	static <T> T proxy(Class<T> type, Body body) {
		return type.cast(Proxy.newProxyInstance(GenericAttachServerTest.class.getClassLoader(), new Class[] { type },
				(p, m, a) -> m.getName().equals("equals") ? (Object) (p == a[0])
						: m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : body.call(m, a)));
	}

	@Before
	public void registerGeneric() {
		saved = RemoteServerAttachPlugin.serverHashtable;
		Hashtable table = new Hashtable();
		// Answers createExecutableExtension with a GenericServer when asked for "server" and with
		// a GenericServerConfiguration for any other attribute; every other method returns null.
		table.put("0", proxy(IConfigurationElement.class, (m, a) -> m.getName().equals("createExecutableExtension")
				? ("server".equals(a[0]) ? (Object) new GenericServer() : new GenericServerConfiguration()) : null));
		RemoteServerAttachPlugin.serverHashtable = table;
	}

	@After
	public void restore() {
		RemoteServerAttachPlugin.serverHashtable = saved;
	}

	/**
	 * The file reports that it does not exist, so save creates it, and the create call copies its
	 * stream to out; getFile returns that one file for any path.
	 */
	static IProject projectWritingTo(File out) {
		IFile file = proxy(IFile.class, (m, a) -> {
			if (m.getName().equals("exists"))
				return Boolean.FALSE;
			if (m.getName().equals("create"))
				Files.copy((InputStream) a[0], out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return null;
		});
		return proxy(IProject.class, (m, a) -> m.getName().equals("getFile") ? file : null);
	}

	/**
	 * A fake EAR at the given specification level that contains the given modules; methods not
	 * listed return null.
	 */
	static IEnterpriseApplication ear(String level, IJ2EEModule... modules) {
		return proxy(IEnterpriseApplication.class, (m, a) -> {
			switch (m.getName()) {
			case "getJ2EESpecificationVersion": return level;
			case "getModules": return modules;
			case "getFactoryId": return "ear";
			case "getMemento": return "Shop";
			case "exists": return Boolean.TRUE;
			default: return null;
			}
		});
	}

	@Test
	public void configurationRoundTripAndMissingHttpPort() throws Exception {
		GenericServerConfiguration config = new GenericServerConfiguration();
		config.setName("any server");
		config.setJVMPort(8000);
		config.setHttpPort(8080);
		File out = File.createTempFile("generic", ".sac");
		config.save(projectWritingTo(out), new Path("generic.sac"), null);
		GenericServerConfiguration loaded = (GenericServerConfiguration) ConfigurationSerializer.load(0, out.toURI().toURL(), null);
		assertEquals("any server", loaded.getName());
		assertEquals(8000, loaded.getJVMPort());
		assertEquals(8080, loaded.getHttpPort());

		// An HTTP port of 0 counts as missing, so save fails with a ServerException whose status
		// carries the reported message.
		loaded.setHttpPort(0);
		try {
			loaded.save(projectWritingTo(out), new Path("generic.sac"), null);
			fail("saved without an HTTP port");
		} catch (ServerException e) {
			assertTrue(e.getStatus().getException().getMessage(), e.getStatus().getException().getMessage().contains("errorMissingHTTPPort"));
		}
	}

	@Test
	public void serverRoundTrip() throws Exception {
		GenericServer server = new GenericServer();
		server.setName("jboss attach");
		server.setRemoteHost("appserver.example.org");
		File out = File.createTempFile("generic", ".sai");
		server.save(projectWritingTo(out), new Path("generic.sai"), null);
		assertEquals("appserver.example.org", ServerSerializer.load(0, out.toURI().toURL(), null).getRemoteHost());
		// the WebSphere 4 serializer does not take a generic server file
		assertNull(ServerSerializer.load(4, out.toURI().toURL(), null));
	}

	@Test
	public void modulesOfAnApplicationAreAddedThroughIt() throws Exception {
		GenericServerConfigurationFactory factory = new GenericServerConfigurationFactory();
		GenericServerConfiguration config = new GenericServerConfiguration();
		IJ2EEModule inEar = proxy(IJ2EEModule.class, (m, a) -> null);
		IJ2EEModule standalone = proxy(IJ2EEModule.class, (m, a) -> null);
		IEnterpriseApplication shop = ear("1.3", inEar);
		// The resource manager is shared, so the application is removed again in finally even when
		// an assertion fails.
		ServerCore.getResourceManager().addDeployable(shop);
		try {
			assertTrue(config.canAddDeployable(shop));
			// A module inside a registered EAR is refused on its own, while a module in no EAR is
			// accepted; a deployable that is neither a module nor an EAR is refused.
			assertFalse(config.canAddDeployable(inEar));
			assertTrue(config.canAddDeployable(standalone));
			assertFalse(config.canAddDeployable(proxy(IDeployable.class, (m, a) -> null)));

			// The contained module's parent is its EAR, a standalone module is its own parent, and
			// a plain deployable gets null.
			List parents = factory.getParentDeployables(inEar);
			assertEquals(1, parents.size());
			assertSame(shop, parents.get(0));
			assertSame(standalone, factory.getParentDeployables(standalone).get(0));
			assertNull(factory.getParentDeployables(proxy(IDeployable.class, (m, a) -> null)));
		} finally {
			ServerCore.getResourceManager().removeDeployable(shop);
		}
		// Level 1.2 counts as supported and 1.3 does not.
		assertTrue(GenericServerConfiguration.isEarSupported(ear("1.2")));
		assertFalse(GenericServerConfiguration.isEarSupported(ear("1.3")));
	}
}
