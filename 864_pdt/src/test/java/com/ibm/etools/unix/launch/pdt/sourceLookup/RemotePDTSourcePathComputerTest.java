/*
 * The tests drive the remote C/C++ and Java JNI source path computers with proxy launch
 * configurations, which are maps of attributes. They also drive the source lookup director with
 * proxy container types. Each remote-launch test first registers an RSE connection whose alias,
 * "Local", the attributes name, so the computers can find a connection. The container names
 * checked have the form profile.alias:path, for example "default.Local:/home/u/app".
 */
package com.ibm.etools.unix.launch.pdt.sourceLookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.debug.pdt.core.sourcelocator.RemoteEngineContainer;
import com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.rse.core.RSECorePlugin;
import org.junit.Test;

/**
 * Source lookup of a remote C/C++ launch: without a project it looks in the remote working
 * directory (or the program's folder when the working directory is overridden) on the launch's
 * connection, plus what the engine sends; a project launch with a blank project name finds nothing.
 */
public class RemotePDTSourcePathComputerTest
{
	/**
	 * Only getAttribute(key, default) is answered: the mapped value, or else the caller's default.
	 * Any other method throws, so a computer that calls something else fails the test.
	 */
	private static ILaunchConfiguration config(final Map<String, Object> attrs)
	{
		return (ILaunchConfiguration) Proxy.newProxyInstance(ILaunchConfiguration.class.getClassLoader(),
				new Class[] { ILaunchConfiguration.class }, (proxy, m, args) -> {
					if (m.getName().equals("getAttribute") && args.length == 2)
						return attrs.containsKey(args[0]) ? attrs.get(args[0]) : args[1];
					throw new UnsupportedOperationException(m.getName());
				});
	}

	private static Map<String, Object> remote(String workingDir)
	{
		// Registers a connection in the system registry so that the alias attribute below can be
		// looked up.
		RSECorePlugin.getTheSystemRegistry().createHost("Local", "localhost");
		Map<String, Object> a = new HashMap<String, Object>();
		// Marks the launch as having no project, which sends the computer down the
		// working-directory path.
		a.put("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", false);
		a.put("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "default");
		a.put("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "Local");
		a.put("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", workingDir);
		return a;
	}

	@Test
	public void noProjectLooksInWorkingDirectoryOnTheConnection() throws Exception
	{
		ISourceContainer[] c = new RemotePDTSourcePathComputer().computeSourceContainers(config(remote("/home/u/app")), null);
		// Exactly two containers come back: the remote working folder first, then the engine
		// container.
		assertEquals(2, c.length);
		RemoteFolderSourceContainer folder = (RemoteFolderSourceContainer) c[0];
		// The name combines profile "default", alias "Local" and the working directory.
		assertEquals("default.Local:/home/u/app", folder.getName());
		assertEquals("Local", folder.getConnection().getAliasName());
		assertTrue(c[1] instanceof RemoteEngineContainer);
	}

	@Test
	public void overriddenWorkingDirectoryLooksInProgramFolder() throws Exception
	{
		Map<String, Object> a = remote("/elsewhere");
		// With the override set, "/elsewhere" is ignored and the folder comes from Main instead.
		a.put("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", true);
		a.put("com.ibm.etools.unix.launch.pdt.attr.Main", "/home/u/app/bin/prog");
		ISourceContainer[] c = new RemotePDTSourcePathComputer().computeSourceContainers(config(a), null);
		// The folder is the parent of "/home/u/app/bin/prog", that is "/home/u/app/bin".
		assertEquals("default.Local:/home/u/app/bin", c[0].getName());
	}

	@Test
	public void blankProjectNameFindsNothing() throws Exception
	{
		Map<String, Object> a = new HashMap<String, Object>();
		// A whitespace-only project name, with no connection attributes, yields an empty array.
		a.put("com.ibm.etools.unix.launch.pdt.attr.Project", "   ");
		assertEquals(0, new RemotePDTSourcePathComputer().computeSourceContainers(config(a), null).length);
	}

	@Test
	public void javaJniWithoutProjectLooksInJavaWorkingDirectory() throws Exception
	{
		// The PDT working directory "/ignored" is set only to show that the JNI computer reads the
		// remoteJava attributes instead.
		Map<String, Object> a = remote("/ignored");
		a.put("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", false);
		a.put("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "/home/u/jni");
		ISourceContainer[] c = new RemotePDTJavaJNISourcePathComputer().computeSourceContainers(config(a), null);
		assertEquals("default.Local:/home/u/jni", c[0].getName());
		assertTrue(c[1] instanceof RemoteEngineContainer);
	}

	@Test
	public void directorAcceptsOnlyListedContainerTypes()
	{
		// The director accepts remote folder and directory container types and refuses the Java
		// project type.
		RemotePDTSourceLookupDirector d = new RemotePDTSourceLookupDirector();
		assertTrue(d.supportsSourceContainerType(type("com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer")));
		assertTrue(d.supportsSourceContainerType(type("org.eclipse.debug.core.containerType.directory")));
		assertFalse(d.supportsSourceContainerType(type("org.eclipse.jdt.launching.sourceContainer.javaProject")));
	}

	/**
	 * This proxy answers only getId; any other call throws.
	 */
	private static ISourceContainerType type(final String id)
	{
		return (ISourceContainerType) Proxy.newProxyInstance(ISourceContainerType.class.getClassLoader(),
				new Class[] { ISourceContainerType.class }, (proxy, m, args) -> {
					if (m.getName().equals("getId"))
						return id;
					throw new UnsupportedOperationException(m.getName());
				});
	}
}
