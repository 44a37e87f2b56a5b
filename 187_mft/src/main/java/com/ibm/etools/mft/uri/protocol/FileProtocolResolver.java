/*
 * Resolves "file" protocol URIs to workspace files. A relative path is tried against each root of
 * the search path in turn, and each root that matches contributes one search match. An absolute
 * path is looked up directly from the workspace root and yields a match only for an existing file.
 * normalizeURI builds on resolveURI, rewriting each match as its absolute URI string plus the
 * original fragment, and getLocalizedUnresolvedURIMessage formats a resource-bundle message for a
 * URI that resolves to nothing.
 */
package com.ibm.etools.mft.uri.protocol;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * Handles the "file:" URI protocol.
 *
 */
public class FileProtocolResolver implements IProtocolResolver,ISearchConstants 
{
  public static final String copyright =
    "Licensed Material - Property of Example Vendor. " +
    "All Rights Reserved.";
  
  /**
   * Workspace root captured at class initialization and used for absolute-path lookups in
   * resolveURI.
   */
  static IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
  
  /**
   * Supplies the resource bundle for messages and the dependency graph schema; the symbol table
   * and its columns below are read from it once, in declaration order.
   */
  protected static URIPlugin _uriPlugin = URIPlugin.getInstance();
  protected final static DependencyGraphSchema _DEP_SCHEMA = 
           _uriPlugin.getDependencyGraphSchema();
  protected final static SymbolTable _SYMBOL_TABLE = 
           _DEP_SCHEMA.getSymbolTable();
  protected final static ReferencedTable _REFERENCED_TABLE = 
           _DEP_SCHEMA.getReferencedTable();
  
  protected final static IColumn _SYMBOL_TABLE_OBJ_ABS_URI_COLUMN = 
           _SYMBOL_TABLE.getColumn("OBJ_ABSOLUTE_URI");
  protected final static IColumn _SYMBOL_TABLE_REFERENCE_COLUMN = 
           _SYMBOL_TABLE.getColumn("OBJ_REFERENCE");

  protected static final String[] _WHERE_PUBLIC_SYMBOL_COLUMN_NAME =
                                    new String[]{"PUBLIC_SYMBOL"};
  

public String getProtocolName()
{
  return "file";
}

public boolean isLocationURL()
{
  // Reports true: a file URI is treated as naming a location, unlike the public-symbol resolvers.
  return true;
}

public String getLocalizedUnresolvedURIMessage(URI uri, 
                                               boolean                        duplicates)
{
  // Starts from the relative-URI message filled with the whole URI string; an absolute URI
  // replaces it below.
  String msg = _uriPlugin.getResourceBundle().
        getString("FileProtocolResolver.Unresolved.Relative");
  msg = MessageFormat.format(msg, new String[]{uri.toString()});
  if (!(uri).isRelative())
  {
    msg = _uriPlugin.getResourceBundle().
        getString("FileProtocolResolver.Unresolved.Absolute");
    String[] segments = uri.segments();
    // The first segment becomes the second insert and the remaining segments, rejoined with '/',
    // the first; e.g. segments [Proj, dir, a.xsd] give inserts "dir/a.xsd" and "Proj".
    if (segments.length > 1)
    {
      StringBuffer buf = new StringBuffer(segments[1]);
      for (int i = 2; i < segments.length; i++) 
      {
        buf.append('/');
        buf.append(segments[i]);
      }
      msg = MessageFormat.format(msg, new String[]{buf.toString(), segments[0]});
    }
  }
  return msg;
}

public ISearchMatch[] resolveURI(URI uri, ISearchPath searchPath )
{
  ISearchMatch[] result = noResources;
  IPath path = new Path(uri.path());
  // A relative path is resolved against the search path; an absolute one is treated as a full
  // workspace path.
  if (!path.isAbsolute()) // relative path
  { 
    // Rewinds the search path's iteration so that its roots are visited from the first one.
    searchPath.reset();
    List list = new ArrayList();
    ISearchRoot searchRoot = null;
    while (searchPath.hasNextSearchRoot())
    {
      searchRoot = searchPath.nextSearchRoot();
      ISearchMatch searchMatch = searchRoot.match(path);
      // Roots with no file at this path are skipped; matches from several roots are all kept, so
      // one relative path may yield several matches.
      if (searchMatch == null) continue;
      list.add(searchMatch);
    }
    final int count = list.size();
    // No root matched: returns the shared empty noResources array.
    if (count <= 0) return result;
    result = new ISearchMatch[count];
    Iterator iter = list.iterator();
    for (int i = 0; i < count; i++) 
      result[i] = (ISearchMatch)iter.next();
    return result;
  }
  // An absolute path such as /Proj/dir/a.xsd is looked up from the workspace root; a missing
  // member, a folder or a project gives no match.
  IResource member = wsroot.findMember(path);
  if (member == null) return result;
  if (member.getType() != IResource.FILE) return result;
  IFile file = (IFile)member;
  // The match's search root is the file's own project.
  WorkspaceSearchRoot searchRoot = new WorkspaceSearchRoot(file.getProject());
  ISearchMatch match = new WorkspaceSearchMatch(searchRoot,file);
  result =  new ISearchMatch[] {match};
	return result;
}

public URI[] normalizeURI(URI uri, ISearchPath searchPath)
{
  // Fragment of the original URI, re-attached after '#' to each match's absolute URI string; if a
  // match's string is X, a URI with fragment T1 yields X#T1.
  String fragment = uri.fragment();
  URI[] result;
  ISearchMatch[] matches = resolveURI(uri,searchPath);
  // One URI per match, so an unresolved URI yields an empty array.
  result = new URI[matches.length];
  for (int i = 0; i < matches.length; i++) 
  {
    if (fragment != null)
      result[i] = URI.createURI(matches[i].getAbsoluteStringUri() + '#' + fragment);
    else
      result[i] = URI.createURI(matches[i].getAbsoluteStringUri());
  }
  return result;
}

public static String composeRelativeFromResource(IResource resource)
{
  // Path below the resource's project, without the project segment, e.g. dir/a.xsd for
  // /Proj/dir/a.xsd.
  return resource.getProjectRelativePath().toString();
}
  
public IRow[] normalizeSymbolUri(String uri, ISearchPath searchPath)
{
  // Writes the symbol into the value array paired with the PUBLIC_SYMBOL column and returns the
  // matching symbol-table rows within the search path.
  _VALUE_PUBLIC_SYMBOL[0] =  uri.toString();

  IRow[] absUris = _SYMBOL_TABLE.selectRowsWithSearchPath(                                 
                             _WHERE_PUBLIC_SYMBOL_COLUMN_NAME,
                             _VALUE_PUBLIC_SYMBOL,
                             searchPath);
  return absUris;
}

/**
 * Reused by each lookup on this instance; slot 0 is overwritten on every call.
 */
private String[] _VALUE_PUBLIC_SYMBOL = new String[1];
  
}
