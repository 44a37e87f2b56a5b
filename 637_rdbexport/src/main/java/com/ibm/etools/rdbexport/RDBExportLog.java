/*
 * Collects RDBExportMessage entries in the order they are added. It reports whether every entry
 * passed, returns all or only the failed entries, counts them, or prints them. RDBExporter adds
 * one entry per executed statement, plus one for each build, commit or close step that fails.
 */
package com.ibm.etools.rdbexport;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RDBExportLog {

    public static final String copyright = "(c) Copyright Acme Works 2000, 2001, 2002."; //$NON-NLS-1$

	private ArrayList messageList = new ArrayList();

	public void addMessage(String taskName, int status, int errorCode, String message) {
		messageList.add(new RDBExportMessage(taskName, status, errorCode, message));
	}

	public void addMessage(RDBExportMessage message) {
		messageList.add(message);
	}

	/**
	 * Only PASS counts as success, so one WARN or INFO entry makes this false. An empty log
	 * returns true.
	 */
	public boolean success() {
		Iterator i = messageList.iterator();
		RDBExportMessage message = null;
		while(i.hasNext()) {
			message = (RDBExportMessage)i.next();
			if(!message.success()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns a new list, so changing it leaves the log as it is, though the message objects are
	 * shared.
	 */
	public Collection getAllMessages() {
		ArrayList allMessages = new ArrayList();
		Iterator i = messageList.iterator();
		RDBExportMessage message = null;
		while(i.hasNext()) {
			message = (RDBExportMessage)i.next();
			allMessages.add((RDBExportMessage)message);
		}
		return allMessages;
	}

	/**
	 * Keeps every entry whose status is not PASS, including WARN and INFO entries.
	 */
	public Collection getErrorMessages() {
		ArrayList errorMessages = new ArrayList();
		Iterator i = messageList.iterator();
		RDBExportMessage message = null;
		while(i.hasNext()) {
			message = (RDBExportMessage)i.next();
			if(!message.success()) {
				errorMessages.add((RDBExportMessage)message);
			}
		}
		return errorMessages;
	}

	public int size() {
		return messageList.size();
	}

	public void printMessages() {
		Iterator i = messageList.iterator();
		RDBExportMessage message = null;
		while(i.hasNext()) {
			message = (RDBExportMessage)i.next();
			System.out.println(message.toString());
		}
	}

	/**
	 * Each entry is written as its toString text plus a newline, encoded with the platform default
	 * charset. The stream is neither flushed nor closed here.
	 */
	public void printMessages(OutputStream stream) throws IOException {
		Iterator i = messageList.iterator();
		RDBExportMessage message = null;
		while(i.hasNext()) {
			message = (RDBExportMessage)i.next();
			stream.write((message.toString() + "\n").getBytes()); //$NON-NLS-1$
		}
	}
}
