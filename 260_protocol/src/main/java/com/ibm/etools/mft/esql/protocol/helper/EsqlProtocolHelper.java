/*
 * Answers questions about ESQL routines and modules by querying the builder's symbol table and
 * reference table, both taken from the URI plug-in's dependency graph when the helper is created.
 * Each query passes column names and matching values to selectColumn. Where a plain value would
 * not do, an anonymous object whose equals tests the cell string serves as the match. The routine
 * listings turn symbol rows into EsqlRoutineProxy objects and keep only those outside the
 * workspace or in open projects. getModuleJavaRoutinesCalls goes from a module symbol to its
 * offsets, then to the Java definitions and calls inside that range.
 */
package com.ibm.etools.mft.esql.protocol.helper;

import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class EsqlProtocolHelper implements IDependencyGraphConstants  {
    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Looked up once per helper instance. The two tables are found in the dependency graph by name
     * and cast to their concrete types.
     */
    protected final URIPlugin __uriPlugin = URIPlugin.getInstance();
    protected final DependencyGraphSchema __dependencyGraph = __uriPlugin.getDependencyGraphSchema();
    protected final SymbolTable __symbolTable = (SymbolTable)__dependencyGraph.getTable("Builder.SymbolTable"); //$NON-NLS-1$
    protected final ReferencedTable __referencedTable = (ReferencedTable)__dependencyGraph.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
    protected EsqlProtocolComposer esqlProtocolComposer = new EsqlProtocolComposer();
    
    //Columns data
    public static final String FUNCTION_PREFIX = "FUNCTION";
    /**
     * Together with FUNCTION_PREFIX, matched against the start of the DATA column to tell function
     * rows from procedure rows. A row starting with neither counts as a module in isModule.
     */
    public static final String PROCEDURE_PREFIX = "PROCEDURE";
    public static final String MODULE_PREFIX = "MODULE";
    
    /**
     * Public symbols with these prefixes name Java methods and classes. The module queries use
     * them to pick Java definitions out of the symbol table.
     */
    protected static String methodProtocol = "class://method"; //$NON-NLS-1$
    protected static String classProtocol = "class://class"; //$NON-NLS-1$
    

    /**
     * Functions come first, then procedures. The list is freshly built by _getAllFunctions, so
     * adding to it touches no shared state.
     */
    public Collection getAllRoutines(){
        Collection result = _getAllFunctions();
        result.addAll(_getAllProcedures());
        return result;
    }
	
    public Collection getAllFunctions(){
        return _getAllFunctions();
    }

    public Collection getAllProcedures(){
        return _getAllProcedures();
    }

    /**
     * True only when the lookup returns exactly one DATA cell for this public symbol that starts
     * with neither FUNCTION nor PROCEDURE. No match and several matches both give false.
     */
    public boolean isModule(String symbolString) {
        String where[] = new String[]  { "PUBLIC_SYMBOL", "DATA" };
        
        Object[] value = new Object[] { symbolString, 
            new Object(){
                public boolean equals(Object o){
                    String dataString = (String)o;
                    if (!dataString.startsWith(FUNCTION_PREFIX) && !dataString.startsWith(PROCEDURE_PREFIX)){
                        return true;
                    }
                    return false;
                }
            }
        };
        
        // Only the DATA column is fetched, since just the number of matching rows matters.
        Object[] modulesData = __symbolTable.selectColumn(where, value, "DATA");
        
        if (modulesData.length == 1)
            return true;
        
        return false;
    }
    
    /**
     * True when the symbol names a module (see isModule) and the symbol table holds no Main
     * routine of that module (the module scope symbol "symbol.Main").
     */
    public boolean isModuleWithoutMain(String symbolString) {
        if (!isModule(symbolString)) {
            return false;
        }
        String where[] = new String[]  { "PUBLIC_SYMBOL" };
        // For a module symbol such as "S.M", this looks for "S.M." followed by the Main routine
        // name. No such row means the module has no Main.
        Object[] value = new Object[] { symbolString + '.' + EsqlProtocolComposer.ESQL_SUBROUTINE_MAIN };
        return __symbolTable.selectColumn(where, value, "PUBLIC_SYMBOL").length == 0;
    }

    /**
     * The project argument is ignored; the file is found from the URI alone.
     */
    public Collection getModuleJavaRoutinesCalls(IProject project, String protocolString){
        return getModuleJavaRoutinesCalls(protocolString);
    }
    
    /**
     * Expects "fileURI#moduleName" and returns public symbols of Java methods and classes: first
     * those defined in the file after the module start, then those whose DATA names a Java routine
     * called within the module. No '#', a file that no longer resolves, or no module row each give
     * an empty list. Both groups go into one list without a duplicate check, so a symbol found by
     * both queries appears twice.
     */
    public Collection getModuleJavaRoutinesCalls(String protocolString){
        ArrayList result = new ArrayList();
        
        String where[]; 
        Object[] value;
        
		String schemaName = null;
        String moduleName = null;
        
        // Splits at the first '#'. The part before it is the file URI, and everything after it,
        // including any later '#', is the module name.
        int pos = protocolString.indexOf('#');
        if (pos != -1){
            moduleName = protocolString.substring(pos+1);
            final IFile file = PlatformProtocolResolver.resolveFile(protocolString.substring(0,pos));
                        
            //check if the file or location is still existing
            if (file == null){
                return result;
            }			
            
            // The schema is the file's folder path within its project, and together with the
            // module name it gives the module's symbol.
            schemaName = formSchemaString(file);
            
            String symbolString = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, moduleName);
                                    
            where = new String[]  { "PUBLIC_SYMBOL", "OBJ_ABSOLUTE_URI"};
            // Limits the match to rows of this file: the row's URI must begin with the file's
            // platform resource URI.
            value = new Object[] { symbolString, 
                        new Object(){
                            public boolean equals(Object o){
                                String uriString = (String)o;
                                return uriString.startsWith(PlatformProtocol.createForResource(file));
                            }
                        }
            };
            
            // Start and stop offsets come from two separate queries with the same match and are
            // paired by index, so both calls must return rows in the same order. Only the first
            // row is used.
            Object[] locationsStart = __symbolTable.selectColumn(where, value, "OBJ_REFERENCE");
            
            Object[] locationsStop = __symbolTable.selectColumn(where, value, "OBJ_REFERENCE_STOP_OFFSET");
            
            if (locationsStart.length == 0){
                return result;
            }

            // The offset cells must be decimal text, or Integer.valueOf throws
            // NumberFormatException out of this method.
            final int startOffset = Integer.valueOf((String)locationsStart[0]).intValue();
            final int stopOffset = Integer.valueOf((String)locationsStop[0]).intValue();
            
            //the Java method and class definitions located after the module start
            where = new String[]  {"PUBLIC_SYMBOL", "OBJ_ABSOLUTE_URI", "OBJ_REFERENCE", "OBJ_REFERENCE_STOP_OFFSET"};
            
            // Matches Java method or class symbols of the same file whose start and stop offsets
            // are both greater than the module's start offset. The module's stop offset is not
            // tested in this query.
            value = new Object[] { 
                        new Object(){
                            public boolean equals(Object o){
                            		String symbolString = (String)o;
		                                if (symbolString.startsWith(methodProtocol) || symbolString.startsWith(classProtocol)){
		                                    return true;
		                                }
		                            return false;
                            	}
                            },
                        new Object(){
                            public boolean equals(Object o){
                                String uriString = (String)o;
                                return uriString.startsWith(PlatformProtocol.createForResource(file));
                            }
                        },
                        new Object(){
                            public boolean equals(Object o){
                                String locationString = (String)o;
                                if (Integer.valueOf(locationString).intValue() > startOffset){
                                    return true;
                                }
                                return false;
                            }                            
                        },
                        new Object(){
                            public boolean equals(Object o){
                                String locationString = (String)o;
                                if (Integer.valueOf(locationString).intValue() > startOffset){
                                    return true;
                                }
                                return false;
                            }                            
                        }};
            
            Object[] javaMethods = __symbolTable.selectColumn(where, value, "PUBLIC_SYMBOL");
            for(int i=0;i<javaMethods.length;i++){
                result.add(javaMethods[i]);
            }            

            //get the Java routine calls made inside the module
            where = new String[]  { "REFERENCED_SYMBOL", "OBJ_ABSOLUTE_URI", "REFERENCED_LOCATION", "DATA"};
            
            // Matches calls to routines from this file whose DATA is JAVA and whose call offset
            // lies strictly inside the module. With a module from 100 to 500, a call at 250
            // matches, while calls at 100 or 500 do not.
            value = new Object[] { 
                        new Object(){
                            public boolean equals(Object o){
                            String symbolString = (String)o;
                            return EsqlProtocolComposer.isRoutine(symbolString);
                            }
                        },
                        new Object(){
                            public boolean equals(Object o){
                            String uriString = (String)o;
                            return uriString.startsWith(PlatformProtocol.createForResource(file));
                            }
                        },
                        new Object(){
                            // Empty or non-numeric offsets are rejected here instead of throwing,
                            // unlike the module offsets read above.
                            public boolean equals(Object o){
                                if(((String)o).length()== 0){
                                    return false;
                                }
                                
                                try{
                                    final int callOffset = Integer.valueOf((String)o).intValue();
                                    if (callOffset > startOffset && callOffset < stopOffset){
                                        return true;
                                    }
                                }catch(NumberFormatException e){
                                    return false;
                                }
                                return false;
                            }
                        },
                        "JAVA"};
            
            Object[] routinesCalls = __referencedTable.selectColumn(where, value, "REFERENCED_SYMBOL");
            
            // With no calls the second lookup is skipped, since it could only match a DATA cell
            // equal to one of the called symbols.
            if(routinesCalls.length > 0){

                //the public symbol under Location column cannot be used here because of Java module reference
                //like this: class://com.ibm.aPackage.anotherPackage.aClassName$anInnerClassName, or can be used in the protocolString above
                where = new String[]  { "PUBLIC_SYMBOL", "DATA"};
                
                value = new Object[] { 
                        new Object(){
                            public boolean equals(Object o){
                            String symbolString = (String)o;
                                if (symbolString.startsWith(methodProtocol) || symbolString.startsWith(classProtocol)){
                                    return true;
                                }
                                return false;
                            }
                        },
                        new Object(){
                            // Scans the call list linearly for each candidate row, so the cost
                            // grows with rows times calls.
                            public boolean equals(Object o){
                            String dataString = (String)o;
                            for(int i=0;i<routinesCalls.length;i++){
                                if (((String)routinesCalls[i]).equals(dataString)){
                                    return true;
                                }
                            }
                            return false;
                            }
                        }};
                
                javaMethods = __symbolTable.selectColumn(where, value, "PUBLIC_SYMBOL");

                for(int i=0;i<javaMethods.length;i++){
                    result.add(javaMethods[i]);
                }
            }           
            
            return result;
            
        }else{
            return result;
        }
    }

	 /**
	  * Returns the public symbols that EsqlProtocolComposer.isPath accepts and that are recorded
	  * for exactly this resource's URI. The cast needs selectColumn to return an array whose
	  * runtime type is String[], or it throws ClassCastException.
	  */
	 public String[] getEsqlPathsDefinedInResource(final IResource resource){
		    final String[] where = new String[]  { "OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL" };
		    
		    Object[] value = new Object[] { 
		    		PlatformProtocol.createForResource(resource), 
		            new Object(){
		                public boolean equals(Object o){
		                    String uriString = (String)o;
		                    return EsqlProtocolComposer.isPath(uriString);
		                }
		            }
		    };
		    
		    String[] result = (String[])__symbolTable.selectColumn(where, value, "PUBLIC_SYMBOL");
		
		    return result;
		}
	
    /**
     * Six queries with the same match each fetch one column of the function rows. The loop pairs
     * them by index into EsqlRoutineProxy objects, so each query must return the rows in the same
     * order.
     */
    private Collection _getAllFunctions(){
        ArrayList result = new ArrayList();      
        
        String where[] = new String[]  { "PUBLIC_SYMBOL", "DATA"};
        
        Object[] value = new Object[] { 
                new Object(){
                    public boolean equals(Object o){
                        String uriString = (String)o;
                        return EsqlProtocolComposer.isRoutine(uriString);
                    }
                },
                new Object(){
                    public boolean equals(Object o){
                        String dataString = (String)o;
                        return dataString.startsWith(FUNCTION_PREFIX);
                    }
                }
        };
        
        Object[] routinesUris = __symbolTable.selectColumn(where, value, "PUBLIC_SYMBOL");
        Object[] routinesPaths = __symbolTable.selectColumn(where, value, "OBJ_ABSOLUTE_URI");
        Object[] routinesDatas = __symbolTable.selectColumn(where, value, "DATA");
        Object[] routinesLocationsStart = __symbolTable.selectColumn(where, value, "OBJ_REFERENCE");
        Object[] routinesLocationsStop = __symbolTable.selectColumn(where, value, "OBJ_REFERENCE_STOP_OFFSET");
        Object[] routinesSignatures = __symbolTable.selectColumn(where, value, "SIGNATURE");
        
        // The public symbol gives the routine and schema names, the DATA cell gives the type text,
        // and the SIGNATURE cell gives the argument and return text.
        int count = routinesUris.length;

        String uriString = null;
        String pathString = null;
        String dataString = null;
        String locationStartString = null;
        String locationStopString = null;
        String signatureString = null;
        for(int i=0; i < count; i++){
            uriString = (String)routinesUris[i];
            pathString = (String)routinesPaths[i];
            dataString = (String)routinesDatas[i];    
            signatureString = (String)routinesSignatures[i]; 
            locationStartString = (String)routinesLocationsStart[i];   
            locationStopString = (String)routinesLocationsStop[i];    
            
            EsqlRoutineProxy ri = new EsqlRoutineProxy(pathString,
                                       EsqlProtocolComposer.getRoutineName(uriString),
                                       EsqlProtocolComposer.getSchemaName(uriString),
                                       locationStartString,
                                       locationStopString,
                                       dataString,
									   signatureString);
            
            // Rows with no resolvable project, such as routines from plug-ins, are always kept.
            // Rows from projects are kept only while the project is open.
            if (ri.getProject() == null) {
                result.add(ri);
            } else {
                if (ri.getProject().isOpen()){
                    result.add(ri);
                }
            }
        }
        
        return result;
    }

    /**
     * Follows the same steps as _getAllFunctions but matches DATA starting with PROCEDURE. The six
     * column queries must again return rows in the same order.
     */
    private Collection _getAllProcedures(){
        ArrayList result = new ArrayList();
        String where[]; 
        Object[] value;
                
        where = new String[]  { "PUBLIC_SYMBOL", "DATA"};
        
        value = new Object[] { 
                new Object(){
                    public boolean equals(Object o){
                        String uriString = (String)o;
                        return EsqlProtocolComposer.isRoutine(uriString);
                    }
                },
                new Object(){
                    public boolean equals(Object o){
                        String dataString = (String)o;
                        if (dataString.startsWith(PROCEDURE_PREFIX)){
                            return true;
                        }
                        return false;
                    }
                }
        };
        
        Object[] routinesUris = __symbolTable.selectColumn(where, value, "PUBLIC_SYMBOL");
        Object[] routinesPaths = __symbolTable.selectColumn(where, value, "OBJ_ABSOLUTE_URI");
        Object[] routinesDatas = __symbolTable.selectColumn(where, value, "DATA");
        Object[] routinesLocationsStart = __symbolTable.selectColumn(where, value, "OBJ_REFERENCE");
        Object[] routinesLocationsStop = __symbolTable.selectColumn(where, value, "OBJ_REFERENCE_STOP_OFFSET");
        Object[] routinesSignatures = __symbolTable.selectColumn(where, value, "SIGNATURE");
        
        EsqlRoutineProxy ri;

        int count = routinesUris.length;

        String uriString = null;
        String pathString = null;
        String dataString = null;
        String locationStartString = null;
        String locationStopString = null;
        String signatureString = null;

        for(int i=0; i < count; i++){
            uriString = (String)routinesUris[i];
            pathString = (String)routinesPaths[i];
            dataString = (String)routinesDatas[i];    
            signatureString = (String)routinesSignatures[i];      
            locationStartString = (String)routinesLocationsStart[i];   
            locationStopString = (String)routinesLocationsStop[i];    

            ri = new EsqlRoutineProxy(pathString,
                    EsqlProtocolComposer.getRoutineName(uriString),
                    EsqlProtocolComposer.getSchemaName(uriString),
                       locationStartString,
                       locationStopString,
                       dataString,
					   signatureString);

            // Same filter as for functions: keep routines without a project, or those in an open
            // project.
            if (ri.getProject() == null) {
                result.add(ri);
            } else {
                if (ri.getProject().isOpen()){
                    result.add(ri);
                }
            }
        }
        
        return result;
    }
    /**
     * Forms schema string from the resource
     *
     * @param resource
     * @return String
     */
    public static String formSchemaString(IResource resource) {
    	String schema = getNamespace(resource);
     	return schema;
    }
    
    /**
     * Maps a resource to its project-relative folder path. A file "a/b/f.esql" gives "a/b", a
     * folder "a/b" gives "a/b", a file at the project top gives the empty string, and any other
     * resource type gives the empty string.
     */
    public static String getNamespace(IResource res) {
        switch (res.getType()) {
        case IResource.FILE:
            return res.getProjectRelativePath().removeLastSegments(1).toString();
        case IResource.FOLDER:
            return res.getProjectRelativePath().toString();
        default:
            return "";
        }
    }    
}
