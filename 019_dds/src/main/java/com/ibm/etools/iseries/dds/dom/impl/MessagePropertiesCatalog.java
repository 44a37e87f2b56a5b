/*
 * Builds messages from a resource bundle. getMessage looks up the text by id, replaces %N with the
 * element and %1, %2, ... with the message data through replace, then splits off a leading
 * indicator character. Any failure, such as a missing key, a null data entry or text under two
 * characters, gives a message holding only the id.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.IMessage;
import com.ibm.etools.iseries.dds.dom.IMessageCatalog;

import java.util.ResourceBundle;

/**
 * Message catalog that looks up messages in a resource bundle.
 */
public class MessagePropertiesCatalog implements IMessageCatalog {

	protected ResourceBundle _rb;

	public MessagePropertiesCatalog(ResourceBundle rb) {
		this._rb = rb;
	}

	public IMessage getMessage(String id, Object[] msgData,String element) {
		Message message = new Message();

		try {
			String errorMsg = this._rb.getString(id);

			
			errorMsg = replace(errorMsg,"%N",element);
			
			if (msgData != null) {
				for (int i = 0; i < msgData.length; i++) {
					errorMsg = replace(errorMsg,("%" + (i+1)),(msgData[i].toString()));
				}
			}
			
			// The text starts after the indicator and one more character, so "E Field %N bad" with
			// element X gives indicator E and text "Field X bad".
			message.setMessage(errorMsg.substring(2));

			message.setIndicator(errorMsg.charAt(0));

		} catch (Exception e) {
			message.setMessage(id);
		}

		return message;
	}

	
	
	public static String replace(String msg,String subOld,String subNew)
	{
		StringBuffer temp = new StringBuffer();
		
		// loop until no more occurrences of subOld are found,
		// as there may be multiple keywords to replace ...%1...%2...%3
		
		int lastHit = 0;
		int newHit = 0;
		
		// The search resumes after each match, so inserted text is never rescanned:
		// replace("a%1b%1","%1","x") gives "axbx".
		newHit = msg.indexOf(subOld,lastHit); 
		while (newHit != -1) {
		    if (newHit >= 0) {
			    temp.append(msg.substring(lastHit,newHit));
		    }

			temp.append(subNew);
			
			newHit +=subOld.length(); 
			lastHit = newHit;
			newHit = msg.indexOf(subOld,lastHit); 
		}
		
		if (lastHit >= 0)
		    temp.append(msg.substring(lastHit));
		
		return(temp.toString());
		
	}

}
