/*
 * Keeps an in-memory index of what each parsed resource declares, keyed by the resource: routines
 * with and without return values, module names, modules with a main for each node kind, constants,
 * schema paths and inline schema references. It also keeps a reverse index from a schema string to
 * the set of resources registered under it. The update methods replace a resource's entries
 * wholesale and then register the resource under the schema that EsqlUtil.formSchemaString
 * computes for it. Most queries use the reverse index to find resources, then merge their
 * per-resource collections, often filtered by projects reached through the workspace search path.
 * save and load stream all ten tables in one fixed order, so the two sequences must stay in step.
 */
package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.UDRCall;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Not synchronized as a whole; the Hashtables lock each call, but multi-table updates and
 * iterations are not atomic with respect to one another.
 */
public class SubroutineRegistry {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Resource to its collection of RoutineInfo. Lookups for UDRCall.ROUTINE_FUNC read this table,
	 * ROUTINE_PROC reads fresource2VoidRoutines, and ROUTINE_ROUT reads both.
	 */
	private Hashtable fresource2ReturnedRoutines = new Hashtable();
	private Hashtable fresource2VoidRoutines = new Hashtable();

	/**
	 * Resource to module name strings; the values are written with writeUTF on save, so every
	 * element must be a String.
	 */
	private Hashtable fResource2ModuleNames = new Hashtable();
	/**
	 * The three WithMain tables split modules with a main by node kind; getModuleNamesWithMain and
	 * isValidModuleName pick one of them from a node type string.
	 */
	private Hashtable fResource2DatabaseModuleNamesWithMain = new Hashtable();
	private Hashtable fResource2ComputeModuleNamesWithMain = new Hashtable();
	private Hashtable fResource2FilterModuleNamesWithMain = new Hashtable();
	
	/**
	 * Resource to ConstantDefinition objects; the constant queries filter these by
	 * isNamespaceConstant or search their id lists.
	 */
	private Hashtable fResource2Constants = new Hashtable();

	/**
	 * Resource to schema path strings. getAllRoutinesInResourceReferencedSchemaPaths uses each
	 * string directly as a key into fSchema2Resources.
	 */
	private Hashtable fResource2SchemaPaths;
	/**
	 * Resource to inline schema entries; getReferencedSchemas keeps only the non-null String
	 * elements, and save casts every element to String.
	 */
	private Hashtable fResource2InLineSchemas;
	
	/**
	 * Reverse index from schema string to a Set of resources. The values must be Sets because
	 * addResourceToSchemaRegistry and save cast them to Set; the code treats the empty-string key
	 * as the resources with no schema.
	 */
	private Hashtable fSchema2Resources = new Hashtable();
	
	/**
	 * Package-private, so instances can only be created from classes in this package.
	 */
	SubroutineRegistry() {
		fResource2SchemaPaths = new Hashtable();
		fResource2InLineSchemas = new Hashtable();
	}
	
	public void updateForEmptyResource(IResource resource) {
		// One shared immutable set is stored for every table, so getters return copies or fresh
		// lists rather than this object.
		Collection emptyList = Collections.EMPTY_SET;
		
		// Written before updateResourceInfo, but the ten-argument overload below also stores
		// emptyList as the schema paths, so the final state is the same either way.
		updateResourcePathInfo(resource, emptyList);
		
		// Ten arguments select the overload that also replaces the schema paths. Hashtable.put
		// rejects null, so each table needs a non-null value here.
		updateResourceInfo(resource, 
						   emptyList,
						   emptyList,
						   emptyList,
						   emptyList,
						   emptyList,
						   emptyList,
						   emptyList,
						   emptyList,
						   emptyList);
	}

	/**
	 * Replaces any earlier path collection for the resource, then indexes it by schema. Adding to
	 * the schema Set again is harmless because a Set ignores duplicates.
	 */
	public void updateResourcePathInfo(IResource resource, Collection paths) {
		fResource2SchemaPaths.put(resource,paths);
		addResourceToSchemaRegistry(resource);		
	}
	
	/**
	 * This overload leaves fResource2SchemaPaths untouched, so paths stored earlier by
	 * updateResourcePathInfo survive. The caller's collections are stored by reference, not
	 * copied. Hashtable.put throws NullPointerException for a null resource or a null collection.
	 */
	public void updateResourceInfo(IResource resource, 
								   Collection returnedRoutines,
								   Collection voidRoutines,
								   Collection moduleNames,
								   Collection constants,
								   Collection ibn,
								   Collection databaseModuleNamesWithMain,
								   Collection computeModuleNamesWithMain,
								   Collection filterModuleNamesWithMain) {
		this.fresource2ReturnedRoutines.put(resource, returnedRoutines);
		this.fresource2VoidRoutines.put(resource, voidRoutines);
		this.fResource2ModuleNames.put(resource, moduleNames);
		this.fResource2Constants.put(resource, constants);
		// The parameter ibn fills the inline-schema table that getReferencedSchemas reads.
		this.fResource2InLineSchemas.put(resource, ibn);
		this.fResource2DatabaseModuleNamesWithMain.put(resource, databaseModuleNamesWithMain);
		this.fResource2ComputeModuleNamesWithMain.put(resource, computeModuleNamesWithMain);
		this.fResource2FilterModuleNamesWithMain.put(resource, filterModuleNamesWithMain);
		
		addResourceToSchemaRegistry(resource);
	}

	/**
	 * Same as the nine-argument overload, but also replaces the schema paths with schemas. The
	 * parameter order puts schemas before ibn, so positional mix-ups silently swap paths and
	 * inline schemas.
	 */
	public void updateResourceInfo(IResource resource, 
			   Collection returnedRoutines,
			   Collection voidRoutines,
			   Collection moduleNames,
			   Collection constants,
			   Collection schemas,
			   Collection ibn,
			   Collection databaseModuleNamesWithMain, 
			   Collection computeModuleNamesWithMain,
			   Collection filterModuleNamesWithMain) {
		
		this.fresource2ReturnedRoutines.put(resource, returnedRoutines);
		this.fresource2VoidRoutines.put(resource, voidRoutines);
		this.fResource2ModuleNames.put(resource, moduleNames);
		this.fResource2Constants.put(resource, constants);
		this.fResource2SchemaPaths.put(resource, schemas);
		this.fResource2InLineSchemas.put(resource, ibn);
		this.fResource2DatabaseModuleNamesWithMain.put(resource, databaseModuleNamesWithMain);
		this.fResource2ComputeModuleNamesWithMain.put(resource, computeModuleNamesWithMain);
		this.fResource2FilterModuleNamesWithMain.put(resource, filterModuleNamesWithMain);
		
		addResourceToSchemaRegistry(resource);		
	}

	/**
	 * Drops the resource's entries from the routine, module-name, database-main, constant and
	 * schema-path tables. It then removes the resource from the set of the schema computed from
	 * the resource now.
	 */
	public void removeResourceInfo(IResource resource) {
		this.fresource2ReturnedRoutines.remove(resource);
		this.fresource2VoidRoutines.remove(resource);
		this.fResource2ModuleNames.remove(resource);
		this.fResource2DatabaseModuleNamesWithMain.remove(resource);
		this.fResource2Constants.remove(resource);
		this.fResource2SchemaPaths.remove(resource);
		
		String schema = EsqlUtil.formSchemaString(resource);
		// A null schema means the resource was never added to fSchema2Resources, so nothing is
		// left to remove there.
		if(schema == null) return;
		
		Collection resources = (Collection) fSchema2Resources.get(schema);
		if(resources != null) {
			resources.remove(resource);
			this.fSchema2Resources.put(schema, resources);
		}	
	}

	/**
	 * Returns routines in resource returns
	 */
	public Collection getReturnedRoutinesInResource(IResource resource) {
		// Returns a new ArrayList, so callers may modify the result without touching the index.
		// When the resource is unknown the result is the immutable EMPTY_SET, so callers must not
		// add to it.
		if(this.fresource2ReturnedRoutines.containsKey(resource)) {
			return new ArrayList((Collection)this.fresource2ReturnedRoutines.get(resource));
		} else {
			return Collections.EMPTY_SET;
		}
	}

	/**
	 * Returns routines in resource not returns
	 */
	public Collection getVoidRoutinesInResource(IResource resource) {
		if(this.fresource2VoidRoutines.containsKey(resource)) {
			return new ArrayList((Collection)this.fresource2VoidRoutines.get(resource));
		} else {
			return Collections.EMPTY_SET;
		}
	}
	
