/*
 * Resolves "platform:" URIs of two forms: platform:/resource/... for workspace files and
 * platform:/plugin/... for plugin bundles. resolveURI dispatches on the first path segment.
 * Resource URIs map straight to a workspace file handle under its project, while plugin URIs go
 * through resolvePluginURI, which finds the bundle among the pluginspace search roots or else asks
 * the platform, then checks that the path exists. normalizeURI keeps a URI only when a suitable
 * root of the search path holds it. resolveSearchRoot maps absolute strings read from the symbol
 * table to the first search root whose container holds the target; both methods reset the search
 * path before walking it and tell roots apart by type, 1 for workspace and 2 for pluginspace.
 */
package com.ibm.etools.mft.uri.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchRoot;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;

/**
 * Resolves "platform:" URIs to workspace and pluginspace matches.
 */
public class PlatformProtocolResolver implements IProtocolResolver {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor. " +
    "All Rights Reserved.";
  
  /**
   * Workspace root captured at class initialization; resolveWorkspaceURI and resolveFile get file
   * handles from it.
   */
  static IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
  
  // Symbol and ReferencedTable support 
  public final static String SYMBOL_TABLE_NAME = "Builder.SymbolTable";
  public final static String OBJ_ABSOLUTE_URI_COLUMN_NAME = "OBJ_ABSOLUTE_URI";
  public final static String PUBLIC_SYMBOL_COLUMN_NAME = "PUBLIC_SYMBOL";

  /**
   * Basic URI scheme
   */
  private static final  String PLATFORM = "platform:/"; //$NON-NLS-1$
  /**
   * Offset just past "platform:/", where resolveSearchRoot tests for the resource/ or plugin/
   * prefix.
   */
  private static final  int PLATFORM_OFFSET = PLATFORM.length();
  /**
   * Workspace URIs have this form.
   */
  private static final  String RESOURCE = "resource/"; //$NON-NLS-1$
  private static final int RESOURCE_LENGTH = RESOURCE.length();
  /**
   * Plugin URIs have this form.
   */
  private static final  String PLUGIN = "plugin/"; //$NON-NLS-1$
  private static final int PLUGIN_LENGTH = PLUGIN.length();
	/**
	 * The static bundle and schema fields below are read from this plugin instance during class
	 * initialization, so they must follow it.
	 */
	private static final URIPlugin __uriPlugin = URIPlugin.getInstance();
  private static final ResourceBundle _bundle = __uriPlugin.getResourceBundle();

  private final static DependencyGraphSchema __dependencyGraph = 
        __uriPlugin.getDependencyGraphSchema();

  private final static String[] __dependencyGraphColumnPublicSymbol =
    new String[]{ PUBLIC_SYMBOL_COLUMN_NAME };

  public String getProtocolName() 
  {
    return "platform"; //$NON-NLS-1$
  }

  public boolean isLocationURL()
  {
    // platform:/resource/... and platform:/plugin/...
    return true;
  }

  public String getLocalizedUnresolvedURIMessage(URI uri, 
                                                 boolean                        duplicates)
  {
    // Default message with the full URI as its only insert, kept when the URI has three or fewer
    // segments.
    String msg = _bundle.getString("PlatformProtocolResolver.Unresolved"); //$NON-NLS-1$
    String[] inserts = {uri.toString()};
    msg = MessageFormat.format(msg,inserts);
    String[] segments = uri.segments();
    // With more than three segments, e.g. [plugin, my.plugin, dir, a.xsd], the inserts are
    // "my.plugin" and "dir/a.xsd"; a first segment other than plugin is reported as a workspace
    // URI.
    if (segments.length > 3)
    {
      String msgId;
      if (PlatformProtocol.PLUGIN.equals(segments[0]))
      {
        msgId = "PlatformProtocolResolver.Unresolved.Plugin"; //$NON-NLS-1$
      }
      else
      {
        // Workspace
        msgId = "PlatformProtocolResolver.Unresolved.Workspace"; //$NON-NLS-1$
      }

      StringBuffer buf = new StringBuffer();
      buf.append(segments[2]);
      for (int i = 3; i < segments.length; i++) {
        buf.append('/');
        buf.append(segments[i]);
      }
      msg = _bundle.getString(msgId);
      inserts = new String[]{segments[1], buf.toString()};
      msg = MessageFormat.format(msg,inserts);
    }
    return msg;
  }

