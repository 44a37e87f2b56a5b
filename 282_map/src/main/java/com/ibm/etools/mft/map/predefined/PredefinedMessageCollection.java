/*
 * Keeps a shared, fixed set of the two predefined messages, BLOB and SOAP, each keyed by its
 * schema file name. instance() creates the collection on first use. Callers can look a message up
 * by file name or by contributor, list the contributors, or ask whether a name and domain pair
 * matches a predefined message.
 */
package com.ibm.etools.mft.map.predefined;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is a collection (currently hardcoded) of predefined messages provided by MB.<br>
 * It is implemented using the singleton pattern.
 *
 */
public class PredefinedMessageCollection {
	
	private static PredefinedMessageCollection instance = null;
	
	private Map<String, PredefinedMessage> collection;

	private PredefinedMessageCollection()
	{
		// Each entry stores its jar schema path as the contributor and an empty namespace.
		collection = new HashMap<String, PredefinedMessage>(2);	
				
		collection.put( 
                IPredefinedMessageConstants.BLOB_MESSAGE_FILE_NAME, 
                new PredefinedMessage(IPredefinedMessageConstants.BLOB_MESSAGE_FULL_PATH, 
                        "",
                        IPredefinedMessageConstants.BLOB_MESSAGE_NAME, 
                        IPredefinedMessageConstants.BLOB_MESSAGE_DOMAIN));
		
		collection.put( 
                IPredefinedMessageConstants.SOAP_MESSAGE_FILE_NAME, 
                new PredefinedMessage(IPredefinedMessageConstants.SOAP_MESSAGE_FULL_PATH, 
                        "",
                        IPredefinedMessageConstants.SOAP_MESSAGE_NAME, 
                        IPredefinedMessageConstants.SOAP_MESSAGE_DOMAIN));
	}
	
	public static PredefinedMessageCollection instance()
	{
		if( instance == null )
		{
			instance = new PredefinedMessageCollection();
		}
		
		return instance;
	}
	
	public Set<String> getFileNames()
	{
		return collection.keySet();
	}
	
	public Collection<PredefinedMessage> getPredefinedMessages()
	{
		return collection.values();
	}
	
	/**
	 * Gathers the contributors into a HashSet, so equal paths appear once and the order is not
	 * defined.
	 */
	public Set<String> getContributors()
	{
		Set<String> contributors = new HashSet<String>(collection.size());
		Collection<PredefinedMessage> messages = collection.values();
		
		for( PredefinedMessage message : messages )
		{
			contributors.add(message.getContributor());
		}
		
		return contributors;
	}
	
	public PredefinedMessage getMessageByFileName( String fileName )
	{
		return collection.get(fileName);
	}
	
	/**
	 * Scans the values in HashMap order and returns the first message whose contributor equals the
	 * argument, or null if none matches; a null argument also yields null.
	 */
	public PredefinedMessage getMessageByContributor( String contributor )
	{
		
		Iterator<PredefinedMessage> messageIter = collection.values().iterator();
		while( messageIter.hasNext() )
		{
			PredefinedMessage message = messageIter.next();
			
			if( message.getContributor().toString().equals( contributor ) )
			{
				return message;
			}
		}
		
		return null;
	}
	
	/**
	 * Both parts must match: ("BLOB", "BLOB") returns true, ("SOAP_Domain_Msg", "BLOB") returns
	 * false, and a null domain never matches.
	 */
	public boolean isPredefinedMessage(String messageType, String targetDomain)
	{
		Collection<PredefinedMessage> predefinedMessages = getPredefinedMessages();
		Iterator<PredefinedMessage> predefinedMessagesIterator = predefinedMessages.iterator();
		while(predefinedMessagesIterator.hasNext())
		{
			PredefinedMessage predefinedMessage = predefinedMessagesIterator.next();
			String predefinedMessageDomain = predefinedMessage.getTargetDomain();
			String predefinedMessageName = predefinedMessage.getSimpleName();
			if(predefinedMessageName.equals(messageType) && predefinedMessageDomain.equals(targetDomain)){
				return true;
			}
		}
		return false;
	}

}
