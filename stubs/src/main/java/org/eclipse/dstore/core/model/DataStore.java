/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves: an in-memory DataStore tree in one
 * process (no client/server connection). Only the members the project calls are present.
 */
package org.eclipse.dstore.core.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A tree of data elements with a schema (object and command descriptors) and the byte stream
 * handlers that receive file contents.
 */
public class DataStore {
	public static final String OBJECT_DESCRIPTOR = "object descriptor"; //$NON-NLS-1$
	public static final String COMMAND_DESCRIPTOR = "command descriptor"; //$NON-NLS-1$
	public static final String REFERENCE = "reference"; //$NON-NLS-1$

	private final DataElement root;
	private final DataElement schema;
	private final Map<String, IByteStreamHandler> byteStreamHandlers = new HashMap<String, IByteStreamHandler>();

	public DataStore() {
		root = new DataElement("root", "root"); //$NON-NLS-1$ //$NON-NLS-2$
		root.setDataStore(this);
		schema = createObject(root, "schema", "schema"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public DataElement getRoot() {
		return root;
	}

	public DataElement getDescriptorRoot() {
		return schema;
	}

	/** A new element of that type and name nested in the parent. */
	public DataElement createObject(DataElement parent, String type, String name) {
		return createObject(parent, type, name, null);
	}

	public DataElement createObject(DataElement parent, String type, String name, String source) {
		DataElement element = new DataElement(type, name);
		element.setAttribute(DE.A_SOURCE, source);
		element.setDataStore(this);
		if (parent != null)
			parent.addNestedData(element, false);
		return element;
	}

	/** A reference from one element to another, named both ways. */
	public DataElement createReference(DataElement from, DataElement to, String relation, String inverse) {
		if (from == null || to == null)
			return null;
		DataElement ref = createObject(from, REFERENCE, to.getName());
		ref.setAttribute(DE.A_VALUE, relation);
		ref.setAttribute(DE.A_IS_REF, "true"); //$NON-NLS-1$
		ref.setReferenced(to);
		return ref;
	}

	/** The object descriptor of that name in the schema, or null. */
	public DataElement findObjectDescriptor(String name) {
		return find(schema, OBJECT_DESCRIPTOR, name);
	}

	/** The command descriptor of that value in the schema, or null. */
	public DataElement findCommandDescriptor(String value) {
		for (DataElement d : all(schema))
			if (COMMAND_DESCRIPTOR.equals(d.getType()) && value.equals(d.getValue()))
				return d;
		return null;
	}

	private static DataElement find(DataElement parent, String type, String name) {
		for (DataElement d : all(parent))
			if (type.equals(d.getType()) && name.equals(d.getName()))
				return d;
		return null;
	}

	private static java.util.List<DataElement> all(DataElement parent) {
		java.util.List<DataElement> out = new java.util.ArrayList<DataElement>();
		for (DataElement d : parent.getNestedData()) {
			out.add(d);
			out.addAll(all(d));
		}
		return out;
	}

	/** Tells the other side that the element changed (nothing to send within one process). */
	public void refresh(DataElement element) {
		if (element != null)
			element.setUpdated(true);
	}

	/** Stops keeping the element in step with the other side. */
	public void disconnectObject(DataElement element) {
		if (element != null)
			element.setAttribute(DE.A_VISIBLE, "disconnected"); //$NON-NLS-1$
	}

	public void registerByteStreamHandler(IByteStreamHandler handler) {
		byteStreamHandlers.put(handler.getId(), handler);
	}

	/** Hands file bytes to the byte stream handler with that id. */
	public void updateFile(String remotePath, byte[] bytes, int size, boolean binary, String byteStreamHandlerId) {
		IByteStreamHandler handler = byteStreamHandlers.get(byteStreamHandlerId);
		if (handler != null)
			handler.receiveBytes(remotePath, bytes, size, binary);
	}

	private Client client;

	/** The client of this DataStore: its properties are the process's, its log is standard error. */
	public Client getClient() {
		if (client == null)
			client = new Client();
		return client;
	}

	/** Connected: the DataStore lives in this process. */
	public boolean isConnected() {
		return true;
	}

	public DataElement createObjectDescriptor(DataElement parent, String name) {
		return createObject(parent, OBJECT_DESCRIPTOR, name);
	}

	/** The command descriptor of that value (the object descriptor is not consulted here), or null. */
	public DataElement localDescriptorQuery(DataElement objectDescriptor, String keyName) {
		return findCommandDescriptor(keyName);
	}

	private final Map<String, org.eclipse.dstore.core.miners.Miner> miners = new HashMap<String, org.eclipse.dstore.core.miners.Miner>();
	private final Map<String, DataElement> minerInformation = new HashMap<String, DataElement>();

	/** The miner information element of that miner, or null when that miner is not loaded in this process. */
	public DataElement findMinerInformation(String minerName) {
		synchronized (miners) {
			return minerInformation.get(minerName);
		}
	}

	/**
	 * Loads the miner of that class name into this process (the "server" is this process): it extends
	 * the schema and then serves the commands it describes. The status is done once it is loaded, or
	 * "failed" when its class can't be loaded here.
	 */
	public DataElement activateMiner(String minerId) {
		DataElement status = createObject(null, "status", "start"); //$NON-NLS-1$ //$NON-NLS-2$
		synchronized (miners) {
			if (!miners.containsKey(minerId)) {
				try {
					Class<?> c;
					try {
						c = Class.forName(minerId, true, Thread.currentThread().getContextClassLoader());
					} catch (Exception e) {
						c = Class.forName(minerId);
					}
					org.eclipse.dstore.core.miners.Miner miner = (org.eclipse.dstore.core.miners.Miner) c.newInstance();
					miner.setDataStore(this);
					miner.extendSchema(schema);
					miners.put(minerId, miner);
					minerInformation.put(minerId, createObject(root, "miner", minerId)); //$NON-NLS-1$
				} catch (Throwable e) {
					status.setAttribute(DE.A_NAME, "failed"); //$NON-NLS-1$
					status.setAttribute(DE.A_VALUE, e.toString());
					return status;
				}
			}
		}
		status.setAttribute(DE.A_NAME, "done"); //$NON-NLS-1$
		refresh(status);
		return status;
	}

	/** The loaded miner whose schema holds that command descriptor, or null. */
	private org.eclipse.dstore.core.miners.Miner minerFor(DataElement commandDescriptor) {
		if (commandDescriptor == null)
			return null;
		synchronized (miners) {
			for (org.eclipse.dstore.core.miners.Miner miner : miners.values())
				if (miner.describes(commandDescriptor))
					return miner;
		}
		return null;
	}

	public DataElement command(DataElement commandDescriptor, java.util.ArrayList args, DataElement subject) {
		DataElement command = createObject(null, "command", commandDescriptor == null ? null : commandDescriptor.getValue()); //$NON-NLS-1$
		if (subject != null)
			command.addNestedData(subject, false);
		if (args != null)
			for (Object arg : args)
				command.addNestedData((DataElement) arg, false);
		org.eclipse.dstore.core.miners.Miner miner = minerFor(commandDescriptor);
		if (miner != null) {
			// a loaded miner serves it: the status stays "start" until the miner says done
			DataElement status = createObject(command, "status", "start"); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				miner.handleCommand(command);
			} catch (Exception e) {
				createObject(status, "error", e.toString()); //$NON-NLS-1$
				status.setAttribute(DE.A_NAME, "done"); //$NON-NLS-1$
			}
			return status;
		}
		return complete(command);
	}

	public DataElement command(DataElement commandDescriptor, DataElement subject) {
		return command(commandDescriptor, subject, false);
	}

	/** Whether the server's spirit mode (it drops the contents of elements already sent) is on: this in-process DataStore drops nothing. */
	public boolean isDoSpirit() {
		return false;
	}

	/** Asks the server whether it runs in spirit mode: this in-process DataStore has no server to ask. */
	public void queryServerSpiritState() {
	}

	public DataElement command(DataElement commandDescriptor, DataElement subject, boolean noRef) {
		java.util.ArrayList<DataElement> none = new java.util.ArrayList<DataElement>();
		return command(commandDescriptor, none, subject);
	}

	public DataElement command(DataElement commandDescriptor, DataElement subject, boolean noRef, boolean immediate) {
		return command(commandDescriptor, subject, noRef);
	}

	/** Runs a command: no server and no miner here, so it completes at once with no results. */
	private DataElement complete(DataElement command) {
		DataElement status = createObject(command, "status", "done"); //$NON-NLS-1$ //$NON-NLS-2$
		status.setUpdated(true);
		return status;
	}

	public void deleteObject(DataElement from, DataElement toDelete) {
		if (toDelete != null)
			toDelete.setDeleted(true);
	}

	/** The first element under parent (to depth levels) whose attribute of that index equals name; null if none. */
	public DataElement find(DataElement parent, int attribute, String name, int depth) {
		if (parent == null || depth <= 0)
			return null;
		for (DataElement d : parent.getNestedData()) {
			if (name.equals(d.getAttribute(attribute)))
				return d;
		}
		for (DataElement d : parent.getNestedData()) {
			DataElement found = find(d, attribute, name, depth - 1);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Sends a changed element to the other side: within one process it is no longer pending. */
	public void setObject(DataElement element) {
		if (element != null)
			element.setPendingTransfer(false);
	}

	/**
	 * Replaces the file at that path (this machine's, as the in-process server's) with the bytes, and
	 * marks its upload status element ("uploadstatus" named with the path) "success", or "failed".
	 */
	public void replaceFile(String remotePath, byte[] bytes, int size, boolean binary, String byteStreamHandlerId) {
		writeFile(remotePath, bytes, size, false);
	}

	/** Appends the bytes to the file at that path; the upload status as for replaceFile. */
	public void replaceAppendFile(String remotePath, byte[] bytes, int size, boolean binary, String byteStreamHandlerId) {
		writeFile(remotePath, bytes, size, true);
	}

	private void writeFile(String remotePath, byte[] bytes, int size, boolean append) {
		String status = "success"; //$NON-NLS-1$
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(remotePath, append)) {
			out.write(bytes, 0, size);
		} catch (java.io.IOException e) {
			status = "failed"; //$NON-NLS-1$
		}
		String stdPath = remotePath.replace('\\', '/');
		for (DataElement d : all(getRoot()))
			if ("uploadstatus".equals(d.getType()) && stdPath.equals(d.getName())) //$NON-NLS-1$
				d.setAttribute(DE.A_SOURCE, status);
	}

	private final HashMap<String, DataElement> hashMap = new HashMap<String, DataElement>();

	/** The elements by id. */
	public HashMap<String, DataElement> getHashMap() {
		return hashMap;
	}

	/** The folder of the server user's preferences (the miners keep their data below it): &lt;home&gt;/.eclipse/RSE. */
	public String getUserPreferencesDirectory() {
		return System.getProperty("user.home") + java.io.File.separator + ".eclipse" + java.io.File.separator + "RSE"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
