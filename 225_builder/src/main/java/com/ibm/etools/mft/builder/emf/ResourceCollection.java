package com.ibm.etools.mft.builder.emf;

import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchRoot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.Bundle;

/**
 * This collection maintains all of the resources in a resource set, indexed by project or
 * plug-in
 */
class ResourceCollection implements Collection {
public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Hashmap of resources per project/plugin
   */
  Map fProjectResources = new HashMap(); // project -> List (of resources)

  /**
   * Size of this collection
   */
  int fSize = 0;
  
  /**
   * Returns the list of resources for the specified project or plug-in
   * 
   * @param projectOrPlugin Project or plugin to return resources for
   * @return List List of resources for project or plug-in
   */
  List getResourceList(Object projectOrPlugin) {
    return (List) this.fProjectResources.get(projectOrPlugin);
  }
  
  /**
   * Constructor
   */
  ResourceCollection() 
  {
    super();
    
    // Add values for all of the open projects 
  		IWorkspace workspace = ResourcesPlugin.getWorkspace();
  		IWorkspaceRoot root = workspace.getRoot();
  
  		IProject[] projects = root.getProjects();
  		int size = 0;
  
  		for (int i = 0; i < projects.length; i++) {
  			IProject project = projects[i];
  			// Closed projects get no list, so resources resolved into them cannot be stored.
  			if(project.isOpen()) {
  				this.fProjectResources.put(project, new ArrayList());
  			}
  		} 
      
    // Add values in the list for all of the plug-ins
    PluginspaceSearchPath path = new PluginspaceSearchPath();
    while (path.hasNextSearchRoot()) {
      PluginspaceSearchRoot root2 = (PluginspaceSearchRoot) path.nextSearchRoot();
      Bundle plugin = root2.getPlugin();
      
      // Insert this into the list
  		this.fProjectResources.put(plugin, new ArrayList());
    }
  }

  /**
   * @see java.util.Collection#size()
   */
  public int size() {
    return this.fSize;
  }

  /**
   * @see java.util.Collection#isEmpty()
   */
  public boolean isEmpty() {
    return this.fSize == 0;
  }

  /**
   * @see java.util.Collection#contains(Object)
   */
  public boolean contains(Object o) {
    // Bulletproof - null resource isn't in this
    if (o == null) {
      return false;
    }
    
    // Loop through resources until we find it
		Iterator it = this.fProjectResources.values().iterator();
		while (it.hasNext()) {
			List resources = (List) it.next(); 
      Iterator it2 = resources.iterator();
      while (it2.hasNext()) {
        // Uses equals, not identity, so it does a linear scan across all lists.
        if (o.equals(it2.next())) {
          return true;
        }                               
      }
    } 

    // Didn't find it, return false
    return false;
  }

  /**
   * @see java.util.Collection#iterator()
   */
  public Iterator iterator() {
    return new ResourceCollectionIterator(this);
  }

  /**
   * @see java.util.Collection#toArray()
   */
  public Object[] toArray() {
    return toArray(new Object[this.fSize]);
  }

  /**
   * @see java.util.Collection#toArray(Object[])
   */
  public Object[] toArray(Object[] oa) {
    // When oa is larger than the collection, the slots after fSize are left unchanged; none is set
    // to null.
    if (oa.length < this.fSize) {
      oa = new Object[this.fSize];
    }   
    Iterator it = iterator(); 
    int size = this.fSize;
    // Relies on fSize matching the real element count; if the count is higher, next() runs past
    // the end.
    for (int i=0; i<size; i++) {
      oa[i] = it.next();
    }
     
    return oa;
  }

  /**
   * Cannot add elements to this collection
   * @see java.util.Collection#add(Object)
   */
  public boolean add(Object o) {
    // Adding a resource isn't supported
    throw new UnsupportedOperationException();
  }

  /**
   * Cannot remove elements from this collection
   * @see java.util.Collection#remove(Object)
   */
  public boolean remove(Object o) {
    // Removing a resource isn't supported
    throw new UnsupportedOperationException();
  }

  /**
   * @see java.util.Collection#containsAll(Collection)
   */
  public boolean containsAll(Collection c) {
    // Determine that each object is in our collection; duplicates allowed
    Iterator it = c.iterator();
    it: while (it.hasNext()) {
      Object test1 = it.next();
      Iterator it2 = iterator();
      while (it2.hasNext()) {
        Object test2 = it2.next();
        // Checks identity first, so null elements match only null.
        if (test1 == test2) {
          continue it;
        } else if (test1 != null && test2 != null && test1.equals(test2)) {
          continue it;
        }
      }
      
      // We didn't find it; so bail
      return false;
    }
    
    // We found all of the members in the collection
    return true;
  }

  /**
   * Add Collection of resources to this collection. Not supported.
   * 
   * @see java.util.Collection#addAll(Collection)
   */
  public boolean addAll(Collection c) {
    // Resource sets are special collections - you can't add that way
    throw new UnsupportedOperationException();
  }

  /**
   * We don't support remove operations
   * @see java.util.Collection#removeAll(Collection)
   */
  public boolean removeAll(Collection c) {
    // Resources aren't removed in this fashion
    throw new UnsupportedOperationException();
  }

  /**
   * We don't support remove operations
   * @see java.util.Collection#retainAll(Collection)
   */
  public boolean retainAll(Collection c) {
    // Resources aren't removed in this fashion
    throw new UnsupportedOperationException();
  }

  /**
   * Remove operations are not supported
   * @see java.util.Collection#clear()
   */
  public void clear() {
    // Not supported
    throw new UnsupportedOperationException();
  }
}
