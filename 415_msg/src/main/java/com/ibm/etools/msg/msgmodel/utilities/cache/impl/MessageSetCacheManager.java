/*
 * Holds one lazily created manager that maps each message-set folder to its MessageSetCacheFile in
 * a Hashtable. A folder passed in is first resolved to its enclosing message-set folder, so all
 * folders inside one message set share one entry, which is created on first request.
 * serializeCache walks every entry, writes out the caches whose folder still exists, and logs
 * failures without stopping the loop.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Gestor <em>singleton</em> de la implementación de la interfaz {@link com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache
 * IMessageSetCache}.
 */
public class MessageSetCacheManager
{
  public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageSetCacheManager.class,
    "WBIMessageModel");

  private static MessageSetCacheManager fMessageSetCacheManager;

  private Hashtable fMessageSetCacheTable = new Hashtable();

  private MessageSetCacheManager()
  {
  }

  /**
   * The instance is created on the first call and reused afterwards.
   */
  public static MessageSetCacheManager getInstance()
  {
    if (fMessageSetCacheManager == null)
    {
      fMessageSetCacheManager = new MessageSetCacheManager();
    }

    return fMessageSetCacheManager;
  }

  /**
   * Throws IllegalArgumentException for a null folder and MessageSetCacheNotFoundException when
   * the folder is not inside a message set. Returning through getMessageSetCache lets a stale
   * cache reload itself.
   */
  public IMessageSetCache getMessageSetCache(IFolder folder)
  {
    if (folder == null)
    {
      throw new IllegalArgumentException();
    }

    IFolder messageSet = MSGMessageSetUtils.getMessageSetFolder(folder);
    if (messageSet == null)
    {
      throw new MessageSetCacheNotFoundException();
    }
    MessageSetCacheFile reference = (MessageSetCacheFile) fMessageSetCacheTable.get(messageSet);
    if (reference != null)
    {
      return reference.getMessageSetCache();
    }

    MessageSetCacheFile f = initializeNewMessageSetCache(messageSet);
    fMessageSetCacheTable.put(messageSet, f);
    return f.getMessageSetCache();
  }

  public MessageSetCacheNameHelper getMessageSetCacheNameHelper(IFolder folder, ResourceSet resourceSet)
  {
    return new MessageSetCacheNameHelper((MessageSetCache) getMessageSetCache(folder), resourceSet);
  }

  private MessageSetCacheFile initializeNewMessageSetCache(IFolder folder)
  {
    return new MessageSetCacheFile(folder);
  }

  /**
   * The table is keyed by message-set folders, and this folder is used as given without being
   * resolved, so only a message-set folder itself removes an entry. A null folder is ignored.
   */
  public void removeMessageSetCache(IFolder folder)
  {
    if (folder == null)
    {
      return;
    }
    else
    {
      if ((MessageSetCacheFile) fMessageSetCacheTable.get(folder) != null)
      {
        fMessageSetCacheTable.remove(folder);
      }
    }
  }

  public void serializeCache()
  {
    Enumeration reference = fMessageSetCacheTable.elements();
    while (reference.hasMoreElements())
    {
      MessageSetCacheFile msCache = (MessageSetCacheFile) reference.nextElement();
      try
      {
        if (msCache.getMessageSetFolder().exists())
        {
          // This call can first reload the cache from disk if its marker has disappeared.
          msCache.getMessageSetCache().serializeCache();
        }
      }
      catch (Exception e)
      {
        tc.fatal("serializeCache() " + e.getMessage(), new Object[] { e });
      }

    }

  }

}
