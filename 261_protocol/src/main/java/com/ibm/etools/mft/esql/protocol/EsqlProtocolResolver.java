package com.ibm.etools.mft.esql.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * Esql Protocol resolver - relies on inherited implementation of {@link BasePublicSymbolResolver} 
 * <br>Esql specific behavior is enumerated :
 * <ul>
 * <li>Calculates its own scoping of symbols, and maps down from the 'loose is ok' scoping
 * as maintained in the raw indexes to a strongly limited set of scoped names: 
 * <br>
 * routine symbols are filtered according to the schema of the context resource and the paths it defines.
 * <br>
 * Mapping of resolved symbols back into referenced symbols is also performed.
 * </ul>
 *
 */
public class EsqlProtocolResolver extends BasePublicSymbolResolver{
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "                    //$NON-NLS-1$
		+ "(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. "          //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use,"                     //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule "        //$NON-NLS-1$
		+ "Contract with IBM Corp.";                                         //$NON-NLS-1$

	/**
	 * Returns the value of the 'protocol name' Java class variable.
	 * <br>
	 * @return the value of the 'protocol name' variable--i.e., "esql".
	 */
	public String getProtocolName() {
		return "esql";
	}
	

	// Note : The implementation below maps directly to the message keys in EsqProtocolResolverMessages.
	public String getLocalizedUnresolvedURIMessage(URI namedUri, boolean isDuplicated) {

		// This generic text is returned whenever a specific message key cannot be built.
		String unresolvedUri = NLS.bind ( "Unable to locate URN {0}.", //$NON-NLS-1$
					new Object[] {
                       namedUri.toString()});
              
		// this is the only scheme we understand
		if (!"esql".equals(namedUri.scheme())) return unresolvedUri;
		
		// build the message key ------------------------------------------
		StringBuffer messageNameKey = new StringBuffer("EsqlProtocol_"); //$NON-NLS-1$
     // The key is assembled in the order EsqlProtocol_, Duplicate/Unresolved, scope, schema kind,
     // Routine/Variable, which must match the field names in EsqProtocolResolverMessages.
     if (isDuplicated) messageNameKey.append("Duplicate_");
     else messageNameKey.append("Unresolved_");

		String fragment = namedUri.fragment();

		if (fragment == null || fragment.length() == 0) return unresolvedUri;

		int offset = 0;
		int pos = -1;
        // split the fragment into its first name and the rest
        
        String firstName="";
        // A quoted first name runs to the next quote, and the '.' search starts from that quote,
        // so dots inside quotes do not split.
        if (fragment.charAt(offset) == '"') {
        	offset++;
        	pos = fragment.indexOf('\"', offset);
        	if (pos > 0) {
        		firstName = fragment.substring(1, pos);
        		pos = fragment.indexOf('.', pos);
        	} else {
        		firstName = fragment.substring(1);
        	}
        } else {
        	pos = fragment.indexOf('.');
        	if (pos == -1) firstName = fragment;
        	else firstName = fragment.substring(0, pos);
        }
        
        String secondName = "";
        // A '.' after the first name means module scope. For example, "M.R" gives first name M,
        // second name R and ModuleScope.
        if (pos > 0 && pos < fragment.length()) {
        	secondName = fragment.substring(pos + 1);
        	messageNameKey.append("ModuleScope_");
        } else messageNameKey.append("SchemaScope_");
        
        String[] segments = namedUri.segments();
        String brokerSchemaName = null;
        // The first path segment is the schema; "*" marks a schema taken from the ESQL path.
        if (segments != null && segments.length > 0) brokerSchemaName = segments[0];
        
        if (brokerSchemaName == null) {
        	brokerSchemaName = "";
        	messageNameKey.append("DefaultSchema_");
        }
        else if (brokerSchemaName.equals("*")) {
        	messageNameKey.append("PathSpecifiedSchema_");
        }
        else messageNameKey.append("NamedSchema_");
        
        String schemeType = namedUri.host();
        if (schemeType.equals(EsqlProtocolComposer._ROUTINE_SYMBOL_SPACE)) {
        	messageNameKey.append("Routine");
        }
        else if (schemeType.equals(EsqlProtocolComposer._VARIABLE_SYMBOL_SPACE)) {
        	messageNameKey.append("Variable");
        }
        else return unresolvedUri;

		// The message placeholders are {0} schema, {1} first name and {2} second name.
		String[] interpolationArguments = new String[] {brokerSchemaName, firstName, secondName};
		String result = EsqProtocolResolverMessages.getString(messageNameKey.toString(), interpolationArguments);
		return result;
		
	}

