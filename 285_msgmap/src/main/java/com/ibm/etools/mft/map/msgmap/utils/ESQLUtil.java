package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.map.msgmap.preference.MsgMap2MapConvertPreferences;
import com.ibm.etools.mft.map.util.ESQLUtils;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.msl.mapping.api.gdm.CustomImport;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.MappingRoot;
import com.ibm.msl.mapping.api.gdm.Namespace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class ESQLUtil
{
	private static final String DATA_TYPE_REFERENCE = "REFERENCE"; //$NON-NLS-1$
	private static final String PARAMETER_MODE_INOUT = "INOUT"; //$NON-NLS-1$

	public static boolean allowConversionOfReferenceArguments()
	{
		return MsgMap2MapConvertPreferences.allowEsqlWithRefParam();
	}

	/**
	 * Returns the name of the first argument whose type is REFERENCE, compared case-insensitively,
	 * or null when there is none.
	 */
	public static String getNameOfReferenceArgument(EsqlRoutineProxy esqlRoutine)
	{
		List<EsqlParamDeclProxy> args = esqlRoutine.getArguments();
		String name = null;
		for (EsqlParamDeclProxy arg : args)
		{
			if (DATA_TYPE_REFERENCE.equalsIgnoreCase(arg.getType()))
			{
				name = arg.getName();
				break;
			}
		}
		return name;
	}

	/**
	 * Returns the name of the first argument whose mode is INOUT, compared case-insensitively, or
	 * null when there is none.
	 */
	public static String getNameOfInOutArgument(EsqlRoutineProxy esqlRoutine)
	{
		List<EsqlParamDeclProxy> args = esqlRoutine.getArguments();
		String name = null;
		for (EsqlParamDeclProxy arg : args)
		{
			if (PARAMETER_MODE_INOUT.equalsIgnoreCase(arg.getMode()))
			{
				name = arg.getName();
				break;
			}
		}
		return name;
	}
	
	/**
	 * Resolve the specified function name to a function definition
	 * 
	 * @param context The file context, which controls the search path for project references
	 * @param functionName the function name, optionally qualified by a schema
	 * @param nbrOfParameters The number of parameters needed by the function, used to choose between several matches
	 * @return A two item Object list containing - the function definition proxy, and the URI in which it was defined.  null if 
	 * a reference was not found.
	 */
	public static Object[] getFunctionDefinition(IProject context, String functionName, int nbrOfParameters)
	{
		Map<EsqlRoutineProxy, String> routineToURI = internalGetFunctionDefinition(context, functionName, nbrOfParameters);
		EsqlRoutineProxy routine = null;
		switch (routineToURI.size())
		{
		case 0:
			break;
		case 1:
			routine = routineToURI.keySet().iterator().next();
			break;
		// Several definitions share the name, so prefer one whose argument count matches; HashMap
		// order makes the choice among equal counts arbitrary.
		default:
  		    for (EsqlRoutineProxy candidate : routineToURI.keySet())
		    {
		    	if (candidate.getArgumentCount() == nbrOfParameters)
		    	{
		    		routine = candidate;
		    		break;
		    	}
		    }
  		    if (routine == null)
  		    {
  		    	// No candidate has the requested count, so fall back to an arbitrary match rather
  		    	// than returning null.
  		    	routine = routineToURI.keySet().iterator().next();
  		    }
		}
		return routine == null ? null : new Object[] {routine, routineToURI.get(routine)};
	}

	/**
	 * As getFunctionDefinition(IProject, String, int) but may find multiple matches
	 * @param context  The file context, which controls the search path for project references
	 * @param functionName the function name, optionally qualified by a schema
	 * @param nbrOfParameters The number of parameters needed by the function; not used here
	 * @return A Map where the Key is the function declaration and the value is the corresponding URI string.  Never null
	 */
	private static Map<EsqlRoutineProxy, String> internalGetFunctionDefinition(IProject context, String functionName, int nbrOfParameters) {
		String prefix = ""; //$NON-NLS-1$
		// Splits on the last dot only, so "a.b.f" gives schema "a.b" and function "f"; an
		// unqualified name keeps an empty schema prefix.
		int idx = functionName.lastIndexOf('.');
		if (idx > -1) {
			prefix = functionName.substring(0,idx);
			functionName = functionName.substring(idx+1);
		}		
		
		String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(prefix, functionName);
		SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		IRow[] rows = symbolTable.selectRowsWithSearchPath(new String[]{"PUBLIC_SYMBOL"},new String[]{symbol}, MBUtils.getSearchPath(context)); //$NON-NLS-1$
		
		Map<EsqlRoutineProxy, String> definitions = new HashMap<EsqlRoutineProxy, String>(rows.length);
		for (int i=0; i<rows.length; i++) {			
			String uri = rows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
			// Workspace URIs drop the resource protocol and its following separator, leaving a
			// workspace-relative path for getFile.
			if (uri.startsWith("platform:/resource")) { //$NON-NLS-1$
				uri = uri.substring(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH + 1);
			}
			IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri));
			// Rows whose file no longer exists, or that hold no routine of that name, are skipped,
			// so the map may be empty but is never null.
			if (f != null && f.exists()) {
				EsqlRoutineProxy routine = ESQLUtils.getRoutine(f, functionName);
				if (routine != null) {
					definitions.put(routine, uri);
				}
			}
		}
		return definitions;
	}
	
	
	/**
	 * Add an 'extension' namespace into the specified mapping model and ensure the referenced schema is imported.
	 * If the namespace already exists this routine will return the prefix associated with that URI but will ensure that the
	 * schema is imported.
	 * 
	 * @param mappingRoot
	 * @param namespaceURI
	 * @param importURI
	 * @return The namespace prefix
	 */
	public static String addNamespaceImport(MappingRoot mappingRoot, String namespaceURI, String importURI)
	{
		String prefix;
		
		Namespace existingNS = GDMFactoryUtils.getNamespaceByURI(mappingRoot, namespaceURI);
		if (existingNS != null) {
			prefix = existingNS.getPrefix();
		}
		else {
			String defaultPrefix = namespaceURI;
			int idx = defaultPrefix.lastIndexOf('/');
			if (idx > -1) {
				defaultPrefix = defaultPrefix.substring(idx+1);
			}
			idx = defaultPrefix.lastIndexOf('.');
			if (idx > -1) {
				defaultPrefix = defaultPrefix.substring(0, idx);
			}
			prefix = GDMFactoryUtils.generateUniquePrefix(mappingRoot, defaultPrefix);
			mappingRoot.addNamespace(Namespace.NamespaceType.EXTENSION, prefix, namespaceURI);
		}
		String language = "esql"; //$NON-NLS-1$
		boolean schemaNotFound = true;
		// The import check runs even when the namespace already existed, so a namespace without
		// its esql import gets one added, but never a duplicate.
		for (CustomImport customImport : (List<CustomImport>) (List) mappingRoot.getImports()) { 
			if (language.equals(customImport.getLanguage()) && namespaceURI.equals(customImport.getLocation())) {
				schemaNotFound = false;
				break;
			}			
		}
		if (schemaNotFound) {
			mappingRoot.addImport(language, namespaceURI, namespaceURI);
		}
		return prefix;
	}	
}
