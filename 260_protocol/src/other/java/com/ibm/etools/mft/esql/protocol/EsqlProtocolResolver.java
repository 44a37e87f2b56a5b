/*
 * Resolves sfesql URIs on top of BasePublicSymbolResolver, using the symbol table that class
 * provides. getLocalizedUnresolvedURIMessage assembles a resource-bundle key from the URI's symbol
 * space, schema segment and fragment, and fills the message with parts of that URI.
 * normalizeSymbolUri and normalizeURI handle routine URIs whose schema is a '*' wildcard.
 * normalizeSymbolUri drops matches from schemas that the context resource neither is in nor names
 * in a PATH. normalizeURI turns each matching row into an absolute URI with a fragment. All other
 * URIs go to the superclass.
 */
package com.ibm.etools.mft.esql.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

/**
 * Resolves the sfesql protocol.
 */
public class EsqlProtocolResolver extends BasePublicSymbolResolver {

  public static final String copyright = "Licensed Material - Property of Example Corp. "
      + "5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights " +
      		"Reserved. US Government Users Restricted Rights - Use," +
      		"duplication or disclosure restricted by GSA ADP Schedule " +
      		"Contract with Example Corp.";

  /**
   * The bundle is loaded once, when the class initializes, from the plugin descriptor; the keys
   * built below are looked up in it.
   */
  private static final ResourceBundle  _bundle = Platform.getPlugin("com.ibm.etools.sfm.mft.uri.esql").getDescriptor().getResourceBundle();

	public String getProtocolName() {
		return "sfesql";
	}
	
	public String getLocalizedUnresolvedURIMessage(URI uri, boolean duplicates) {
		// This generic text is the fallback for every case that cannot be mapped to a bundle key.
		String msg = MessageFormat.format("Unable to locate URN {0}.", new Object[]{uri.toString()});
		
		if (uri.scheme() != "sfesql") {
			return msg; // other protocols get the generic message.
		}
		StringBuffer msgIdentifier = new StringBuffer("EsqlProtocol.");
		if (duplicates) {
			msgIdentifier.append("Duplicate.");
		} else {
			msgIdentifier.append("Unresolved.");
		}
		
		String href = uri.fragment();
		String schemaScopeName ="";
		if (href == null) {
			return msg; // no symbol to describe.
		}
		int startIndex = 0;
		int endIndex = -1;
		// For a quoted first part such as "\"a.b\".Run", endIndex becomes the closing quote at
		// index 4, the first name is "a.b", and the search then moves to the dot at index 5.
		if (href.charAt(startIndex) == '\"') {
			startIndex++;
			endIndex = href.indexOf('\"',startIndex);
			if(endIndex > 0)
			{
				schemaScopeName = href.substring(1,endIndex);
				endIndex = href.indexOf('.',endIndex);
			}
			else
			{
				schemaScopeName = href.substring(1);
			}
		} else {
			endIndex = href.indexOf('.');
			if (endIndex == -1) {
				schemaScopeName = href;
			} else {
				schemaScopeName = href.substring(0,endIndex);
			}
		}
		
		String moduleScopeName = "";
		if (endIndex > 0 && endIndex < href.length()) {
			endIndex = endIndex + 1;
			moduleScopeName = href.substring(endIndex);
			msgIdentifier.append("ModuleScope.");
		} else {
			msgIdentifier.append("SchemaScope.");
		}
		
		String[] segments = uri.segments();
		String brokerSchema = null;
		if (segments != null && segments.length > 0) {
			brokerSchema = segments[0];
		}
		// With no path segment the schema parameter becomes empty, and "*" marks a schema that was
		// to be found through PATH.
		if (brokerSchema == null) {
			brokerSchema = "";
			msgIdentifier.append("DefaultSchema.");
		} else if (brokerSchema.equals("*")){
			msgIdentifier.append("PathSpecifiedSchema.");
		} else {
			msgIdentifier.append("NamedSchema.");
		}
				
		String symbolSpace = uri.host();
		
		if (symbolSpace.equals("routine")) {
			msgIdentifier.append("Routine");
		} else if (symbolSpace.equals("variable")) {
			msgIdentifier.append("Variable");
		} else {
			return msg;
		}
		
		String[] messageParameters = { brokerSchema, schemaScopeName, moduleScopeName } ;
		
		// ResourceBundle.getString throws MissingResourceException if the built key is missing
		// from the bundle.
		String nlmsg = _bundle.getString(msgIdentifier.toString());
		nlmsg =  MessageFormat.format(nlmsg, messageParameters);
		
		return nlmsg;
	}