	@Override
	public IRow[] normalizeSymbolUri(String uri, ISearchPath searchPath) {

		// path-specified routine symbols are filtered by schema and ESQL path here
		if(uri.regionMatches(0, "esql://routine/*", 0, 16)){

			IRow[] rawMatches = _SYMBOL_TABLE.simpleSymbolIndex.getIRows(uri.substring(17), searchPath);

			// Routine rows are returned unfiltered when the context resource is a project.
			if (searchPath.getContextResource() instanceof IProject) return rawMatches;

			ArrayList results = new ArrayList();
			String[] pathList = new EsqlProtocolHelper().getEsqlPathsDefinedInResource(searchPath.getContextResource());
			String currentBrokerSchema = EsqlProtocolHelper.formSchemaString(searchPath.getContextResource());
			// The schema string is converted to dotted form to compare with getSchemaName output.
			if (currentBrokerSchema != null) currentBrokerSchema = currentBrokerSchema.replaceAll("/", ".");
			String pathName = null;
			String schemaName = null;
			for (int i = 0; i < rawMatches.length; ++i) {
				if (rawMatches[i] == null) continue;
				schemaName = EsqlProtocolComposer.getSchemaName((String)rawMatches[i].getColumnValue(_SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN));
				// A row is kept if it is in the default schema, the current schema, or a schema on
				// the ESQL path. A row matching several path entries is added once per match.
				if (schemaName.equals("") || schemaName.equals(currentBrokerSchema)) results.add(rawMatches[i]);
				else {
					for (int j = 0; j < pathList.length; ++j) {
						pathName = EsqlProtocolComposer.getPathName(pathList[j]);
						if (pathName.equals(schemaName)) results.add(rawMatches[i]);					
					}
				}
			}
			IRow[] resultRows = new IRow[results.size()];
			for (int i = 0; i < results.size(); ++i) resultRows[i] = (IRow)results.get(i);
			return resultRows;
		}
		else return super.normalizeSymbolUri(uri, searchPath);
	}

	@Override
	public URI[] normalizeURI(URI uri, ISearchPath searchPath) {
		if("esql".equals(uri.segment(0)) && "routine".equals(uri.segment(1))){
			if(uri.segment(2).regionMatches(0, "*", 0, 1)){
				// Segment 3 holds the routine name that follows the "*" schema.
				IRow[] rawRows = _SYMBOL_TABLE.simpleSymbolIndex.getIRows(uri.segment(3), searchPath);

				if(rawRows.length == 0) return IProtocolResolver.noURI;

				URI[] resultUris = new URI[rawRows.length];
				for (int i = 0; i < rawRows.length; i++) {
					resultUris[i] =
						URI.createURI((String)rawRows[i].getColumnValue(_SYMBOL_TABLE_OBJ_ABS_URI_COLUMN));
					String referenceToExtract =
						(String)rawRows[i].getColumnValue(_SYMBOL_TABLE_REFERENCE_COLUMN);
					// The reference column is appended as a fragment only when it is non-empty.
					if (referenceToExtract != null && !"".equals(referenceToExtract)) {
						resultUris[i] = resultUris[i].appendFragment(referenceToExtract);
					}
				}
				return resultUris;
			}
		}

		return super.normalizeURI(uri, searchPath);
	}



}
