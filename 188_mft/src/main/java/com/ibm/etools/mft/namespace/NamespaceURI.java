package com.ibm.etools.mft.namespace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Utility class for mangling to and from uri - resources/paths and
 * figuring out namspaces from resource types.
 */

public class NamespaceURI {


  public final static String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Corp.";

  private NamespaceURI() {
    // not constructable
  }


  
  /**
   * Filename minus extension.
   */
  public static String getFileStem(String path)
  {
    // The stem is the last segment with its extension removed, so "a/b/msg.mset" gives "msg"; a
    // path ending in a separator yields the last real segment's stem.
    return new Path(path).removeFileExtension().lastSegment();
  }

  /**
   * Path minus its first segment, keeping any "#" fragment.
   */
  public static String getURIForPath(String path) {
    // The fragment, including the "#", is split off first so that a "/" inside it is never counted
    // as a path segment.
    String frag = "";
    int hash = path.indexOf("#");
    if (hash != -1)
    {
      frag = path.substring(hash);
      path = path.substring(0,hash);
    }
  
    // The first segment is dropped, so "proj/a/b.xsd#x" becomes "a/b.xsd#x"; a single-segment path
    // gives an empty path plus the fragment.
    IPath lpath = new Path(path).removeFirstSegments(1);

    return lpath.toString() + frag;
  }

  /**
   * Project relative path of the given resource.
   */
  public static String getURIForResource(IResource resource)
  {
    return resource.getProjectRelativePath().toString();
  }
  

  /**  
   * Namespace of a resource: the containing path for files, the full
   * project relative path for folders, and an empty string otherwise.
   */
  public static String getNamespace(IResource resource)
  {
    switch (resource.getType())
    {
    case IResource.FILE:
      // don't allow full filename paths, strip the last segment
      return resource.getProjectRelativePath().removeLastSegments(1).toString();
    case IResource.FOLDER:
      // folders map to their full container path
      return resource.getProjectRelativePath().toString();
    default:
      // Projects and the workspace root have no namespace of their own.
      return "";
    }
  }


  /**
   * Finds a match for the given path on a given project.
   * @param baseProject The base project on which to search for the
   *                    resource.
   * @param path The project relative path of the desired resource.
   * @return An array of {@link IResource} objects found at the given
   *         path. If <code>baseProject</code> contains the given
   *         path, then it is first in the list.
   */
  public static IResource[] findMatchingResources(IProject baseProject,
                                               	 IPath path) {
    IProject [] referencedProjects = null;
    IProject [] projectOrder = null;

    referencedProjects = new IProject[0];
    // If the referenced projects cannot be read, the empty array set above stays in place and only
    // the base project is searched.
    try {
      referencedProjects = baseProject.getReferencedProjects();
    } catch (CoreException ce) {}

    // The base project goes first so that its match, if any, is always first in the result.
    projectOrder = new IProject[referencedProjects.length+1];
    projectOrder[0] = baseProject;
    for (int i=0; i<referencedProjects.length; i++) {
      projectOrder[i+1] = referencedProjects[i];
    }

    IResource result = null;
    List resultsList = new ArrayList();
    for (int i=0; i<projectOrder.length; i++) {
      // One entry at most per project; projects without the member add nothing, so the result may
      // be empty but is never null.
      result = projectOrder[i].findMember(path);

      if (result != null)
        resultsList.add(result);
    }
    
    return (IResource [])resultsList
        .toArray(new IResource[resultsList.size()]);
  }
}
