package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.bar.compiler.java.JarUtility;
import com.ibm.etools.mft.bar.compiler.map.MapCompiler;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeLinker;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.flow.compiler.PropertyCompilersManager;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.java.protocol.JavaProtocolResolver;
import com.ibm.etools.mft.jcn.java.protocol.ClassProtocolHelper;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.etools.mft.msl.protocol.MSLMapURI;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.osgi.util.NLS;

/**
 * Compiler for the map name property of a mapping node
 */
public class MappingRootInternalPropertyCompiler extends ExternalResourcePropertyCompiler implements IPropertyCompiler {

	
	 public static final String copyright = 
     "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	 
	 /**
	  * Prefix of the reserved module name built in compile. generateESQLModuleCode spells the same
	  * text as a literal, so changing it here alone makes the two names differ.
	  */
	 private static final String RESERVED_PREFIX = "IBM_WBIMB_";  //$NON-NLS-1$
	 /**
	  * Shared composer for non-MSL map references, used by composeMapURI and build.
	  */
	 private MapProtocolComposer mapProtocolComposer = new MapProtocolComposer();
	 private MSLMapProtocolComposer mslMapProtocolComposer = new MSLMapProtocolComposer();
	 /**
	  * Set by composeMapURI on every call and read by build, so it describes whichever reference
	  * was composed last. build calls composeMapURI first, so the flag matches its own map.
	  */
	 private boolean isMSLMap;
	
	/**
	 * Compiler Constructor
	 */
	public MappingRootInternalPropertyCompiler() {
		super();
		// Each instance gets its own dependency set. Nothing in this class clears it, so files
		// from repeated compile calls on one instance accumulate.
		this.dependencyFiles = new HashSet();
	}
	
