package com.ibm.etools.mft.debug.internal.comm;

import com.ibm.etools.mft.debug.comm.AbstractMessageListener;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.utils.MBStorageUtils;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.IDebugEventFilter;

/**
 * Listens to the flow debugger's channel: an engine that attaches gets its debug target (registered in
 * MBStorageUtils); the debug events pass through unchanged.
 */
public class MBCommMessageListener extends AbstractMessageListener implements IDebugEventFilter {

	public MBCommMessageListener(WBIDebugDescriptor descriptor) {
		super(descriptor);
	}

	public void addEngine(EngineID id) {
		super.addEngine(id);
		MBStorageUtils.getInstance().getOrCreateMBDebugTarget(id);
	}

	public void removeEngine(EngineID id) {
		super.removeEngine(id);
		MBStorageUtils.getInstance().removeMBDebugTarget(id);
	}

	public void newMessage(EngineID id, DebugEnvelope envelope) {
		if (!isEngineAttached(id))
			addEngine(id);
		fireChannelMessage(id, envelope.getMessage());
	}

	public DebugEvent[] filterDebugEvents(DebugEvent[] events) {
		return events;
	}
}
