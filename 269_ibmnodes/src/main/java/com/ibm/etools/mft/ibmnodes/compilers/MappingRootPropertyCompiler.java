/*
 * Turns a mapping node's map reference into an ESQL module that calls the map routine. compile
 * derives the module name from the flow and node, then asks the ESQL linker to create the broker
 * schema for the flow file, returning the URI it gives. build normalises the reference with
 * composeMapURI, requires exactly one matching symbol and reads a flag word from that symbol's
 * DATA column. It then stores the generated calling module in the ESQL object code store. Both
 * paths name the module "IBM_WBIMB_" + flow name + "_" + node display name.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This compiler handles the mapping root property of a mapping node.
 * It uncovers errors and generates the ESQL module that calls the mapping
 * routine used by the node.
 */
public class MappingRootPropertyCompiler extends ExternalResourcePropertyCompiler {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	private static final String	PROPERTY_QUALIFIER	= "MappingRootPropertyCompiler."; //$NON-NLS-1$
	private static final String RESERVED_PREFIX = "IBM_WBIMB_"; //$NON-NLS-1$

	private MapProtocolComposer	mapProtocolComposer;
	
	public MappingRootPropertyCompiler() {
		mapProtocolComposer = new MapProtocolComposer();
	}
	
	/*
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(java.lang.Object)
	 */
	public String compile(Object value)
		throws PropertyCompilerException, CoreException {
		String mapURI = null;

		Resource resource = node.eResource();
		// The project comes from the workspace file behind the node's resource, not from
		// setProject; a resource outside the workspace gives null and the unlocatable error.
		IFile flowFile = PlatformProtocol.getWorkspaceFile( resource.getResourceSet().getURIConverter().normalize( resource.getURI() ) );
		IProject project = flowFile == null ? null : flowFile.getProject();

		if (project != null) {
		    String flowName = MOF.getFlowName(MOF.getFCMComposite(resource));
			String moduleName = RESERVED_PREFIX+flowName+"_"+node.getDisplayName(); //$NON-NLS-1$
			String moduleSchemaUri = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(dotSeparatedSchema, moduleName);
			// Resolves the resource URI string relative to the project; this file, not flowFile,
			// is passed to the linker.
			IFile file = project.getFile( resource.getURI().toString() );
			if ( file != null ) {
				String fileUri = PlatformProtocol.createForResource( file );
				// The returned URI is what compile reports as the compiled property value.
				mapURI = EsqlObjectCodePlugin.getInstance().getEsqlLinker().createBrokerSchema(project, fileUri, moduleSchemaUri, parameters);
			} else {
				String message = IBMNodesResources.getString("MappingRootPropertyCompiler.unlocatable", new Object[] { value }); //$NON-NLS-1$
				IStatus status = new Status(IStatus.ERROR,"com.ibm.etools.mft.ibmnodes", 0, message, null); //$NON-NLS-1$
				throw (new PropertyCompilerException(status));
			}
		} else {
			String message = IBMNodesResources.getString("MappingRootPropertyCompiler.unlocatable", new Object[] { value }); //$NON-NLS-1$
			IStatus status = new Status(IStatus.ERROR,"com.ibm.etools.mft.ibmnodes", 0, message, null); //$NON-NLS-1$
			throw (new PropertyCompilerException(status));
		}

		return mapURI;
	}

	public IStatus build(Object value, IProgressMonitor monitor) {
		String mapName = value.toString();
		mapName = composeMapURI(mapName);
		String mapSchema = mapProtocolComposer.getSchemaName(mapName);
		String mapRoutine = mapProtocolComposer.getRoutineName(mapName);
		String mapToGenerate = mapRoutine;
		// An empty schema gives the bare routine name; schema "a.b" with routine "r" gives
		// "a.b.r".
		if (mapSchema.length() > 0)
		    mapToGenerate = mapSchema + "." + mapRoutine; //$NON-NLS-1$
		String nodeName = MOF.getFlowName((FCMComposite)node.eClass());
		// The node type's flow name picks the module kind: ComIbmMapping and ComIbmExtract get a
		// COMPUTE module, any other type a DATABASE one.
		boolean isCompute = nodeName.equals("ComIbmMapping") || nodeName.equals("ComIbmExtract"); //$NON-NLS-1$ //$NON-NLS-2$

		String[] columns = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
		String[] values = { mapName };
		SymbolTable st = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		IRow[] rows = st.selectRowsWithSearchPath(columns, values, new MessagingSearchPath(project));
		// No match or several matches end the build quietly, with no module generated and no
		// status.
		if ( rows.length != 1 ) return null;
		Object data = rows[0].getColumnValue( st.getColumn( "DATA" ) ); //$NON-NLS-1$
		boolean inputOnly = false; // no replyBody/localEnvironment
		// DATA is parsed as an integer and masked with 0x3c (binary 111100): "4" gives 4 & 60 = 4,
		// so inputOnly is true; "1" gives 0, so false. A non-numeric value returns without
		// generating anything.
		try { inputOnly = ( Integer.parseInt( data.toString() ) & 0x3c ) > 0;
		} catch ( NumberFormatException nfe ) {
			return null;
		}
		// Generate broker schema contents
		generateESQLModuleCode(mapToGenerate, isCompute, inputOnly);
		// Always null: the generated code is the outcome, not a status.
		return null;
	}
	
