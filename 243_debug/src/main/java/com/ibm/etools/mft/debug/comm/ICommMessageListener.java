package com.ibm.etools.mft.debug.comm;

/**
 * Listens, through the flow debugger's channel listener (MBDebugPlugin.getCommMessageListener()), to the messages
 * of one engine: each message the engine sends, and the engine's attach and detach.
 */
public interface ICommMessageListener {

	/** A message (the envelope's content) arrived from the engine this listener was added for. */
	public void channelMessage(Object message);

	/** An engine attached to the channel. */
	public void engineConnected(EngineID id);

	/** An engine detached from the channel. */
	public void engineDisconnected(EngineID id);
}
