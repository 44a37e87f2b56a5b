/*
 * Declares the sink that collection code reports CollectionMessage objects to;
 * HotspotCommandsCreator sends its connection and preparation errors through addCollectionMessage.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

import java.util.List;

public interface IToolCommandMessageListener {
	public void addCollectionMessage(CollectionMessage message);
	public void startMarkedRegion();
	public void endMarkedRegion();
	public void replaceMarkedRegion(List<CollectionMessage> messages);
	public List<CollectionMessage> getMessages();
}