	/**
	 * Writes source of the form CREATE <kind> MODULE "<name>", a MAIN function that CALLs the map,
	 * RETURN FALSE for compute modules, then END MODULE. Compute modules pass only the two input
	 * trees when inputOnly is set and all four otherwise; database modules pass Root and
	 * LocalEnvironment.
	 */
	private void generateESQLModuleCode(String mapSymbol, boolean compute, boolean inputOnly) { 

		 String nodeName = compute ? "COMPUTE" : "DATABASE"; //$NON-NLS-1$ //$NON-NLS-2$
		 String callArguments;
		 if (compute) {
		 	 if (inputOnly) callArguments = "InputRoot, InputLocalEnvironment"; //$NON-NLS-1$
		 	 else callArguments = "InputRoot, OutputRoot, InputLocalEnvironment, OutputLocalEnvironment"; //$NON-NLS-1$			
		 }
		 else
		 	 callArguments = "Root, LocalEnvironment"; //$NON-NLS-1$

		 String flowFileName = node.eResource().getURI().lastSegment();
         // The flow name is the last URI segment up to ".msgflow", e.g. "Orders.msgflow" gives
         // "Orders"; a segment without that text makes indexOf return -1 and substring throw.
         int flowNameEnd = flowFileName.indexOf(".msgflow"); //$NON-NLS-1$
         String flowName = flowFileName.substring(0,flowNameEnd);

         String moduleName = RESERVED_PREFIX+flowName+"_"+node.getDisplayName(); //$NON-NLS-1$

		 StringBuffer sb = new StringBuffer();
		 sb.append( "CREATE " + nodeName + " MODULE " + '"' + moduleName + '"' + "\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		 sb.append( "CREATE FUNCTION MAIN() RETURNS BOOLEAN\nBEGIN\n" ); //$NON-NLS-1$
		 // For map "s.r", compute and not input only, this emits: CALL s.r(InputRoot, OutputRoot,
		 // InputLocalEnvironment, OutputLocalEnvironment);
		 sb.append( "CALL " + mapSymbol + '(' + callArguments + ")" + ";\n" );
		 if (compute)
		   sb.append("\tRETURN FALSE;\n"); //$NON-NLS-1$
		 sb.append("END;\n"); //$NON-NLS-1$
		 sb.append( "END MODULE;\n" ); //$NON-NLS-1$
		 
		 String modulesrc = sb.toString();
		 String moduleURI = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(dotSeparatedSchema, moduleName);

		 int startLine = 0;
		 // endLine holds the byte length of the source in the default charset, not a line count.
		 int endLine = modulesrc.getBytes().length;
		 // Stored under this compiler's builder ID against the containing file, keyed by the
		 // module's schema-scope URI.
		 EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), containingFile, 
		 			dotSeparatedSchema, moduleURI, EsqlContentTypeEnum.MODULE, modulesrc, "", 
		 			EsqlMapRoutineTypeEnum.NOT_APPLICABLE, startLine, endLine);
		}
	
	public String getReferencedSymbol(Object value) {
		String mapName = value.toString();
		mapName = composeMapURI(mapName);
		return mapName;
	}

	public boolean isWhiteSpacePreserved() {
		return true;
	}

	public String getCompatibilityLevel() {
		return ""; //$NON-NLS-1$
	}
	
	public String getCompatibilityLevelReason() {
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Accepts three forms. An older V6002 map protocol symbol is converted, and a current map
	 * protocol symbol passes through unchanged. A plain name is split at its last '.', so "a.b.r"
	 * gives schema "a.b" and routine "r"; a name without a dot uses the current schema.
	 */
	private String composeMapURI(String mapName) {
		String mapURI;

		if (mapProtocolComposer.isMapProtocolV6002(mapName))
			mapURI = mapProtocolComposer.convert(mapName);
		else if (mapProtocolComposer.isMapProtocol(mapName))
			mapURI = mapName;
		else {
			int schemaNameIndex = mapName.lastIndexOf('.');
			if (schemaNameIndex > -1) {
				String schemaName = mapName.substring( /*start*/0, /*end*/schemaNameIndex );
				String mapRoutineName = mapName.substring(/*start*/ schemaNameIndex + 1);
				mapURI = mapProtocolComposer.composeMapProtocolSymbol(schemaName, mapRoutineName);
			} else {
				mapURI = mapProtocolComposer.composeMapProtocolSymbol(dotSeparatedSchema, mapName);
			}
		}

		return mapURI;
	}

}
