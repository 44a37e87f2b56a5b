/*
 * Shared base for search-result tree nodes that wrap a DataStore element. The element's trimmed
 * name is the node's text and its attributes are passed through as they are. Each node keeps a
 * list of line children that sortChildren can reorder, and nodes order themselves by absolute
 * name, ignoring case. Subclasses supply the image, parent and absolute name.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base class for a hierarchical search result node (file or search value).
 * Abstract, because images are deferred.
 *
 * Used by the ISearchSubSystem codes
 */

public abstract class AbstractSearchNode implements ISearchNode {

  /**
   * Child line nodes, kept in insertion order until sortChildren runs.
   */
  private List   _children;
  protected      DataElement _element;
  private        ISearchSubSystem _ss;

  public AbstractSearchNode(DataElement element, ISearchSubSystem ss)
  {
    _element  = element;
    _ss       = ss;
    _children = new ArrayList();
  }
  
  public       String    getText() {return _element.getName().trim();}
  public abstract ImageDescriptor getImageDescriptor();

  public ISearchSubSystem getSubSystem()
  {
	  return _ss;
  }
  public List    getChildren() { return _children; }
  /**
   * LineSearchNode's constructor already calls this on its parent. There is no duplicate check, so
   * a second call adds the node twice.
   */
  public void    addChild(LineSearchNode node) 
  { 
	  _children.add(node);
  }
  public boolean hasChildren() {return !_children.isEmpty();}
  public void    sortChildren()
  {
    if (hasChildren())
    {
      Collections.sort(_children);
    }
  }
  
  /**
   * Both names are upper-cased first, so "src/Main.c" and "SRC/main.C" compare as 0. A null own
   * name sorts before any non-null name and equals another null.
   */
  public int   compareTo(ISearchNode other)
  {
    if (other==null)
      return 1;
    else
    {
       String thisName  = getAbsoluteName();
       String otherName = other.getAbsoluteName();
       if (thisName!=null && otherName!=null)
         return thisName.toUpperCase().compareTo(otherName.toUpperCase());    		        	
       else if (thisName==null)
         return (otherName == null) ? 0 : -1;
       else
         return 1; /* other must be null */       
    }
  }

  public 	String[]	getAttributes()
  {
	  // With no element attached this returns null instead of throwing.
	  if(_element != null)
		  return _element.getAttributes();
	  return null;
  }
}
