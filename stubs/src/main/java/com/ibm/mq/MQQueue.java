/*
 * Stand-in for IBM MQ classes for Java (com.ibm.mq), the maker's library, which is not fetched.
 * A queue manager on this machine (MQEnvironment.hostname empty, "localhost" or "127.0.0.1") is a
 * folder <dir>/<queue manager name>, each of its queues a folder in it with one file a message, so
 * programs in several processes share it; <dir> is the system property com.ibm.mq.standin.dir, by
 * default <java.io.tmpdir>/mq-standin. No other host is reachable: connecting to one fails with
 * reason 2059 (queue manager not available). Only the members the project calls are present.
 */
package com.ibm.mq;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An open queue. A put writes the message as a file named by its put time and a counter, then
 * renames it into place; a get takes the oldest message whose ids match, by renaming its file away
 * (so two readers never both get it), and reads it.
 */
public class MQQueue {

	private static final AtomicLong COUNTER = new AtomicLong();

	public String name;

	private final MQQueueManager queueManager;
	private final File directory;
	private final int openOptions;
	private final boolean temporary;
	private boolean open = true;

	MQQueue(MQQueueManager queueManager, String name, File directory, int openOptions, boolean temporary) {
		this.queueManager = queueManager;
		this.name = name;
		this.directory = directory;
		this.openOptions = openOptions;
		this.temporary = temporary;
	}

	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		check();
		if ((openOptions & MQC.MQOO_OUTPUT) == 0) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_NOT_OPEN_FOR_OUTPUT, this, name + " is not open for output");
		}
		long now = System.currentTimeMillis();
		if (Arrays.equals(message.messageId, MQC.MQMI_NONE)) {
			byte[] id = new byte[24];
			long n = System.nanoTime() ^ COUNTER.incrementAndGet();
			for (int i = 0; i < 8; i++) {
				id[i] = (byte) (now >>> (56 - 8 * i));
				id[8 + i] = (byte) (n >>> (56 - 8 * i));
			}
			message.messageId = id;
		}
		message.putDateTime = new GregorianCalendar();
		message.putDateTime.setTimeInMillis(now);
		String base = String.format("%016d-%08d", now, COUNTER.incrementAndGet() % 100000000L);
		File temp = new File(directory, base + ".tmp");
		try {
			FileOutputStream out = new FileOutputStream(temp);
			try {
				out.write(message.toBytes());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_CONNECTION_BROKEN, this, e.getMessage());
		}
		if (!temp.renameTo(new File(directory, base + ".msg"))) {
			temp.delete();
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_CONNECTION_BROKEN, this, "cannot store the message");
		}
	}

	/**
	 * Gets into message the oldest message whose message id and correlation id match the ones set
	 * in message (ids left as MQMI_NONE / MQCI_NONE match any); 2033 when there is none (after
	 * waiting, with MQGMO_WAIT).
	 */
	public void get(MQMessage message, MQGetMessageOptions options) throws MQException {
		check();
		if ((openOptions & (MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_INPUT_SHARED | MQC.MQOO_INPUT_EXCLUSIVE)) == 0) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_NOT_OPEN_FOR_INPUT, this, name + " is not open for input");
		}
		boolean wait = (options.options & MQC.MQGMO_WAIT) != 0;
		long deadline = !wait ? 0 : options.waitInterval < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + options.waitInterval;
		byte[] wantedMessage = (options.matchOptions & MQC.MQMO_MATCH_MSG_ID) != 0 && !Arrays.equals(message.messageId, MQC.MQMI_NONE)
				? message.messageId : null;
		byte[] wantedCorrelation = (options.matchOptions & MQC.MQMO_MATCH_CORREL_ID) != 0
				&& !Arrays.equals(message.correlationId, MQC.MQCI_NONE) ? message.correlationId : null;
		while (true) {
			if (take(message, wantedMessage, wantedCorrelation)) {
				return;
			}
			if (System.currentTimeMillis() >= deadline) {
				throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_NO_MSG_AVAILABLE, this, "no message on " + name);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_NO_MSG_AVAILABLE, this, "interrupted");
			}
		}
	}

	private boolean take(MQMessage message, byte[] wantedMessage, byte[] wantedCorrelation) throws MQException {
		String[] names = directory.list();
		if (names == null) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_CONNECTION_BROKEN, this, "the queue " + name + " is gone");
		}
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			if (!names[i].endsWith(".msg")) {
				continue;
			}
			File file = new File(directory, names[i]);
			MQMessage stored = new MQMessage();
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				try {
					stored.readFrom(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				continue; // taken by another reader meanwhile
			}
			if (wantedMessage != null && !Arrays.equals(wantedMessage, stored.messageId)
					|| wantedCorrelation != null && !Arrays.equals(wantedCorrelation, stored.correlationId)) {
				continue;
			}
			File taken = new File(directory, names[i] + ".taken");
			if (!file.renameTo(taken)) {
				continue;
			}
			taken.delete();
			try {
				DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(stored.toBytes()));
				message.readFrom(in);
			} catch (IOException e) {
				throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_CONNECTION_BROKEN, this, e.getMessage());
			}
			return true;
		}
		return false;
	}

	private void check() throws MQException {
		if (!open || !queueManager.isConnected()) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_HOBJ_ERROR, this, name + " is not open");
		}
	}

	public void close() throws MQException {
		open = false;
		if (temporary) {
			File[] files = directory.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
			}
			directory.delete();
		}
	}
}