  public IRow[] normalizeSymbolUri(String uri, ISearchPath searchPath)
  {
    // Always throws, because symbol lookup is not supported for this protocol.
    throw new IllegalStateException(
           "Platform protocol cannot be a public symbol");
  }

  public static ISearchMatch resolvePluginURI(URI uri)
  {
    // For platform:/plugin/my.plugin_1.0.0/dir/a.xsd the segments are plugin, my.plugin_1.0.0, dir
    // and a.xsd; a URI not under plugin gives null.
    IPath path = new Path(uri.path());
    String nsid = path.segment(0);
    if (nsid == null) return null;
    if (!nsid.equals(PlatformProtocol.PLUGIN)) return null;
    String pluginId = path.segment(1);
    // strip a version suffix delimited by '_'
    final int versionIdOffset = pluginId.lastIndexOf('_');
    if (versionIdOffset != -1)
      pluginId = pluginId.substring(0, versionIdOffset);
    // Leaves the path inside the bundle, e.g. dir/a.xsd.
    path = path.removeFirstSegments(2);
    ISearchRoot[] roots = PluginspaceSearchPath.getPluginSpaceSearchRoots();
    PluginspaceSearchRoot psroot = null;
    // Picks the first pluginspace search root whose bundle symbolic name equals the stripped id.
    for (int i = 0; i < roots.length; i++)
    {
      PluginspaceSearchRoot test = (PluginspaceSearchRoot)roots[i];
      Bundle plugin = test.getPlugin();
      String id = plugin.getSymbolicName();
      if (pluginId.equals(id))
      {
        psroot = test;
        break;
      }
    }
    // No known root: falls back to the platform's bundle registry and wraps any bundle found in a
    // new root; an unknown id gives null.
    if (psroot == null)
    {
      // must be a plugin dependency
      Bundle uriPlugin = Platform.getBundle(pluginId);
      if (uriPlugin == null) return null;
      psroot = new PluginspaceSearchRoot(uriPlugin);
    }
    // A match is made only when the path exists inside the bundle.
    if (!psroot.existsPath(path)) return null;
    ISearchMatch match = new PluginspaceSearchMatch(psroot,path);
    return match;
  }

  ISearchMatch resolveWorkspaceURI(URI uri, ISearchPath searchPath)
  {
    // Drops the leading resource segment, e.g. /resource/Proj/a.xsd becomes Proj/a.xsd; the handle
    // is made whether or not the file exists, and the search path is not consulted.
    IPath path = new Path(uri.path());
    IPath wsRelPath = path.removeFirstSegments(1);
    IFile file = wsroot.getFile(wsRelPath);
    
    WorkspaceSearchRoot searchRoot = new WorkspaceSearchRoot(file.getProject());
    ISearchMatch match = new WorkspaceSearchMatch(searchRoot,file);
    return match;
  }

  public ISearchMatch[] resolveURI(URI uri, ISearchPath searchPath )
  {
    ISearchMatch[] result = IProtocolResolver.noResources;
    // Dispatches on the first segment; a URI without one, or with any other first segment, yields
    // the empty noResources array.
    String nsid = uri.segment (0);
    if (nsid == null)
      return result;
    if (nsid.equals(PlatformProtocol.RESOURCE)) 
    {
      ISearchMatch match =  
            resolveWorkspaceURI(uri, searchPath);
      if (match == null) return null;
      return new ISearchMatch[]{ match };
    }
    if (nsid.equals(PlatformProtocol.PLUGIN)){
      ISearchMatch match = resolvePluginURI(uri);
      if (match == null)
        return IProtocolResolver.noResources;
      return new ISearchMatch[] { match };
    }
    return result;
  }

  public URI[] normalizeURI(URI uri, ISearchPath searchPath)
  {
    String[] segments = uri.segments();
    // A workspace URI is kept when a workspace root's container path matches the segments after
    // resource, e.g. root /Proj for platform:/resource/Proj/a.xsd; roots are tried in search-path
    // order and the first hit returns the URI unchanged.
    if (PlatformProtocol.RESOURCE.equals(segments[0]))
    {
      searchPath.reset();
      while (searchPath.hasNextSearchRoot())
      {
        ISearchRoot sr = searchPath.nextSearchRoot();
        // 1: workspace search root
        if (sr.getType() != 1)
        {
          continue;
        }
        final IPath path = sr.getWorkspaceContainer().getFullPath();
        boolean match = true;
        for (int j = 0; j < path.segmentCount(); j++)
        {
          if (!path.segment(j).equals(segments[j+1]))
          {
            match = false;
            break;
          }
        }
        if (match)
          return new URI[] { uri };
      }
    }
    if (PlatformProtocol.PLUGIN.equals(segments[0]))
    {
      if (segments.length > 2) return IProtocolResolver.noURI;
      searchPath.reset();
      while (searchPath.hasNextSearchRoot())
      {
        ISearchRoot sr = searchPath.nextSearchRoot();
        // 2: pluginspace search root
        if (sr.getType() != 2)
        {
          continue;
        }
        String pluginId = sr.getPluginspaceContainer().getSymbolicName();
        if (pluginId.equals(segments[2]))
        {
          return new URI[] { uri };
        }
      }
    }
    // Any URI not kept by a matching root normalizes to the shared empty noURI array.
    return IProtocolResolver.noURI;
  }
  