	/**
	 * For symbol URIs starting with "esql://routine/*", filters the matching
	 * symbols unless the context resource is a project: only symbols in the
	 * default or current schema, or in a schema named by a PATH of the
	 * context resource, are returned.
	 */
	public IRow[] normalizeSymbolUri(String uri, ISearchPath searchPath) {
    if (uri.regionMatches(0, "esql://routine/*", 0, 16)) {
      IRow[] matchingSymbols = _SYMBOL_TABLE.simpleSymbolIndex.getIRows(uri.substring(17), searchPath);
      // A project context gets the unfiltered matches.
      if (searchPath.getContextResource() instanceof IProject) {
    	  return matchingSymbols;
      }
    	      
      // otherwise, make sure that it is only in the dot path. 
      ArrayList array = new ArrayList();
      
      // get the PATHs from the current module. 
      // See whether the symbol we just found is in the paths.
      String[] paths = new EsqlProtocolHelper().getEsqlPathsDefinedInResource(searchPath.getContextResource());
      // This is the schema of the context resource itself; symbols in that schema need no PATH.
      String resourceSchemaName = EsqlProtocolHelper.formSchemaString(searchPath.getContextResource());
      String schemaName = null;
      String pathName = null;
      
      for (int i=0;i<matchingSymbols.length; ++i) {
    	if (matchingSymbols[i] == null) continue;
    	  
        // getSchemaName returns "" for a symbol with no schema between its last '/' and its '#',
        // so such symbols count as default-schema symbols below.
        schemaName = EsqlProtocolComposer.getSchemaName((String) matchingSymbols[i].getColumnValue(_SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN));
  
        if (!schemaName.equals("") && !schemaName.equals(resourceSchemaName)) {
          // A symbol is added once for each PATH entry whose name equals its schema.
          for (int j=0;j<paths.length; ++j) {
            pathName = EsqlProtocolComposer.getPathName(paths[j]);
            if (pathName.equals(schemaName)) {
              array.add(matchingSymbols[i]);
            }
          }  
        } else {
          // symbols in the default or current schema always match.
          array.add(matchingSymbols[i]);
        }        
      }

      // The matches are copied into a typed array because the list holds raw objects.
      IRow[] filteredMatchingSymbols = new IRow[array.size()];
      for (int i=0;i<array.size(); ++i) {
        filteredMatchingSymbols[i] = (IRow) array.get(i);
      }
      
      return filteredMatchingSymbols;
		}
		return super.normalizeSymbolUri(uri, searchPath);
	}
	
	public URI[] normalizeURI(URI uri, ISearchPath searchPath) {
		if ("sfesql".equals(uri.segment(0)) && "routine".equals(uri.segment(1))) {
			String brokerSchema = uri.segment(2);
			// Only a wildcard schema is expanded here; routine URIs with a named schema go on to
			// the superclass.
			if (brokerSchema.regionMatches(0, "*", 0, 1)){
				IRow[] matchingSymbols = _SYMBOL_TABLE.simpleSymbolIndex.getIRows(uri.segment(3), searchPath);
				if (matchingSymbols.length == 0) {
					return IProtocolResolver.noURI; // means not found.
				}
				URI[] result = new URI[matchingSymbols.length];
				for (int i = 0; i < matchingSymbols.length; i++) {
					// Each row gives its absolute object URI, and a non-empty reference column
					// becomes the fragment.
					result[i] = URI.createURI((String)matchingSymbols[i].getColumnValue(_SYMBOL_TABLE_OBJ_ABS_URI_COLUMN));
					String href = (String) matchingSymbols[i].getColumnValue(_SYMBOL_TABLE_REFERENCE_COLUMN);
					if (href != null && !"".equals(href)) {
						result[i] = result[i].appendFragment(href);
					}
				}
				return result;
			}
		}
		return super.normalizeURI(uri, searchPath);
	}
}
