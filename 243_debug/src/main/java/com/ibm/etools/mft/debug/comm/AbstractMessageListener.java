package com.ibm.etools.mft.debug.comm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

/**
 * A listener on the debug communication channel for one descriptor: remembers the engines that are
 * attached; subclasses handle the messages.
 */
public abstract class AbstractMessageListener implements IWBIDebugListener {
	private final WBIDebugDescriptor descriptor;
	private final Set<EngineID> engines = new LinkedHashSet<EngineID>();
	/** The listeners added for each engine (addListener), told of that engine's messages. */
	private final Map<EngineID, List<ICommMessageListener>> messageListeners = new HashMap<EngineID, List<ICommMessageListener>>();

	protected AbstractMessageListener(WBIDebugDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public WBIDebugDescriptor getWBIDebugDescriptor() {
		return descriptor;
	}

	public synchronized void addEngine(EngineID id) {
		engines.add(id);
		for (ICommMessageListener listener : allMessageListeners())
			listener.engineConnected(id);
	}

	public synchronized void removeEngine(EngineID id) {
		engines.remove(id);
		for (ICommMessageListener listener : allMessageListeners())
			listener.engineDisconnected(id);
	}

	/** Adds a listener for the messages of one engine. */
	public synchronized void addListener(ICommMessageListener listener, EngineID id) {
		List<ICommMessageListener> list = messageListeners.get(id);
		if (list == null) {
			list = new ArrayList<ICommMessageListener>();
			messageListeners.put(id, list);
		}
		if (!list.contains(listener))
			list.add(listener);
	}

	/** Removes a listener added for the messages of one engine. */
	public synchronized void removeListener(ICommMessageListener listener, EngineID id) {
		List<ICommMessageListener> list = messageListeners.get(id);
		if (list != null) {
			list.remove(listener);
			if (list.isEmpty())
				messageListeners.remove(id);
		}
	}

	/** Passes a message of an engine to the listeners added for that engine. */
	protected void fireChannelMessage(EngineID id, Object message) {
		List<ICommMessageListener> list;
		synchronized (this) {
			List<ICommMessageListener> current = messageListeners.get(id);
			if (current == null)
				return;
			list = new ArrayList<ICommMessageListener>(current);
		}
		for (ICommMessageListener listener : list)
			listener.channelMessage(message);
	}

	private List<ICommMessageListener> allMessageListeners() {
		List<ICommMessageListener> all = new ArrayList<ICommMessageListener>();
		for (List<ICommMessageListener> list : messageListeners.values())
			for (ICommMessageListener listener : list)
				if (!all.contains(listener))
					all.add(listener);
		return all;
	}

	public synchronized boolean isEngineAttached(EngineID id) {
		return engines.contains(id);
	}
}