	/**
	 * Void routines come first, then returned ones. The result is always a new mutable list, even
	 * when both tables lack the resource.
	 */
	public Collection getRoutinesInResource(IResource resource) {
		Collection allRoutines = new ArrayList();
		
		if(this.fresource2VoidRoutines.containsKey(resource)) {
			allRoutines.addAll(new ArrayList((Collection)this.fresource2VoidRoutines.get(resource)));
		}
		
		if(this.fresource2ReturnedRoutines.containsKey(resource)) {
			allRoutines.addAll(new ArrayList((Collection)this.fresource2ReturnedRoutines.get(resource)));
		}
		
		return allRoutines;
	}

	/**
	 * Copies the schema's resource set into a new HashSet; the schema must already be registered,
	 * since the copy constructor needs a non-null collection.
	 */
	public Collection getResourceInSchema(String schema) {
		return new HashSet((Collection)fSchema2Resources.get(schema));
	}

	public Collection getModuleNamesInResource(IResource resource) {
		if(this.fResource2ModuleNames.containsKey(resource)) {
			return new ArrayList((Collection)fResource2ModuleNames.get(resource));
		} else {
			return Collections.EMPTY_SET;
		}
	}
	
	public Collection getConstantsInResource(IResource resource) {
		if(this.fResource2Constants.containsKey(resource)) {
			return new ArrayList((Collection)fResource2Constants.get(resource));	
		} else {
			return Collections.EMPTY_SET;
		}
	}
	
	public Collection getSchemaPathsInResource(IResource resource) {
		if(this.fResource2SchemaPaths.containsKey(resource)) {
			return new ArrayList((Collection)fResource2SchemaPaths.get(resource));			
		} else {
			return Collections.EMPTY_SET;
		}
	}
	
	/**
	 * returns all routines for the resource (all resources schema paths)
	 *
	 */
	public Collection getAllRoutinesInResourceReferencedSchemaPaths(IResource resource) {
		// Each stored path is looked up as a schema key, and the routines of all those schemas are
		// concatenated. For example, paths "a.b" and "" give the routines of schema "a.b" followed
		// by those of the no-schema resources. Duplicates are kept.
		if(fResource2SchemaPaths.containsKey(resource)) {
			Collection routines = new ArrayList();
			
			for(Iterator i=((Collection)fResource2SchemaPaths.get(resource)).iterator();i.hasNext();) {
				String schema = (String)i.next();
				routines.addAll(getRoutinesInSchema(schema));
			}
	
			return routines;
		} else {
			return Collections.EMPTY_SET;
		}
	}
	
	/**
	 * Returns the returned and void routines of all resources registered for the schema.
	 * 
	 * @param schema
	 * @return
	 */
	public Collection getRoutinesInSchema(String schema) {
		// For each resource in the schema set, its returned routines are added and then its void
		// routines. Resource order follows HashSet iteration and is not stable.
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection routines = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
				
				if(this.fresource2ReturnedRoutines.containsKey(resource)) {
					routines.addAll((Collection)this.fresource2ReturnedRoutines.get(resource));
				}
				
				if(this.fresource2VoidRoutines.containsKey(resource)) {
					routines.addAll((Collection)this.fresource2VoidRoutines.get(resource));
				}
			}
			
