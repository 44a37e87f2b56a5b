package com.ibm.etools.sfm.sfpi;

import java.util.List;

/**
 * The input of a channel operation: a list of messages (one per container).
 */
public interface SFChannelInput extends SFInput {

	public List<SFMessage> getMessages();

	/** @throws SFException 1001 if messages is null. */
	public void setMessages(List<SFMessage> messages) throws SFException;
}