	/*
     * (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.compilers.ExternalResourcePropertyCompiler#compile(java.lang.Object)
     */
    @Override
    public String compile(Object map) throws PropertyCompilerException, CoreException {
        // For a plugin resource with UDN metadata the map name is taken from the metadata
        IProject project = null;
        Resource resource = node.eResource();
        // Normalizing through the resource set's URI converter gives the mapped form of the URI,
        // and the plugin and metadata checks below are given that form.
        URI ownerResourceURI = resource.getResourceSet().getURIConverter().normalize(resource.getURI());
        // This path returns early without resolving the map file or recording any dependency
        // files.
        if (PlatformProtocol.isInPlugin(ownerResourceURI) && UDNManager.hasMetaData(ownerResourceURI)) {
            String mapSchemaName = null;
            // For an MSL reference the name is built from the reference itself. For anything else
            // it is read from the metadata, using the map value as the key.
            if (map.toString().startsWith("msl://")) { //$NON-NLS-1$
                
                MSLMapProtocolComposer mappingProtocol = new MSLMapProtocolComposer();

                StringBuffer sb = new StringBuffer();
                sb.append("{"); //$NON-NLS-1$
                sb.append(mappingProtocol.getNamespace(map.toString()));
                sb.append("}:"); //$NON-NLS-1$
                sb.append(mappingProtocol.getMapName(map.toString()));
                mapSchemaName = sb.toString();

            } else {
                mapSchemaName = UDNManager.getValueFromMetaData(ownerResourceURI, map);
            }
            return mapSchemaName;
        }

        // The project is only looked up after the plugin check. The MSL path uses it for the
        // search path, and the older path requires it to be non-null.
        project = PlatformProtocol.getProject(ownerResourceURI);
        
        HashSet dependencies = new HashSet();
        IFile virtualFile = null;
        String virtualFileURI = null;
        String file = map.toString();
        if(file.startsWith("msl://")) { //$NON-NLS-1$
            String[] propToVals = new String[1];
            String[] columns = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
            propToVals[0] = file;
            SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
            MessagingSearchPath searchPath = new MessagingSearchPath(project);
            // Looks the MSL reference up as a public symbol within the project's messaging search
            // path. The row count decides the outcome: one row resolves, zero is unlocatable, and
            // more than one is ambiguous.
            IRow[] rows = symbolTable.selectRowsWithSearchPath(columns, propToVals, searchPath);
            if (rows.length == 1) {
                // The row's absolute URI is a plugin-relative path, which is turned into a
                // workspace file through a plugin resource URI.
                virtualFileURI = rows[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString();
                URI uri = PlatformProtocol.createPluginResourceUri(new Path(virtualFileURI));
                virtualFile = PlatformProtocol.getWorkspaceFile(uri);
                // A missing file still yields the composed name below; only the dependency
                // collection is skipped.
                if (virtualFile.exists()) {
                    dependencyFiles.add(virtualFile);
                    // Order here: the map file itself, then its non-Java dependencies through
                    // MapCompiler, then the class path files of the Java classes it references.
                    addNonJavaDependencies(virtualFile, file, virtualFileURI);
                    compute_Java_Dependencies_For_MSL_Map(virtualFileURI);
                }
                // Compose the MSL map name as {namespace}:mapName
                MSLMapProtocolComposer mappingProtocol = new MSLMapProtocolComposer();
                StringBuffer sb = new StringBuffer();                
                sb.append("{"); //$NON-NLS-1$
                sb.append(mappingProtocol.getNamespace(file));
                sb.append("}:"); //$NON-NLS-1$
                sb.append(mappingProtocol.getMapName(file));
                // For a reference whose namespace is ns1 and whose map name is M1, the result is
                // {ns1}:M1.
                String real_msl_map_uri = sb.toString();

                return real_msl_map_uri;
            } else if (rows.length == 0) {
                // The referenced map must exist.
                String messageTemplate = IBMNodesResources.MappingRootPropertyCompiler_unlocatable;
                String message = NLS.bind(messageTemplate, new Object[] { map });
                Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", IStatus.OK, message, null); //$NON-NLS-1$
                throw new PropertyCompilerException(status);
            }
            // Reached only when the search returned two or more rows.
            String messageTemplate = IBMNodesResources.MappingRootPropertyCompiler_ambiguous;
            String message = NLS.bind(messageTemplate, new Object[] { map });
            Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", IStatus.OK, message, null); //$NON-NLS-1$
            throw new PropertyCompilerException(status);
            
        } else { //Old Mapping Node that is not using MSL Map for support
            
	        // Without a project the older map path resolves nothing and falls through to the
	        // unlocatable error at the end.
	        if (project != null) {
	            // Compose the schema-scoped subroutine symbol for the reserved module name.
	            String esqlModuleName = MOF.getFlowName(MOF.getFCMComposite(resource));
	            // Example: flow name F1 and node display name Map1 give the reserved prefix
	            // followed by F1_Map1.
	            String map_reserved_name = RESERVED_PREFIX + esqlModuleName + "_" + node.getDisplayName(); //$NON-NLS-1$
	            // The local variable shadows the inherited field of the same name. The field is
	            // the schema, the local is the full symbol of the reserved routine within it, and
	            // it is the local that goes to the linker.
	            String dotSeparatedSchema = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(this.dotSeparatedSchema, map_reserved_name);

	            // Convert to a platform resource URI.
	            IFile containingFile = project.getFile(resource.getURI().toString());
	            if (containingFile != null) {
	                String containingFileURI = PlatformProtocol.createForResource(containingFile);
	
	                EsqlObjectCodeLinker linker = EsqlObjectCodePlugin.getInstance().getEsqlLinker();
	                String schemaScope = null;
	                
	                // Only a String value goes through reference composition and the map file
	                // checks; other values are linked with no map URI.
	                if (map instanceof String) {
	                    String composedMapURI = composeMapURI((String) map);
	                    
	                    SymbolTable symbolTable =
	                        URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
	                    
	                    if (symbolTable != null) {
	                    
	                        // May be null when the composed URI fails the protocol checks or the
	                        // symbol table has no row. In that case the existence and marker
	                        // checks are skipped and linking still goes ahead.
	                        IFile mappingFile = getMsgmapFileFromMappingNodeURI(symbolTable, composedMapURI);
	                        
	                        if (mappingFile != null) {
	                            if (!mappingFile.exists() || !mappingFile.isAccessible()) {
	                                String messageTemplate = IBMNodesResources.MappingRootPropertyCompiler_unlocatable;
	                                String message = NLS.bind(messageTemplate, new Object[] { map });
	                                Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", IStatus.OK, message, null); //$NON-NLS-1$
	                                throw new PropertyCompilerException(status);
	                            }
	
	                            // A map file carrying any error-severity problem marker stops
	                            // compilation with the erroneous-map message naming the file.
	                            if (fileHasError(mappingFile)) {
	                                String messageTemplate = IBMNodesResources.MappingRootPropertyCompiler_erronousMap;
	                                String message = NLS.bind(messageTemplate, new Object[] { mappingFile.getName() });
	                                Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", IStatus.OK, message, null); //$NON-NLS-1$
	                                throw new PropertyCompilerException(status);
	                            }
	                        }
	                    }                    
	
	                    // The map URI is passed to the linker only when the composed reference is
	                    // in map protocol form. Otherwise null is passed, just as for non-String
	                    // values.
	                    if (mapProtocolComposer.isMapProtocol(composedMapURI)) {
	                        schemaScope = linker.createBrokerSchema(project, containingFileURI, dotSeparatedSchema, parameters, composedMapURI, dependencies);
	                    } else {
	                        schemaScope = linker.createBrokerSchema(project, containingFileURI, dotSeparatedSchema, parameters, null, dependencies);
	                    }
	
	                } else {
	                    schemaScope = linker.createBrokerSchema(project, containingFileURI, dotSeparatedSchema, parameters, null, dependencies);
	                }
	                 
	                // Records the original property text against the linked schema scope for this
	                // node before dependencies are collected.
	                PropertyCompilersManager.capture(node, map.toString(), schemaScope);
	                // Each entry the linker left in dependencies is treated as a class URI and
	                // converted to class path files.
	                computeDependencyFiles(dependencies);            
	
	                return schemaScope;
	            }
	            // If we were unable to access the containingFile, this is a problem.
	            String messageTemplate = IBMNodesResources.MappingRootPropertyCompiler_unlocatable;
	            String message = NLS.bind(messageTemplate, new Object[] { map });
	            Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", IStatus.OK, message, null); //$NON-NLS-1$
	            throw new PropertyCompilerException(status);
	        }
	        // Reached when project is null.
	        String messageTemplate = IBMNodesResources.MappingRootPropertyCompiler_unlocatable;
	        String message = NLS.bind(messageTemplate, new Object[] { map });
	        Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", IStatus.OK, message, null); //$NON-NLS-1$
	        throw new PropertyCompilerException(status);
        }	
    }
    
    /**
     * Thin wrapper so that the MSL branch of compile feeds MapCompiler the same dependency set
     * this compiler reports.
     */
    private void addNonJavaDependencies(IFile virtualFile, String virtualFileModelAddress, String virtualFileURI) {
        
        // Delegates to MapCompiler
        MapCompiler.addNonJavaDependencies(virtualFile, virtualFileModelAddress, virtualFileURI, this.dependencyFiles);
        
    }
    
    /**
     * Adds the class path files of the Java classes referenced by the MSL map.
     * @param realMapURI
     */
    public void compute_Java_Dependencies_For_MSL_Map(String realMapURI) {
        // Collects distinct class names, so each class's class path files are looked up once.
        HashSet pathSet = new HashSet();
        
        JavaProtocolResolver resolver = new JavaProtocolResolver();
        
        String[] columns = { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
        String[] byObjPath = new String[1];
        byObjPath[0] = realMapURI;

        // perform search
        URIPlugin plugin = URIPlugin.getInstance();
        ReferencedTable table = plugin.getDependencyGraphSchema().getReferencedTable();
        // Selects every row of the referenced-symbols table whose object URI equals the map's
        // absolute URI, that is, every symbol the map refers to.
        IRow[] rows = table.selectRows(columns, byObjPath); 
      
        String modelReference;
        int length = rows.length;
        if(length > 0) {    
            URI referSymbolURI;
            String className;
            IColumn column;
            String OBJECT_TYPE_JAVA_METHOD = "JAVA://METHOD/"; //$NON-NLS-1$
            for(int i=0; i< length; i++) {
                
                column = table.getColumn("REFERENCED_SYMBOL"); //$NON-NLS-1$
                Object versionO = rows[i].getColumnValue(column); 
                modelReference = (String)versionO;
                if (modelReference != null && modelReference.toUpperCase().startsWith(OBJECT_TYPE_JAVA_METHOD)) {
                    referSymbolURI = URI.createURI(modelReference);

                    if (referSymbolURI != null) {
                        // Null when the resolver cannot derive a class name, in which case the row
                        // adds nothing.
                        className = resolver.getClassNameFromURI(referSymbolURI);

                        if (className != null && !pathSet.contains(className)) {
                            pathSet.add(className);
                        }
                    }
                }
               
            }
          
            // With no Java references, nothing is added to the dependency set.
            if(pathSet.size()>0)
                this.add_MSL_Map_Dependencies(pathSet);
        }
 
    }
	
	/*
     * Generates the ESQL module that calls the map routine.
     */
    @Override
    public IStatus build(Object map, IProgressMonitor monitor) {
        // Composing first also sets isMSLMap, which decides below whether any module is generated.
        String composedMapURI = composeMapURI((String) map.toString());
	    String schemaName =  mapProtocolComposer.getSchemaName(composedMapURI);
	    String routineName =  mapProtocolComposer.getRoutineName(composedMapURI);
	    // Example: schema s1 and routine r1 give s1.r1, while an empty schema leaves r1
	    // unqualified.
	    if (schemaName.length() > 0 ) {
	    	routineName = schemaName + "." + routineName; //$NON-NLS-1$
	    }
	    	
        // The flow name of the node's type decides both the module kind and the CALL arguments in
        // generateESQLModuleCode.
        String oldType = MOF.getFlowName((FCMComposite) node.eClass());
        
        // Determine whether the map has a single input and construct the ESQL module
        
        boolean isComputeOrExtractNODE = oldType.equals("ComIbmMapping") || oldType.equals("ComIbmExtract"); //$NON-NLS-1$ //$NON-NLS-2$

        String[] columns = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
        String[] propToVal = new String[1];
        propToVal[0] = composedMapURI;
        SymbolTable symbolTable =
            URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
        MessagingSearchPath searchPath = new MessagingSearchPath(project);
        // Uses the inherited project for the search path.
        IRow[] rows = symbolTable.selectRowsWithSearchPath(columns, propToVal, searchPath);
        
        // Anything but exactly one matching symbol ends the build with no module written. build
        // returns null on every path.
        if(rows.length!=1 ) {

            return null;
        
        } 
        // Read the map's DATA column
        Object sysOb = rows[0].getColumnValue(symbolTable.getColumn("DATA")); //$NON-NLS-1$
        
        // MSL maps skip module generation entirely.
        if(!isMSLMap) {//map of the old mapping node
	        int sysMapF=-1;	    
	        
	     
		     try {
		            // A DATA value that is not an integer ends the build without generating a
		            // module.
		            sysMapF = Integer.parseInt(sysOb.toString());
		        } catch (NumberFormatException e) {
		            return null;
		        }
		        int mask = 0x003C;
		        // Example: a DATA value of 4 gives 4 & 0x3C = 4, so the map counts as one-input. A
		        // value of 64 or 3 gives 0 and counts as not one-input.
		        boolean isOneInputMap = (sysMapF & mask) > 0;
		        
		       generateESQLModuleCode(routineName,isComputeOrExtractNODE,isOneInputMap);
        } 
       
        return null;
    }
 
    /**
     * Writes a MAIN function that calls the map routine, then stores it as module object code for
     * the containing file under the builder's id.
     */
    private void generateESQLModuleCode(String routineName, boolean isComputeOrExtractNODE, boolean isOneInputMap){
    	
    	final String EMPTY_STRING = "";
        String moduletype="";  //     COMPUTE or DATABASE
        String argument="";
        String esqlModuleName="";
        String esqlModulePath="";
        
        String resourceName = node.eResource().getURI().lastSegment();
        // Compute-type nodes pass input trees only for a one-input map, and input and output trees
        // otherwise. Other node types get a DATABASE module passing Root and LocalEnvironment.
        if (isComputeOrExtractNODE){
        	moduletype = "COMPUTE";
        	if(isOneInputMap){
        		argument =  "InputRoot, InputLocalEnvironment";
        	} else {
        		argument =  "InputRoot, OutputRoot, InputLocalEnvironment, OutputLocalEnvironment";
        	}
        } else {
        	moduletype = "DATABASE";
        	argument =  "Root, LocalEnvironment";

        }        
        
        // generate esql module code
            StringBuffer moduleBuffer = new StringBuffer();                    
            int int_moduleSymbolOffset = 0;
            int int_moduleSymbolLength = 0;
           
            // The resource name must contain .msgflow; otherwise indexOf gives -1 and substring
            // throws. Example: orders.msgflow with display name Map1 gives the reserved prefix
            // followed by orders_Map1.
            esqlModuleName =    resourceName.substring(0, resourceName.indexOf(".msgflow")); //$NON-NLS-1$
            esqlModuleName =   "IBM_WBIMB_" + esqlModuleName +"_"+ node.getDisplayName();
            
            moduleBuffer.append("CREATE "+ moduletype+ " MODULE ").append('"').append(esqlModuleName).append('"').append("\n");
             
            moduleBuffer.append("CREATE FUNCTION MAIN() RETURNS BOOLEAN\nBEGIN\n"); 
                moduleBuffer.append("CALL ").append(routineName).append("("+ argument +");\n");  
                // A one-input compute map and every DATABASE module return TRUE; a compute map
                // that is not one-input returns FALSE.
                if(isComputeOrExtractNODE){
                	if(isOneInputMap){
                		moduleBuffer.append("\tRETURN TRUE;\n");
                	} else {
                		moduleBuffer.append("\tRETURN FALSE;\n");
                	}
                } else{               	
                	moduleBuffer.append("\tRETURN TRUE;\n");
                }
           
            moduleBuffer.append("END;\n");
            moduleBuffer.append("END MODULE;\n");
            // The module symbol uses the same schema-scoped composition as compile, keyed on the
            // generated module name.
            String moduleURI = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(dotSeparatedSchema, esqlModuleName);
            int_moduleSymbolOffset = 0;
            // The symbol spans the whole module text. Its length is counted in bytes of the
            // platform default charset, which can exceed the character count for non-ASCII display
            // names.
            int_moduleSymbolLength = moduleBuffer.toString().getBytes().length;
            EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), containingFile,
                dotSeparatedSchema, moduleURI, EsqlContentTypeEnum.MODULE,
                moduleBuffer.toString(), EMPTY_STRING,EsqlMapRoutineTypeEnum.NOT_APPLICABLE,int_moduleSymbolOffset,int_moduleSymbolLength);          
    }
    
