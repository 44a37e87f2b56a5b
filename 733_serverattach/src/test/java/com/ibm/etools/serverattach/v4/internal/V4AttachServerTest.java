/*
 * Drives the version-4 attach server and configuration through save, load, commands, start checks
 * and parent lookup. registerV4 swaps the plug-in's static serverHashtable for one in which key
 * "4" maps to a proxy configuration element that creates V4Server or V4ServerConfiguration
 * objects. restore puts the previous table back after each test, because the table is shared
 * static state. Saves go through proxy IProject and IFile objects that copy the written stream
 * into a temp file, and the serializers then load that file back by version number.
 */
package com.ibm.etools.serverattach.v4.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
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
import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.ConfigurationSerializer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.ServerSerializer;
import com.ibm.etools.serverattach.internal.command.SetConfigurationJVMPortCommand;
import com.ibm.etools.serverattach.v4.internal.factory.V4ServerConfigurationFactory;

/**
 * The WebSphere 4 attach server and configuration through the first commit's serializers, factory,
 * commands and start checks, on the early server core.
 */
public class V4AttachServerTest {
	/**
	 * The table in place before the test, so it can be put back afterwards.
	 */
	private Hashtable saved;

	@Before
	public void registerV4() {
		saved = RemoteServerAttachPlugin.serverHashtable;
		Hashtable table = new Hashtable();
		table.put("4", proxy(IConfigurationElement.class, (m, a) -> {
			if (m.getName().equals("createExecutableExtension"))
				return "server".equals(a[0]) ? (Object) new V4Server() : new V4ServerConfiguration();
			return null;
		}));
		RemoteServerAttachPlugin.serverHashtable = table;
	}

	@After
	public void restore() {
		RemoteServerAttachPlugin.serverHashtable = saved;
	}

	/**
	 * Lets proxy bodies throw checked exceptions and ignore the proxy argument.
	 */
	interface Body {
		Object call(java.lang.reflect.Method m, Object[] a) throws Throwable;
	}

	static <T> T proxy(Class<T> type, Body body) {
		return type.cast(Proxy.newProxyInstance(V4AttachServerTest.class.getClassLoader(), new Class[] { type },
				(p, m, a) -> body.call(m, a)));
	}

