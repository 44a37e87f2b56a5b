package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.expr.ExpressionHelper;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This provides an API to the .mfmap model.
 *
 */
public class MfmapModelHelper
{
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2009 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 

    public final static String MFMAP_EXTENSION = "mfmap";
    public final static String ESQL_EXTENSION = "esql";
    
    /**
     * Single shared instance; the constructor is private, so all callers share these caches and
     * stacks and must reset them between migrations.
     */
    public final static MfmapModelHelper INSTANCE = new MfmapModelHelper();
     
    // A map keyed by prefix, whose values are the associated namespaces.
    // Includes "http://www.w3.org/2001/XMLSchema" with prefix "xsd".
    private Map prefixesToNamespaces = new HashMap();
    // A map keyed by namespace, whose values are the associated prefixes. 
    // Includes "http://www.w3.org/2001/XMLSchema" with prefix "xsd".
    private Map namespacesToPrefixes = new HashMap();

    // A map of root names (eg #T) to the actual root names (eg poNo). As each root is encountered, it is cached 
    // here to resolve any future references to its old name.
    private Map rootAliasesToNames = new HashMap();

    // Stack of the MappingRoutineCollection schemas. Entries are pushed/popped when
    // subMaps are about to/have been entered/exited.
    private Stack<String> nodeSchemaStack = new Stack<String>();

    // Stack of collections of MappingRoutineCollection Schema paths. Entries are pushed/popped when
    // subMaps are about to/have been entered/exited.
    private Stack<EList> schemaPathsStack = new Stack<EList>();
    
    // A map of map/routines' full names to files:
    //	Key=Schema Name + . + Map Name // *.mfmap file
    private HashMap<String, IFile> mapTofile = new HashMap<String, IFile>();
    // A map of map/routines' full names to operation name within file:
    //	Key=Schema Name + . + Map Name // Map Name, qualified by the schema if there is one
    private HashMap<String, String> mapToOpName = new HashMap<String, String>();

    // A set of esql routines:
    //	Schema Name + . + Routine Name // *.esql file
    private HashSet<String> esqlRoutines = new HashSet<String>();

    /**
     * Resolved once when the class is initialised, so the URI plugin must already be running
     * before this class is first used.
     */
    private static final SymbolTable _symbolTable = URIPlugin.getInstance().getDependencyGraphSchema()
            .getSymbolTable();
    private static final IColumn OBJ_ABSOLUTE_URI_COLUMN = _symbolTable.OBJ_ABSOLUTE_URI_COLUMN;
    private static final IColumn PUBLIC_SYMBOL_COLUMN = _symbolTable.PUBLIC_SYMBOL_COLUMN;

    private MfmapModelHelper()
    {
    }

    public MfmapModelHelper resetRootAliases()
    {
        // Clears only the alias cache; the namespace maps and the schema stacks are left
        // untouched.
        this.rootAliasesToNames.clear();
        return this;
    }
    
    public MfmapModelHelper resetNamespace()
    {
        // Both maps are cleared together, so the next getMappingRoutine call fills them again from
        // its resource.
        this.prefixesToNamespaces.clear();
        this.namespacesToPrefixes.clear();
        return this;
    }
    
    /**
     * Searches the given Resource for a MappingRoutineCollection object, and returns it.
     */
    public MappingRoutineCollection getMappingRoutineCollection(Resource resource)
    {
        return (MappingRoutineCollection)EcoreUtil.getObjectByType(resource.getContents(), MfmapPackage.eINSTANCE.getMappingRoutineCollection()); 
    }
    
