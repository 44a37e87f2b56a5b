/*
 * Resolves references in the message model by name. A representation is resolved to the
 * message-set default it names, and a category member to the message it names. Both lookups start
 * by finding the message-set folder that holds the given EMF object. The default lookup then reads
 * the message set through MSGMessageSetHelper. The message lookup searches the message-set cache
 * supplied by an extension and loads the match through the member's own resource set. Each missing
 * input or failed lookup step ends in null.
 */
package com.ibm.etools.msg.msgmodel.utilities;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.msg.coremodel.utils.IMSGModelResolverProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheManagerProvider;
import com.ibm.etools.msg.msgmodel.utilities.cache.MessageSetCacheManagerExtension;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MSGModelResolverProvider implements IMSGModelResolverProvider
{

  public MSGModelResolverProvider()
  {
    super();
  }

  public MRMessageSetRep resolveMessageSetDefaults(MRBaseRep mrBaseRep)
  {
    if (mrBaseRep == null)
    {
      return null;
    }
    
    // Without a named default there is nothing to match, so null is returned before the message
    // set is read.
    String messageSetDefaultRepName = mrBaseRep.getMessageSetDefaultRep();
    if (messageSetDefaultRepName == null)
    {
      return null;
    }
    MRMessageSet messageSet = getMessageSetFromEMFObject(mrBaseRep);
    if (messageSet == null)
      return null;
    // Linear search: the first representation whose name equals the default name wins, and no
    // match gives null.
    for (Iterator iterator = messageSet.getMRMessageSetRep().iterator(); iterator.hasNext();)
    {
      MRMessageSetRep mrMessageSetRep = (MRMessageSetRep) iterator.next();

      // The name is read through the implementation class, so every representation in the set must
      // be an MRMessageSetRepImpl.
      if (((MRMessageSetRepImpl) mrMessageSetRep).getName().equals(messageSetDefaultRepName))
      {
        return mrMessageSetRep;
      }
    }
    return null;
  }

  public MRMessage resolveMRMessage(MRMessageCategoryMember mrMessageCategoryMember)
  {
    if (mrMessageCategoryMember == null)
    {
      return null;
    }
    String messageName = mrMessageCategoryMember.getName();
    if (messageName == null)
    {
      return null;
    }

    IFolder msgSetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(mrMessageCategoryMember);
    if (msgSetFolder == null)
    {
      return null;
    }

    // Get the cache manager instance contributed through the extension
    IMessageSetCacheManagerProvider cacheManager = 
      MessageSetCacheManagerExtension.getInstance().getMessageSetCacheManager();
    
    // With no contributed cache manager the message can't be looked up, so the result is null.
    if (cacheManager == null)
    {
      return null;
    }
    // Get the cached MRMessages of the current message set
    List listOfMRMessageCache = cacheManager.getMessageSetCache(msgSetFolder).getMRMessages("*");

    // Iterate through the cached MRMessages
    // looking for a MRMessage name that equals the input paramter "messageName"
    for (Iterator iterator = listOfMRMessageCache.iterator(); iterator.hasNext();)
    {
      IMSGNamedComponent msgCache = (IMSGNamedComponent) iterator.next();
      // Only the first cached entry with a matching name is loaded, from its href with loading
      // allowed. If the loaded object is not an MRMessage, the search ends with null and later
      // entries are not tried. If the member's resource set is null, the entry is passed over and
      // the search goes on.
      if (messageName.equals(msgCache.getName()))
      {
        ResourceSet resourceSet = mrMessageCategoryMember.eResource().getResourceSet();
        if (resourceSet != null)
        {
          Object mrMessage = resourceSet.getEObject(
            URI.createURI(msgCache.getHref()),
            true);
          if (mrMessage instanceof MRMessage)
          {
            return (MRMessage) mrMessage;
          }
          else
            return null;
        }
      }
    }
    return null;
  }

  public MRMessageSet getMessageSetFromEMFObject(EObject object)
  {
    // A new MSGMessageSetHelper is built on each call, so nothing is kept between calls. When no
    // folder is found for the object, the result is null.
    IFolder msgSetResolvedFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(object);
    if (msgSetResolvedFolder == null)
    {
      return null;
    }
    else
    {
      MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(msgSetResolvedFolder);
      return messageSetHelper.getMessageSet();
    }
  }

}
