/*
 * Ties one message-set folder to a cache XML file on disk through a marker on that folder, whose
 * "href" attribute holds the file's path. getMessageSetCache rebuilds the MessageSetCache when
 * none exists yet or when the marker is gone, and copies the listeners from the previous instance.
 * Loading reads the file the marker names. If there is no file or no href, it picks a fresh random
 * file name under the plugin's state location, records that path on the marker and starts from an
 * empty document with an MRMessageSet root. fCacheFile is set during loading or creation and is
 * then handed to the new cache.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.modelwalker.DOMWalker;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

public class MessageSetCacheFile
{
  public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageSetCacheFile.class,
    "WBIMessageModel");

  // IFolder of WBIMessageSet
  private IFolder fFolder;
  private IMarker fIMarker;
  private File fCacheFile;

  /**
   * Subdirectory name inside the plugin state location that holds every cache file.
   */
  protected static String _PROJECT_CACHE_DIR_ = ".project";

  /** El marker id */
  private String fMarkerID;

  /** El message set model cache */
  private MessageSetCache fMessageSetCache;

  public static final String CACHE_MARKER = "com.ibm.etools.msg.msgmodel.utilities.msetcachefile";

  protected MessageSetCacheFile(IFolder messageSetFolder)
  {
    fFolder = messageSetFolder;
    fMarkerID = CACHE_MARKER;
  }

  public synchronized IFolder getMessageSetFolder()
  {
    return fFolder;
  }

  /**
   * A missing marker forces a reload from disk even when a cache object already exists, so
   * removing the marker invalidates the in-memory cache.
   */
  public MessageSetCache getMessageSetCache()
  {
    if (fMessageSetCache == null || !hasMessageSetMarker())
    {
      final Document doc = loadMessageSetCacheDocument();
      final MessageSetCache oldCache = fMessageSetCache;
      fMessageSetCache = new MessageSetCache(fCacheFile, doc);
      if(oldCache != null)
      {
        // Listeners are moved to the new instance so that registrations survive a reload.
        List listeners = oldCache.getMessageSetCacheListener();
        for (Iterator i = listeners.iterator(); i.hasNext();)
        {
          fMessageSetCache.addMessageSetCacheListener((IMessageSetCacheListener)i.next());
        }
      }
    }
    return fMessageSetCache;
  }

  /**
   * Searches only the folder itself (depth 0) for markers of exactly this type (no subtypes),
   * reuses the first one found and creates one otherwise.
   */
  private IMarker getOrCreateMessageSetMarker() throws CoreException
  {
    IMarker marker = null;
    IMarker[] returnedMarkers = fFolder.findMarkers(fMarkerID, false, 0);
    if (null == returnedMarkers || returnedMarkers.length == 0)
    {
      marker = fFolder.createMarker(fMarkerID);
    }
    else
    {
      marker = returnedMarkers[0];
    }
    return marker;
  }

  /**
   * Returns false when no marker exists or when the lookup throws CoreException, for example
   * because the folder no longer exists.
   */
  private boolean hasMessageSetMarker()
  {
    boolean ok = false;
    try
    {
      ok = true;
      IMarker[] returnedMarkers = fFolder.findMarkers(fMarkerID, false, 0);
      if (null == returnedMarkers || returnedMarkers.length == 0)
      {
        ok = false;
      }

    }
    catch (CoreException e)
    {
      ok = false;
    }
    return ok;
  }

  /**
   * Picks random names until one does not exist on disk, then stores its canonical path on the
   * marker before creating the parent directory. The file itself is not written here; the returned
   * document lives only in memory. Any exception is wrapped in MessageSetCacheNotFoundException.
   */
  protected Document createEmptyMessageSetCache(IMarker marker)
  {
    DocumentImpl doc = new DocumentImpl();
    try
    {
     
      String path = "";
      do
      {
        String updCache = createRandomString();
        String projDirFile = _PROJECT_CACHE_DIR_ + File.separator + updCache + ".xml";
        fCacheFile = MSGUtilitiesPlugin.getPlugin().getStateLocation().append(projDirFile).toFile();
       
        path = fCacheFile.getCanonicalPath();
        
      }
      while (fCacheFile.exists());
     
      marker.setAttribute("href", path);
      File dirFile = MSGUtilitiesPlugin.getPlugin().getStateLocation().append(_PROJECT_CACHE_DIR_).toFile();
    
      if (!dirFile.exists())
      {     
        boolean result = dirFile.mkdir();
        tc.info("createEmptyCacheFile(), Creating directory " + dirFile.toString() + "New Dir = " + result);
      }
 
      doc.appendChild(doc.createElement("MRMessageSet"));
    }
    catch (Exception e)
    {
      throw new MessageSetCacheNotFoundException(e);
    }
    return doc;
  }

  /**
   * Drops the minus sign of a negative random value and adds a letter on each side. For example,
   * -42 becomes "42" and then "t42e", and 17 becomes "t17e".
   */
  public String createRandomString()
  {
    Integer updCache = new Integer(new Random().nextInt());
    int hyphen = updCache.toString().indexOf("-");
    if (hyphen >= 0)
    {
      updCache = new Integer(updCache.toString().substring(hyphen + 1));
    }
    // Wrap the number in letters so the file name is not purely numeric
    return "t" + updCache.toString() + "e";
  }

  protected final Document loadMessageSetCacheDocument()
  {
    Document doc = new DocumentImpl();
    try
    {
      fIMarker = getOrCreateMessageSetMarker();

      if (fIMarker.getAttribute("href") != null)
      {
        Object marker = fIMarker.getAttribute("href");
        // If href is not a String, fCacheFile keeps whatever value it held before.
        if (marker != null && marker instanceof String)
        {
          fCacheFile = new File((String) marker);
        }
        if (fCacheFile.exists())
        {
          doc = DOMWalker.loadXMLFile(fCacheFile);
        }
        else
        {
          doc = createEmptyMessageSetCache(fIMarker);
        }
      }
      else
      {
        doc = createEmptyMessageSetCache(fIMarker);
      }

    }
    catch (Exception ex)
    {
      // Every failure is both logged and rethrown as MessageSetCacheNotFoundException, so callers
      // never receive a partially loaded document.
      tc.error("getMSGModelCache(), error getting href attribute from IMarker.", new Object[] { ex });
      throw new MessageSetCacheNotFoundException(ex);
    }
    return doc;
  }

}
