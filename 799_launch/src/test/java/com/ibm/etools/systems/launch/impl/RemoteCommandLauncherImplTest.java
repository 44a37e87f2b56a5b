package com.ibm.etools.systems.launch.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.junit.Test;

/**
 * The remote command launcher runs a command in a shell of its connection and hands the command's
 * output to its process; here the Local connection (this machine).
 */
public class RemoteCommandLauncherImplTest
{
	@Test
	public void runsCommandOnLocalConnection() throws Exception
	{
		IHost local = RSECorePlugin.getTheSystemRegistry().createHost("Local", "localhost");
		File dir = new File(System.getProperty("java.io.tmpdir"));
		// the shell's echoed command line carries the "echo BEGIN- ... done" marker after which
		// the launcher forwards standard output
		RemoteCommandLauncherImpl launcher = new RemoteCommandLauncherImpl(null, local, "echo BEGIN-1 done; echo hello-from-launch", dir.getAbsolutePath());
		final InputStream out = launcher.getProcess().getInputStream();
		final StringBuffer read = new StringBuffer();
		Thread reader = new Thread()
		{
			public void run()
			{
				try
				{
					int c;
					while ((c = out.read()) >= 0)
					{
						synchronized (read)
						{
							read.append((char) c);
						}
					}
				}
				catch (Exception e)
				{
					// the process closes its streams when the command has completed
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		assertEquals(0, launcher.runCommand());
		for (int i = 0; i < 200 && !launcher.isCommandCompleted(); i++)
			Thread.sleep(50);
		assertTrue(launcher.isCommandCompleted());
		synchronized (read)
		{
			assertTrue(read.toString(), read.toString().indexOf("hello-from-launch") >= 0);
		}
	}

	@Test
	public void otherHostFails()
	{
		IHost remote = RSECorePlugin.getTheSystemRegistry().createHost("far", "far.example.org");
		RemoteCommandLauncherImpl launcher = new RemoteCommandLauncherImpl(null, remote, "echo x", "/");
		assertEquals(-1, launcher.runCommand());
	}
}