	/** A project whose files are written to the given local file. */
	static IProject projectWritingTo(File out) {
		IFile file = proxy(IFile.class, (m, a) -> {
			// The file always reports that it does not exist. create copies the given stream into
			// the temp file and replaces its contents.
			if (m.getName().equals("exists"))
				return Boolean.FALSE;
			if (m.getName().equals("create")) {
				Files.copy((InputStream) a[0], out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				return null;
			}
			return null;
		});
		// Every getFile call returns the same proxy file, whatever path is asked for.
		return proxy(IProject.class, (m, a) -> m.getName().equals("getFile") ? file : null);
	}

	@Test
	public void configurationIsSavedAndLoadedBack() throws Exception {
		V4ServerConfiguration config = new V4ServerConfiguration();
		config.setName("was4 attach");
		config.setJVMPort(7778);
		config.setHttpPort(9081);
		File out = File.createTempFile("v4attach", ".sac");
		config.save(projectWritingTo(out), new Path("v4.sac"), null);
		// The saved bytes are decoded as UTF-8 before the content is checked.
		String xml = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		assertTrue(xml, xml.contains("serverattach-configuration"));

		// Version 4 is passed so the serializer treats the file as its own.
		V4ServerConfiguration loaded = (V4ServerConfiguration) ConfigurationSerializer.load(4, out.toURI().toURL(), null);
		assertEquals("was4 attach", loaded.getName());
		assertEquals(7778, loaded.getJVMPort());
		assertEquals(9081, loaded.getHttpPort());
		// A new configuration carries no deployables, so none come back.
		assertEquals(0, loaded.getDeployables().length);
		// a file of another serializer version is not this factory's
		assertNull(ConfigurationSerializer.load(5, out.toURI().toURL(), null));
	}

	@Test
	public void configurationWithoutJVMPortIsNotSaved() throws Exception {
		V4ServerConfiguration config = new V4ServerConfiguration();
		config.setName("no port");
		config.setJVMPort(0);
		File out = File.createTempFile("v4attach", ".sac");
		// The temp file is removed first, so the final exists check proves that the failed save
		// wrote nothing.
		out.delete();
		try {
			config.save(projectWritingTo(out), new Path("v4.sac"), null);
			fail("saved without a JVM port");
		} catch (ServerException e) {
			// The status message and the message of its exception are checked only for their
			// message keys.
			assertTrue(String.valueOf(e.getStatus().getMessage()), e.getStatus().getMessage().contains("errorCouldNotSaveConfiguration"));
			assertTrue(e.getStatus().getException().getMessage(), e.getStatus().getException().getMessage().contains("errorMissingJVMPort"));
		}
		assertFalse(out.exists());
	}

	@Test
	public void portCommandChangesAndUndoes() {
		V4ServerConfiguration config = new V4ServerConfiguration();
		config.setJVMPort(7777);
		// The port goes from 7777 to 8888 on execute and back to 7777 on undo.
		SetConfigurationJVMPortCommand command = new SetConfigurationJVMPortCommand(config, 8888);
		assertTrue(command.execute());
		assertEquals(8888, config.getJVMPort());
		command.undo();
		assertEquals(7777, config.getJVMPort());
	}

	@Test
	public void serverIsSavedAndLoadedBack() throws Exception {
		V4Server server = new V4Server();
		server.setName("remote was4");
		server.setRemoteHost("was4.example.org");
		File out = File.createTempFile("v4attach", ".sai");
		server.save(projectWritingTo(out), new Path("v4.sai"), null);
		AbstractServer loaded = ServerSerializer.load(4, out.toURI().toURL(), null);
		assertEquals("remote was4", loaded.getName());
		assertEquals("was4.example.org", loaded.getRemoteHost());
	}

	@Test
	public void serverStartsInDebugModeOnly() {
		V4Server server = new V4Server();
		server.setName("remote was4");
		try {
			// Mode 2 must be refused with the debug-only message.
			server.start(null, (byte) 2, new org.eclipse.core.runtime.NullProgressMonitor());
			fail("started in run mode");
		} catch (ServerException e) {
			assertTrue(e.getStatus().getMessage(), e.getStatus().getMessage().contains("errorDebugOnly"));
		}
		server.setRemoteHost("");
		try {
			// With mode 1 the mode check passes, and the empty host is what makes the start fail.
			server.start(null, (byte) 1, new org.eclipse.core.runtime.NullProgressMonitor());
			fail("started without a host");
		} catch (ServerException e) {
			assertTrue(e.getStatus().getMessage(), e.getStatus().getMessage().contains("errorMissingHost"));
		}
		// Both failed starts must leave the server in state 5.
		assertEquals(5, server.getServerState());
	}

	static IEnterpriseApplication ear(String level, IJ2EEModule... modules) {
		// The application proxy returns its level, modules and a memento built from its level.
		// hashCode is always 1.
		return proxy(IEnterpriseApplication.class, (m, a) -> {
			switch (m.getName()) {
			case "getJ2EESpecificationVersion": return level;
			case "getModules": return modules;
			case "getFactoryId": return "ear";
			case "getMemento": return "Shop" + level;
			case "exists": return Boolean.TRUE;
			case "equals": return a[0] == modules; // never equal to another object
			case "hashCode": return 1;
			default: return null;
			}
		});
	}

	@Test
	public void parentsOfModulesAreTheirJ2EE12Applications() throws Exception {
		V4ServerConfigurationFactory factory = new V4ServerConfigurationFactory();
		IJ2EEModule web = proxy(IJ2EEModule.class, (m, a) -> {
			if (m.getName().equals("getJ2EESpecificationVersion")) return "1.2";
			// The module equals nothing and always hashes to 2.
			if (m.getName().equals("equals")) return Boolean.FALSE;
			if (m.getName().equals("hashCode")) return 2;
			return null;
		});
		IEnterpriseApplication shop = ear("1.2", web);
		// The application is registered with the shared resource manager so the factory can find
		// it as a parent. The finally block removes it again so later tests do not see it.
		ServerCore.getResourceManager().addDeployable(shop);
		try {
			// Exactly one parent is expected, and it must be the registered application.
			List parents = factory.getParentDeployables(web);
			assertEquals(1, parents.size());
			assertSame(shop, parents.get(0));
			// an application is its own parent
			assertSame(shop, factory.getParentDeployables(shop).get(0));
			// a J2EE 1.3 application is refused by the WebSphere 4 server
			try {
				// A level 1.3 application must throw rather than be returned as a parent.
				factory.getParentDeployables(ear("1.3"));
				fail("J2EE 1.3 accepted");
			} catch (ServerException e) {
				assertTrue(e.getStatus().getMessage(), e.getStatus().getMessage().contains("errorWrongJ2EELevel"));
			}
			// anything else is no J2EE deployable
			assertNull(factory.getParentDeployables(proxy(IDeployable.class, (m, a) -> null)));
		} finally {
			ServerCore.getResourceManager().removeDeployable(shop);
		}
		// create with a null argument must still produce an object.
		assertNotNull(factory.create(null));
	}
}
