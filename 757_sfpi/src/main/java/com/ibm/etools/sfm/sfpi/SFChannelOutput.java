package com.ibm.etools.sfm.sfpi;

import java.util.List;

/**
 * The output of a channel operation: a list of messages (one per container).
 */
public interface SFChannelOutput extends SFOutput {

	public List<SFMessage> getMessages();

	/** @throws SFException 1001 if messages is null. */
	public void setMessages(List<SFMessage> messages) throws SFException;
}
