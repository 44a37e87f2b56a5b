/*
 * Keeps collection messages in arrival order and lets a caller mark a span by list size at
 * startMarkedRegion and endMarkedRegion, then swap that span for new messages. Subclasses can
 * react through messageAdded and regionReplaced.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ToolCommandMessageListener implements IToolCommandMessageListener{
	private List<CollectionMessage> _collectionMessages = new LinkedList<CollectionMessage>();
	private int _startRegion = -1;
	private int _endRegion = -1;
	
	@Override
	public void addCollectionMessage(CollectionMessage msg) {
		_collectionMessages.add(msg);
		messageAdded(msg);
	}

	@Override
	public void startMarkedRegion() {
		_startRegion = _collectionMessages.size();
	}

	@Override
	public void endMarkedRegion() {
		assert _startRegion != -1;
		_endRegion = _collectionMessages.size();
	}

	@Override
	public void replaceMarkedRegion(List<CollectionMessage> msgs) {
		// Example: [a,b,c,d] with start 1 and end 3, replaced by [x], gives [a,x,d]. The indices
		// stay set afterwards, so a later call reuses them against the new list.
		if(_startRegion == -1 || _endRegion == -1){
			// No complete marked region to replace
			assert _startRegion != -1;
			assert _endRegion != -1;
			return;
		}
		
		
		LinkedList<CollectionMessage> messages = new LinkedList<CollectionMessage>(_collectionMessages.subList(0, _startRegion));
		messages.addAll(msgs);
		messages.addAll(_collectionMessages.subList(_endRegion, _collectionMessages.size()));
		_collectionMessages = messages;
		
		regionReplaced();
	}
	
	@Override
	public List<CollectionMessage> getMessages() {
		// Callers get a read-only view; adds made through this listener show up in it until a
		// replacement swaps the list.
		return Collections.unmodifiableList(_collectionMessages);
	}
	
	protected void messageAdded(CollectionMessage message){
		
	}
	
	protected void regionReplaced(){
		
	}

}
