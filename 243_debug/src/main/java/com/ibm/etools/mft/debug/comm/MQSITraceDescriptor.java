package com.ibm.etools.mft.debug.comm;

import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

/** The channel descriptor of the flow trace (bundle com.ibm.etools.mft.debug, protocol 6.0, kind 'T'). */
public class MQSITraceDescriptor {
	private static WBIDebugDescriptor instance;

	public static synchronized WBIDebugDescriptor getInstance() throws DebugCommException {
		if (instance == null)
			instance = new WBIDebugDescriptor("com.ibm.etools.mft.debug", "6.0", 'T'); //$NON-NLS-1$ //$NON-NLS-2$
		return instance;
	}
}
