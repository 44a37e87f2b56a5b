package com.ibm.etools.msg.utilities.cache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNameHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Process-wide registry of cache files keyed by message set folder. getInstance does no locking,
 * so two threads calling it first at the same moment could each create an instance.
 */
public class MessageSetCacheManager {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static MessageSetCacheManager fMessageSetCacheManager = null ;
	private Hashtable fMessageSetCacheTable = 	new Hashtable();

private
	MessageSetCacheManager() {
	super();
}
public static MessageSetCacheManager
	getInstance() {
		if (fMessageSetCacheManager == null)
			{
				fMessageSetCacheManager = new MessageSetCacheManager();
			}
		return (fMessageSetCacheManager);
}

/**
 * 
 * This method determines the message set folder that contains the supplied
 * folder and returns the MessageSetCache for that message set folder ...
 */
public IMessageSetCache getMessageSetCache(IFolder projectFolder)
	{
		if (projectFolder == null)
			throw new IllegalArgumentException();
			
		// Any folder inside a message set maps to the same message set folder key, so every folder
		// in a set shares one cache.
		IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder(projectFolder);
		
		if (messageSetFolder == null)
			{
				// Thrown when the folder is not inside a message set.
				throw new MessageSetCacheNotFoundException();
			}

		MessageSetCacheFile messageSetCacheFile = (MessageSetCacheFile)fMessageSetCacheTable.get(messageSetFolder) ;

		if (messageSetCacheFile != null)
			{
				return messageSetCacheFile.getMessageSetCache();
			}

		else
			{
				//
				// we don't have a MessageSetCacheFile for this input resource, create an empty one now ....
				//
				MessageSetCacheFile newMessageSetCacheFile = initializeNewMessageSetCache(messageSetFolder);
				// Cache file objects are created on demand and only when asked for; their markers
				// and files are made lazily by getMessageSetCache.
				fMessageSetCacheTable.put(messageSetFolder, newMessageSetCacheFile);
				
				return (newMessageSetCacheFile.getMessageSetCache());
			}	
	}

public MessageSetCacheNameHelper getMessageSetCacheNameHelper(IFolder projectFolder, ResourceSet resourceSet) 
{
	MessageSetCache cache = (MessageSetCache)this.getMessageSetCache(projectFolder);
	return new MessageSetCacheNameHelper(cache, resourceSet);
}

/**
 * 
 * This method creates the MessageSetCacheFile for this message set folder
 * 
 */
private MessageSetCacheFile initializeNewMessageSetCache(IFolder messageSetFolder)
	{
		return new MessageSetCacheFile(messageSetFolder);		
	}

/**
 * 
 * This method removes the MessageSetCacheFile held for this folder
 * 
 */
public void removeMessageSetCache(IFolder messageSetFolder)
	{

		// A null folder is ignored and nothing is thrown.
		if (messageSetFolder == null)
			return;

		//
		//Remove the MessageSetCacheFile for the MessageSetfolder from the MessageSetCacheTable
		//That way, when a client asks for the messageCache for one of the ifiles in the folder
		//a new MessageSetCacheFile and MessageSetCache will be created.
		//
		MessageSetCacheFile messageSetCacheFile = (MessageSetCacheFile)fMessageSetCacheTable.get(messageSetFolder) ;

		if (messageSetCacheFile != null)
			{
				// Only the in-memory entry goes; the marker and the file on disk are left, so the
				// next request finds and reloads the same file.
				fMessageSetCacheTable.remove(messageSetFolder);
			}
	}

	public void serializeCache() {

		// loop through all (currently cached) MessageSetCache objects
		for (Enumeration e = fMessageSetCacheTable.elements(); e.hasMoreElements();) {
			MessageSetCacheFile messageSetCacheFile = (MessageSetCacheFile)e.nextElement() ;
			try {
				// Folders deleted from the workspace are skipped, but their entries stay in the
				// table.
				if(messageSetCacheFile.getMessageSetFolder().exists())
					messageSetCacheFile.getMessageSetCache().serializeCache();
			} 
			catch(MessageSetCacheNotFoundException ex) {
				String sparm = messageSetCacheFile.getMessageSetFolder().getName();
				Object[] sparms = new Object[] { sparm };
				MSGUtilitiesPlugin.getPlugin().postError(
					127,
					sparm,
					sparms,
					null,
					ex);
				MSGTrace.error(this, "serializeCache", ex.getMessage(), ex);
			}
			catch(MSGModelException ex) {
				int msgNum = ex.getMessageNumber();
				String title = ex.getTitle();
				Object[] sparms = ex.getSparms();
				Object[] rparms = ex.getRparms();
				Throwable thwExep = ex.getException();
				MSGUtilitiesPlugin.getPlugin().postError(msgNum, title, sparms, rparms, thwExep);
			}
		} 
	}
}
