/*
 * Abstract model element that owns a mutable list of child objects and an expanded flag, and
 * decides whether it survives a text filter. Children keep insertion order, duplicates included.
 * ResourceHelper sorts them on demand. The flag starts true, so subclasses pick expanded icons
 * until told otherwise.
 */
package com.ibm.etools.mft.integration.perspective.internal.model;

import com.ibm.etools.mft.integration.perspective.internal.util.ResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Container (can have children base objects) implementation
 */
public abstract class Container extends Base
{
  private List<Object> fChildren;
  private boolean fIsExpanded;

  public Container()
  {
    this.fChildren = new ArrayList();

    this.fIsExpanded = true;
  }

  public List<Object> getChildren()
  {
    // Hands out the live list, so a caller's changes alter this container directly.
    return this.fChildren;
  }

  public List<Object> getSortedChildren()
  {
    return ResourceHelper.getInstance().sortObjects(this.fChildren);
  }

  public void addChild(Object child)
  {
    this.fChildren.add(child);
  }

  public void addChildren(List<Object> children)
  {
    this.fChildren.addAll(children);
  }

  public void removeChild(Object remove)
  {
    this.fChildren.remove(remove);
  }

  /**
   * Matches when its own display text is non-empty, a filter is given and ResourceHelper finds the
   * two similar. Otherwise it matches if any child survives ResourceHelper's file filter for the
   * project. The cast means every child must be an IFile whenever a container whose own text does
   * not match is checked.
   */
  public boolean doesObjectOrAnyChildrenMatchFilter(String filterValue, IProject project)
  {
    String displayString = getDisplayString();
    if (displayString != null && !"".equals(displayString) && filterValue != null && ResourceHelper.getInstance().similar(getDisplayString(), filterValue, false, false))
    {
      return true;
    }
    List children = getChildren();
    if (children != null && children.size() > 0) {
      for (Iterator iterator = children.iterator(); iterator.hasNext(); ) { IFile child = (IFile)iterator.next();
        if (!ResourceHelper.getInstance().shouldFilterOutFile(child, filterValue, project))
        {
          return true;
        } }
    }
    return false;
  }

  public boolean isExpanded()
  {
    return this.fIsExpanded;
  }

  public void setIsExpanded(boolean expanded)
  {
    this.fIsExpanded = expanded;
  }

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
