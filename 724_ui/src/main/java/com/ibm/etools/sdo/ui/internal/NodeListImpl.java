package com.ibm.etools.sdo.ui.internal;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * NodeListImpl - nodeList implementation that makes building a <code>NodeList</code> easier.
 */
 
public class NodeListImpl
  implements NodeList

{
    /**
     * Holds the nodes in insertion order; null nodes are only excluded by the single-node add.
     */
    List v = new ArrayList();
    
    /**
     * Creates an empty <code>NodeListImpl</code>;
     */
   
  public NodeListImpl()
  {
  }
  
    /**
     * Creates a <code>NodeListImpl</code> containing a <code>Node</code>.
     * @param node <code>Node</code> to add to the <code>NodeList</code>.
     */
  public NodeListImpl(Node node)
  {
    this();
    add(node);
  }
  
  /**
   * Creates a <code>NodeList</code>, bye adding all <code>Node<code>s in a <code>NodeList</code>
   * to this <code>NodeList<code>.
   *
   */      
  public NodeListImpl(NodeList nodeList)
  {
    this();
    add(nodeList);
  }

  /**
   * Adds a <code>Node</code> to the end of the list.
   * @param node <code>Node</code> to append to the list.
   */
  protected void add(Node node)
  {
    if (node != null)
    {
      v.add(node);
    }
  }
  
  /**
   * Adds all <code>Node<code>s in a <code>NodeList</code> the end of the list.
   */
  protected void add(NodeList nodeList)
  {
    if (nodeList != null)
    {
      for (int i = 0; i < nodeList.getLength(); i++)
      {
        // Unlike add(Node), this copies null items too.
        v.add(nodeList.item(i));
      }
    }
    // NOTE drop null(s) nodeList silently
  }
  
  /**
   * Add a single <code>Node<code> to the end of this object if it is not already in the <code>NodeList</code>
   * and is not null.
   * @param node <code>Node</code> to append to the list.
   */
  protected void addUnique(Node node)
  {
    if (node != null)
    {
      if (!contains(node))
      {
        add(node);
      }
    }
    // NOTE null node silently ignored
  }
  
  /**
   * Adds all <code>Node<code>s in a <code>NodeList</code> to the end of this list if the nodes
   * are not already in the <code>NodeList</code>.
   * @param nodeList <code>NodeList</code> to add to this <code>NodeList</code>.
   */
  protected void addUnique(NodeList nodeList)
  {
    if (nodeList != null)
    {
      for (int i = 0; i < nodeList.getLength(); i++)
      {
        // This uses equals() on the list, not reference identity, unlike compare.
        if (!contains(nodeList.item(i)))
        {
          add(nodeList.item(i));
        }
      }
    }
    // NOTE invalid nodeList silently ignored
  }

  /**
   * Compare two <code>NodeList's</code>.
   * @param nodeList1 first <code>NodeList</code>.
   * @param nodeList2 second <code>NodeList</code>.
   * @return true if the two lists are equal, false otherwise.
   */     
  public static boolean compare(NodeList nodeList1, NodeList nodeList2)
  {
    // check obvious cases
    if (nodeList1 == null || nodeList2 == null)
      return (nodeList1 == null && nodeList2 == null);
      
    // if lengths are different, nodeLists are different
    if (nodeList1.getLength() != nodeList2.getLength())
      return false;
    
    // for each item in the nodeList verify the nodes are the same
    for (int i = 0; i < nodeList1.getLength(); i++)
    {
      // references must be the same (same, not equal)
      if (nodeList1.item(i) != nodeList2.item(i))
      {
        return (false); 
      }
    }
      return (true); 

  }
  
  /**
   * Check for the existance of a <code>Node</code> in a <code>nodeList</code>.
   * @param node <code>Node</code> to look for.
   * @return true if the <code>Node</code> is in the list.
   */
  protected boolean contains(Node node)
  {
    return v.contains(node);
  }
  
  /**
   * Duplicates a <code>NodeList</code>'. Note original node(s) are uneffected. 
	 */
  public static NodeList duplicate(NodeList nodeList)
  {
    if (nodeList == null)
    {
      return null;
    }
      
    // create new nodeList
    NodeListImpl newList = new NodeListImpl();

	for (int i = 0; i < nodeList.getLength(); i++)
	{
      // duplicate each node
			newList.add(nodeList.item(i).cloneNode(true));
	}
      
	return newList;
  }
      
  /** 
   * Extract <code>Node</code> in a <code>NodeList</code>.
   * @param i the desired <code>Node</code> in the  <code>NodeList</code>, 
   * where the first node is at 0, the last at <code>NodeList.size() - 1</code>.
   * @return the desired <code>Node</code> in the list.
   */
  Node get(int i)
  {
    // An index out of range throws instead of returning null as the NodeList contract expects.
    return ((Node) v.get(i));
  }

  public int getLength()
  {
	  return size();
  }
  
  /** 
	 * Return the n-th <code>Node</code> in an <code>NodeList</code>.
     * @param i the desired <code>Node</code> in the  <code>NodeList</code>, 
     * where the first node is at 0, 
     * the last at <code>Nodelist.size() - 1</code>.
	 * @return n-th <code>Node</code> as <code>Node</code>. 
	 */
  public Node item(int i)
  {
    return get(i);
  }


    /** 
   * Return size (length) of a <code>NodeList</code>, 
   * @return size of a <code>NodeList</code> .
   */
  int size()
  {
    return (v.size());
  }

  
}
