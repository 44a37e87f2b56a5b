/*
 * Shows an animated "Loading Model" placeholder while a project's portlet model loads, keeping one
 * node per project in a shared map. A second shared set records projects whose load has been
 * claimed. Both collections change only under the class lock. canBeginLoading claims a project
 * once, and dispose releases the node and the claim together. Each getImage call advances a shared
 * frame counter, and getText shows a matching number of dots.
 */
package com.ibm.etools.portlet.navigator.deferred;

import com.ibm.etools.portlet.ui.PortletUIPlugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Placeholder class that is displayed in the Project Explorer when the portlet project model is being loaded. This provides
 * feedback to the user that something is occurring.
 * 
 */
public class LoadingModelNode
{
  /**
   * The four animation frames, shared by every node and set once by the static block below.
   */
  private static ImageDescriptor loadingOne;
  private static ImageDescriptor loadingTwo;
  private static ImageDescriptor loadingThree;
  private static ImageDescriptor loadingFour;

  /**
   * Projects whose model load has been claimed through canBeginLoading; dispose clears the entry
   * for its own project.
   */
  private final static Set loadingFiles = new HashSet();
  /**
   * Maps each project to its single placeholder node so repeated lookups return the same instance.
   */
  private final static Map placeHolders = new HashMap();

  // Controls the number of '.'
  private int count = 0;

  private String text = "Loading Model";
  private String text1 = text + ".";
  private String text2 = text + "..";
  private String text3 = text + "...";

  private IProject project;
  private boolean disposed = false;

  /**
   * Returns the node already registered for the project, or creates and registers one, so callers
   * get one instance per project until dispose.
   */
  public static LoadingModelNode createPlaceHolder(IProject forProject)
  {
    LoadingModelNode node = null;
    synchronized (LoadingModelNode.class)
    {
      if (placeHolders.containsKey(forProject))
        node = (LoadingModelNode) placeHolders.get(forProject);
      else
      {
        node = new LoadingModelNode(forProject);
        placeHolders.put(forProject, node);
      }
    }
    return node;
  }

  static
  {
    try
    {
      loadingOne = PortletUIPlugin.getDefault().getImageDescriptor("full/etool16/loading1"); //$NON-NLS-1$
      loadingTwo = PortletUIPlugin.getDefault().getImageDescriptor("full/etool16/loading2"); //$NON-NLS-1$
      loadingThree = PortletUIPlugin.getDefault().getImageDescriptor("full/etool16/loading3"); //$NON-NLS-1$
      loadingFour = PortletUIPlugin.getDefault().getImageDescriptor("full/etool16/loading4"); //$NON-NLS-1$
    }
    catch (RuntimeException e)
    {
      PortletUIPlugin.getLogger().log(e);
      // If any of the four lookups throws, the error is logged and all four frames fall back to
      // the missing-image descriptor, even ones already loaded.
      loadingOne = ImageDescriptor.getMissingImageDescriptor();
      loadingTwo = ImageDescriptor.getMissingImageDescriptor();
      loadingThree = ImageDescriptor.getMissingImageDescriptor();
      loadingFour = ImageDescriptor.getMissingImageDescriptor();
    }
  }

  public LoadingModelNode(IProject forProject)
  {
    super();
    project = forProject;
  }

  public String getText()
  {
    // The dot count follows the frame last chosen by getImage: count 2 gives "Loading Model..".
    // Before any getImage call, count is 0 and the plain text shows.
    switch (count % 4)
    {
      case 0:
        return text;
      case 1:
        return text1;
      case 2:
        return text2;
      default:
        return text3;
    }
  }

  public Image getImage()
  {
    // Advances and wraps the counter: count 3 becomes (3+1)%4 = 0, giving the first frame.
    // Starting from 0, the first call shows the second frame.
    switch (count = ++count % 4)
    {
      case 0:
        return PortletUIPlugin.getDefault().getImage(loadingOne);
      case 1:
        return PortletUIPlugin.getDefault().getImage(loadingTwo);
      case 2:
        return PortletUIPlugin.getDefault().getImage(loadingThree);
      default:
        return PortletUIPlugin.getDefault().getImage(loadingFour);
    }
  }

  /**
   * @return Returns the disposed.
   */
  public boolean isDisposed()
  {
    return disposed;
  }

  public void dispose()
  {
    synchronized (LoadingModelNode.class)
    {
      // Removing the project from both collections lets a later createPlaceHolder build a fresh
      // node and lets canBeginLoading succeed again.
      disposed = true;
      placeHolders.remove(this.project);
      loadingFiles.remove(project);
    }
  }

  public static boolean canBeginLoading(IProject project)
  {
    synchronized (LoadingModelNode.class)
    {
      // The check and the add run under one lock, so only the first caller for a project gets true
      // until dispose.
      if (loadingFiles.contains(project))
        return false;
      else
        loadingFiles.add(project);
      return true;
    }
  }

  public static boolean isBeingLoaded(IProject project)
  {
    synchronized (LoadingModelNode.class)
    {
      return loadingFiles.contains(project);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // Hash and equality use only the project, matching how the placeholder map is keyed.
    return project.hashCode();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof LoadingModelNode)
    {
      return project.equals(((LoadingModelNode) obj).project);
    }
    else
      return false;
  }

  public String toString()
  {
    return "LoadingModelNode for " + project.getName(); //$NON-NLS-1$
  }
}
