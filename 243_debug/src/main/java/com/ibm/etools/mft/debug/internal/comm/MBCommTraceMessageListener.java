package com.ibm.etools.mft.debug.internal.comm;

import com.ibm.etools.mft.debug.comm.AbstractMessageListener;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.logger.Logger;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

/** Listens to the flow trace channel and writes each trace message to the debug log. */
public class MBCommTraceMessageListener extends AbstractMessageListener {
	private static final Logger logger = Logger.getLogger(MBCommTraceMessageListener.class);

	public MBCommTraceMessageListener(WBIDebugDescriptor descriptor) {
		super(descriptor);
	}

	public void newMessage(EngineID id, DebugEnvelope envelope) {
		logger.debug("trace " + (id == null ? null : id.getName()) + ": " + (envelope == null ? null : envelope.getMessage())); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
