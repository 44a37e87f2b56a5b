package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.map.util.ESQLUtils;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.msl.mapping.api.gdm.CustomImport;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.MappingRoot;
import com.ibm.msl.mapping.api.gdm.Namespace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * ESQL related util functions
 * 
 *
 */
public class ESQLUtil {
	
	private static final String DATA_TYPE_REFERENCE = "REFERENCE"; //$NON-NLS-1$
	private static final String PARAMETER_MODE_INOUT = "INOUT"; //$NON-NLS-1$

	/**
	 * Returns the name of parameter defined with "REFERENCE" data type. Returns null if none.
	 * 
	 * @param esqlFunction
	 * @return
	 */
	public static String getNameOfReferenceArgument(EsqlRoutineProxy esqlFunction){
		// Returns the first REFERENCE parameter only; the type match ignores case.
		for (Iterator iter = esqlFunction.getArguments().iterator(); iter.hasNext();) {
			EsqlParamDeclProxy paramDecl = (EsqlParamDeclProxy) iter.next();
			if (DATA_TYPE_REFERENCE.equalsIgnoreCase(paramDecl.getType())){
				return paramDecl.getName();
			}
		}
		return null;
	}

	/**
	 * Returns the name of parameter defined with "INOUT" mode. Returns null if none.
	 * 
	 * @param esqlFunction
	 * @return
	 */
	public static String getNameOfInOutArgument(EsqlRoutineProxy esqlFunction){
		// Returns the first INOUT parameter only; the mode match ignores case.
		for (Iterator iter = esqlFunction.getArguments().iterator(); iter.hasNext();) {
			EsqlParamDeclProxy paramDecl = (EsqlParamDeclProxy) iter.next();
			if (PARAMETER_MODE_INOUT.equalsIgnoreCase(paramDecl.getMode())){
				return paramDecl.getName();
			}
		}
		return null;
	}
	
	/**
	 * search dependency graph for functions with the same name and
	 * select the one with the matching number of parameters, otherwise the first one
	 * 
	 * @param project
	 * @param pathToFunction
	 * @param numberOfParameters
	 * @return
	 */
	public static Object[] getFunctionDefinition(IProject project, String pathToFunction, int numberOfParameters) {
		// Returns {proxy, uri} or null when no routine is found. With several candidates the first
		// whose argument count matches wins, else an arbitrary one, since the map is a HashMap
		// with no stable order.
		Map<EsqlRoutineProxy, String> functionProxies = internalGetFunctionDefinition(project, pathToFunction, numberOfParameters);
		EsqlRoutineProxy functionProxy = null;
		
		int size = functionProxies.size();
		if (size==1){
			functionProxy = functionProxies.keySet().iterator().next();
		}
		else if (size>1){
			// filter to number of parameters count
			for (EsqlRoutineProxy proxy : functionProxies.keySet()) {
				if (proxy.getArgumentCount() == numberOfParameters){
					functionProxy = proxy;
					break;
				}
			}
			if (functionProxy == null){
				functionProxy = functionProxies.keySet().iterator().next();
			}
		}
		
		if (functionProxy != null){
			return new Object[]{functionProxy, functionProxies.get(functionProxy)};
		}
		else{
			return null;
		}
	}
	
	private static Map<EsqlRoutineProxy, String> internalGetFunctionDefinition(IProject project, String pathToFunction, int numberOfParameters) {
		int dotIndex = pathToFunction.lastIndexOf('.');
		// Splits at the last dot, e.g. "a.b.f" gives namespace "a.b" and name "f"; with no dot the
		// namespace is empty.
		String namespace = dotIndex>-1?pathToFunction.substring(0, dotIndex):""; //$NON-NLS-1$
		String functionName = dotIndex>-1?pathToFunction.substring(dotIndex+1):pathToFunction;
		
		String symbolId = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(namespace, functionName);
		
		SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		// Looks up public symbols visible on the project's search path, so one name can match
		// routines in several files.
		IRow[] rows = symbolTable.selectRowsWithSearchPath( 
				new String[] { "PUBLIC_SYMBOL" }, //$NON-NLS-1$
				new String[] { symbolId }, MBUtils.getSearchPath(project));
	
		Map<EsqlRoutineProxy, String> result = new HashMap<EsqlRoutineProxy, String>(rows.length);
		for (int i = 0; i < rows.length; i++) {
		    String uri = rows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
		    if (uri.startsWith("platform:/resource")){ //$NON-NLS-1$
		    	// Strips the platform resource prefix plus one separator so the rest can be
		    	// resolved as a workspace path.
		    	uri = uri.substring(PlatformProtocol.PROTOCOL_RESOURCE_LENGTH+1);
		    }
		    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri));
            if (file!=null && file.exists()){
            	EsqlRoutineProxy proxy = ESQLUtils.getRoutine(file, functionName);
            	if (proxy!=null){
            		// Rows whose file is missing or holds no routine of that name are skipped;
            		// duplicate proxies overwrite their URI.
            		result.put(proxy, uri);
            	}
            }
		}
		
		return result;
	}

	/**
	 * Add a new name space import.
	 * 
	 *  Prefix is generated based on simple file name taken after the last "/"
	 *  
	 * @param struct
	 * @param newURI
	 * @param path
	 * @return the prefix of the added import
	 */
	public static String addNamespaceImport(MappingRoot struct, String newURI,
			String path) {
		// if namespace already in struct, reuse prefix
		Namespace existing = GDMFactoryUtils.getNamespaceByURI(struct, newURI);
		String prefix = null;
		if (existing != null) {
			prefix = existing.getPrefix();
		} else {
			// Prefix comes from the last path segment without its extension, e.g. "lib/util.esql"
			// gives "util", then made unique in the map.
			prefix = newURI;
			int ix = prefix.lastIndexOf('/');
			if (ix > -1) {
				prefix = prefix.substring(ix + 1);
			}
			ix = prefix.lastIndexOf('.');
			if(ix > -1) {
				prefix = prefix.substring(0, ix);
			}

			prefix = GDMFactoryUtils.generateUniquePrefix(struct, prefix);
			struct.addNamespace(Namespace.NamespaceType.EXTENSION, prefix,
					newURI);
		}

		// if import already in struct skip
		String language = "esql"; //$NON-NLS-1$
		boolean found = false;
		// Adds an esql import for the URI only if none exists, so repeated calls do not duplicate
		// it.
		for (CustomImport im : (List<CustomImport>) (List) struct.getImports()) {
			if (language.equals(im.getLanguage())
					&& newURI.equals(im.getLocation())) {
				found = true;
				break;
			}
		}
		if (!found) {
			struct.addImport(language, newURI, newURI);
		}

		return prefix;
	}
	
}
