/*
 * Runs a real shell command, ls followed by echo, through a ShellServiceSubSystem built on a
 * hand-made local host, in a temporary folder holding one file, and checks the listener's lines,
 * its done flag and the result of run. A second run of the same command returns false, as does a
 * command built on a non-local host.
 */
package com.ibm.etools.multicore.tuning.views.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.ShellServiceSubSystem;
import org.junit.Test;

import com.ibm.etools.multicore.tuning.tools.IToolRemoteCommandListener;

/**
 * A tool command runs through the connection's shell service in its working folder and hands back
 * its output line by line, then says it is done (here the local connection's shell).
 */
public class ToolRemoteCommandTest {

	/**
	 * The local flag decides both the system type's isLocal answer and its id, which is what
	 * separates the two commands in the test.
	 */
	private static IHost host(final boolean local) {
		final IRSESystemType type = new IRSESystemType() {
			public String getId() { return local ? SYSTEMTYPE_LOCAL_ID : SYSTEMTYPE_AIX_ID; }
			public String getLabel() { return getId(); }
			public boolean isLocal() { return local; }
		};
		return new IHost() {
			public String getAliasName() { return local ? "Local" : "aix1"; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
			public IRSESystemType getSystemType() { return type; }
		};
	}

	private static ShellServiceSubSystem shells(IHost host) {
		return new ShellServiceSubSystem(host, null) {
			public List getHostEnvironmentVariables() { return new ArrayList<Object>(); }
		};
	}

	/**
	 * The proxy folder answers only getAbsolutePath, with the temporary directory's path, which
	 * the command takes as its working folder.
	 */
	private static IRemoteFile folder(final File dir) {
		return (IRemoteFile) java.lang.reflect.Proxy.newProxyInstance(IRemoteFile.class.getClassLoader(), new Class<?>[] { IRemoteFile.class },
				(proxy, m, args) -> m.getName().equals("getAbsolutePath") ? dir.getAbsolutePath() : null);
	}

	@Test
	public void outputLinesThenDone() throws Exception {
		File dir = Files.createTempDirectory("tool").toFile();
		new File(dir, "app.out").createNewFile();
		final List<String> lines = new ArrayList<String>();
		// A one-element array so the anonymous listener can set a flag the test reads afterwards.
		final boolean[] done = new boolean[1];
		IToolRemoteCommandListener listener = new IToolRemoteCommandListener() {
			public synchronized void commandOutput(String output) { lines.add(output); }
			public void commandDone() { done[0] = true; }
		};
		ToolRemoteCommand cmd = new ToolRemoteCommand(shells(host(true)), folder(dir), "ls; echo end", listener);
		assertTrue(cmd.run(new NullProgressMonitor()));
		assertTrue(done[0]);
		// The folder holds only app.out, so ls prints that one line and echo adds "end", in that
		// order.
		assertEquals("[app.out, end]", lines.toString());
		// a command runs once
		assertFalse(cmd.run(new NullProgressMonitor()));

		// the harmless mistake: a host this machine can't reach has no shell service, nothing runs
		ToolRemoteCommand remote = new ToolRemoteCommand(shells(host(false)), folder(dir), "ls", listener);
		assertFalse(remote.run(new NullProgressMonitor()));
	}
}
