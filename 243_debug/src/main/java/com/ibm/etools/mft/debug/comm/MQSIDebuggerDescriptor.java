package com.ibm.etools.mft.debug.comm;

import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

/** The channel descriptor of the flow debugger (bundle com.ibm.etools.mft.debug, protocol 6.0, kind 'D'). */
public class MQSIDebuggerDescriptor {
	private static WBIDebugDescriptor instance;

	public static synchronized WBIDebugDescriptor getInstance() throws DebugCommException {
		if (instance == null)
			instance = new WBIDebugDescriptor("com.ibm.etools.mft.debug", "6.0", 'D'); //$NON-NLS-1$ //$NON-NLS-2$
		return instance;
	}
}