  /**
	 * Returns the workspace file handle for a "platform:/resource" URI string.
	 *
	 * @param uri an absolute URI String
   * @return the IFile handle, or null if the supplied string is not
   * a platform-resource URI.
	 */
	public static IFile resolveFile( String uri )
  {
    // Example: platform:/resource/Proj/a.xsd loses its prefix, leaving /Proj/a.xsd, which the
    // workspace root turns into a file handle whether or not the file exists.
    if (!uri.startsWith(PlatformProtocol.PROTOCOL_RESOURCE))
      // Not a platform-resource protocol uri
      return null;
    uri = uri.substring(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH);
    return wsroot.getFile(new Path(uri));
	}

  /**
   * Maps an absolute platform: URI string to a match in the first search root that holds it, or
   * null when none does; any other scheme throws IllegalArgumentException.
   */
  public static ISearchMatch resolveSearchRoot(String absUri,
                                               ISearchPath searchPath)
  {
    if (!absUri.startsWith(PLATFORM)) 
      throw new IllegalArgumentException("absUri must be platform protocol");
    if (absUri.regionMatches(PLATFORM_OFFSET,RESOURCE,0,RESOURCE_LENGTH))
    {
      // Full workspace path after platform:/resource/, e.g. Proj/dir/a.xsd with three segments.
      Path fullPath = new Path(absUri.substring(PLATFORM_OFFSET +
                                                RESOURCE_LENGTH));
      final int fullPathSegCount = fullPath.segmentCount();
      IFile file = PlatformProtocolResolver.resolveFile(absUri);
      searchPath.reset();
      while (searchPath.hasNextSearchRoot())
      {
        ISearchRoot sr = searchPath.nextSearchRoot();
        // skip pluginspace search roots
        if (sr.getType() == 2) continue;
        IPath containerFullPath = sr.getWorkspaceContainer().getFullPath();
        boolean foundMatch = true;
        final int containerSegCount = containerFullPath.segmentCount();
        // A root deeper than the target cannot hold it; otherwise each of its segments must equal
        // the target's, so root /Proj holds Proj/dir/a.xsd and root /Other does not.
        if (containerSegCount > fullPathSegCount) continue;
        for (int j = 0; j < containerFullPath.segmentCount(); j++)
        {
          if (!containerFullPath.segment(j).equals(fullPath.segment(j)))
          {
            foundMatch = false;
            break;
          }
        }
        if (foundMatch)
        {
          // Any root that is not of type 2 reaches this cast to a workspace root.
          return new WorkspaceSearchMatch((WorkspaceSearchRoot)sr,file);
        }
      }
    }
    else if (absUri.regionMatches(PLATFORM_OFFSET, PLUGIN, 0, PLUGIN_LENGTH))
    {
      Path fullPath = new Path(absUri.substring(PLATFORM_OFFSET +
                                                PLUGIN_LENGTH));
      // The first segment after platform:/plugin/ is the bundle id looked up in the platform
      // registry; the rest becomes the path inside the bundle.
      String pluginId = fullPath.segment(0);
      Bundle plugin = Platform.getBundle(pluginId);
      searchPath.reset();
      while (searchPath.hasNextSearchRoot())
      {
        ISearchRoot sr = searchPath.nextSearchRoot();
        // skip workspace search roots
        if (sr.getType() == 1) continue;
        // Roots are compared by bundle identity, so only a root holding the same bundle object the
        // registry returned matches.
        if (sr.getPluginspaceContainer() == plugin)
        {
          return new PluginspaceSearchMatch((PluginspaceSearchRoot)sr,
                                              fullPath.removeFirstSegments(1));
        }
      }
    }
    // Reached when no root matches or when the string is neither a resource nor a plugin platform
    // URI.
    return null;
  }
}
