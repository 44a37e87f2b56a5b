/*
 * Contract for receivers of debug traffic: they supply a descriptor, are told when engines are
 * added or removed, and are handed new message envelopes along with their EngineID.
 */
package com.ibm.etools.mft.debug.comm;

import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

public interface IWBIDebugListener {
	public WBIDebugDescriptor getWBIDebugDescriptor();

	public void addEngine(EngineID id);

	public void removeEngine(EngineID id);

	public void newMessage(EngineID id, DebugEnvelope envelope);

}
