/*
 * Models a tag that subclasses back with a DOM Node, exposing attributes, ids, a parent, indexed
 * children, text and Validator objects. Static helpers split a raw node name, for example
 * "wdo:list_table" gives prefix "wdo:", name "list_table" and renderer "table".
 */
package com.ibm.etools.webtools.wdotags.util.internal;

import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A <code>WdoTag</code> is an abstract representation of a WDO tag,
 * with helpers for splitting a tag node's name into prefix, name and renderer.
 */
public abstract class WdoTag {

  public abstract Node getAsNode();

  public abstract String getRenderer();
    
  public abstract String getTagName();

  public static String getTagName(Node node) {
    String nodeName = node.getNodeName();
    int pos = nodeName.indexOf(':');
    if (pos > 0) {
      return nodeName.substring(pos+1);
    }
    return null;
  }

  /**
   * The returned prefix keeps its colon because the end index is pos+1, so prefix plus getTagName
   * rebuilds the full name.
   */
  public static String getTagPrefix(Node node) {
    String nodeName = node.getNodeName();
    int pos = nodeName.indexOf(':');
    if (pos > 0) {
      return nodeName.substring(0, pos+1);
    }
    return null;
  }

  /**
   * Looks for the first underscore in the whole name, ignoring the colon, so "a_b:c" yields "b:c".
   * A name with no underscore, or one that starts with an underscore, gives null.
   */
  public static String getRenderer(Node node) {
    String nodeName = node.getNodeName();
    int pos = nodeName.indexOf('_');
    if (pos > 0) {
      return nodeName.substring(pos+1);
    }
    return null;
  }

  public abstract String getAttribute(String name);

  public abstract Iterator getAttributeNames();

  public abstract void setAttribute(String name, Object value);

  public abstract String getComponentId();

  public abstract void setComponentId(String value);

  public abstract String getCompoundId();

  public abstract WdoTag getParent();

  public abstract void setText(String value);

  public abstract String getBody();

  public abstract void addChild(WdoTag tag);

  public abstract void addChild(int position, WdoTag tag);

  public abstract void clearChildren();

  public abstract boolean containsChild(WdoTag tag);

  public abstract WdoTag getChild(int index);

  public abstract int getChildCount();

  public abstract NodeList getChildren();

  public abstract void removeChild(int index);

  public abstract void removeChild(WdoTag tag);

  public abstract void addValidator(Validator validator);

  public abstract void clearValidators();

  public abstract Iterator getValidators();

  public abstract void removeValidator(Validator validator);

}


/* end of WdoTag.java */
