package com.ibm.etools.mft.uri.protocol;

import com.ibm.etools.mft.uri.ISearchMatch;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;

/**
 * Handles construction and parsing of "platform:" URIs.
 */
public class PlatformProtocol {

  /**
   * Basic URI scheme
   */
  public static final  String SCHEME = "platform";
  /**
   * Workspace URIs have this form.
   */
  public static final  String RESOURCE = "resource";
  /**
   * Plugin URIs have this form.
   */
  public static final  String PLUGIN = "plugin";

  /**
   * Minimum required syntax. The platform scheme and the colon, with no authority.
   */
  public static final  String PROTOCOL = SCHEME+":" ;
  /**
   * Specialized syntax for the workspace URI scheme.
   */
  public static final  String PROTOCOL_RESOURCE = PROTOCOL+"/"+RESOURCE ;
  /**
   * Length of the specialized syntax for the workspace URI scheme.
   */
  public static final int PROTOCOL_RESOURCE_LENGTH = PROTOCOL_RESOURCE.length();
  /**
   * Specialized syntax for the plugin URI scheme.
   */
  public static final  String PROTOCOL_PLUGIN = PROTOCOL+"/"+PLUGIN ;
  /**
   * Length of the specialized syntax for the plugin URI scheme.
   */
  public static final int PROTOCOL_PLUGIN_LENGTH = PROTOCOL_PLUGIN.length();

  /**
   * Returns a "platform:/resource" URI string created from the supplied resource. 
   * @param resource a handle to a resource within the Eclipse workspace.
   * @return a "platform:" URI created from the supplied resource.
   */
  public static String createForResource(IResource resource){
    // The full path begins with "/", giving "platform:/resource/proj/file".
    return PROTOCOL_RESOURCE + resource.getFullPath();
  }

  /**
   * Returns a "platform:/plugin" URI for the supplied path.
   * @param path the path to append to the plugin URI prefix
   * @return a pluginspace platform: URI for the supplied path,
   *   or null if the path is null
   */
  public static URI createPluginResourceUri(IPath path) {
    if (path == null)
      return null;
    else
      return URI.createURI(PROTOCOL_PLUGIN + path.toString());
  }
  /**
   * Returns a "platform:/resource" URI for the supplied path.
   * @param path the path to append to the workspace URI prefix
   * @return a workspace platform: URI for the supplied path,
   *   or null if the path is null
   */
  public static URI createResourceUri(IPath path) {
    if (path == null)
      return null;
    else
      return URI.createURI(PROTOCOL_RESOURCE + path.toString());
  }
  /**
   * Reports whether the supplied platform: URI is in the Eclipse workspace
   * @param uri
   * @return true if the supplied platform: URI
   *   is in the Eclipse workspace, false if not.
   */
  public static boolean isInWorkspace(URI uri){
    // Throws on a URI with no scheme or no segments; callers must pass an absolute hierarchical
    // URI.
    if (uri.scheme().equals(SCHEME) && uri.segment(0).equals(RESOURCE))
      return true;
    else
      return false;
  }

  /**
   * Reports whether the supplied platform: URI is in the Eclipse pluginspace
   * @param uri
   * @return true if the supplied platform: URI
   *   is in the Eclipse pluginspace, false if not.
   */
  /** As isInWorkspace(URI), for a URI given as a string. */
  public static boolean isInWorkspace(String uri){
    return uri.startsWith(PROTOCOL_RESOURCE + "/");
  }

  /** As isInPlugin(URI), for a URI given as a string. */
  public static boolean isInPlugin(String uri){
    return uri.startsWith(PROTOCOL_PLUGIN + "/");
  }

  public static boolean isInPlugin(URI uri){
    if (uri.scheme().equals(SCHEME) && uri.segment(0).equals(PLUGIN))
      return true;
    else
      return false;
  }

  /**
   * 
   * @param uri to a workspace resource
   * @return the workspace file handle for the resource,
   *   or null if the URI is not in the workspace
   */
  public static IFile getWorkspaceFile(URI uri){
    if (isInWorkspace(uri)) {
      IPath path = new Path(uri.path());
      // Drops the leading "resource" segment so the rest is the workspace path.
      IPath wsRelPath = path.removeFirstSegments(1);
      IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
      // Returns a handle only; the file need not exist.
      return wsroot.getFile(wsRelPath);
    }
    return null;
  }
  /**
   * @param uri to a workspace resource
   * @return the handle of the project that holds the resource (the first segment after
   *   "resource"), or null if the URI is not in the workspace
   */
  public static IProject getProject(URI uri){
    if (isInWorkspace(uri) && uri.segmentCount() > 1)
      return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
    return null;
  }
  /**
   * @param uri a platform: URI given as a string
   * @return the first segment after "plugin" (the plug-in id) or after "resource" (the project
   *   name), or null for any other URI or when that segment is missing
   */
  public static String getPluginId(String uri){
    String rest;
    if (isInPlugin(uri))
      rest = uri.substring(PROTOCOL_PLUGIN_LENGTH + 1);
    else if (isInWorkspace(uri))
      rest = uri.substring(PROTOCOL_RESOURCE_LENGTH + 1);
    else
      return null;
    int end = rest.indexOf('/');
    String id = end < 0 ? rest : rest.substring(0, end);
    return id.length() == 0 ? null : URI.decode(id);
  }
  /**
   * 
   * @param uri to a pluginspace resource
   * @return the plugin bundle containing the resource, or null
   */
  public static Bundle getPlugin(URI uri){
    if (isInPlugin(uri)) {
      // Null when the plugin or the path inside it cannot be found.
      ISearchMatch match = PlatformProtocolResolver.resolvePluginURI(uri);
      if ( match != null)
        return match.getPluginspaceContainer();
    }
    return null;
  
  }


}
