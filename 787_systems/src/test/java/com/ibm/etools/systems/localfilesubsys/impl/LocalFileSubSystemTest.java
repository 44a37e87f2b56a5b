/*
 * Runs the local file subsystem factory against the registry's Local connection. The first test
 * builds a temporary folder holding a.java, b.txt and a folder named sub. It then checks what each
 * filter string lists from that folder: the switches after the pattern decide whether folders,
 * files or both are returned. The second test takes the filter string from the factory's default
 * pool and lists the file system's first root with it.
 */
package com.ibm.etools.systems.localfilesubsys.impl;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.SubSystem;

/** The Local connection's file subsystem, made by the local file subsystem factory. */
public class LocalFileSubSystemTest {

	/** The factory makes one subsystem per connection; its filter strings list this machine's files. */
	@Test
	public void factoryMakesASubsystemThatListsLocalFiles() throws Exception {
		com.ibm.etools.emf.ecore.impl.EcorePackageImpl.init();
		com.ibm.etools.systems.subsystems.gen.impl.SubsystemsPackageGenImpl.init(); // the platform makes it from plugin.xml
		// The folder holds two files and one subfolder, which gives the expected counts below.
		File dir = Files.createTempDirectory("sys").toFile();
		new File(dir, "a.java").createNewFile();
		new File(dir, "b.txt").createNewFile();
		new File(dir, "sub").mkdir();
		SystemConnection local = SystemPlugin.getTheSystemRegistry().getConnection("Local", "Local");
		LocalFileSubSystemFactoryImpl factory = new LocalFileSubSystemFactoryImpl();
		// Asking again with false returns the same subsystem, so the factory keeps one per
		// connection.
		SubSystem ss = factory.getSubSystems(local, true)[0];
		assertSame(ss, factory.getSubSystems(local, false)[0]);
		assertSame(local, ss.getSystemConnection());
		assertTrue("the local system is always there", ss.isConnected());
		assertFalse(factory.supportsUserId());

		// With /ns only files that match are listed, so "*.java" gives a.java alone.
		Object[] javaFiles = ss.resolveFilterString(dir.getPath() + File.separator + "*.java /ns", null);
		assertEquals(1, javaFiles.length);
		assertEquals("a.java", ((IRemoteFile) javaFiles[0]).getName());
		// Without a switch, sub is listed together with a.java, which makes 2; b.txt does not
		// match.
		assertEquals("the folders and the matching files", 2, ss.resolveFilterString(dir.getPath() + File.separator + "*.java", null).length);
		// With /nf only folders are listed, so "*" gives sub alone: 1.
		assertEquals("folders only", 1, ss.resolveFilterString(dir.getPath() + File.separator + "* /nf", null).length);
		// "*" with no switch gives sub, a.java and b.txt: 3.
		assertEquals("sub and both files", 3, ss.resolveFilterString(dir.getPath() + File.separator + "*", null).length);
	}

	/** The factory's default filter pool holds the filter of the file system's root, which lists the root's folders. */
	@Test
	public void defaultFilterPoolListsTheRoot() throws Exception {
		com.ibm.etools.emf.ecore.impl.EcorePackageImpl.init();
		com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl.init();
		com.ibm.etools.systems.subsystems.gen.impl.SubsystemsPackageGenImpl.init();
		com.ibm.etools.systems.filters.SystemFilterPoolManager mgr =
				com.ibm.etools.systems.filters.SystemFilterStartHere.createSystemFilterPoolManager(null, null, "Team", false);
		LocalFileSubSystemFactoryImpl factory = new LocalFileSubSystemFactoryImpl();
		// The pool the factory makes becomes the manager's first default pool.
		com.ibm.etools.systems.filters.SystemFilterPool pool = factory.createDefaultFilterPool(mgr);
		assertSame(pool, mgr.getFirstDefaultSystemFilterPool());
		com.ibm.etools.systems.filters.SystemFilter root = pool.getSystemFilters()[0];
		String rootString = ((com.ibm.etools.systems.filters.SystemFilterString) root.getStrings().get(0)).getString();
		SubSystem ss = factory.getSubSystems(SystemPlugin.getTheSystemRegistry().getConnection("Local", "Local"), true)[0];
		Object[] found = ss.resolveFilterString(rootString, null);
		// The expected count is taken from the root itself, so the test does not depend on what
		// the machine holds.
		assertEquals("the root's folders and files", File.listRoots()[0].listFiles().length, found.length);
		// The default pool already uses the name "default", so the manager refuses a second pool
		// with it.
		try {
			mgr.createSystemFilterPool("default", false);
			fail("a second pool of the same name was made");
		} catch (Exception expected) {
		}
	}
}