    /**
     * Extracts the map from the given Resource: a side effect is that this resource's namespaces
     * are also cached, if no namespaces are cached yet.
     * The namespace prefix "xsd", for XSD ("http://www.w3.org/2001/XMLSchema"), is also cached.
     */
    public MappingRoutine getMappingRoutine(Resource resource)
    {
        // Only the first routine of the collection is used; an empty routine list throws
        // IndexOutOfBoundsException, and a resource with no MappingRoutineCollection throws
        // NullPointerException.
        MappingRoutine mappingRoutine = (MappingRoutine)getMappingRoutineCollection(resource).getRoutines().get(0);

        // Only cache the namespaces when none are cached yet.
        if (prefixesToNamespaces.isEmpty())
        {
	        // A duplicate prefix or URI overwrites the earlier entry, so the later namespace wins
	        // in that direction and the two maps can disagree.
	        for (Iterator i = mappingRoutine.getNamespaces().iterator(); i.hasNext();)
	        {
	            RoutineNamespace nextNamespace = (RoutineNamespace)i.next();
	            prefixesToNamespaces.put(nextNamespace.getPrefix(), nextNamespace.getUri());
	            namespacesToPrefixes.put(nextNamespace.getUri(), nextNamespace.getPrefix());
	        }
	        
	        // Ensure that the XSD namespace is mapped.
	        final String XSD_PREFIX = "xsd";
	        final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	        String namespace = (String)prefixesToNamespaces.get(XSD_PREFIX);
	        // Checked before the put below, so a resource that binds "xsd" to any other URI fails
	        // here rather than being silently remapped.
	        if (namespace != null && !namespace.equals(XSD_NAMESPACE))
	        	// "xsd" must not map to anything other than XSD.
	        	throw new IllegalStateException();
	        prefixesToNamespaces.put(XSD_PREFIX, XSD_NAMESPACE);
	        namespacesToPrefixes.put(XSD_NAMESPACE, XSD_PREFIX);
        }
        
        return mappingRoutine;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller affect later lookups.
     */
    public Map getPrefixesToNamezpaces()
    {
    	return prefixesToNamespaces;
    }
    
    /**
     * NB. Depends on getMappingRoutine(Resource) having already been called at least once.
     */
    public String getNamespaceForPrefix(String namespacePrefix)
    {
        return (String)prefixesToNamespaces.get(namespacePrefix);
    }

    /**
     * NB. Depends on getMappingRoutine(Resource) having already been called at least once.
     */
    public String getPrefixForNamespace(String namespace)
    {
        return (String)namespacesToPrefixes.get(namespace);
    }
  
    /********************************************************************************************
     * About naming...
     * 
     * 1. mapOperation readable/unique/file name:
     * Unique among all mapOperation in a build/library context.
     * 	a. With schema:
     * 		[schema/]name[_]idx?
     *	b. Without schema
     * 		name[_]idx?
     ********************************************************************************************/
    public String getMapOperationFullName(MappingRoutine routine, OutputResource opResource)
    {
    	String schema = routine.getMappingRoutineCollection().getNodeSchema();
    	String simpleName = getMapOperationSimpleName(routine, opResource);
    	
    	// For example, schema "a.b" with simple name "PO_2" gives "a/b/PO_2".
    	return getMapOperationFullName(schema, simpleName);
    }

    public String getMapOperationFullName(String schema, String simpleName) {
		String fullName = simpleName;
    	
		// A null or empty schema leaves the simple name unchanged, with no leading "/".
		if(schema != null && schema.length() > 0)
		{
			// These URIs use / not . between components
			String folderOfSchema = schema.replace('.', '/');
			fullName = folderOfSchema + "/" + simpleName;
		}
		
		return fullName;
    }
    

    /**
     * 2. mapOperation simple name
     * Unique within a mapOperation library. I.e. uniqueness within the collection of .mfmap provided
     * 
     *  name[_]idx?
     */
    public String getMapOperationSimpleName(MappingRoutine routine, OutputResource operationResource)
    {
    	String baseName = routine.getName();
    	List allOperations = routine.getOutputResources();
    	String indexedName = getMapOperationIndexedName(baseName, allOperations, operationResource);
    	
    	return indexedName;
    }

    /**
     * Appends "_" and the 1-based position of the operation when there is more than one operation.
     */
    private String getMapOperationIndexedName(String baseName, List allOperations, Object operationResource)
    {
    	// A lone operation keeps the bare name. With three operations, the second becomes
    	// "name_2".
    	if(allOperations.size() <= 1 || operationResource == null)
    	{
    		return baseName;
    	}

    	// If operationResource is not in the list, indexOf returns -1 and the suffix becomes "_0".
    	int index = allOperations.indexOf(operationResource);
    	return baseName + "_" + (index + 1);
    }

    
    
    /**
     * Returns the file for the subMap referenced by the specified node.
     *
     * @param statementNode the node of the mfmap model
     * @return a IFile or null. 
     * 			Null does not mean a subMap is not resolved, 
     * 			it just says this function failed to find one.
     */
    public IFile getSubmapFile(CallStatement statementNode)
    {
    	// peek throws EmptyStackException unless pushSchemaPaths has been called first.
    	String currentSchema = (String)nodeSchemaStack.peek();
    	Collection schemaPaths = (Collection)schemaPathsStack.peek();
    	
    	String statementSchema = statementNode.getSchema();
    	String statementName = statementNode.getProcedure();
    	// Keys in mapTofile are built from upper-cased map names in recordMaps, but the schema
    	// part keeps its case, so only the routine part of the match ignores case.
    	statementName = statementName.toUpperCase();
		
    	// Rule 1: provided schema
    	if(statementSchema != null && statementSchema.length() != 0)
    	{
    		String schemaQualifiedName = statementSchema + "." + statementName;
    		// An explicit schema is final: if the lookup misses, this returns null without trying
    		// the fallback rules.
    		IFile resolvedFile = mapTofile.get(schemaQualifiedName);
    		return resolvedFile;
    	}
    	else
    	{
	    	// Rule 2: Current map's schema
			String schemaQualifiedName = null;
			boolean noSchema = false;
			
			if(currentSchema != null)
			{
				if(currentSchema.length() > 0)
				{
					schemaQualifiedName = currentSchema + "." + statementName;
				}
				else
				{
					schemaQualifiedName = statementName;
					// An empty current schema already tried the bare name, so rule 4 is skipped to
					// avoid repeating the same lookup.
					noSchema = true;
				}
				
				if(mapTofile.containsKey(schemaQualifiedName))
				{
		    		IFile resolvedFile = mapTofile.get(schemaQualifiedName);
		    		return resolvedFile;			
				}
			}
			
	    	// Rule 3: Schema path of current map's schemapath collection (not their schemas)
			
			Iterator iter = schemaPaths.iterator();
			// Schema paths are tried in list order and the first match wins.
			while(iter.hasNext())
			{
				Schema nextSchemaPath = (Schema)iter.next();
				String nextSchemaName = nextSchemaPath.getName();
				if(nextSchemaName != null && nextSchemaName.length() > 0)
				{
					schemaQualifiedName = nextSchemaName + "." + statementName;
					if(mapTofile.containsKey(schemaQualifiedName))
					{
			    		IFile resolvedFile = mapTofile.get(schemaQualifiedName);
			    		return resolvedFile;			
					}
				}
			}
			
	    	// Rule 4: no schema
			if(!noSchema)
			{
				schemaQualifiedName = statementName;
				if(mapTofile.containsKey(schemaQualifiedName))
				{
		    		IFile resolvedFile = mapTofile.get(schemaQualifiedName);
		    		return resolvedFile;
				}
			}
    	}
		return null;
    }    
    
    /**
     * Returns the full operation name for the subMap referenced by the specified node.
     *
     * @param statementNode the node of the mfmap model
     * @return the subMap's operation name or null. Null does not mean a subMap is not supported,
     * it just says this function failed to find one.
     */
    public String getSubmapFullName(CallStatement statementNode, List allOperations, Object operationResource)
    {
    	// Resolves in the same order as getSubmapFile, but returns the operation name from
    	// mapToOpName.
    	String currentSchema = (String)nodeSchemaStack.peek();
    	Collection schemaPaths = (Collection)schemaPathsStack.peek();
    	
    	String statementSchema = statementNode.getSchema();
    	String statementName = statementNode.getProcedure();
    	statementName = statementName.toUpperCase();
		
    	// Rule 1: provided schema
    	if(statementSchema != null && statementSchema.length() != 0)
    	{
    		String schemaQualifiedSimpleName = statementSchema + "." + statementName;
    		String subMapName = mapToOpName.get(schemaQualifiedSimpleName);
    		
    		// If the key is unknown, subMapName is null, and with several operations this returns
    		// "null_n" rather than null.
    		return getMapOperationIndexedName(subMapName, allOperations, operationResource);
    	}
    	else
    	{
	    	// Rule 2: Current map's schema
			String schemaQualifiedSimpleName = null;
			boolean noSchema = false;
			
			if(currentSchema != null)
			{
				if(currentSchema.length() > 0)
				{
					schemaQualifiedSimpleName = currentSchema + "." + statementName;
				}
				else
				{
					schemaQualifiedSimpleName = statementName;
					noSchema = true;
				}
				
				// Presence is tested on mapTofile, while the name is read from mapToOpName;
				// recordMaps fills both with the same key.
				if(mapTofile.containsKey(schemaQualifiedSimpleName))
				{
		    		String subMapName = mapToOpName.get(schemaQualifiedSimpleName);
		    		
		    		return getMapOperationIndexedName(subMapName, allOperations, operationResource);    		
				}
			}
			
	    	// Rule 3: Schema path of current map's schemapath collection (not their schemas)
			
			Iterator iter = schemaPaths.iterator();
			while(iter.hasNext())
			{
				Schema nextSchemaPath = (Schema)iter.next();
				String nextSchemaName = nextSchemaPath.getName();
				if(nextSchemaName != null && nextSchemaName.length() > 0)
				{
					schemaQualifiedSimpleName = nextSchemaName + "." + statementName;
					if(mapTofile.containsKey(schemaQualifiedSimpleName))
					{
			    		String subMapName = mapToOpName.get(schemaQualifiedSimpleName);
			    		
			    		return getMapOperationIndexedName(subMapName, allOperations, operationResource);
					}
				}
			}
			
	    	// Rule 4: no schema
			if(!noSchema)
			{
				schemaQualifiedSimpleName = statementName;
				if(mapTofile.containsKey(schemaQualifiedSimpleName))
				{
		    		String subMapName = mapToOpName.get(schemaQualifiedSimpleName);
		    		
		    		return getMapOperationIndexedName(subMapName, allOperations, operationResource);    		
				}
			}
    	}
		return null;
    }    
    
    /**
     * Resolves the given ESQL routine call to a schema-qualified routine name.
     * 
     * @param callStatement the ESQL routine call
     * @return the qualified name of the routine, or null if it cannot be matched to a known ESQL routine.
     */
    public String getQualifiedEsqlCallName(UDRCall callStatement)
    {
    	// The lookups here are on esqlRoutines, which holds names in their recorded case; the call
    	// name is not upper-cased as it is for submaps.
    	String currentSchema = (String)nodeSchemaStack.peek();
    	Collection schemaPaths = (Collection)schemaPathsStack.peek();
    	
    	String statementName = callStatement.getIdentifier().getIdentifier();
    	String statementSchema = callStatement.getSchemaName();
    	
    	// Start by constructing a name from the callStatement's schema name.
    	// Rule 1: provided schema
		if (statementSchema != null && statementSchema.length() != 0)
			return statementSchema + "." + statementName;
		
    	// Rule 2: Current map's schema
		String schemaQualifiedSimpleName = null;
		boolean noSchema = false;
		
		if(currentSchema != null)
		{
			if(currentSchema.length() > 0)
			{
				schemaQualifiedSimpleName = currentSchema + "." + statementName;
			}
			else
			{
				schemaQualifiedSimpleName = statementName;
				noSchema = true;
			}
			
			if (esqlRoutines.contains(schemaQualifiedSimpleName))
				return schemaQualifiedSimpleName;
		}
		
    	// Rule 3: Schema path of current map's schemapath collection (not their schemas)
		
		Iterator iter = schemaPaths.iterator();
		while(iter.hasNext())
		{
			Schema nextSchemaPath = (Schema)iter.next();
			String nextSchemaName = nextSchemaPath.getName();
			if(nextSchemaName != null && nextSchemaName.length() > 0)
			{
				schemaQualifiedSimpleName = nextSchemaName + "." + statementName;
				if (esqlRoutines.contains(schemaQualifiedSimpleName))
					return schemaQualifiedSimpleName;
			}
		}
		
    	// Rule 4: no schema
		if(!noSchema)
		{
			schemaQualifiedSimpleName = statementName;
			if (esqlRoutines.contains(schemaQualifiedSimpleName))
				return schemaQualifiedSimpleName;
		}
    	
		// If we get to here, the call statement cannot be matched to an ESQL routine.
		return null;
    }
 
    /**
     * Maps the name of a MappingResource into its MASL equivalent, which is the name that can be used to
     * QUALIFY identifiers in MASL expressions. To the user, this name usually has an
     * associated alias (e.g. #T for a table) that is
     * used interchangeably within expressions.
     * 
     * @param resource the input to the mapping e.g. an input message tree, or derived subintput
     * @return the name of a MappingRoutine root
     */
    public String getMappableRootName(MappingResource resource)
    {
    	String rootName = null;
    	
    	// Determine the root name and alias (if necessary).
    	switch (resource.eClass().getClassifierID())
    	{
    		// These numbers are EMF classifier IDs from MfmapPackage; any classifier not listed
    		// leaves the result null.
    		case 10:
    		case 13:
    		case 29:
    			// The name of a tree is always prefixed with "t_".
    			rootName = "t_" + resource.getNameInMappings();
    			break;
    			
    		case 11:
    		case 31:
    		{
    			// The name of an assembly is always prefixed with "s_". The alias is "MsgRoot".
    			rootName = "s_" + resource.getNameInMappings();
    			// The alias is overwritten by each later assembly, so "MsgRoot" always resolves to
    			// the most recent one.
    			rootAliasesToNames.put("MsgRoot", rootName);
    			break;
    		}
    		
    		case 12:
    		case 30:
    		{
    			// The root name of an RDB table is just the table schema and name concatenated together
    			// separated with "." (and the root name is to provide a qualifier in MASL expressions for
    			// the table's fields). Fully qualified table names take the format schemaName.tableName.
    			
    			RDBResource tableResource = (RDBResource)resource;
    			String schemaName = tableResource.getSchemaName();
    			rootName = tableResource.getTableName();
    			// For example, schema "DB1" and table "ORDERS" give the root name "DB1.ORDERS"; a
    			// blank schema gives just "ORDERS".
    			if (schemaName != null && schemaName.trim().length() != 0)
    				rootName = schemaName + "." + rootName;
    			
    			// Cache "#T", the table name and the mapping resource's name
    			// as aliases for the root name.
    			rootAliasesToNames.put("#T", rootName);
    			rootAliasesToNames.put(tableResource.getNameInMappings(), rootName);
    			rootAliasesToNames.put(tableResource.getTableName(), rootName);
    			break;
    		}
    	}

    	return rootName;
    }

    /**
     * Returns the root name for the specified alias.
     * 
     * @param aliasOrRootName either the alias for the root, or the MASL name of the root  
     * @return the name of the root corresponding to the alias, or aliasOrRootName
     * unchanged if no corresponding root name can be found.  
     */
    public String resolveMappableRootAlias(String aliasOrRootName)
    {
    	String rootName = (String)rootAliasesToNames.get(aliasOrRootName);
    	
    	if (rootName == null)
    		// In the case where the root alias could not be found:
    		// assume aliasOrRootName is already a root name, and simply return it.
    		return aliasOrRootName;
    	else
    		return rootName;
    }
    
    /**
      * Returns the loop control for the specified node, or null if the node has no repeat bounds.
      * 
      * @param transformNode the node of the mfmap model that contains this node's repeat bounds  
      * @return a LoopControl that represents the loop control fields or literal count  
      */
    public LoopControl getLoopControl(TransformStatement transformNode, AbstractArgumentManager manager)
    {
    	List repeatBounds = transformNode.getRepeatBounds();
    	if (repeatBounds == null || repeatBounds.size() == 0)
    		return null;
    	else
    	{
    		LoopControl loopControl = new LoopControl();
    		for (Iterator i = repeatBounds.iterator(); i.hasNext();)
    		{    
		    	TransformMappingItem nextRepeatBound = (TransformMappingItem)i.next();
		    	
		    	// Mode 2 is passed unchanged to ExpressionHelper.parseFieldReference.
		    	EsqlPath repeatPath = getEsqlPath(nextRepeatBound, 2);
		    	
				// A literal bound returns at once and discards any variables already collected
				// from earlier bounds.
				if(repeatPath == null)
				{
					// loop count is a literal
					return new LoopControl(new Long(nextRepeatBound.getName()));
				}
	
				// The bound is a field reference: locate the mappable it refers to.
				loopControl.addVariable(manager.locateMappable(repeatPath));
    		}
    		return loopControl;
    	}
    }
    
    /**
     * Returns the loop control for the specified item, or null if there is no item.
     * 
     * @param transformedItem the item that holds the repeat bound  
     * @return a LoopControl that represents the loop control field or literal count  
     */
    public LoopControl getLoopControl(TransformMappingItem transformedItem, AbstractArgumentManager manager)
    {
    	if (transformedItem == null) return null;
    	
    	EsqlPath repeatPath = getEsqlPath(transformedItem, 2);
    	
		if(repeatPath == null)
		{
			// loop count is a literal
			return new LoopControl(new Long(transformedItem.getName()));
		}

		// The bound is a field reference: locate the mappable it refers to.
		LoopControl loopControl = new LoopControl();
		loopControl.addVariable(manager.locateMappable(repeatPath));
		
		return loopControl;
    }

    public String getMessageSetName(GlobalTypeResource globalTypeResource)
    {
    	String pathToMrmapFile = globalTypeResource.getUri();
    	// For example, "MS1/a/b.mrmap" gives "MS1". A URI with no '/' makes indexOf return -1 and
    	// substring throw.
    	return pathToMrmapFile.substring(0, pathToMrmapFile.indexOf('/'));
    }
    
    public EsqlPath getEsqlPath(TransformMappingItem nodeWithEsqlPath, int mode)
    {
    	String nodeEsqlPath = nodeWithEsqlPath.getEsqlPath();
    	
    	if(nodeEsqlPath == null || nodeEsqlPath.trim().length() == 0)
    	{
    		return null;
    	}
    	else
    	{
    		EsqlPath esqlPath = ExpressionHelper.INSTANCE.parseFieldReference(nodeEsqlPath, mode);
    		return esqlPath;
    	}
    }
    
    public boolean stringsEqual(String s1, String s2)
    {
		// Null-tolerant equality: two nulls are equal, and null never equals a non-null string.
		if (s1 == null)
			if (s1 == s2)	// both null
				return true;
			else
				return false;
		
		return s1.equals(s2);
	}

    /**
     * Caches the schema and the schema paths of the given resource, so that later subMaps can be descended into and
     * the schema and schema paths can be extracted.
     * 
     * @param resource the main map
     */
    public void pushSchemaPaths(Resource resource)
    {
    	MappingRoutineCollection routineCollection = getMappingRoutineCollection(resource);

        // Pushed in pairs with the schema paths; each push must be matched by one popSchemaPaths
        // when the submap is left.
        nodeSchemaStack.push(routineCollection.getNodeSchema());
        schemaPathsStack.push(routineCollection.getSchemaPaths());
    }
    
    /**
     * Clears the callers schema and schema paths: any subsequent request to resolve a subMap will be processed using
     * the caller's parent schema and schema path instead.
     */
    public void popSchemaPaths()
    {
    	// Popping an empty stack is ignored rather than raising an exception.
    	if(!nodeSchemaStack.isEmpty())
    	{
	        nodeSchemaStack.pop();
    	}

    	if(!schemaPathsStack.isEmpty())
    	{
	        schemaPathsStack.pop();
    	}
    }
    
    /**
     * Builds the caches of ESQL routines and maps.
     * "Caches" the 
     * MFMAP and ESQL file names that are visible from the project. We use this 
     * approximation in order to see which ESQL routines are referenced without 
     * passing the full path or schema or name when calling them. Note that this can be broken 
     * if another mapping project of this workspace contains entities
     * that are not in the project's path (Referenced Projects, Directly).
     */
    public void resetCallableRoutines(IProject project)
    {
    	// mapToOpName is not cleared here, so entries from earlier projects stay until they are
    	// overwritten.
    	mapTofile.clear();
    	esqlRoutines.clear();

        /*
         * Build the "global" ECore model to load the project's FlatMapModels
         */
        ResourceSet flatModelResourceSet = new ResourceSetImpl();
        flatModelResourceSet.setURIConverter(new PluggableURIConverter(project));

        /*
         * Build a WorkspaceSearchPath object for the project and get its search root containers
         */
        WorkspaceSearchPath wsp = new WorkspaceSearchPath(project);
        while(wsp.hasNextSearchRoot())
        {
            WorkspaceSearchRoot wsr = (WorkspaceSearchRoot) wsp.nextSearchRoot();
            IContainer sr = wsr.getContainer();
            boolean iterateOnSrcContainer = false;
            // Only search roots that are projects are scanned; folder roots are ignored.
            if(sr instanceof IProject)
            {
                iterateOnSrcContainer = true;
            }
            if(iterateOnSrcContainer) recordCallableRoutines(sr, flatModelResourceSet);
        }
    }
    
    /*
     * Given an IResource of type IFile or IFolder records information in tables so that later
     * it is easy to search to which model does a map or ESQL file belongs to. 
     */
    private void recordCallableRoutines(IResource r, ResourceSet mappingResourceSet)
    {
    	if(r instanceof IContainer)
        {
            try 
            {
                /*
                 * Skip projects that do not exist, are closed, or lack the message flow nature.
                 */                
                boolean skip = false;
                if(r instanceof IProject)
                {
                    IProject project = (IProject)r;
                    if(project.exists() && project.isOpen())
                    {
                        // Only open, existing projects with the message flow nature are walked.
                        // Anything else, and any CoreException while listing members, silently
                        // drops that subtree.
                        if(!project.hasNature("com.ibm.etools.mft.flow.messageflownature"))
                        {
                            skip = true;
                        }
                    }
                    else skip = true;
                }                   
                if(!skip)
                {
                    IResource aContainedResources[] = ((IContainer)r).members();
                    for(int j=0; j<aContainedResources.length; j++)
                    {
                        IResource ir = aContainedResources[j];
                        recordCallableRoutines(ir, mappingResourceSet);
                    }     
                }
            } 
            catch (CoreException e) { }            
        }
        else if(r instanceof IFile)
        {
            IFile tsmFile = (IFile)r; 
            String fileExtension = tsmFile.getFileExtension();
            if(MFMAP_EXTENSION.equals(fileExtension))
            {
                recordMaps(tsmFile, mappingResourceSet);
            }
            else if(ESQL_EXTENSION.equals(fileExtension))
            {
                recordEsqlRoutines(tsmFile);
            }
        }
    }
    
    private void recordMaps(IFile tsmFile, ResourceSet mappingResourceSet)
    {
        // The resource URI is project-relative, so files with the same relative path in different
        // projects get the same URI within the shared set.
        URI uriForTsmFile = URI.createURI(tsmFile.getProjectRelativePath().toString());
        Resource tsmResource = mappingResourceSet.createResource(uriForTsmFile);
        try
        {
            // Asumme there's only 1 root per map for now
            tsmResource.load(tsmFile.getContents(), null);
            // This check cannot fail after load; a load or model error makes getMappingRoutine
            // throw, or is caught below.
            if(tsmResource != null)
            {
                // Calls through INSTANCE, so loading any map also seeds the namespace cache if it
                // is still empty.
                String mapName = MfmapModelHelper.INSTANCE.getMappingRoutine(tsmResource).getName();
                String opSimpleName = mapName.toUpperCase();
            	String nodeSchema = MfmapModelHelper.INSTANCE.getMappingRoutineCollection(tsmResource).getNodeSchema();
            	if(nodeSchema != null && nodeSchema.length() != 0)
            	{
            		String schemaQualifiedSimpleName = nodeSchema + "." +opSimpleName;
                    mapTofile.put(schemaQualifiedSimpleName, tsmFile);
            		// For example, schema "s" and map "po" store key "s.PO", file, and operation
            		// name "s.po". A later map with the same key replaces the earlier one.
            		mapToOpName.put(schemaQualifiedSimpleName, nodeSchema + "." + mapName);
            	}
            	else
            	{
                    mapTofile.put(opSimpleName, tsmFile);
                    mapToOpName.put(opSimpleName, mapName);
            	}
            }
        }
        catch (IOException ioe) { }
        catch (CoreException ce) { }
    }        
    
    private void recordEsqlRoutines(IFile esqlFile)
    {
        SelectEsqlRoutine selectEsqlRoutine = new SelectEsqlRoutine(esqlFile);                
        IRow[] rowsForEsqlFile = _symbolTable.selectRows(selectEsqlRoutine);
        for(int i=0; i<rowsForEsqlFile.length; i++)
        {
            IRow row = rowsForEsqlFile[i];
            // Each row is a routine symbol of this file, as chosen by SelectEsqlRoutine.
            String publicSymbol = (String) row.getColumnValue(PUBLIC_SYMBOL_COLUMN);
            String schemaAndRoutineName = EsqlProtocolComposer.getSchemaName(publicSymbol);
            String routineName = EsqlProtocolComposer.getRoutineName(publicSymbol);
            if(schemaAndRoutineName != null && schemaAndRoutineName.length() != 0)
        		esqlRoutines.add(schemaAndRoutineName + '.' + routineName);
            else
            	esqlRoutines.add(routineName);
        }
    }
    
    private class SelectEsqlRoutine implements ISelectOperation
    {
        private String _fileUri;
        
        public SelectEsqlRoutine(IFile esqlFile)
        {
            _fileUri = PlatformProtocol.createResourceUri(esqlFile.getFullPath()).toString();                        
        }
        
        public boolean select(IRow row)
        {
            // The stored URI is compared with equals, so a row without a URI value throws
            // NullPointerException.
            if(!row.getColumnValue(OBJ_ABSOLUTE_URI_COLUMN).equals(_fileUri)) return false;
            String publicSymbol = (String) row.getColumnValue(PUBLIC_SYMBOL_COLUMN);
            if(!EsqlProtocolComposer.isRoutine(publicSymbol)) return false;
            return true;
        }
    }
}
