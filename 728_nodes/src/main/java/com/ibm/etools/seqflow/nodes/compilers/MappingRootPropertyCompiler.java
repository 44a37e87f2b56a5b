/*
 * Checks that a mapping node names exactly one main map and, when it does, writes a generated ESQL
 * module for the node into the shared object code table. validateModule looks up the map's symbol
 * in that table, loads the map file it points to, checks the routine type, and then calls the code
 * generator, which builds ESQL text from the map's source roots. compile returns an empty string,
 * so the generated module reaches the table only through validateModule. The referenced symbol is
 * cached in the instance after the first lookup.
 */
package com.ibm.etools.seqflow.nodes.compilers;

import com.ibm.etools.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.util.NullRunnableContext;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.NamespacePreferredPrefixPair;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class MappingRootPropertyCompiler extends ExternalResourcePropertyCompiler {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private static final String PROPERTY_QUALIFIER = "MappingRootPropertyCompiler."; //$NON-NLS-1$
	
	/**
	 * Cache for getReferencedSymbol. It stays null until the first call and is never reset, so one
	 * instance serves one map name.
	 */
	private String referencedSymbol = null;


	/**
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(java.lang.Object)
	 */
	public String compile(Object name) throws PropertyCompilerException, CoreException {
		// Returns empty text, because the node's ESQL is produced by generateESQLModuleCode during
		// validation instead.
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Builds the map symbol from the name and selects the rows whose PUBLIC_SYMBOL column equals
	 * it. The number of rows returned is what validateModule judges.
	 */
	private IRow[] getSymbolsFromBuilderTable(String mapRootName, EsqlObjectCodeTable table)
	{
		String symbol = getReferencedSymbol(mapRootName);
		
		// Find all rows where PUBLIC_SYMBOL matches the symbol - there should only be one match...
		IRow[] rows = table.selectRows(new String[]{"PUBLIC_SYMBOL"}, new Object[]{symbol}); //$NON-NLS-1$//
	
		return rows;
	}
	
	public String validateModule(String nodeType, Object mapRootName, IProgressMonitor monitor) {
		String message = null;
		// The cast assumes the property value is a String, so any other type throws
		// ClassCastException.
		String theMapRootName = (String) mapRootName;
		EsqlObjectCodeTable table = (EsqlObjectCodeTable)
				EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE"); //$NON-NLS-1$
		
		// Find all rows where PUBLIC_SYMBOL matches the symbol - there should only be one match...
		IRow[] rows = getSymbolsFromBuilderTable(theMapRootName, table);
		// These defaults stay in place when the lookup does not find exactly one row. In that case
		// message is set, so the file is never opened with a null path.
		EsqlMapRoutineTypeEnum routineType = EsqlMapRoutineTypeEnum.NOT_APPLICABLE;
		String absoluteURIStr = null;
		// Exactly one row gives the map file's path and its routine type. Zero rows reports
		// "unlocatable", and two or more rows report "ambiguous".
		if (rows.length == 1) {
			absoluteURIStr = (String) rows[0].getColumnValue(table.getColumn("OBJ_ABSOLUTE_URI")); //$NON-NLS-1$
			routineType = (EsqlMapRoutineTypeEnum) rows[0].getColumnValue(table.getColumn("MAP_TYPE")); //$NON-NLS-1$
		} else {
			if (rows.length == 0)
				message = MessageFormat.format(editorBundle.getString(PROPERTY_QUALIFIER + "unlocatable"), theMapRootName); //$NON-NLS-1$
			else
				message = MessageFormat.format(editorBundle.getString(PROPERTY_QUALIFIER + "ambiguous"), theMapRootName); //$NON-NLS-1$
		}
		
		if (message == null)
		{
			try {
				Path path = new Path(absoluteURIStr);
				// The stored absolute URI is resolved as a path under the workspace root.
				IFile mapFile = ResourcesPlugin.getPlugin().getWorkspace().getRoot().getFile(path);
				EditDomain editDomain = new EditDomain(mapFile);
				// The map must be loaded before getMapOperation is called. The monitor is wrapped
				// in a runnable context for the load.
				editDomain.loadMapFile(new NullRunnableContext(monitor));
				MapOperation mapOperation = editDomain.getMapOperation();
				
				// Only a map of type MAIN_MAP may back the node. Otherwise the message uses the
				// operation name from the loaded map, not the property value.
				if (routineType != EsqlMapRoutineTypeEnum.MAIN_MAP) {
					message = MessageFormat.format(editorBundle.getString(PROPERTY_QUALIFIER + "invalidMap"), mapOperation.getName()); //$NON-NLS-1$
				}
				
				// Code is generated only when every check has passed.
				if (message == null)
					generateESQLModuleCode(mapOperation, nodeType);
			} catch (IOException e) {
			} catch (InterruptedException e) {
			} catch (InvocationTargetException e) {
			}
		}

		// The result is null unless the lookup or the routine type check failed; otherwise it is a
		// localized reason.
		return message;
		
	}	
			
	/**
	 * Builds a module named after the flow file and the node, with one MAIN function that declares
	 * references for the source roots and calls the map operation. It then stores the text under a
	 * schema-scoped subroutine symbol. It needs node, schema and containingFile to have been set.
	 */
	private void generateESQLModuleCode(MapOperation mapOperation, String mappingNodeType)
	{
		List inputVariableList = new ArrayList(0);
		String mapOperationName = mapOperation.getName();
		Resource mapModelResource = node.eResource();
		URI uri = mapModelResource.getURI();
		String defaultCodeBuffer = ""; //$NON-NLS-1$
		StringBuffer compiledSource = new StringBuffer();
		String[] esqlModuleType = {"COMPUTE", "DATABASE"}; //$NON-NLS-1$ //$NON-NLS-2$
		String[] defaultEnv = {"OutputRoot, InputLocalEnvironment", "Root, LocalEnvironment"}; //$NON-NLS-1$ //$NON-NLS-2$
		
		// The flow file name must contain ".msgflow", or indexOf returns -1 and substring throws.
		// For "Orders.msgflow" and a node shown as "Map1", the module name is
		// "IBM_WBIMB_Orders_Map1".
		String fileName = uri.lastSegment();
		fileName = fileName.substring(0, fileName.indexOf(".msgflow")); //$NON-NLS-1$
		String moduleName = new StringBuffer().append("IBM_WBIMB_").append(fileName).append("_").append(node.getDisplayName()).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
		// Only the module kind depends on the node type: "ComIbmMapping" yields CREATE COMPUTE
		// MODULE "IBM_WBIMB_Orders_Map1".
		compiledSource.append("CREATE "); //$NON-NLS-1$
		// Mapping and Extract nodes get a COMPUTE module, all others a DATABASE module
		if((mappingNodeType.equals("ComIbmMapping")) || (mappingNodeType.equals("ComIbmExtract"))) //$NON-NLS-1$ //$NON-NLS-2$
			compiledSource.append(new StringBuffer().append(esqlModuleType[0]).append(" MODULE ").append('"').append(moduleName).append('"').append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else
			compiledSource.append(new StringBuffer().append(esqlModuleType[1]).append(" MODULE ").append('"').append(moduleName).append('"').append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		compiledSource.append("CREATE FUNCTION MAIN() RETURNS BOOLEAN\n" + //$NON-NLS-1$
				"BEGIN\n" //$NON-NLS-1$
				);
		// Every source root's name goes into the call's argument list, but only roots whose
		// message kind is ELEMENT_LITERAL also get a DECLARE ... REFERENCE TO InputRoot line.
		Iterator sourceMapRootsIterator = mapOperation.getSourceMapRoots().iterator();

		while (sourceMapRootsIterator.hasNext()) {
			MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) sourceMapRootsIterator.next();
			MessageHandle messageHandle = sourceRoot.getHandle();
			String variableName = sourceRoot.getName();
			
			inputVariableList.add(variableName);
			
			if (messageHandle.getMessageKind() == MessageKind.ELEMENT_LITERAL) {

				for (Iterator ite = MSGMessageSetUtils.getAllMessageSets().iterator() ; ite.hasNext() ;){
					IFolder messageset = (IFolder) ite.next();
					IMessageSetCache messageSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(messageset);
					if (messageSetCache.getMessageSetName().equals(messageHandle.getMessageSetName())){
						List namespacePrefixPairs = null;
						namespacePrefixPairs = messageSetCache.getTargetNamespacePrefixURIPairs();
						if (namespacePrefixPairs != null){
							Iterator namespacesIter = namespacePrefixPairs.iterator();
							while (namespacesIter.hasNext()){
								NamespacePreferredPrefixPair nspair = (NamespacePreferredPrefixPair) namespacesIter.next();
								
							}
						}
					}
				}

				compiledSource.append(new StringBuffer().append("DECLARE ").append(variableName).append(" REFERENCE TO InputRoot").append(";\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		
		compiledSource.append("DETACH OutputRoot.Properties;\n"); //$NON-NLS-1$
		// Each variable is followed by a comma, and the environment arguments always come after,
		// so no comma is left dangling. Roots a and b on a Mapping node give CALL
		// op(a,b,OutputRoot, InputLocalEnvironment); and no roots give CALL op(OutputRoot,
		// InputLocalEnvironment);.
		compiledSource.append(new StringBuffer().append("CALL ").append(mapOperationName).append("(").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		Iterator inputVariablesIterator = inputVariableList.iterator();
		while (inputVariablesIterator.hasNext())
		{
			compiledSource.append(new StringBuffer().append((String)inputVariablesIterator.next()).append(",").toString()); //$NON-NLS-1$
		}
		
		// Mapping and Extract nodes get the compute environments, all others the database ones
		if((mappingNodeType.equals("ComIbmMapping")) || (mappingNodeType.equals("ComIbmExtract"))) //$NON-NLS-1$ //$NON-NLS-2$
			compiledSource.append(defaultEnv[0]);
		else
			compiledSource.append(defaultEnv[1]);
		// Closes the call, then the MAIN function, then the module, in that order.
		compiledSource.append(");\n"); //$NON-NLS-1$
		compiledSource.append("END;\n").append("END MODULE;\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		EsqlProtocolComposer protocolComposer = new EsqlProtocolComposer();
		// The table key is the schema-scoped subroutine symbol for the module name. The text is
		// stored against containingFile as a schema routine, with an empty default buffer.
		String lookupSymbol = protocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schema, moduleName);
		EsqlObjectCodePlugin plugin = EsqlObjectCodePlugin.getInstance();
		plugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE").getColumn("DATA"); //$NON-NLS-1$ //$NON-NLS-2$
		plugin.setEsqlObjectCode(containingFile, schema, lookupSymbol, EsqlContentTypeEnum.SCHEMA_ROUTINE, 
				compiledSource.toString(), defaultCodeBuffer, EsqlMapRoutineTypeEnum.NOT_APPLICABLE);
	}

	private String generateSourceRuntimeParserDomainCode(String variableName, String childName)
	{	
		String[] domains = {"MRM", "XML", "XMLNS", "JMSMAP", "JMSSTREAM", "IDOC", "BLOB"}; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$//$NON-NLS-7$

		StringBuffer result = new StringBuffer(500);

		result.append(new StringBuffer().append("DECLARE ").append(variableName).append(" REFERENCE TO InputRoot;\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
	    result.append(new StringBuffer().append("IF FIELDNAME(InputRoot.").append(domains[0]).append(") IS NOT NULL THEN\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		result.append(new StringBuffer().append("\tMOVE ").append(variableName).append(" FIRSTCHILD NAME ").append("'").append(domains[0]).append("';\n").toString()); //$NON-NLS-1$  //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$

		for (int i = 1; i < domains.length; i++) 
		{
			result.append(new StringBuffer().append("ELSEIF FIELDNAME (InputRoot.").append(domains[i]).append(") IS NOT NULL THEN\n").toString());  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
			result.append(new StringBuffer().append("\tMOVE ").append(variableName).append(" FIRSTCHILD NAME ").append("'").append(domains[i]).append("';\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
			result.append(new StringBuffer().append("\tMOVE ").append(variableName).append(" FIRSTCHILD NAME ").append("'").append(childName).append("';\n").toString());  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$

		}
		result.append("END IF;\n"); //$NON-NLS-1$
		return result.toString();
	}

	/**
	 * The name splits at its last dot: "a.b.MyMap" gives namespace "a.b" and map "MyMap", while
	 * "MyMap" gives an empty namespace. The symbol is worked out only once and cached, so later
	 * calls return it whatever name they pass.
	 */
	public String getReferencedSymbol(Object name) {
		if (referencedSymbol == null) {
			String esqlNamespace = (String) name;		
			
			MapProtocolComposer esqlProtocol = new MapProtocolComposer();
			int lastDot = esqlNamespace.lastIndexOf('.');
			String namespace = ""; //$NON-NLS-1$
			String mapName;
			if (lastDot != -1) {
				namespace = esqlNamespace.substring(0,lastDot);
				mapName = esqlNamespace.substring(lastDot+1);
			} else {
				// no namespace
				mapName = esqlNamespace;
			}
			referencedSymbol = esqlProtocol.composeMapProtocolSymbol(true, namespace, mapName);
		}
		return referencedSymbol;
	}
	
	public boolean isWhiteSpacePreserved() {
		return true;
	}
	
	/**
	 * @see com.ibm.etools.flow.compiler.IInternalPropertyCompiler#getCompatibilityLevel()
	 */
	public String getCompatibilityLevel() {
		// No compiler runs in this class, so there is no compatibility level to report, and both
		// getters return empty text.
		return "";
	}
	
	/**
	 * @see com.ibm.etools.flow.compiler.IInternalPropertyCompiler#getCompatibilityLevelReason()
	 */
	public String getCompatibilityLevelReason() {
		return "";
	}

}
