/*
 * Exercises the Unix DataStore miners in-process: RecordDataMiner answering a command with bytes
 * and a result element, ExecuteMiner registering its commands and closing an unknown synchronous
 * command, and CommandThread running a remote command on its own thread. Each test builds a bare
 * DataStore, and commands are built by the command helper. The thread test reads progress back
 * from elements the thread adds under a status element.
 */
package com.ibm.etools.unix.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.dstore.core.model.IByteStreamHandler;
import org.junit.Test;

import com.ibm.etools.unix.core.execute.miner.ExecuteMiner;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.StringSerializer;
import com.ibm.etools.unix.core.execute.miner.async.CommandThread;
import com.ibm.etools.unix.core.execute.miner.async.ProgressInfo;
import com.ibm.etools.unix.core.execute.miner.async.RemoteProgressMonitor;
import com.ibm.etools.unix.core.miners.RecordDataMiner;

public class UnixMinersTest {
	/**
	 * A serializable request and response type for the CommandThread test, holding a single
	 * string.
	 */
	static class Text implements ITransferObject {
		private static final long serialVersionUID = 1L;
		final String value;

		Text(String value) {
			this.value = value;
		}
	}

	/**
	 * The command element gets one argument child per arg, then a status child named "start", so
	 * get(0) on the command is the first argument.
	 */
	private static DataElement command(DataStore ds, String name, String... args) {
		DataElement cmd = ds.createObject(ds.getRoot(), "command", name);
		for (String a : args)
			ds.createObject(cmd, "argument", a);
		ds.createObject(cmd, "status", "start");
		return cmd;
	}

	/** The record data miner answers its command: bytes to the stream handler, a result under the subject. */
	@Test
	public void recordDataCommandFillsSubjectAndEndsStatus() throws Exception {
		DataStore ds = new DataStore();
		final List<String> received = new ArrayList<String>();
		// Registered under the id the miner sends to; each call records the bytes as one string,
		// so a single delivery leaves one entry.
		ds.registerByteStreamHandler(new IByteStreamHandler() {
			public String getId() {
				return "com.ibm.etools.unix.core.miners.RecordDataByteStreamHandler";
			}

			public void receiveBytes(String path, byte[] buffer, int size, boolean binary) {
				received.add(new String(buffer, 0, size));
			}

			public void receiveAppendedBytes(String path, byte[] buffer, int size, boolean binary) {
			}
		});
		RecordDataMiner miner = new RecordDataMiner();
		miner.setDataStore(ds);
		// extendSchema must run before handleCommand so the miner's descriptors exist; the
		// assertion checks one of them.
		miner.extendSchema(ds.getDescriptorRoot());
		assertNotNull(ds.findObjectDescriptor(RecordDataMiner.T_DB_OBJECT));

		DataElement cmd = command(ds, RecordDataMiner.C_DB_COMMAND, "table1");
		DataElement status = miner.handleCommand(cmd);
		assertEquals("done", status.getName());
		assertEquals(1, received.size());
		// cmd.get(0) is the "table1" argument, and the miner's result is expected as the first
		// child under that argument.
		assertEquals(RecordDataMiner.T_DB_RESULT, cmd.get(0).get(0).getType());
	}

	@Test
	public void executeMinerEndsUnknownCommandsAndRegistersItsCommands() {
		DataStore ds = new DataStore();
		ds.createObject(ds.getDescriptorRoot(), DataStore.OBJECT_DESCRIPTOR, "Cancellable");
		ExecuteMiner miner = new ExecuteMiner();
		miner.setDataStore(ds);
		miner.extendSchema(ds.getDescriptorRoot());
		assertNotNull(ds.findCommandDescriptor(ExecuteMiner.COMMAND_ASYNC));

		// Arguments are "x", an unknown class name and an empty string; the command must still end
		// with status "done" rather than hang or throw.
		DataElement status = miner.handleCommand(command(ds, ExecuteMiner.COMMAND_SYNC, "x", "com.example.Unknown", ""));
		assertEquals("done", status.getName());
	}

	@Test
	public void commandThreadReportsProgressAndResponse() throws Exception {
		DataStore ds = new DataStore();
		DataElement status = ds.createObject(ds.getRoot(), "status", "start");
		IRemoteCommand<Text, Text> upper = new IRemoteCommand<Text, Text>() {
			public Text invoke(Text request, ILogger logger, IProgressMonitor monitor) {
				monitor.beginTask("upper", 2);
				monitor.worked(2);
				return new Text(request.value.toUpperCase());
			}
		};
		final Text[] response = new Text[1];
		final CountDownLatch done = new CountDownLatch(1);
		// Round-trips the request through base64 serialization, so Text must survive being
		// serialized.
		Text request = (Text) StringSerializer.deserializeBase64(StringSerializer.serializeBase64(new Text("ls -l")));
		CommandThread thread = new CommandThread(upper, request, status, null);
		thread.addCompletionListener(r -> {
			response[0] = (Text) r;
			done.countDown();
		});
		thread.start();
		// Waits up to five seconds for the completion listener, which stores the response and
		// releases the latch.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("LS -L", response[0].value);
		// The thread's last child under the status is expected to be the progress element; its
		// name parses back into the task name "upper" and the 2 units reported by worked(2).
		DataElement last = status.get(status.getNestedSize() - 1);
		assertEquals(RemoteProgressMonitor.TYPE, last.getType());
		ProgressInfo info = ProgressInfo.fromString(last.getName());
		assertEquals("upper", info.getMainTaskName());
		assertEquals(2, info.getCurrentWork());
	}
}
