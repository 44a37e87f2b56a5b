/*
 * Gives a read-only view of one schema file's entry in a message-set cache. It keeps only the
 * owning MessageSetCache and a URI, and every query looks up the element stored under that URI in
 * the cache's collection table afresh. Accessors read attributes or descendant tags of that
 * element and return an empty string or empty list when the URI has no entry. The global-construct
 * getters build one wrapper per matching tag by reflection and sort the wrappers through the
 * owning cache. They then pass each wrapper's child elements to any registered extension whose key
 * equals the child's tag name.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MessageSetCacheManagerExtension;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An instance of this class represents a MXSD found in a Message&nbsp;Set.
 */
public class MXSDCache implements IMXSDCache
{
  public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDCache.class, "WBIMessageModel");

  private MessageSetCache fIMessageSetCache;
  private String fMXSDUri;

  /**
   * A null URI is stored as "" so that later table lookups always use a non-null key.
   */
  protected MXSDCache(MessageSetCache messageSetCache, String mxsdUri)
  {
    fIMessageSetCache = messageSetCache;
    fMXSDUri = (null != mxsdUri) ? mxsdUri : "";
  }

  public String getTargetNamespace()
  {
    String targetNamespace = "";
    // The element is null when the table has no entry for this URI; the result then stays "".
    final Element mrMsgCollectionElement = getMRMsgCollectionElement();
    if (null != mrMsgCollectionElement)
    {
      targetNamespace = mrMsgCollectionElement.getAttribute("targetNamespace");
      if (null == targetNamespace)
      {
        targetNamespace = "";
      }
    }
    return targetNamespace;
  }

  public String getPrefix()
  {
    String prefix = "";
    final Element mrMsgCollectionElement = getMRMsgCollectionElement();
    if (null != mrMsgCollectionElement)
    {
      prefix = mrMsgCollectionElement.getAttribute("prefix");
      if (null == prefix)
      {
        prefix = "";
      }
    }
    return prefix;
  }

  public String getMXSDUri()
  {
    return fMXSDUri;
  }

  public IMessageSetCache getMessageSetCache()
  {
    return fIMessageSetCache;
  }

  public List getIncludes()
  {
    List includes = new ArrayList();
    final Element mrMsgCollectionElement = getMRMsgCollectionElement();
    if (null != mrMsgCollectionElement)
    {
      // getElementsByTagName searches all descendants in document order, not only direct children,
      // so nested include tags are collected too; includes without a name attribute still pass the
      // null check because DOM returns "" for a missing attribute.
      final NodeList includeNodes = mrMsgCollectionElement.getElementsByTagName("include");
      for (int i = 0; i < includeNodes.getLength(); i++)
      {
        final Element include = (Element) includeNodes.item(i);
        String includeName = include.getAttribute("name");
        if (null != includeName)
        {
          includes.add(includeName);
        }
      }
    }
    return includes;
  }

  public List getImports()
  {
    List imports = new ArrayList();
    final Element mrMsgCollectionElement = getMRMsgCollectionElement();
    if (null != mrMsgCollectionElement)
    {
      final NodeList importNodes = mrMsgCollectionElement.getElementsByTagName("import");
      for (int i = 0; i < importNodes.getLength(); i++)
      {
        final Element importElement = (Element) importNodes.item(i);
        String importName = importElement.getAttribute("name");
        if (null != importName)
        {
          imports.add(importName);
        }
      }
    }
    return imports;
  }

  public List getMRMessages()
  {
    // The wrappers come back already sorted by the owning cache, and extensions are resolved on
    // each one afterwards. The other global-construct getters below follow the same two steps.
    List mrMessages = internalGetGlobalConstructs(MRMessageCache.class, "message");
    for (Iterator i = mrMessages.iterator(); i.hasNext();)
    {
      MSGNamedComponent msgNamedComp = (MSGNamedComponent) i.next();
      resolveMessageSetCacheExtensions(msgNamedComp, msgNamedComp.getElement());
    }
    return mrMessages;
  }

  public List getGlobalElementDeclarations()
  {
    List globalElemDecl = internalGetGlobalConstructs(ElementDeclarationCache.class, "element");
    for (Iterator i = globalElemDecl.iterator(); i.hasNext();)
    {
      MSGNamedComponent msgNamedComp = (MSGNamedComponent) i.next();
      resolveMessageSetCacheExtensions(msgNamedComp, msgNamedComp.getElement());
    }
    return globalElemDecl;
  }

  public List getGlobalComplexTypeDefinitions()
  {
    List globalComplexTypeDef = internalGetGlobalConstructs(ComplexTypeDefinitionCache.class, "complexType");
    for (Iterator i = globalComplexTypeDef.iterator(); i.hasNext();)
    {
      MSGNamedComponent msgNamedComp = (MSGNamedComponent) i.next();
      resolveMessageSetCacheExtensions(msgNamedComp, msgNamedComp.getElement());
    }
    return globalComplexTypeDef;
  }

  public List getGlobalAttributeDeclarations()
  {
    List globalAttrDec = internalGetGlobalConstructs(AttributeDeclarationCache.class, "attribute");
    for (Iterator i = globalAttrDec.iterator(); i.hasNext();)
    {
      MSGNamedComponent msgNamedComp = (MSGNamedComponent) i.next();
      resolveMessageSetCacheExtensions(msgNamedComp, msgNamedComp.getElement());
    }
    return globalAttrDec;
  }

  /**
   * Only element children are examined, so text and comment nodes are skipped. Each child's exact
   * tag name is looked up in the extension map held by MessageSetCacheManagerExtension, and
   * children with no registered extension are ignored. An extension receives both the wrapper and
   * the child element so it can attach the parsed data to the wrapper.
   */
  private void resolveMessageSetCacheExtensions(IMSGNamedComponent component, Element componentElem)
  {
    final NodeList childNodes = componentElem.getChildNodes();
    if (null != childNodes)
    {
      for (int i = 0; i < childNodes.getLength(); i++)
      {
        final Node childNode = childNodes.item(i);
        if (childNode instanceof Element)
        {
          final Element childElem = (Element) childNode;
          final IMessageSetCacheExtension ext = (IMessageSetCacheExtension) MessageSetCacheManagerExtension.getInstance().getMessageSetCacheExtensions().get(childElem.getTagName());
          if (null != ext)
          {
            ext.resolveExtensibilityElement(component, childElem);
          }
        }
      }
    }
  }

  public List getGlobalAttributeGroupDefinitions()
  {
    List globalAttrDec = internalGetGlobalConstructs(AttributeGroupDefinitionCache.class, "attributeGroup");
    for (Iterator i = globalAttrDec.iterator(); i.hasNext();)
    {
      MSGNamedComponent msgNamedComp = (MSGNamedComponent) i.next();
      resolveMessageSetCacheExtensions(msgNamedComp, msgNamedComp.getElement());
    }
    return globalAttrDec;
  }

  public List getGlobalSimpleTypeDefinitions()
  {
    List globalAttrDec = internalGetGlobalConstructs(SimpleTypeDefinitionCache.class, "simpleType");
    for (Iterator i = globalAttrDec.iterator(); i.hasNext();)
    {
      MSGNamedComponent msgNamedComp = (MSGNamedComponent) i.next();
      resolveMessageSetCacheExtensions(msgNamedComp, msgNamedComp.getElement());
    }
    return globalAttrDec;
  }

  public List getGlobalModelGroupDefinitions()
  {
    List globalModelGroup = internalGetGlobalConstructs(ModelGroupDefinitionCache.class, "group");
    for (Iterator i = globalModelGroup.iterator(); i.hasNext();)
    {
      MSGNamedComponent msgNamedComp = (MSGNamedComponent) i.next();
      resolveMessageSetCacheExtensions(msgNamedComp, msgNamedComp.getElement());
    }
    return globalModelGroup;
  }

  /**
   * cls must declare a public constructor taking (MXSDCache, Element), because getConstructor
   * finds only public ones. Any failure to build a wrapper is logged and that node is skipped, so
   * the list can be shorter than the number of matching tags. For example, three "element" tags
   * with one failing constructor call yield two wrappers.
   */
  private List internalGetGlobalConstructs(Class cls, String constructName)
  {
    List globalConstructs = new ArrayList();
    final Element mrMsgCollectionElement = getMRMsgCollectionElement();
    if (null != mrMsgCollectionElement)
    {
      final String targetNS = mrMsgCollectionElement.getAttribute("targetNamespace");
      final String prefix = mrMsgCollectionElement.getAttribute("prefix");
      final String href = mrMsgCollectionElement.getAttribute("href");

      final NodeList globalNodeList = mrMsgCollectionElement.getElementsByTagName(constructName);
      for (int i = 0; i < globalNodeList.getLength(); i++)
      {
        try
        {
          // Each cache class is built reflectively from (MXSDCache, Element).
          Constructor constructor = cls.getConstructor(MXSDCache.class, Element.class);

          globalConstructs.add((MSGNamedComponent) constructor.newInstance(new Object[] { this, (Element) globalNodeList.item(i) }));

        }
        catch (Exception e)
        {
          tc.error("internalGetAllGlobalConstructs", new Object[] { e });
        }
      }
    }
    // The owning cache decides the final order; an empty list is passed through as well.
    return fIMessageSetCache.sortMSGNamedComponents(globalConstructs);
  }

  /**
   * Returns null when the URI is not in the table; the cast assumes every value stored in the
   * table is a DOM Element.
   */
  private Element getMRMsgCollectionElement()
  {
    return (Element) fIMessageSetCache.getMRMsgCollectionTable().get(fMXSDUri);
  }

  /**
   * Builds a fresh MXSDCache for each include whose targetNamespace attribute is empty or absent,
   * but only when this schema itself has a non-empty target namespace. For example, a schema with
   * targetNamespace "urn:a" that includes "b.mxsd" with no namespace of its own yields one
   * MXSDCache for "b.mxsd" sharing this message-set cache. New instances are created on every
   * call.
   */
  public List getChameleonNamespaceMXSDCaches()
  {
    ArrayList list = new ArrayList();
    if ("".equals(getTargetNamespace()))
    {
      //If the target namespace is empty we can't have a chameleon namespace list. So return the empty list.
      return list;
    }
    else
    {
      final Element mrMsgCollectionElement = getMRMsgCollectionElement();
      if (null != mrMsgCollectionElement)
      {
        final NodeList includeNodes = mrMsgCollectionElement.getElementsByTagName("include");
        for (int i = 0; i < includeNodes.getLength(); i++)
        {
          final Element includeNode = (Element) includeNodes.item(i);
          String mxsdUri = includeNode.getAttribute("name");

          String targetNS = includeNode.getAttribute("targetNamespace");
          if ("".equals(targetNS) || null == targetNS)
          {

            //If there is no include target namespace->set the target namespace to the mxsdcache we want.

            if (mxsdUri != null)
            {
              // getMessageSetCache returns the MessageSetCache field typed as the interface, so
              // the cast recovers the same object.
              list.add(new MXSDCache((MessageSetCache) getMessageSetCache(), mxsdUri));
            }
          }
        }
      }
    }
    return list;
  }
}
