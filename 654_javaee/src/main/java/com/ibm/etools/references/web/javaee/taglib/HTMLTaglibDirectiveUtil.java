/*
 * Collects the taglib declarations of a JSP page or JSP document from its structured DOM model as
 * TaglibDirective objects. getTaglibDirectivesEx picks one of two sources: when the document
 * element is jsp:root, the xmlns: attributes on that root are read through getTaglibDirectiveXML;
 * otherwise every jsp:directive.taglib element is read through getTaglibDirectives. Both paths
 * pass each node to getTaglibDirective, which reads an attribute node as prefix plus namespace
 * value and a directive element as its prefix and uri attributes.
 */
package com.ibm.etools.references.web.javaee.taglib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLTaglibDirectiveUtil
{
  private static final String NODENAME_JSPROOT = "jsp:root";

  private static final String NODENAME_TAGLIB = "jsp:directive.taglib";

  private static final String ATTRNAME_PREFIX = "prefix";

  private static final String ATTRNAME_URI = "uri";

  /**
   * Namespace prefixes in this list are never reported as taglibs, so xmlns:jsp on a jsp:root
   * yields no directive.
   */
  private static final String[] reservedPrefix =//
  { "jsp", "jspx", "java", "javax", "servlet", "sun", "sunw" };
  private static final String XMLNS = "xmlns:";

  public static NodeList getTaglibDirectives(IDOMModel model)
  {
    if (model == null)
    {
      return null;
    }
    NodeList nl = model.getDocument().getElementsByTagName(NODENAME_TAGLIB);
    return nl;
  }

  /**
   * A null model gives an empty immutable list, while a non-null model gives a new mutable list.
   * Nodes for which getTaglibDirective returns null are dropped, so the result holds no null
   * entries.
   */
  public static List<TaglibDirective> getTaglibDirectivesEx(IDOMModel model)
  {
    List<TaglibDirective> taglibs = new ArrayList<TaglibDirective>(1);
    if (model == null)
    {
      return Collections.emptyList();
    }
    if (isJSPDocuments(model))
    {
      List<Node> nodes = getTaglibDirectiveXML(model);
      Iterator<Node> i = nodes.iterator();
      while (i.hasNext())
      {
        Node node = i.next();
        TaglibDirective taglib = getTaglibDirective(node);
        if (taglib != null)
        {
          taglibs.add(taglib);
        }
      }
      return taglibs;
    }
    NodeList nl = getTaglibDirectives(model);
    for (int i = 0; i < nl.getLength(); i++)
    {
      Node node = nl.item(i);
      TaglibDirective taglib = getTaglibDirective(node);
      if (taglib != null)
      {
        taglibs.add(taglib);
      }
    }
    return taglibs;
  }
  
  /**
   * An attribute such as xmlns:c with value V becomes a directive with prefix c and uri V. A
   * reserved prefix, or a name without xmlns:, yields null. For a jsp:directive.taglib element, a
   * missing prefix or uri attribute gives a directive holding null for that part. Any other node
   * yields null.
   */
  public static TaglibDirective getTaglibDirective(Node node)
  {
    TaglibDirective td = null;

    if (node.getNodeType() == Node.ATTRIBUTE_NODE)
    {
      String nodeName = node.getNodeName();
      String prefix = getTaglibPrefix(nodeName);
      if (prefix != null)
      {
        String uri = getAttribute((Attr) node);
        td = new TaglibDirective(prefix, uri);
      }
    }
    else if (node.getNodeName().equals(NODENAME_TAGLIB))
    {
      String prefix = getAttribute((Element) node, ATTRNAME_PREFIX);
      String uri = getAttribute((Element) node, ATTRNAME_URI);
      td = new TaglibDirective(prefix, uri);
    }
    return td;
  }

  public static boolean isJSPDocuments(IDOMModel model)
  {
    if (getJSPRootElement(model) != null)
    {
      return true;
    }
    return false;
  }

  public static Element getJSPRootElement(IDOMModel model)
  {
    if (model == null)
    {
      return null;
    }
    Element element = model.getDocument().getDocumentElement();
    if (element == null)
    {
      return null;
    }
    return isJSPRootElement(element) ? element : null;
  }

  /**
   * Only the attributes of the document element are scanned, not nested elements.
   * getTaglibDirectivesEx calls this only after isJSPDocuments has found that root element.
   */
  public static List<Node> getTaglibDirectiveXML(IDOMModel model)
  {
    if (model == null)
    {
      return null;
    }
    List<Node> nodes = new ArrayList<Node>();
    Element element = model.getDocument().getDocumentElement();
    NamedNodeMap map = element.getAttributes();
    if (map != null)
    {
      for (int i = 0; i < map.getLength(); i++)
      {
        Node attr = map.item(i);
        if (attr == null)
        {
          continue;
        }
        if (attr.getNodeType() != Node.ATTRIBUTE_NODE)
        {
          continue;
        }
        if (getTaglibPrefix(attr.getNodeName()) != null)
        {
          nodes.add(attr);
        }
      }
      return nodes;
    }
    return nodes;
  }
  
  /**
   * For example, "xmlns:c" gives "c", "xmlns:java" gives null because the prefix is reserved, and
   * "uri" gives null because it lacks the xmlns: start.
   */
  public static String getTaglibPrefix(String attributeName)
  {
    String prefix = null;
    if (!attributeName.startsWith(XMLNS))
    {
      return null;
    }
    prefix = attributeName.substring(XMLNS.length());
    for (int i = 0; i < reservedPrefix.length; i++)
    {
      if (prefix.equals(reservedPrefix[i]))
      {
        return null;
      }
    }    
    return prefix;
  }

  private static boolean isJSPRootElement(Node node)
  {
    return node.getNodeName().equals(NODENAME_JSPROOT);
  }

  public static String getAttribute(Element element, String attributeName)
  {
    Attr attr = element.getAttributeNode(attributeName);
    if (attr == null)
    {
      return null;
    }
    return getAttribute(attr);
  }

  /**
   * For WST DOM nodes the value is taken from getValueSource, with null mapped to an empty string.
   * Other Attr implementations fall back to the standard DOM getValue.
   */
  public static String getAttribute(Attr attribute)
  {
    if (attribute instanceof IDOMNode)
    {
      String value = ((IDOMNode) attribute).getValueSource();
      return (value == null) ? "" : value;
    }
    return attribute.getValue();
  }
}