    /**
     * Gets the referenced symbol from the property.
     * @param obj The object that has the property.
     * @return The referenced symbol.
     */
    public String getReferencedSymbol(Object obj) {
        
        // Any value starting with msl: is parsed as an MSL map URI. Its shared library is added
        // for the project when needed, and the string for the map's real location is then
        // composed, which also sets isMSLMap.
        if (obj.toString().startsWith("msl:")) { //$NON-NLS-1$
            
            MSLMapURI mapURI = MSLMapURI.parseModelString(obj.toString());
            mapURI.addSharedLibIfNeeded(project);
            String mapURIString = mapURI.getModelStringBasedOnRealMapLocation();
            return composeMapURI(mapURIString);
          
        } else {
            // Other values go straight to composition, so isMSLMap ends false unless the value is
            // in MSL protocol form.
            return composeMapURI((String) obj.toString());
        }
    }
    
    /**
     * Indicates whether to preserve whitespace in the expression.
     * 
     * @return true if whitespace should be preserved.
     */
    public boolean isWhiteSpacePreserved() {
        // Whitespace in the map property is kept as entered.
        return true;
    }
    
    /**
     * Gets the compatibility level.
     * @see IPropertyCompiler#getCompatibilityLevel()
     * @return The compatibility level.
     */
    public String getCompatibilityLevel() {
        return ""; //$NON-NLS-1$
    }

