package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.IMessage;
import com.ibm.etools.iseries.dds.dom.IMessageCatalog;
import com.ibm.etools.iseries.dds.util.DdsPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;

/**
 * Reads messages from a message file that is loaded once and shared by all instances.
 */
public class SystemMessageCatalog implements IMessageCatalog {	
	
	private static SystemMessageFile _systemMsgFile = null;
	
	/**
	 * Load message from system message file.
	 * 
	 * @param id
	 *            Message ID
	 * @param msgData
	 *            Substitution values for message text
	 * @param element
	 *            Context for message. This is used as a hint for placing the
	 *            marker.
	 */
	public IMessage getMessage(String id, Object[] msgData, String element){
		Message message = new Message();
		
		// A failed load leaves the field null, so the load is tried again on the next call.
		if(_systemMsgFile == null){
			_systemMsgFile = DdsPlugin.getInstance().loadMessageFile();
		}
		if(_systemMsgFile != null)
		{			
			SystemMessage msg = _systemMsgFile.getMessage(id);
			if(msg != null)
			{
				// Process Substitutions	
				if ((msgData != null) && (msgData.length > 0)) 
				{
					// Changes the cached message object in place, so substitutions carry over to
					// later lookups of the same id.
					msg.makeSubstitution(msgData);
				}

				// Load Message Text and message indicator
				message.setMessage(msg.getLevelOneText());
				message.setIndicator(msg.getIndicator());
			}
			else
			{	
				//If the message file is found, but nothing returned from the message,
				//go with the ID for the text (default behavior).
				message.setMessage(id);
			}
		}
		else
		{
			//If there is no message file, return with the id (default behavior).
			message.setMessage(id);
		}
		
		return message;
	}
}
