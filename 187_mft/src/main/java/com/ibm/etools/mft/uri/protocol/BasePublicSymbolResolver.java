/*
 * Resolves URIs that name public symbols by looking them up in the dependency graph's symbol
 * table, matching the PUBLIC_SYMBOL column against the URI string within a search path. Each
 * lookup method writes the URI string into the shared one-element value array and then queries the
 * table. resolveURI turns each row's absolute URI into a search match through
 * PlatformProtocolResolver.resolveSearchRoot, and resolveURIPaths narrows those matches to
 * workspace file paths. normalizeURI builds absolute URIs with the row's reference appended as a
 * fragment.
 */
package com.ibm.etools.mft.uri.protocol;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

public abstract class BasePublicSymbolResolver implements IProtocolResolver
{
  public static final String copyright =
    "Licensed Material - Property of Example Vendor. " +
    "All Rights Reserved.";

  /**
   * Plugin instance from which the schema, tables and columns below are fetched once at class
   * initialization; each of these statics depends on the one declared before it, so their order
   * matters.
   */
  protected static URIPlugin _uriPlugin = URIPlugin.getInstance();
  protected final static DependencyGraphSchema _DEP_SCHEMA = 
           _uriPlugin.getDependencyGraphSchema();
  protected final static SymbolTable _SYMBOL_TABLE = 
           _DEP_SCHEMA.getSymbolTable();
  protected final static ReferencedTable _REFERENCED_TABLE = 
           _DEP_SCHEMA.getReferencedTable();
  
  /**
   * Column holding the absolute platform: URI of the object that defines a symbol; resolveURI and
   * normalizeURI read it.
   */
  protected final static IColumn _SYMBOL_TABLE_OBJ_ABS_URI_COLUMN = 
           _SYMBOL_TABLE.getColumn("OBJ_ABSOLUTE_URI");
  /**
   * Column holding an optional in-document reference; normalizeURI appends it as the URI fragment
   * when it is non-empty.
   */
  protected final static IColumn _SYMBOL_TABLE_REFERENCE_COLUMN = 
           _SYMBOL_TABLE.getColumn("OBJ_REFERENCE");


  protected final PlatformProtocolResolver _platformResolver = 
                       new PlatformProtocolResolver();
  /**
   * Column list for the where clause, paired position by position with _VALUE_PUBLIC_SYMBOL, so
   * both arrays hold one entry.
   */
  protected static final String[] _WHERE_PUBLIC_SYMBOL_COLUMN_NAME =
                                    new String[]{"PUBLIC_SYMBOL"};


  public boolean isLocationURL()
  {
    return false;
  }
  
  /**
   * One-element value array reused by every lookup on this instance; each method overwrites slot 0
   * with the current URI string before querying.
   */
  private String[] _VALUE_PUBLIC_SYMBOL = new String[1];
  
	public IRow[] normalizeSymbolUri(String uri, ISearchPath searchPath) {
    _VALUE_PUBLIC_SYMBOL[0] =  uri.toString();

    // Rows whose PUBLIC_SYMBOL equals the supplied string, limited to the search path, returned
    // without conversion.
    IRow[] absUris = _SYMBOL_TABLE.selectRowsWithSearchPath(                                 
                               _WHERE_PUBLIC_SYMBOL_COLUMN_NAME,
                               _VALUE_PUBLIC_SYMBOL,
                               searchPath);
    return absUris;
  }

	public ISearchMatch[] resolveURI(URI uri, ISearchPath searchPath) {
    _VALUE_PUBLIC_SYMBOL[0] =  uri.toString();

    IRow[] absUris = _SYMBOL_TABLE.selectRowsWithSearchPath(                                 
                               _WHERE_PUBLIC_SYMBOL_COLUMN_NAME,
                               _VALUE_PUBLIC_SYMBOL,
                               searchPath);
                               
    // One result slot per row, so no defining row gives an empty array.
    ISearchMatch[] result = new ISearchMatch[absUris.length];                            
    
    for (int i = 0; i < absUris.length; i++)                               
    {
      final String absUri = (String)absUris[i].getColumnValue(_SYMBOL_TABLE_OBJ_ABS_URI_COLUMN);
      // resolveSearchRoot returns null when no search root contains the absolute URI, so a slot
      // can hold null.
      result[i] = PlatformProtocolResolver.resolveSearchRoot(absUri, searchPath);
    }

    return result;
  }
  
  public IPath[] resolveURIPaths(URI uri, ISearchPath searchPath)
  {
    ISearchMatch[] resources = resolveURI(uri, searchPath);
    IPath[] result = new IPath[resources.length];

    for (int i = 0; i < resources.length; i++) 
    {
      // Each match's workspace file handle yields its full workspace path, e.g. /Proj/dir/a.xsd.
      IFile file = ((WorkspaceSearchMatch)resources[i]).getFileHandle();
      result[i] = file.getFullPath();
    } 
    return result;
  }

  public URI[] normalizeURI(URI uri, ISearchPath searchPath)
  {
    _VALUE_PUBLIC_SYMBOL[0] =  uri.toString();

    IRow[] tableRows = _SYMBOL_TABLE.selectRowsWithSearchPath(                                 
                               _WHERE_PUBLIC_SYMBOL_COLUMN_NAME,
                               _VALUE_PUBLIC_SYMBOL,
                               searchPath);
    
    // No defining row gives the shared empty noURI array from IProtocolResolver.
    if (tableRows.length == 0) return noURI;

    URI[] result = new URI[tableRows.length];

    for (int i = 0; i<tableRows.length; i++) 
    {
      // Example: absolute URI platform:/resource/Proj/a.xsd with reference T1 becomes
      // platform:/resource/Proj/a.xsd#T1; a null or empty reference leaves the URI without a
      // fragment.
      result[i] = URI.createURI((String)tableRows[i].getColumnValue(_SYMBOL_TABLE_OBJ_ABS_URI_COLUMN));
      String href = (String)tableRows[i].getColumnValue(_SYMBOL_TABLE_REFERENCE_COLUMN);
      if ((href != null) && ("".equals(href) == false))
      {
        result[i] = (result[i]).appendFragment(href);
      }
    }
    return result;
  }
}