			return routines;
		}
	}
	
	/**
	 * Returns the returned and void routines of the resources registered for the schema
	 * that belong to the given project.
	 * 
	 * @param schema
	 * @param project
	 * @return
	 */
	public Collection getRoutinesInSchema(String schema, IProject project) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection routines = new ArrayList();
			
			while(i.hasNext()) {
				IResource resource = (IResource)i.next();
				
				// Keeps only resources whose owning project equals the given project; resources of
				// other projects registered under the same schema name are skipped.
				if(!project.equals(resource.getProject())) continue;
										
				if(this.fresource2ReturnedRoutines.containsKey(resource)) {
					routines.addAll((Collection)this.fresource2ReturnedRoutines.get(resource));
				}
				
				if(this.fresource2VoidRoutines.containsKey(resource)) {
					routines.addAll((Collection)this.fresource2VoidRoutines.get(resource));
				}
			}
			
			return routines;
		}
	}

	public Collection getModuleNamesInSchemaExcludingResource(String schema, 
															  IResource excluding, 
															  Collection addTo) {
		// The projects come from the search path of the excluded resource, so excluding must not
		// be null even when the schema has no resources.
		Set referencedProjs = getReferencedMessageFlowProjects(excluding);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			// addTo is returned unchanged here and mutated in the other branch, which lets callers
			// chain several schemas into one collection.
			return addTo;
		} else {
			for(Iterator i=resources.iterator(); i.hasNext();) {
				Object resource = i.next();
				
				// A resource counts when it is not the excluded one and its project is the
				// identical object to one of the message-flow projects found above.
				if(!resource.equals(excluding) && isInReferencedProject(referencedProjs, (IResource)resource)) { 
					if(fResource2ModuleNames.containsKey(resource)) {
						addTo.addAll((Collection)fResource2ModuleNames.get(resource));
					}
				}
			}
			
			return addTo;
		}
	}
	
	/**
	 * get return routines in schema
	 *
	 */
	public Collection getReturnRoutinesInSchema(String schema, IProject project) {
		// Same as getRoutinesInSchema(schema, project) but without the void routines.
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection routines = new ArrayList();
			
			while(i.hasNext()) {
				IResource resource = (IResource)i.next();
				
				if(!project.equals(resource.getProject())) continue;
										
				if(this.fresource2ReturnedRoutines.containsKey(resource)) {
					routines.addAll((Collection)this.fresource2ReturnedRoutines.get(resource));
				}
			}
			
			return routines;
		}
	}

	public Collection getRoutineNamesInSchema(String schema) {
		Collection routinesInSchema = getRoutinesInSchema(schema);
		
		// The HashSet collapses duplicate names. For example, two resources that each define a
		// routine "F" give the single name "F". getName must return a value, since add runs on
		// every entry.
		Collection names = new HashSet();
		
		for(Iterator i=routinesInSchema.iterator(); i.hasNext();) {
			RoutineInfo info = (RoutineInfo)i.next();
			names.add(info.getName());
		}
		
		return names;
	}
	
	/**
	 * Returned routines of every resource in the schema, with no project filter.
	 */
	public Collection getReturnedRoutinesInSchema(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection routines = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
				
				if(this.fresource2ReturnedRoutines.containsKey(resource)) {
					routines.addAll((Collection)this.fresource2ReturnedRoutines.get(resource));
				}
			}
			
			return routines;
		}		
	}

	/**
	 * Void routines of every resource in the schema, with no project filter.
	 */
	public Collection getVoidRoutinesInSchema(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection routines = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
				
				if(this.fresource2VoidRoutines.containsKey(resource)) {
					routines.addAll((Collection)this.fresource2VoidRoutines.get(resource));
				}
			}
			
			return routines;			
		}		
	}

	/**
	 * Module names are concatenated per resource, so a name defined in two resources appears
	 * twice.
	 */
	public Collection getModuleNamesInSchema(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection moduleNames = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(fResource2ModuleNames.containsKey(resource)) {
					moduleNames.addAll((Collection)fResource2ModuleNames.get(resource));
				}
			}
			
			return moduleNames;
		}
	}

	public Collection getModuleNamesWithMain(IFile file, String nodeType) {
		Collection moduleNames = new ArrayList();
		
		// Node types are matched case-sensitively against three exact strings; any other value
		// returns an empty list. Lookup is by the file as a key.
		if(nodeType.equals("ComIbmCompute")) {
				if(fResource2ComputeModuleNamesWithMain.containsKey(file)){
					moduleNames.addAll((Collection)fResource2ComputeModuleNamesWithMain.get(file));
				}
		} else if(nodeType.equals("ComIbmDatabase")) {
			if(fResource2DatabaseModuleNamesWithMain.containsKey(file)){
				moduleNames.addAll((Collection)fResource2DatabaseModuleNamesWithMain.get(file));
			}
		} else if(nodeType.equals("ComIbmFilter")) {
			if(fResource2FilterModuleNamesWithMain.containsKey(file)) {
				moduleNames.addAll((Collection)fResource2FilterModuleNamesWithMain.get(file));
			}
		} 
		
		return moduleNames;
	}
	
	/**
	 * Unlike the InResource variants, the schema variants return the immutable EMPTY_SET when the
	 * schema has no resources.
	 */
	public Collection getDatabaseModuleNamesWithMainInSchema(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection moduleNames = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(fResource2DatabaseModuleNamesWithMain.containsKey(resource)) {
					moduleNames.addAll((Collection)fResource2DatabaseModuleNamesWithMain.get(resource));
				}
			}
			
			return moduleNames;
		}
	}
	
	/**
	 * Always returns a new mutable list, empty when the resource has no entry.
	 */
	public Collection getDatabaseModuleNamesWithMainInResource(IResource resource) {
		Collection moduleNames = new ArrayList();
				
		if(fResource2DatabaseModuleNamesWithMain.containsKey(resource)) {
			moduleNames.addAll((Collection)fResource2DatabaseModuleNamesWithMain.get(resource));
		}
		
		return moduleNames;
	}
	
	/**
	 * Compute-node counterpart of getDatabaseModuleNamesWithMainInSchema.
	 */
	public Collection getComputeModuleNamesWithMainInSchema(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection moduleNames = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(fResource2ComputeModuleNamesWithMain.containsKey(resource)) {
					moduleNames.addAll((Collection)fResource2ComputeModuleNamesWithMain.get(resource));
				}
			}
			
			return moduleNames;
		}
	}
	
	public Collection getComputeModuleNamesWithMainInResource(IResource resource) {
		Collection moduleNames = new ArrayList();
				
		if(fResource2ComputeModuleNamesWithMain.containsKey(resource)) {
			moduleNames.addAll((Collection)fResource2ComputeModuleNamesWithMain.get(resource));
		}

		return moduleNames;
	}

	/**
	 * Filter-node counterpart of getDatabaseModuleNamesWithMainInSchema.
	 */
	public Collection getFilterModuleNamesWithMainInSchema(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection moduleNames = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(fResource2FilterModuleNamesWithMain.containsKey(resource)) {
					moduleNames.addAll((Collection)fResource2FilterModuleNamesWithMain.get(resource));
				}
			}
			
			return moduleNames;
		}
	}
	
	public Collection getFilterModuleNamesWithMainInResource(IResource resource) {
		Collection moduleNames = new ArrayList();
				
		if(fResource2FilterModuleNamesWithMain.containsKey(resource)) {
			moduleNames.addAll((Collection)fResource2FilterModuleNamesWithMain.get(resource));
		}

		return moduleNames;
	}
	
	public boolean isValidModuleName(String validate, String schema, String nodeType, IProject proj) {
		boolean validReference = false;
		Collection moduleNames = null;
		
		// The node type is matched ignoring case here, unlike getModuleNamesWithMain. For example,
		// "compute" selects the compute table, and validate "mymod" then matches a stored "MyMod".
		if(nodeType.equalsIgnoreCase("DATABASE")) {
			moduleNames = getDatabaseModuleNamesWithMainInSchema(schema);
		} else if(nodeType.equalsIgnoreCase("COMPUTE")) {
			moduleNames = getComputeModuleNamesWithMainInSchema(schema);
		} else if(nodeType.equalsIgnoreCase("FILTER")) {
			moduleNames = getFilterModuleNamesWithMainInSchema(schema);
		}
				
		// An unrecognized node type leaves moduleNames null, so the result is false without
		// searching.
		if(moduleNames == null) return validReference;
				
		for(Iterator i=moduleNames.iterator(); i.hasNext();) {
			String moduleName = (String)i.next();
					
			if(moduleName.equalsIgnoreCase(validate)){
				validReference = true;
				break;
			}
		}
				
		return validReference;			
	}

	/**
	 * get exposed module names
	 *
	 */
	public Collection getModuleNamesInVisibleSchemaExcludingResource(String schema, IResource excludeResource) {
		// Starts with the named schema, then widens the search. An empty schema adds every other
		// schema's modules. Any other schema adds the no-schema modules. For example, "a.b"
		// collects from "a.b" and then from "".
		Collection moduleNames = getModuleNamesInSchemaExcludingResource(schema, excludeResource, new ArrayList());
		
		if("".equals(schema)) {
			for(Enumeration e=this.fSchema2Resources.keys();e.hasMoreElements();) {
				String schemaPath = (String)e.nextElement();
				
				if(!schemaPath.equals(schema)) {
					moduleNames = getModuleNamesInSchemaExcludingResource(schemaPath, excludeResource, moduleNames);
				}
			}
		} else {
			moduleNames = getModuleNamesInSchemaExcludingResource("", excludeResource, moduleNames);
		}
		
		// An empty result is replaced by the immutable EMPTY_SET, so only non-empty results can be
		// modified by callers.
		return !moduleNames.isEmpty() ? moduleNames : Collections.EMPTY_SET;
	}
	
	/**
	 * Returns the constants of the resources in the schema and of the resources without a schema,
	 * limited to the given project and the open projects on its search path.
	 * 
	 * @param schema
	 * @param project
	 * @return
	 */
	public Collection getConstantsInSchemaReferencedProjects(String schema, IProject project) {
			// The allowed projects are the given project plus each open project on its search
			// path. Closed projects are skipped, so their resources' constants are left out.
			Collection availableProjects = new HashSet();
			availableProjects.add(project);
			ISearchPath searchPath = new WorkspaceSearchPath(project);
			
			while(searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot root = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
				IContainer proj = root.getContainer();
				
				if(proj instanceof IProject) {
					if(!((IProject)proj).isOpen()) continue;
					availableProjects.add(proj);
				}		
			}
			
			// A HashSet is used so that a resource registered under both the schema and "" is
			// visited once.
			Collection resources = new HashSet();
			Collection schemaResources = (Collection)fSchema2Resources.get(schema);
			if(schemaResources != null) resources.addAll(schemaResources);
			Collection noSchemaResources = (Collection)fSchema2Resources.get("");
			if(noSchemaResources != null) resources.addAll(noSchemaResources); //get resources not included into a schema and add to those that have inc
			
			
			if(resources == null || resources.isEmpty()) {
				return Collections.EMPTY_SET;
			} else {
				Iterator i = resources.iterator();
				Collection constants = new ArrayList();
				
				while(i.hasNext()) {
					Object resource = i.next();
					
					// Only IResource elements are checked against the allowed projects; any other
					// element passes straight to the constant lookup.
					if(resource instanceof IResource) {
						if(!availableProjects.contains(((IResource)resource).getProject())) continue;
					}
							
					if(fResource2Constants.containsKey(resource)) {
						constants.addAll((Collection)fResource2Constants.get(resource));
					}
				}
				
				return constants;
			}		
	}
	
	/**
	 * Constants of every resource in the schema, with no project or exclusion filter.
	 */
	public Collection getConstantsInSchema(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection constants = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(fResource2Constants.containsKey(resource)) {
					constants.addAll((Collection)fResource2Constants.get(resource));
				}
			}
			
			return constants;
		}		
	}
	
	public Collection getConstantsInSchemaExcludingResource(String schema,IResource excluding) {
		// Same project filter as getModuleNamesInSchemaExcludingResource: the excluded resource is
		// skipped, and the others must belong to an identical message-flow project on its search
		// path.
		Set referencedProjs = getReferencedMessageFlowProjects(excluding);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection constants = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(!resource.equals(excluding) && isInReferencedProject(referencedProjs, (IResource)resource)) { 
					if(fResource2Constants.containsKey(resource)) {
						constants.addAll((Collection)fResource2Constants.get(resource));
					}
				}
			}
			
			return constants;
		}		
	}
	
	/**
	 * Like getConstantsInSchemaExcludingResource, but keeps only definitions whose
	 * isNamespaceConstant is true.
	 */
	public Collection getNamespaceConstantsInSchemaExcludingResource(String schema,IResource excluding) {
		Set referencedProjs = getReferencedMessageFlowProjects(excluding);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection constants = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(!resource.equals(excluding) && isInReferencedProject(referencedProjs, (IResource)resource)) { 
					if(fResource2Constants.containsKey(resource)) {
						for(Iterator j=((Collection)fResource2Constants.get(resource)).iterator(); j.hasNext();) {
							ConstantDefinition defn = (ConstantDefinition)j.next();
							
							if(defn.isNamespaceConstant()) {
								constants.add(defn);
							}
						}
					}
				}
			}
			
			return constants;
		}		
	}
	
	/**
	 * The resource argument only supplies the search path for the message-flow projects; the
	 * resource itself is not skipped, so its own namespace constants are included.
	 */
	public Collection getNamespaceConstantsInSchemaIncludingResource(String schema,IResource excluding) {
		Set referencedProjs = getReferencedMessageFlowProjects(excluding);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);		
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection constants = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(isInReferencedProject(referencedProjs, (IResource)resource)) { 
					if(fResource2Constants.containsKey(resource)) {
						for(Iterator j=((Collection)fResource2Constants.get(resource)).iterator(); j.hasNext();) {
							ConstantDefinition defn = (ConstantDefinition)j.next();
							
							if(defn.isNamespaceConstant()) {
								constants.add(defn);
							}
						}
					}
				}
			}
			
			return constants;
		}		
	}
	
	/**
	 * Merges the inline schema strings of every IFile in the schema into an ArrayList, so a string
	 * used by two files appears twice. Non-file resources are ignored.
	 */
	public Collection getReferencedSchemas(String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection referencedSchemas = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
				
				if(resource instanceof IFile) {
					referencedSchemas.addAll(getReferencedSchemas((IFile)resource));
				}
			}
			
			return referencedSchemas;
		}				
	}
	
	public Collection getReferencedSchemas(IFile resource) {
		Collection referencedSchemas = new HashSet();
		
		// Null and non-String entries are dropped, and the HashSet removes repeats within the
		// file.
		if(this.fResource2InLineSchemas.containsKey(resource)) {
			for(Iterator i = ((Collection)fResource2InLineSchemas.get(resource)).iterator(); i.hasNext();) {
				Object schemaPath = i.next();
				if(schemaPath != null && schemaPath instanceof String) {
					referencedSchemas.add(schemaPath);
				}
			}
		}
		
		return referencedSchemas;
	}
	
	/**
	 * Complement of getNamespaceConstantsInSchemaExcludingResource: same filters, but keeps the
	 * definitions whose isNamespaceConstant is false.
	 */
	public Collection getNonNamespaceConstantsInSchemaExcludingResource(String schema,IResource excluding) {
		Set referencedProjs = getReferencedMessageFlowProjects(excluding);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			Iterator i = resources.iterator();
			Collection constants = new ArrayList();
			
			while(i.hasNext()) {
				Object resource = i.next();
						
				if(!resource.equals(excluding) && isInReferencedProject(referencedProjs, (IResource)resource)) { 
					if(fResource2Constants.containsKey(resource)) {
						for(Iterator j=((Collection)fResource2Constants.get(resource)).iterator(); j.hasNext();) {
							ConstantDefinition defn = (ConstantDefinition)j.next();
							
							if(!defn.isNamespaceConstant()) {
								constants.add(defn);
							}
						}
					}
				}
			}
			
			return constants;
		}			
	}
	
	public Collection getRoutinesInReferencedSchema(String schema, IProject project) {
		
		ArrayList routines = new ArrayList();

		//-- Get project search path.
		ISearchPath searchPath = new WorkspaceSearchPath(project);
		
		// For each project root on the search path whose schemas, as reported by
		// EsqlUtil.findSchemas, include the requested one, the routines of that schema owned by
		// that project are added.
		while(searchPath.hasNextSearchRoot()) {
			WorkspaceSearchRoot root = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
			
			IContainer proj = root.getContainer();
			if(proj instanceof IProject) {
				
				Collection refSchemas = EsqlUtil.findSchemas(proj);
				
				for(Iterator j=refSchemas.iterator();j.hasNext();) {
					String curSchema = (String)j.next();
					
					if(schema.equals(curSchema)) {
						Collection refRoutines = this.getRoutinesInSchema(curSchema, (IProject)proj);
						routines.addAll(refRoutines);
						
						// Schema names in one project's list are compared by equality, so once one
						// matches, the remaining entries cannot add anything.
						break;
					}				
				}
			}
		}
		
		
		return routines;
	}
	
	/**
	 * Get Routines in Referenced Schemas Only
	 *
	 */
	public Collection getRoutinesInReferencedSchemasOnly(String schema, IProject project) {
		
		ArrayList routines = new ArrayList();

		//-- Get project search path.
		ISearchPath searchPath = new WorkspaceSearchPath(project);
		
		while(searchPath.hasNextSearchRoot()) {
			WorkspaceSearchRoot root = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
			
			IContainer proj = root.getContainer();
			// The given project is skipped, so only routines from other projects on the search
			// path are returned.
			if(proj instanceof IProject && !project.equals(proj)) {
				
				Collection refSchemas = EsqlUtil.findSchemas(proj);
				
				for(Iterator j=refSchemas.iterator();j.hasNext();) {
					String curSchema = (String)j.next();
					
					if(schema.equals(curSchema)) {
						Collection refRoutines = this.getRoutinesInSchema(curSchema, (IProject)proj);
						routines.addAll(refRoutines);
						
						break;
					}				
				}
			}
		}
		
		
		return routines;
	}
	
	/**
	 * Get from the current project without considering referenced projects or build path
	 */
	public Collection getRoutinesCurrentProjectSchemas(String schema, IProject project) {
		
		ArrayList routines = new ArrayList();

		// No search path is used; the schema must appear in the project's own schema list, and the
		// routines are then filtered to that project.
		Collection refSchemas = EsqlUtil.findSchemas(project);
		
		for(Iterator j=refSchemas.iterator();j.hasNext();) {
			String curSchema = (String)j.next();
			
			if(schema.equals(curSchema)) {
				Collection refRoutines = this.getRoutinesInSchema(curSchema, project);
				routines.addAll(refRoutines);
				
				break;
			}				
		}			
		
		return routines;
	}
	
	/**
	 * getReturnRoutinesCurrentProjectSchemas
	 *
	 */
	public Collection getReturnRoutinesCurrentProjectSchemas(String schema, IProject project) {
		
		ArrayList routines = new ArrayList();

		Collection refSchemas = EsqlUtil.findSchemas(project);
		
		for(Iterator j=refSchemas.iterator();j.hasNext();) {
			String curSchema = (String)j.next();
			
			if(schema.equals(curSchema)) {
				Collection refRoutines = this.getReturnRoutinesInSchema(curSchema, project);
				routines.addAll(refRoutines);
				
				break;
			}				
		}			
		
		return routines;
	}
	
	public Collection getAllRoutines() {
		
		// getAllReturnedRoutines builds a new list, so adding the void routines to it does not
		// touch the stored collections.
		Collection allRoutines = this.getAllReturnedRoutines();
		allRoutines.addAll(this.getAllVoidRoutines());
		
		return allRoutines;
	}
	
	/**
	 * Flattens every resource's returned routines into a new list, in Hashtable order.
	 */
	public Collection getAllReturnedRoutines() {
		Collection routines = new ArrayList();
		
		for(Iterator i=fresource2ReturnedRoutines.values().iterator(); i.hasNext();) {
			Collection rs = (Collection)i.next();
			
			routines.addAll(rs);
		}
		
		return routines;
	}
	
	
	public Collection getAllReturnedRoutinesExcludingResource(IResource exclude) {
		Collection routines = new ArrayList();
		
		for(Enumeration e = fresource2ReturnedRoutines.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			// Keys are compared with equals, so a null exclude leaves nothing excluded.
			if(!key.equals(exclude)) {
				
				routines.addAll(((Collection)fresource2ReturnedRoutines.get(key)));
			}
		}
		
		return routines;
	}
	
	/**
	 * Flattens every resource's void routines into a new list, in Hashtable order.
	 */
	public Collection getAllVoidRoutines() {
		Collection routines = new ArrayList();
		
		for(Iterator i=fresource2VoidRoutines.values().iterator(); i.hasNext();) {
			Collection rs = (Collection)i.next();
			
			routines.addAll(rs);
		}
		
		return routines;
	}

	public Collection getAllVoidRoutinesExcludingResource(IResource exclude) {
		Collection routines = new ArrayList();
		
		for(Enumeration e = fresource2VoidRoutines.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			if(!key.equals(exclude)) {
				
				routines.addAll(((Collection)fresource2VoidRoutines.get(key)));
			}
		}
		
		return routines;
	}
	
	/**
	 * getRoutinesInSchema(String) does not filter by project, so a schema found in two search-path
	 * projects contributes its whole routine list once for each project.
	 */
	public Collection getAllRoutinesInReferencedProjects(IProject project) {
		
		ArrayList routines = new ArrayList();

		//-- Get project search path.
		ISearchPath searchPath = new WorkspaceSearchPath(project);
		
		while(searchPath.hasNextSearchRoot()) {
			WorkspaceSearchRoot root = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
			
			IContainer proj = root.getContainer();
			if(proj instanceof IProject) {
				
				Collection refSchemas = EsqlUtil.findSchemas(proj);
				
				for(Iterator j=refSchemas.iterator();j.hasNext();) {
					String curSchema = (String)j.next();
					
					Collection refRoutines = this.getRoutinesInSchema(curSchema);
					routines.addAll(refRoutines);
				}
			}
		}
		
		
		return routines;
	}
	
	/**
	 * Returns a Collection containing Routine RoutineInfo objects (from both returned and void routines) 
	 * where it has the name routineName.
	 * 
	 * @param routineName
	 * @return
	 */
	public Collection getSchemasContainingRoutine(String routineName) {
		// Void routines are searched first, then returned ones, and both results go into one list.
		// Names are compared case-sensitively.
		Collection voidCollections = fresource2VoidRoutines.values();
		Collection returnsCollections = fresource2ReturnedRoutines.values();
		
		Collection schemas = getSchemasContainingRoutine(routineName, voidCollections);
		schemas.addAll(getSchemasContainingRoutine(routineName, returnsCollections));
		
		return schemas;
	}
	
	public Collection getResourcesContainingRoutine(String schema, String routineName) {
		// A resource is added once for each matching routine. For example, a resource holding two
		// routines named "X" appears twice in the result.
		Collection resourcesFound = new Vector(1,1);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			for(Iterator j=resources.iterator();j.hasNext();) {
				IResource resource = (IResource)j.next();
				
				if(this.fresource2ReturnedRoutines.containsKey(resource)) {
					for(Iterator i=((Collection)this.fresource2ReturnedRoutines.get(resource)).iterator(); i.hasNext();) {
						RoutineInfo info = (RoutineInfo)i.next();
						
						if(routineName.equals(info.getName())) {
							resourcesFound.add(resource);
						}
					}
				}
				
				if(this.fresource2VoidRoutines.containsKey(resource)) {
					for(Iterator i=((Collection)this.fresource2VoidRoutines.get(resource)).iterator(); i.hasNext();) {
						RoutineInfo info = (RoutineInfo)i.next();
						
						if(routineName.equals(info.getName())) {
							resourcesFound.add(resource);					
						}
					}
				}
			}
		
			return resourcesFound;
		}
	}
	
	/**
	 * Searches the compute, database and filter main-module tables of each resource in the schema,
	 * with case-sensitive name matching. A resource listed in more than one table is added once
	 * for each hit.
	 */
	public Collection getResourcesContainingMouduleWithMain(String schema, String moduleName) {
		Collection resourcesFound = new Vector(1,1);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			for(Iterator j=resources.iterator();j.hasNext();) {
				IResource resource = (IResource)j.next();
				
				if(this.fResource2ComputeModuleNamesWithMain.containsKey(resource)) {
					for(Iterator i=((Collection)this.fResource2ComputeModuleNamesWithMain.get(resource)).iterator(); i.hasNext();) {
						String name = (String)i.next();
						
						if(name.equals(moduleName)) {
							resourcesFound.add(resource);					
						}
					}
				}

				if(this.fResource2DatabaseModuleNamesWithMain.containsKey(resource)) {
					for(Iterator i=((Collection)this.fResource2DatabaseModuleNamesWithMain.get(resource)).iterator(); i.hasNext();) {
						String name = (String)i.next();
						
						if(name.equals(moduleName)) {
							resourcesFound.add(resource);					
						}
					}
				}
				
				if(this.fResource2FilterModuleNamesWithMain.containsKey(resource)) {
					for(Iterator i=((Collection)this.fResource2FilterModuleNamesWithMain.get(resource)).iterator(); i.hasNext();) {
						String name = (String)i.next();
						
						if(name.equals(moduleName)) {
							resourcesFound.add(resource);					
						}
					}
				}
			}
		
			return resourcesFound;
		}		
	}
	
	/**
	 * A constant matches when any Identifier in its id list has exactly the given string. The
	 * resource is added once for each matching identifier across its definitions.
	 */
	public Collection getResourcesContainingConstant(String schema, String constantName) {
		Collection resourcesFound = new Vector(1,1);
		
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return Collections.EMPTY_SET;
		} else {
			for(Iterator j=resources.iterator();j.hasNext();) {
				IResource resource = (IResource)j.next();
				
				if(this.fResource2Constants.containsKey(resource)) {
										
					for(Iterator i=((Collection)this.fResource2Constants.get(resource)).iterator(); i.hasNext();) {
						ConstantDefinition constantDefinition = (ConstantDefinition)i.next();
						
						Collection constantList = constantDefinition.getIdList();
						
						for(Iterator k=constantList.iterator();k.hasNext();) {
							Identifier id = (Identifier)k.next();
							String idString = id.getIdString();
							
							if(idString.equals(constantName)) {
								resourcesFound.add(resource);								
							}								
						}							
					}
				}
			}
		
			return resourcesFound;
		}		
	}
	
	/**
	 * Returns one IResource of the schema that has a routine with the name routineName.
	 * Void routines are only searched for resources that have no returned routines entry.
	 * 
	 * @param schema
	 * @param routineName
	 * 
	 * @return
	 */
	public IResource getResourceContainingRoutine(String schema, String routineName) {
		// Returns the first match in HashSet order, with case-sensitive names; a routine name
		// present in two resources can therefore yield either one.
		Collection resources = (Collection)fSchema2Resources.get(schema);
		if(resources == null || resources.isEmpty()) {
			return null;
		} else {
			for(Iterator j=resources.iterator();j.hasNext();) {
				IResource resource = (IResource)j.next();
				
				if(this.fresource2ReturnedRoutines.containsKey(resource)) {
					for(Iterator i=((Collection)this.fresource2ReturnedRoutines.get(resource)).iterator(); i.hasNext();) {
						RoutineInfo info = (RoutineInfo)i.next();
						
						if(routineName.equals(info.getName())) {
							return resource;
						}
					}
				} else if(this.fresource2VoidRoutines.containsKey(resource)) {
					for(Iterator i=((Collection)this.fresource2VoidRoutines.get(resource)).iterator(); i.hasNext();) {
						RoutineInfo info = (RoutineInfo)i.next();
						
						if(routineName.equals(info.getName())) {
							return resource;					
						}
					}
				}
			}
		
			return null;
		}		
	}
	
	private Collection getSchemasContainingRoutine(String routineName, Collection routineCollections) {
		// Each entry of routineCollections is one resource's routine collection. Matches are
		// compared by case-sensitive equals on the routine name.
		Collection schemas = new ArrayList(1);
		
		for(Iterator i=routineCollections.iterator(); i.hasNext();) {
			Collection collection = (Collection)i.next();
			
			for(Iterator j=collection.iterator(); j.hasNext();) {
				RoutineInfo info = (RoutineInfo)j.next();
				
				if(info.getName().equals(routineName)) {
					schemas.add(info);
				}
			}
		}
		
		return schemas;
	}
	
	private void addResourceToSchemaRegistry(IResource resource) {
		// A null schema leaves the resource out of fSchema2Resources, so no schema-based query can
		// find it, although its per-resource entries remain.
		String schema = EsqlUtil.formSchemaString(resource); //may return null
		if(schema == null) return;
		
		Set resources = (Set)fSchema2Resources.get(schema);
		
		// The set is created on first registration for a schema; the put after adding is what
		// stores a newly created set.
		if(resources == null) resources = new HashSet();
				
		resources.add(resource);
		this.fSchema2Resources.put(schema, resources);
	}
	
	//---- routine info methods

	public Collection getRoutineInfos(IProject project, String schema, String type) {
		// ROUTINE_ROUT selects both tables, while FUNC or PROC selects one. Any other type string
		// returns an empty set. The HashSet drops RoutineInfo objects that are equal.
		Collection infos = new HashSet();
		
		if(type.equals(UDRCall.ROUTINE_FUNC) || type.equals(UDRCall.ROUTINE_ROUT)) {
			Collection returnsInfos = getRoutineInfos(project, schema, this.fresource2ReturnedRoutines);
			infos.addAll(returnsInfos);
		}

		if(type.equals(UDRCall.ROUTINE_PROC) || type.equals(UDRCall.ROUTINE_ROUT)) {
			Collection voidInfos = getRoutineInfos(project, schema, this.fresource2VoidRoutines);
			infos.addAll(voidInfos);
		}
		
		return infos;		
	}
	
	/**
	 * Gets the routines of the given type in the schema.
	 * 
	 * @param schema
	 * @param type
	 * 
	 * @return
	 */
	public Collection getRoutineInfos(String schema, String type) {
		// Same type selection as the project overload, but candidates come from
		// getRoutineInfos(Hashtable), which keeps routines of files that appear in their own
		// referenced-project file list.
		Collection infos = new HashSet();
		
		if(type.equals(UDRCall.ROUTINE_FUNC)) {
			Collection returnsInfos = getRoutineInfos(schema, this.fresource2ReturnedRoutines);
			infos.addAll(returnsInfos);
		}

		if(type.equals(UDRCall.ROUTINE_ROUT)) {
			Collection returnsInfos = getRoutineInfos(schema, this.fresource2ReturnedRoutines);
			infos.addAll(returnsInfos);
			
			Collection voidInfos = getRoutineInfos(schema, this.fresource2VoidRoutines);
			infos.addAll(voidInfos);
		}
		
		if(type.equals(UDRCall.ROUTINE_PROC)) {
			Collection voidInfos = getRoutineInfos(schema, this.fresource2VoidRoutines);
			infos.addAll(voidInfos);
		}
		
		return infos;		
	}
	
	/**
	 * Narrows the search-path routines to those whose getSchema equals the schema exactly, so ""
	 * matches only routines with an empty schema.
	 */
	protected Collection getRoutineInfos(IProject project, String schema, Hashtable hash) {
		Collection infos = getRoutineInfos(project, hash);
		
		Collection possibleInfos = new HashSet();
		for (Iterator i = infos.iterator(); i.hasNext();) {
			RoutineInfo info = (RoutineInfo) i.next();
			
			if(info.getSchema().equals(schema)) {
				possibleInfos.add(info);
			}
		}
		
		return possibleInfos;
	}
	
	/**
	 * For each open project on the search path, all keys of the table are scanned and the routines
	 * of resources in that project are added. The work is the number of projects times the number
	 * of keys.
	 */
	protected Collection getRoutineInfos(IProject project, Hashtable hash) {
		Collection infos = new HashSet();

		ISearchPath searchPath = new WorkspaceSearchPath(project);

		while (searchPath.hasNextSearchRoot()) {
			WorkspaceSearchRoot root = (WorkspaceSearchRoot) searchPath.nextSearchRoot();

			IContainer proj = root.getContainer();
			if((proj instanceof IProject)) {
				IProject refProj = (IProject)proj;
				if(!refProj.isOpen()) continue;					
					
				for (Iterator j = hash.keySet().iterator(); j.hasNext();) {
					IResource resource = (IResource) j.next();
					
					if(resource.getProject().equals(refProj)) {
						Collection allRoutines = (Collection) hash.get(resource);
						infos.addAll(allRoutines);						
					}
				}
			}
		}
		
		return infos;		
	}

	public Collection getRoutinesInSchemaExcludingResource(String schema, IResource excluding) {
		HashSet routineInfos = new HashSet();
		// The search path starts from the excluded resource's project, so excluding must not be
		// null.
		IProject project = excluding.getProject(); //get routines in referenced projects
		
		ISearchPath searchPath = new WorkspaceSearchPath(project);
		
		while(searchPath.hasNextSearchRoot()) {
			WorkspaceSearchRoot root = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
			
			IContainer proj = root.getContainer();
			if(proj instanceof IProject) {
				IProject refProj = (IProject)proj;
				if(!refProj.isOpen()) continue;
				
				for(Iterator i=this.fresource2ReturnedRoutines.keySet().iterator();i.hasNext();) {
					IResource resource = (IResource)i.next();
					
					// Both tables are scanned for every open project on the search path, and the
					// excluded resource is skipped in each scan.
					if(resource.equals(excluding)) continue;
					
					if(resource.getProject().equals(refProj)) {
						Collection infos = (Collection)this.fresource2ReturnedRoutines.get(resource);
						routineInfos.addAll(infos);
					}
				}
				
				for(Iterator i=this.fresource2VoidRoutines.keySet().iterator();i.hasNext();) {
					IResource resource = (IResource)i.next();
					
					if(resource.equals(excluding)) continue;
					
					if(resource.getProject().equals(refProj)) {
						Collection infos = (Collection)this.fresource2VoidRoutines.get(resource);
						routineInfos.addAll(infos);
					}
				}				
			}
		}

		Collection possibleInfos = new HashSet();
		for(Iterator i= routineInfos.iterator();i.hasNext();) {
			RoutineInfo info = (RoutineInfo)i.next();
			String otherSchema = info.getSchema();
			
			// Routines named "Main" in any letter case are left out.
			if(info.getName().equalsIgnoreCase("Main")) continue; //Main routines are skipped
			
			// With an empty schema, every routine is kept. Otherwise a routine is kept if its
			// schema is empty or equal to the requested one. For example, requesting "a" keeps
			// routines in "" and "a" but drops those in "b".
			if("".equals(schema)) { //no package statement, include no-schema files
				possibleInfos.add(info);
			} else {
				if("".equals(otherSchema)) {
					possibleInfos.add(info); //other schema has no package statement
				} else if(otherSchema.equals(schema)) {
					possibleInfos.add(info);
				}
			}
		}
			
			
		return possibleInfos;
	}
	
	/**
	 * Keeps the routines whose getSchema equals the schema exactly.
	 */
	protected Collection getRoutineInfos(String schema, Hashtable hash) {
		Collection infos = getRoutineInfos(hash);
		
		Collection possibleInfos = new HashSet();
		for (Iterator i = infos.iterator(); i.hasNext();) {
			RoutineInfo info = (RoutineInfo) i.next();
			
			if(info.getSchema().equals(schema)) {
				possibleInfos.add(info);
			}
		}
		
		return possibleInfos;
	}
	
	protected Collection getRoutineInfos(Hashtable hash) {
		Collection infos = new HashSet();

			
		// Each key is cast to IFile, so the table must hold file keys; keys created by the loaders
		// are IFile handles.
		for (Iterator j = hash.keySet().iterator(); j.hasNext();) {
			IResource resource = (IResource) j.next();
			
			// The routines are kept only when the file list that EsqlUtil returns for this file
			// contains the file itself.
			if(EsqlUtil.findESQLFilesInReferencedProjects((IFile)resource).contains(resource)) {
				Collection allRoutines = (Collection) hash.get(resource);
				infos.addAll(allRoutines);						
			}
		}
		
		return infos;		
	}


	
	private boolean isInReferencedProject(Set refMsgFlows, IResource resource) {
		IProject project = resource.getProject();
		
		for(Iterator i=refMsgFlows.iterator(); i.hasNext();) {
			// Compares with == rather than equals, so a match needs the identical IProject object
			// that getReferencedMessageFlowProjects put in the set.
			if(project == i.next()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Collects the projects on the resource's project search path for which
	 * EsqlUtil.isMsgFlowProject is true. The resource's own project counts only if the search path
	 * yields it.
	 */
	private Set getReferencedMessageFlowProjects(IResource resource) {
		Set msgFlowProjs = new HashSet();
		
		IProject project = resource.getProject();

		ISearchPath searchPath = new WorkspaceSearchPath(project);
		
		while(searchPath.hasNextSearchRoot()) {
			WorkspaceSearchRoot root = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
			
			IContainer proj = root.getContainer();
			if(proj instanceof IProject) {
				IProject refProj = (IProject)proj;
				
				if(EsqlUtil.isMsgFlowProject(refProj)) {
					msgFlowProjs.add(proj);
				}
			}
		}
		
		return msgFlowProjs;
	}
	
	/**
	 * Finds the resource for the moduleName in the schema schema (does this globaly)
	 */
	public IResource findResourceForModuleName(String moduleName, String schema) {
			Collection resources = (Collection)fSchema2Resources.get(schema);
			
			// An unregistered schema gives null immediately.
			if(resources == null) return null;
			
			// The scan walks the module-name table and skips resources outside the schema. The
			// first case-insensitive match in Hashtable order wins.
			for(Enumeration e = this.fResource2ModuleNames.keys(); e.hasMoreElements();) {
				IResource curResource = (IResource)e.nextElement();
				
				if(!resources.contains(curResource)) continue; //check specified schema only
				
				for(Iterator i = ((Collection)fResource2ModuleNames.get(curResource)).iterator(); i.hasNext();) {
					String curModuleName = (String)i.next();
					
					if(curModuleName.equalsIgnoreCase(moduleName)) {
						return curResource;
					}
				}
			}
			
			return null;
	}
	
	/**
	 * Finds the resource for the moduleName in the schema schema, looking only at the project and the
	 * projects on its search path. Returns null if none is found.
	 */
	public IResource findResourceForModuleName(IProject project, String moduleName, String schema) {
			// The search set holds the project plus every search-root container. Each container is
			// cast to IProject, so a non-project root fails the cast.
			Collection searchProjects = new HashSet();
			searchProjects.add(project);
			
			ISearchPath searchPath = new WorkspaceSearchPath(project);
			
			while (searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot root = (WorkspaceSearchRoot) searchPath.nextSearchRoot();

				IContainer proj = root.getContainer();
				searchProjects.add((IProject)proj);
			}
			
			Collection resources = (Collection)fSchema2Resources.get(schema);
			
			if(resources == null) return null;
			
			for(Enumeration e = this.fResource2ModuleNames.keys(); e.hasMoreElements();) {
				IResource curResource = (IResource)e.nextElement();
				
				// A resource must pass both checks: its project is in the search set, and it is
				// registered under the schema.
				if(!searchProjects.contains(curResource.getProject())) continue;
				if(!resources.contains(curResource)) continue; //check specified schema only
				
				for(Iterator i = ((Collection)fResource2ModuleNames.get(curResource)).iterator(); i.hasNext();) {
					String curModuleName = (String)i.next();
					
					if(curModuleName.equalsIgnoreCase(moduleName)) {
						return curResource;
					}
				}
			}
			
			return null;		
	}
	
	/**
	 * Finds the first resource with a routine named routineName. Returned routines are searched in the
	 * schema schema only; void routines are searched in all resources.
	 */
	public IResource findResourceForRoutineName(String routineName, String schema) {
		Collection resources = (Collection)fSchema2Resources.get(schema);
		
		if(resources == null) return null;
		
		// Returned routines are limited to the schema's resources, and names match ignoring case.
		// The first hit in Hashtable order is returned.
		for(Enumeration e = this.fresource2ReturnedRoutines.keys(); e.hasMoreElements();) {
			IResource curResource = (IResource)e.nextElement();
			
			if(!resources.contains(curResource)) continue; //check specified schema only
			
			for(Iterator i = ((Collection)fresource2ReturnedRoutines.get(curResource)).iterator(); i.hasNext();) {
				RoutineInfo curRoutineInfo = (RoutineInfo)i.next();
				
				if(curRoutineInfo.getName().equalsIgnoreCase(routineName)) {
					return curResource;
				}
			}
		}
		
		// This second pass has no schema check, so any resource's void routine with the name can
		// be returned.
		for(Enumeration e = this.fresource2VoidRoutines.keys(); e.hasMoreElements();) {
			IResource curResource = (IResource)e.nextElement();
			
			for(Iterator i = ((Collection)fresource2VoidRoutines.get(curResource)).iterator(); i.hasNext();) {
				RoutineInfo curRoutineInfo = (RoutineInfo)i.next();
				
				if(curRoutineInfo.getName().equalsIgnoreCase(routineName)) {
					return curResource;
				}
			}
		}				
		
		return null;
	}
	
	/**
	 * Finds the first resource with a routine named routineName. Returned routines are searched in the
	 * schema schema within the project and the projects on its search path; void routines are searched
	 * in all resources. Returns null if none is found.
	 */
	public IResource findResourceForRoutineName(IProject project, String routineName, String schema) {
			// Every search-root container is cast to IProject when it is added to the search set.
			Collection searchProjects = new HashSet();
			searchProjects.add(project);
			
			ISearchPath searchPath = new WorkspaceSearchPath(project);
			
			while (searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot root = (WorkspaceSearchRoot) searchPath.nextSearchRoot();

				IContainer proj = root.getContainer();
				searchProjects.add((IProject)proj);
			}
			
			Collection resources = (Collection)fSchema2Resources.get(schema);
			
			if(resources == null) return null;
			
			for(Enumeration e = this.fresource2ReturnedRoutines.keys(); e.hasMoreElements();) {
				IResource curResource = (IResource)e.nextElement();
				
				// Only the returned-routine pass checks projects and schema; the void pass below
				// checks neither.
				if(!searchProjects.contains(curResource.getProject())) continue;
				if(!resources.contains(curResource)) continue; //check specified schema only
				
				for(Iterator i = ((Collection)fresource2ReturnedRoutines.get(curResource)).iterator(); i.hasNext();) {
					RoutineInfo curRoutineInfo = (RoutineInfo)i.next();
					
					if(curRoutineInfo.getName().equalsIgnoreCase(routineName)) {
						return curResource;
					}
				}
			}
			
			for(Enumeration e = this.fresource2VoidRoutines.keys(); e.hasMoreElements();) {
				IResource curResource = (IResource)e.nextElement();
				
				for(Iterator i = ((Collection)fresource2VoidRoutines.get(curResource)).iterator(); i.hasNext();) {
					RoutineInfo curRoutineInfo = (RoutineInfo)i.next();
					
					if(curRoutineInfo.getName().equalsIgnoreCase(routineName)) {
						return curResource;
					}
				}
			}				
			
			return null;		
	}
	
	

	//-- START ************************* SAVE & LOAD ******************************* 

	/**
	 * save
	 *
	 */
	public void save(DataOutputStream stream) throws IOException {
		// The write order here defines the file layout, and load must read the tables in exactly
		// this order. Each table is an int count, then for each key a UTF string and its values.
		save_IResource_to_RoutineInfoCollection(stream, fresource2ReturnedRoutines);
		save_IResource_to_RoutineInfoCollection(stream, fresource2VoidRoutines);
		save_IResource_to_StringCollection(stream, fResource2ModuleNames);
		save_IResource_to_StringCollection(stream, fResource2DatabaseModuleNamesWithMain);
		save_IResource_to_StringCollection(stream, fResource2ComputeModuleNamesWithMain);
		save_IResource_to_StringCollection(stream, fResource2FilterModuleNamesWithMain);
		save_IResource_to_ConstantDefinitionCollection(stream, fResource2Constants);
		save_IResource_to_StringCollection(stream, fResource2SchemaPaths);
		save_IResource_to_StringCollection(stream, fResource2InLineSchemas);
		save_String_to_IResourceSet(stream, fSchema2Resources);
	}
	
	/**
	 * load
	 *
	 */
	public void load(DataInputStream stream) throws IOException {
		// Reads in the same order save writes. The string-collection and schema loaders clear
		// their tables first. The routine and constant loaders put entries into whatever the
		// tables already hold.
		load_IResource_to_RoutineInfo(stream, fresource2ReturnedRoutines);
		load_IResource_to_RoutineInfo(stream, fresource2VoidRoutines);
		load_IResource_to_StringCollection(stream, fResource2ModuleNames);
		load_IResource_to_StringCollection(stream, fResource2DatabaseModuleNamesWithMain);
		load_IResource_to_StringCollection(stream, fResource2ComputeModuleNamesWithMain);
		load_IResource_to_StringCollection(stream, fResource2FilterModuleNamesWithMain);
		load_IResource_to_ConstantDefinition(stream, fResource2Constants);
		load_IResource_to_StringCollection(stream, fResource2SchemaPaths);
		load_IResource_to_StringCollection(stream, fResource2InLineSchemas);
		load_String_to_IResourceSet(stream, fSchema2Resources);
	}
	
	/**
	 * load_IResource_to_ConstantDefinition
	 *
	 */
	private void load_IResource_to_ConstantDefinition(DataInputStream stream, Hashtable hash) throws IOException {
		// Layout: resource count; then for each resource a UTF full path, a definition count, and
		// that many definitions that ConstantDefinition reads from the stream itself.
		int numResources = stream.readInt();
		
		IContainer root = ResourcesPlugin.getWorkspace().getRoot();
		
		for(int i=0;i<numResources;i++) {
			String resourcePath = stream.readUTF();
			// The key is rebuilt as a workspace file handle from the saved full path, so entries
			// saved for non-file resources come back as IFile keys.
			IFile resource = root.getFile(new Path(resourcePath));

			int numDefinitions = stream.readInt();
			Collection definitions = new ArrayList(numDefinitions);
			// The list is stored before it is filled, so a read failure part way through leaves a
			// partly filled entry in the table.
			hash.put(resource, definitions);
			
			for(int j=0;j<numDefinitions;j++) {
				definitions.add(new ConstantDefinition(stream));
			}
				
		}
	}
	
	/**
	 * save_IResource_to_ConstantDefinitionCollection
	 *
	 */
	private void save_IResource_to_ConstantDefinitionCollection(DataOutputStream stream, Hashtable hash) throws IOException {
		// A null table is written as count 0, which the loader reads as a table with no entries.
		if(hash != null) {
			stream.writeInt(hash.size());
			
			for(Enumeration keys = hash.keys(); keys.hasMoreElements();) {
				IResource resource = (IResource)keys.nextElement(); //note resource.toString returns project and full path
				// Keys are saved as full workspace paths, the form that load turns back into
				// handles with root.getFile.
				stream.writeUTF(resource.getFullPath().toString());
				
				Collection defintions = (Collection)hash.get(resource);
				stream.writeInt(defintions.size());
				
				
				for(Iterator i=defintions.iterator();i.hasNext();) {
					ConstantDefinition cons = (ConstantDefinition)i.next();
					
					cons.save(stream);
				}
			}
		} else {
			stream.writeInt(0);
		}
	}
	
	/**
	 * load_IResource_to_StringCollection
	 *
	 */
	private void load_IResource_to_StringCollection(DataInputStream stream, Hashtable hash) throws IOException {
		int numResources = stream.readInt();
		// The table is cleared after the count is read, so an IOException on that first read
		// leaves the old contents in place.
		hash.clear();
		
		IContainer root = ResourcesPlugin.getWorkspace().getRoot();
		
		for(int i=0;i<numResources;i++) {
			String resourcePath = stream.readUTF();
			IFile resource = root.getFile(new Path(resourcePath));

			// Values are read as UTF strings, one per count, mirroring
			// save_IResource_to_StringCollection.
			Collection values = new ArrayList();
			int numValues = stream.readInt();
			
			for(int j=0;j<numValues;j++) {
				String value = stream.readUTF();
				values.add(value);
			}
			
			hash.put(resource, values);
		}		
	}
	
	/**
	 * save_IResource_to_StringCollection
	 *
	 */
	private void save_IResource_to_StringCollection(DataOutputStream stream, Hashtable hash) throws IOException {
		if(hash != null) {
			stream.writeInt(hash.size());
			
			for(Enumeration keys = hash.keys(); keys.hasMoreElements();) {
				IResource resource = (IResource)keys.nextElement(); //note resource.toString returns project and full path
				// writeUTF throws UTFDataFormatException when a string's modified UTF-8 form
				// exceeds 65535 bytes, which limits both paths and values.
				stream.writeUTF(resource.getFullPath().toString());
				
				Collection values = (Collection)hash.get(resource);
				stream.writeInt(values.size());
				
				for(Iterator i=values.iterator();i.hasNext();) {
					// Every value is cast to String, so any other element type throws
					// ClassCastException during save.
					String value = (String)i.next();
					stream.writeUTF(value);
				}
			}
		} else {
			stream.writeInt(0);
		}
	}
	
	/**
	 * load_IResource_to_RoutineInfo
	 *
	 */
	private void load_IResource_to_RoutineInfo(DataInputStream stream, Hashtable hash) throws IOException {
		// Layout: resource count; then for each resource a UTF path, an entry count, and for each
		// entry a presence flag followed by the RoutineInfo data when the flag is true.
		int numResources = stream.readInt();
		
		IContainer root = ResourcesPlugin.getWorkspace().getRoot();
		
		for(int i=0;i<numResources;i++) {
			String resourcePath = stream.readUTF();
			IFile resource = root.getFile(new Path(resourcePath));
			
			int numInfos = stream.readInt();
			Collection infos = new ArrayList(numInfos);
			hash.put(resource, infos);
			
			for(int j=0;j<numInfos;j++) {
				boolean hasInfo = stream.readBoolean();
				
				// Entries written with a false flag add nothing, so a saved null reloads as a
				// shorter collection rather than a null element.
				if(hasInfo) {
					infos.add(new RoutineInfo(stream));
				}
			}
		}
	}
	
	/**
	 * save_IResource_to_RoutineInfoCollection
	 *
	 */
	private void save_IResource_to_RoutineInfoCollection(DataOutputStream stream, Hashtable hash) throws IOException {
		if(hash != null) {
			stream.writeInt(hash.size());
			
			for(Enumeration keys = hash.keys(); keys.hasMoreElements();) {
				IResource resource = (IResource)keys.nextElement(); //note resource.toString returns project and full path
				stream.writeUTF(resource.getFullPath().toString());
				
				Collection routines = (Collection)hash.get(resource);
				stream.writeInt(routines.size());
				
				for(Iterator i=routines.iterator();i.hasNext();) {
					RoutineInfo info = (RoutineInfo)i.next();
					
					// A null routine is written as the flag false with no data, which keeps the
					// entry count that load expects.
					if(info == null) {
						stream.writeBoolean(false);
					} else {
						stream.writeBoolean(true);
						info.save(stream);
					}
				}
			}
		} else {
			stream.writeInt(0);
		}
	}
	

	/**
	 * save_String_to_IResourceSet
	 */
	private void save_String_to_IResourceSet(DataOutputStream stream, Hashtable hash) throws IOException {
		// Layout: schema count; then for each schema its UTF key, a resource count, and the full
		// path of each resource.
		if(hash != null) {
			stream.writeInt(hash.size());
			
			for(Enumeration keys = hash.keys(); keys.hasMoreElements();) {
				String schema = (String)keys.nextElement();
				stream.writeUTF(schema);
				
				// Values are cast to Set, which matches the sets that addResourceToSchemaRegistry
				// and the loader create.
				Set resources = (Set)hash.get(schema);
				stream.writeInt(resources.size());
				
				for(Iterator i=resources.iterator(); i.hasNext();) {
					IResource resource = (IResource)i.next(); //note resource.toString returns project and full path
					stream.writeUTF(resource.getFullPath().toString());
				}
			}
		} else {
			stream.writeInt(0);
		}
	}
	
	/**
	 * load_String_to_IResourceSet
	 *
	 */
	private void load_String_to_IResourceSet(DataInputStream stream, Hashtable hash) throws IOException {
		// Clearing first drops any schema registrations that are not in the stream.
		hash.clear();
		IContainer root = ResourcesPlugin.getWorkspace().getRoot();

		int numSchemas = stream.readInt();
		
		for(int i=0;i<numSchemas;i++) {
			String schema = stream.readUTF();
			Set resources = new HashSet();
			hash.put(schema,resources);
			
			int numResources = stream.readInt();
		
			for(int j=0;j<numResources;j++) {
				String resourcePath = stream.readUTF();
				// Resources are rebuilt as file handles from the saved full paths. IResource
				// equality is by path and type, so a handle equals the original only when the
				// original was also a file.
				IFile resource = root.getFile(new Path(resourcePath));

				resources.add(resource);
			}		
		}
	}
	
	//-- END **************************** SAVE & LOAD ******************************* 	
	
	public Collection getReturnedRoutinesInReferencedSchemasOnly(String schema, IProject project) {
		ArrayList routines = new ArrayList();
	
			//-- Get project search path.
			ISearchPath searchPath = new WorkspaceSearchPath(project);
			
			while(searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot root = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
				
				IContainer proj = root.getContainer();
				if(proj instanceof IProject && !project.equals(proj)) {
					
					Collection refSchemas = EsqlUtil.findSchemas(proj);
					
					for(Iterator j=refSchemas.iterator();j.hasNext();) {
						String curSchema = (String)j.next();
						
						if(schema.equals(curSchema)) {
							Collection refRoutines = this.getReturnRoutinesInSchema(curSchema, (IProject)proj);
							routines.addAll(refRoutines);
							
							break;
						}				
					}
				}
			}
			
			
			return routines;
	}
	
}