    /**
     * Gets the reason for the compatibility level.
     * @see IPropertyCompiler#getCompatibilityLevelReason()
     * @return The reason for the compatibility level.
     */
    public String getCompatibilityLevelReason() {
        return ""; //$NON-NLS-1$
    }
    
    /**
     * Private utility class to check valid map name.
     * 
     * @param mapReference A string assumed to be a reference to a map object.
     * @return A symbol string in the correct format based on the property compiler.
     */
    private String composeMapURI(String mapReference) {
    	
    	// Reset first, so that a previous MSL reference never carries over into a later call.
    	isMSLMap = false;
    	    	
        if (mslMapProtocolComposer.isMapProtocol(mapReference)) {
            
            isMSLMap = true;
            
            return mapReference;
        } else {
            
            // The V6002 form is converted to a plugin URI before the plain map protocol check is
            // tried.
            if (mapProtocolComposer.isMapProtocolV6002(mapReference)) {
                String pluginURI = mapProtocolComposer.convert(mapReference);
                return pluginURI;
            } else if (mapProtocolComposer.isMapProtocol(mapReference)) {
                return mapReference;
            } else {
                // Example: s1.sub.MyMap splits at the last dot into schema s1.sub and map MyMap,
                // while MyMap alone is placed in the inherited dotSeparatedSchema.
                int index = mapReference.lastIndexOf('.');
                if (index > -1) {
                    String schema = mapReference.substring(0, index);
                    String map = mapReference.substring(index + 1);
                    return mapProtocolComposer.composeMapProtocolSymbol(schema, map);
                } else {
                    return mapProtocolComposer.composeMapProtocolSymbol(dotSeparatedSchema,  mapReference);
                }
            }
        }
    }

