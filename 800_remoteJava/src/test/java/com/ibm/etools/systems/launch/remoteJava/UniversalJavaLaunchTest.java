package com.ibm.etools.systems.launch.remoteJava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.eclipse.jdt.launching.VMRunnerConfiguration;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.junit.Test;

import com.ibm.etools.systems.launch.impl.RemoteCommandLauncherImpl;

/**
 * The remote Java launch on the Local connection (this machine): the class to run is read from a
 * remote class file, its classpath root is found by stripping the package folders, and the
 * delegate's java command runs on the connection through the remote command launcher.
 */
public class UniversalJavaLaunchTest
{
	@Test
	public void launchesRemoteClassOnLocalConnection() throws Exception
	{
		File root = Files.createTempDirectory("remotejava").toFile();
		File src = new File(root, "src/greet/Hello.java");
		src.getParentFile().mkdirs();
		Files.write(src.toPath(), ("package greet; public class Hello { public static void main(String[] a) throws Exception {"
				+ " java.nio.file.Files.write(java.nio.file.Paths.get(a[0]), \"hello\".getBytes()); } }").getBytes());
		File classes = new File(root, "classes");
		classes.mkdirs();
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", "-d",
				classes.getPath(), src.getPath()));

		IHost local = RSECorePlugin.getTheSystemRegistry().createHost("Local", "localhost");
		IRemoteFileSubSystem files = RemoteFileUtility.getFileSubSystem(local);
		IRemoteFile classFile = files.getRemoteFileObject(new File(classes, "greet/Hello.class").getPath(), null);
		String mainClass = UniversalJavaLaunchUtil.getQualifiedClassName(classFile);
		assertEquals("greet.Hello", mainClass);
		String classpath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(classFile.getParentPath().substring(1),
				mainClass, '/', false);
		assertEquals(classes.getPath() + "/", classpath);

		VMRunnerConfiguration config = new VMRunnerConfiguration(mainClass, new String[] { classpath });
		config.setVMArguments(new String[] { "-Xmx64m" });
		config.setProgramArguments(new String[] { "remote-world" });
		String cmd = new UniversalJavaLaunchBaseDelegate().createCmdString(config, files.getPathSeparator());
		assertEquals("java -classpath " + classpath + " -Xmx64m greet.Hello remote-world", cmd);

		// the program runs in the working directory and writes the file its argument names there
		RemoteCommandLauncherImpl launcher = new RemoteCommandLauncherImpl(null, local, cmd, root.getPath());
		assertEquals(0, launcher.runCommand());
		File made = new File(root, "remote-world");
		for (int i = 0; i < 400 && !made.exists(); i++)
			Thread.sleep(50);
		assertTrue(made.exists());
	}

	@Test
	public void classpathRootRules()
	{
		// no class name: no root
		assertEquals("", UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage("home/u/a/b", null, '/', false));
		// a class without package: its folder, with the root separator put back
		assertEquals("/home/u", UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage("home/u", "Main", '/', false));
		// the package folders cut off the end
		assertEquals("/home/u/", UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage("home/u/a/b", "a.b.Main", '/', false));
		assertEquals("C:\\work\\", UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage("C:\\work\\a\\b", "a.b.Main", '\\', true));
		// the mistake: the file does not lie in its package's folders
		assertNull(UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage("home/u/x", "a.b.Main", '/', false));
	}
}
