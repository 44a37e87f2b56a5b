package com.ibm.etools.unix.internal.core.subsystems;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.Test;

import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

/**
 * The execute subsystem sends a command class and its serialized request through the connection's
 * DataStore to the ExecuteMiner (here loaded in this process) and gives back the response.
 */
public class ExecuteSubSystemTest {
	public static class Text implements ITransferObject {
		private static final long serialVersionUID = 1L;
		public final String value;

		public Text(String value) {
			this.value = value;
		}
	}

	/** A command the miner can load by its class name. */
	public static class Upper implements IRemoteCommand<Text, Text> {
		public Text invoke(Text request, ILogger logger, IProgressMonitor monitor) {
			return new Text(request.value.toUpperCase());
		}
	}

	/** A command the miner can't make (no public no-argument constructor). */
	public static class Unmakeable implements IRemoteCommand<Text, Text> {
		public Unmakeable(String unused) {
		}

		public Text invoke(Text request, ILogger logger, IProgressMonitor monitor) {
			return request;
		}
	}

	private static IHost host(final boolean withExecute) {
		final ISubSystem[][] subSystems = new ISubSystem[1][];
		IHost host = new IHost() {
			public String getAliasName() {
				return "aix1";
			}

			public ISubSystem[] getSubSystems() {
				return subSystems[0];
			}
		};
		subSystems[0] = withExecute ? new ISubSystem[] { new ExecuteSubSystemConfiguration().createSubSystemInternal(host) } : new ISubSystem[0];
		return host;
	}

	@Test
	public void sendsCommandAndReturnsResponse() throws Exception {
		IRemoteCommandInvoker invoker = ExecuteSubSystem.getRemoteCommandInvoker(host(true));
		assertNotNull(invoker);
		Text answer = invoker.sendCommandSync(Upper.class, new Text("perf data"));
		assertEquals("PERF DATA", answer.value);
		// the asynchronous way runs the command in its own thread and waits for it
		answer = invoker.sendCommandSyncWithProgress(Upper.class, new Text("again"), new NullProgressMonitor());
		assertEquals("AGAIN", answer.value);
	}

	@Test
	public void hostWithoutExecuteSubSystemHasNoInvoker() {
		assertNull(ExecuteSubSystem.getRemoteCommandInvoker(host(false)));
	}

	@Test
	public void unknownCommandIsAnError() {
		IRemoteCommandInvoker invoker = ExecuteSubSystem.getRemoteCommandInvoker(host(true));
		try {
			invoker.sendCommandSync(Unmakeable.class, new Text("x"));
			fail("the miner can't make that command");
		} catch (RemoteException expected) {
		}
	}
}