    private IFile getMsgmapFileFromMappingNodeURI(SymbolTable symtab, String mappingNodeURI) {
        if (symtab == null 
                || mappingNodeURI == null 
                || "".equals(mappingNodeURI) //$NON-NLS-1$
                || project == null) {
            return null;
        }
        
        MapProtocolComposer mapProtocolComposer = new MapProtocolComposer();
        // Continues only when the URI passes both protocol checks; any other form returns null.
        if (!mapProtocolComposer.isMapProtocol(mappingNodeURI) || 
                !mapProtocolComposer.isMapProtocolV6002(mappingNodeURI)) {
            return null;
        }
        
        String pluginURI = mapProtocolComposer.convert(mappingNodeURI);
        String[] columns = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
        String[] propToVal = new String[1];
        propToVal[0] = pluginURI;

        IRow[] rows;
        // This search uses no search path, and only the first matching row is used.
        rows = symtab.selectRows(columns, propToVal);
        if (rows != null && rows.length != 0) {
            // now get the absolute URI of the map file
            IColumn col = symtab.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
            if (col != null) {
                String rowURI = (String) rows[0].getColumnValue(col);
                IFile result = PlatformProtocol.getWorkspaceFile(PlatformProtocol.createPluginResourceUri(new Path(rowURI)));
                return result;
            }
        }
        return null;
    }
    
