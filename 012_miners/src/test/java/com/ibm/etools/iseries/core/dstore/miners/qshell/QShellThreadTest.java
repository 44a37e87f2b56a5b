package com.ibm.etools.iseries.core.dstore.miners.qshell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.JavaApplicationCall;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.dstore.miners.command.patterns.Patterns;

import org.junit.Test;

public class QShellThreadTest
{
	/**
	 * A shell session on a host that can't be reached: the remote shell server is set up to run
	 * in the subject's folder, the initial library list is used up, and the session's status ends
	 * "done" so the client sees the end.
	 */
	@Test(timeout = 20000)
	public void sessionEndsDoneWhenTheHostIsUnreachable() throws Exception
	{
		DataStore ds = new DataStore();
		DataElement subject = ds.createObject(ds.getRoot(), "directory", "me", "/home/me");
		DataElement libl = ds.createObject(subject, "iseries.libraryList", "libl");
		ds.createObject(libl, "library", "MYLIB", "*LAST");
		DataElement status = ds.createObject(subject, "status", "start");

		QShellThread shell = new QShellThread(subject, "shell", status);
		shell.start();
		synchronized (ds)
		{
			while (!"done".equals(status.getAttribute(DataElement.A_NAME)))
				ds.wait(100);
		}
		shell.join();

		assertEquals("/home/me", shell.getCWD());
		assertEquals(0, libl.getNestedData().size());
		JavaApplicationCall call = shellLaunch(shell).getJavaCall();
		assertArrayEquals(new String[] { "/home/me", "shell", "Cp037" }, call.getParameters());
		assertEquals("Y", call.getProperties().getProperty("os400.stdio.convert"));
		// input after the end finishes the session's output readers
		shell.sendInput("ls");
	}

	/** The server's output: prompts set the working directory, ls entries are files or folders. */
	@Test
	public void outputLinesBecomeElements()
	{
		DataStore ds = new DataStore();
		DataElement subject = ds.createObject(ds.getRoot(), "directory", "me", "");
		DataElement status = ds.createObject(subject, "status", "start");
		QShellThread shell = new QShellThread(subject, "ls", status);
		assertEquals("/home", shell.getInitialWD());
		QShellOutputReceiver out = new QShellOutputReceiver(new JavaApplicationCall(new AS400()), status, new Patterns(ds), shell);
		out.setHandlePrompting(true);

		out.handleLine("/home/me>");
		out.setLSHandling(true);
		DataElement dir = out.handleLine("src@");
		DataElement file = out.handleLine("a.txt");

		assertEquals("/home/me", shell.getCWD());
		assertEquals("/home/me>", out.getLastPrompt().getName());
		assertEquals(QShellOutputReceiver.TYPE_DIRECTORY, dir.getType());
		assertEquals("src", dir.getName());
		assertEquals(QShellOutputReceiver.TYPE_FILE, file.getType());
		assertEquals("/home/me", file.getSource());
	}

	/** The environment of a session: the variables of the environment its project inhabits. */
	@Test
	public void environmentComesFromTheProjectItInhabits() throws Exception
	{
		DataStore ds = new DataStore();
		DataElement project = ds.createObject(ds.getRoot(), "project", "p");
		DataElement env = ds.createObject(ds.getRoot(), "environment", "env");
		ds.createObject(env, "Environment Variable", "PATH=/a:/b");
		ds.createObject(env, "note", "not a variable");
		ds.createReference(project, env, "inhabits");
		DataElement subject = ds.createObject(project, "directory", "me", "/home/me");
		DataElement status = ds.createObject(subject, "status", "start");

		QShellThread shell = new QShellThread(subject, "shell", status);
		java.lang.reflect.Method m = QShellThread.class.getDeclaredMethod("getEnvironment", DataElement.class);
		m.setAccessible(true);
		assertArrayEquals(new String[] { "PATH=/a:/b" }, (String[]) m.invoke(shell, subject));
	}

	private static QShellLaunchThread shellLaunch(QShellThread shell) throws Exception
	{
		java.lang.reflect.Field f = QShellThread.class.getDeclaredField("_launchThread");
		f.setAccessible(true);
		return (QShellLaunchThread) f.get(shell);
	}
}
