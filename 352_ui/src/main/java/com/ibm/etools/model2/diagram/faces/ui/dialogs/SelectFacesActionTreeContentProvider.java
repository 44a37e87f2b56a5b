/*
 * Supplies tree content for picking a Faces action. A project expands to the managed beans
 * gathered from every faces-config file it has, and each bean expands to its Faces action handles.
 * A RootManagedBeanHandle wrapper expands to the single bean it holds. The excludePageCode flag,
 * fixed at construction, drops page-code beans at both the project level and the wrapper level.
 * getElements delegates to getChildren, so the viewer input is expanded like any other parent, and
 * any other element yields an empty array.
 */
package com.ibm.etools.model2.diagram.faces.ui.dialogs;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.filter.impl.ManagedBeanTypeFilter;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SelectFacesActionTreeContentProvider implements ITreeContentProvider
{
  /**
   * When true, beans whose isPageCodeBean() returns true are removed from project children and
   * from wrapper children.
   */
  private final boolean excludePageCode;
  
  /**
   * Wraps one bean so it can serve as viewer input whose only child is that bean; passing the bean
   * itself as input would show its actions as the top level instead.
   */
  public static class RootManagedBeanHandle 
  {
    private final ManagedBeanHandle handle;
    public RootManagedBeanHandle(ManagedBeanHandle handle)
    {
      this.handle = handle;
    }
    public ManagedBeanHandle getHandle()
    {
      return handle;
    }
  }
  
  /**
   * @param excludePageCode if true, the page code bean handle will not be returned
   */
  public SelectFacesActionTreeContentProvider(boolean excludePageCode)
  {
    this.excludePageCode = excludePageCode;
  }
  
  public Object[] getChildren( Object parentElement )
  {
    if ( parentElement instanceof IProject )
    {
      IProject project = (IProject)parentElement;
      List configHandles = FacesImageUtility.getFacesConfigFileHandles(project);
      List tempHandles = new ArrayList();
      for ( Iterator i = configHandles.iterator(); i.hasNext(); )
      {
        FacesConfigFileHandle configHandle = (FacesConfigFileHandle)i.next();
        // ManagedBeanTypeFilter limits the children to managed bean handles, which the cast to
        // ManagedBeanHandle below and the typed array returned afterwards depend on.
        IHandle[] handles = configHandle.getChildren(new ManagedBeanTypeFilter());
        tempHandles.addAll( Arrays.asList(handles));
      }
      if ( excludePageCode )
      {
        // Removal goes through the iterator so the list can be pruned while it is being traversed.
        for ( Iterator iter = tempHandles.iterator(); iter.hasNext(); )
        {
          ManagedBeanHandle handle = (ManagedBeanHandle)iter.next();
          if ( handle.isPageCodeBean() )
            iter.remove();
            
        }
      }
      // Example: config files giving beans A and B, with B a page-code bean and excludePageCode
      // true, return just [A].
      return (ManagedBeanHandle[])(tempHandles.toArray(new ManagedBeanHandle[tempHandles.size()]));
    }
    else if ( parentElement instanceof ManagedBeanHandle )
    {
      ManagedBeanHandle handle = (ManagedBeanHandle)parentElement;
      List actionHandles = handle.getFacesActionHandles();
      return (FacesActionHandle[])actionHandles.toArray( new FacesActionHandle[actionHandles.size()]);
    }
    else if ( parentElement instanceof RootManagedBeanHandle )
    {
      ManagedBeanHandle handle = ((RootManagedBeanHandle)parentElement).getHandle();
      // A page-code bean under exclusion leaves the tree empty rather than showing the wrapped
      // bean.
      if ( excludePageCode && handle.isPageCodeBean() )
      {
        return new Object[0];
      }
      else
      {
        return new Object[] { handle };
      }
      
    }
    else
    {
      return new Object[0];
    }
  }
  public Object getParent( Object element )
  {
    return new Object();
  }
  /**
   * Only beans report children, so action handles always appear as leaves.
   */
  public boolean hasChildren( Object element )
  {
    if ( element instanceof ManagedBeanHandle )
      return true;
    else
      return false;
  }
  public Object[] getElements( Object inputElement )
  {
    return getChildren(inputElement);
  }
  public void dispose()
  {
  }
  public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
  {
  }
}