    /**
     * Check if the file has an error mark
     * 
     * @param mappingFile
     * @return boolean actually has error
     */
    public static boolean fileHasError(IFile mappingFile) {
        if (mappingFile == null) {
            return false;
        }       
        
        try {
            // Finds PROBLEM markers, including subtypes, on this file only and not on any
            // children.
            IMarker[] markers = mappingFile.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
            for (int index = 0; index < markers.length; index++) {
                // A marker with no severity attribute reads as 0 and is not counted as an error.
                if (markers[index].getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR) {
                    return true;
                }
            }
            return false;
        } catch (CoreException e) {
            // intentionally ignore
        }
        // A CoreException while reading markers is treated as no error.
        return false;
    }
    
    /**
     * Each class name is resolved against the project's class path, and all returned files are
     * added.
     */
    private void add_MSL_Map_Dependencies(Set classPaths) {
        if(classPaths == null)
            return;
        
        Iterator iter= classPaths.iterator();
       
        while(iter.hasNext()){
            dependencyFiles.addAll(JarUtility.getClassPathFileSet(project,(String)iter.next()));
            
        }
        
    }
    
    /**
     * Adds the class path files of the classes referenced by the given symbols.
     * 
     * @param duplicateTable The referenced class symbols.
     */
    private void computeDependencyFiles(Set duplicateTable) {      
        // Deduplicates class names so each one is resolved once; a null input set adds nothing.
        HashSet classSet = new HashSet();
        if(duplicateTable != null) {
            Iterator it = duplicateTable.iterator();
           
            while(it.hasNext()) {
                String elem = (String)it.next();
               
                String className = ClassProtocolHelper.getInstance().getClassNameFromURI(elem);
                classSet.add(className);
            }
        }      
       
        Iterator iter= classSet.iterator();
       
        while(iter.hasNext()){
            dependencyFiles.addAll(JarUtility.getClassPathFileSet(project,(String)iter.next()));           
        }       
    }
    /**
     *  return Set of files which will be included in BAR file.
     *  @return Set  dependents of files 
     */
    @Override
    public Set getDependencyFiles(){
       
        // Returns the live set itself, so callers see later additions.
        return this.dependencyFiles;
    }

}
