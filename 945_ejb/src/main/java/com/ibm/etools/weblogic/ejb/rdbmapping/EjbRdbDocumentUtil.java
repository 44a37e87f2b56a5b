/*
 * Answers lookups over the EJB-to-RDB mapping tree without holding any state. Each query fetches
 * the document root through getDocRoot and walks the root's nested RDBEjbMapper objects, comparing
 * mapper inputs (EJB side) with outputs (database side). Entities and tables match at mapper
 * level, while attributes against columns and relationship roles against foreign keys match one
 * level down, in nested RDBEjbFieldMapper objects. Results are HashSets, so an object reached
 * through several mappers appears once. When no root can be obtained the query logs a minor
 * message and returns an empty set.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbFieldMapper;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.impl.RDBTableImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * This contains methods which will deliver collections of objects from the
 * EjbRdbDocumentRoot tree.
 */
public class EjbRdbDocumentUtil  {
 	
	/**
	 * Get all ContainerManagedEntities that are mapped to a table.
	 */
	public static HashSet getEntities(RDBTable table) {
		HashSet result = new HashSet();
		
		// Only mappers whose outputs contain this table are searched, so an entity mapped to other
		// tables is not returned.
		Collection ejbMappings = getEjbMappings(table);
		
		Iterator i = ejbMappings.iterator();
		while (i.hasNext()) {
			RDBEjbMapper mapper = (RDBEjbMapper) i.next();
			
			Iterator j = mapper.getInputs().iterator();
			while (j.hasNext()) {
				Object o2 = j.next();
				// Inputs that are not entities, such as attributes, are skipped.
				if (o2 instanceof ContainerManagedEntity) {
					result.add(o2);
				}
			}
		}

		return result;		
	}
	
	/**
	 * Get all many-to-many EJBRelations that are implemented by this table.
	 */
	public static HashSet getManyToManyRelations(RDBTableImpl table) {
		HashSet result = new HashSet();
		
		// iterate over foreign keys to find those that are associated
		// with a relation, and verify they are many-to-many
		
		EList namedGroups = table.getNamedGroup();
		Iterator i = namedGroups.iterator();
		while (i.hasNext()) {
			 Object o = i.next();
			 // Only named groups that are RDBReferenceByKey are examined; any other named group is
			 // ignored.
			 if (o instanceof RDBReferenceByKey) {
				 RDBReferenceByKey reference = (RDBReferenceByKey) o;
				 
				 Collection roles = getRelationshipRoles(reference);
				 
				 Iterator j = roles.iterator();
				 while (j.hasNext()) {			
					 EJBRelationshipRole role = (EJBRelationshipRole) j.next();
					 EJBRelationshipRole otherRole = role.getOpposite();				 
					
					 // A relationship counts only when both ends are many; for example a many role
					 // whose opposite is single is skipped. Both roles of one relationship may map
					 // to the same key, and the set keeps one entry.
					 if (role.isMany() && otherRole.isMany()) {
						 result.add(role.getRelationship());
					 }				 
				 }	
			 }
		}
		
		return result;
	}
	
	/**
	 * Get the EJBRelationshipRoles mapped to a specific RDBReferenceByKey.
	 */
	public static HashSet getRelationshipRoles(RDBReferenceByKey reference) {
		HashSet result = new HashSet();
		
		EjbRdbDocumentRoot ejbRdbDocRoot = getDocRoot();
		if (ejbRdbDocRoot == null) {
			Log.minor("Could not obtain the EjbRdbDocumentRoot.");
			return result;
		}
			
		Iterator i = ejbRdbDocRoot.getNested().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof RDBEjbMapper) {
				RDBEjbMapper mapper = (RDBEjbMapper) o;
				
				Iterator j = mapper.getNested().iterator();
				while (j.hasNext()) {
					Object o2 = j.next();
						if (o2 instanceof RDBEjbFieldMapper) {
							RDBEjbFieldMapper fieldMapper = (RDBEjbFieldMapper) o2;
							
							Iterator k = fieldMapper.getOutputs().iterator();
							while (k.hasNext()) {
								Object o3 = k.next();
					
								// Matching uses equals against the field mapper's outputs. On a
								// match, every relationship-role input of that field mapper is
								// collected, and its other inputs are ignored.
								if (reference.equals(o3)) {
									
									Iterator m = fieldMapper.getInputs().iterator();
									while (m.hasNext()) {
										Object o4 = m.next();

										if (o4 instanceof EJBRelationshipRole) {
											result.add(o4);								
										}
									}
								}
							}
						}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Get the CMPAttributes mapped to this column.
	 */
	public static HashSet getAttributes(RDBColumn column) {
		HashSet result = new HashSet();
		
		// Starting from the column's owning table narrows the search to that table's mappers,
		// unlike the role and key lookups, which scan every mapper.
		RDBTable table = (RDBTable) column.getOwningTable();
		
		Iterator i = getEjbMappings(table).iterator();
		
		while (i.hasNext()) {
			RDBEjbMapper mapper = (RDBEjbMapper) i.next();

			Iterator j = mapper.getNested().iterator();
			while (j.hasNext()) {
				Object o2 = j.next();
				if (o2 instanceof RDBEjbFieldMapper) {
					RDBEjbFieldMapper fieldMapper = (RDBEjbFieldMapper) o2;
							
					Iterator k = fieldMapper.getOutputs().iterator();
					while (k.hasNext()) {
						Object o3 = k.next();
						if (column.equals(o3)) {
						
							Iterator m = fieldMapper.getInputs().iterator();
							while (m.hasNext()) {
								Object o4 = m.next();

								if (o4 instanceof CMPAttribute) {
									result.add(o4);								
								}
							}
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Get a list of RDBReferenceByKeys mapped to a specific EJBRelationshipRole.
	 */
	public static HashSet getReferences(EJBRelationshipRole role) {
		HashSet result = new HashSet();
		
		EjbRdbDocumentRoot ejbRdbDocRoot = getDocRoot();
		if (ejbRdbDocRoot == null) {
			Log.minor("Could not obtain the EjbRdbDocumentRoot.");
			return result;
		}
			
		Iterator i = ejbRdbDocRoot.getNested().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof RDBEjbMapper) {
				RDBEjbMapper mapper = (RDBEjbMapper) o;
				
				Iterator j = mapper.getNested().iterator();
				while (j.hasNext()) {
					Object o2 = j.next();
						if (o2 instanceof RDBEjbFieldMapper) {
							RDBEjbFieldMapper fieldMapper = (RDBEjbFieldMapper) o2;
							
							// This runs in the opposite direction to getRelationshipRoles. It
							// selects field mappers whose inputs contain the role and returns
							// their foreign-key outputs.
							if (fieldMapper.getInputs().contains(role)) {
								Iterator k = fieldMapper.getOutputs().iterator();
								while (k.hasNext()) {
									Object o3 = k.next();
						
									if (o3 instanceof RDBReferenceByKey) {
										result.add(o3);
									}
								}
							}
						}
				}
			}
		}

		return result;
	}
	
	/**
	 * Get the RDBTables mapped to a specific ContainerManagedEntity.
	 */
	public static HashSet getTables(ContainerManagedEntity entity) {
		HashSet result = new HashSet();
		
		EjbRdbDocumentRoot ejbRdbDocRoot = getDocRoot();
		if (ejbRdbDocRoot == null) {
			Log.minor("Could not obtain the EjbRdbDocumentRoot.");
			return result;
		}
			
		Iterator i = ejbRdbDocRoot.getNested().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof RDBEjbMapper) {
				RDBEjbMapper mapper = (RDBEjbMapper) o;
				
				// The match is at mapper level only; nested field mappers are not consulted.
				if (mapper.getInputs().contains(entity)) {
					Iterator j = mapper.getOutputs().iterator();
					while (j.hasNext()) {
						Object o2 = j.next();
						 if (o2 instanceof RDBTable) {
							 result.add(o2);
						 }
					}
				}
			}
		}


		return result;
	}

	
	// Implementation help
	private static EjbRdbDocumentRoot getDocRoot() {
		// The root is whatever object the adapter from the factory is attached to. A null target
		// means no root is available, and every caller then returns an empty set.
		EjbRdbDocumentRootAdapter ejbRdbAdapter =
					(EjbRdbDocumentRootAdapter) WeblogicEjbRdbMappingAdapterFactory.getFactory().
							createEjbRdbDocumentRootAdapter();
			
		EjbRdbDocumentRoot ejbRdbDocRoot = (EjbRdbDocumentRoot) ejbRdbAdapter.getTarget();

		return ejbRdbDocRoot;		
	}
	
	private static HashSet getEjbMappings(RDBTable table) {
		HashSet result = new HashSet();  
		
		EjbRdbDocumentRoot ejbRdbDocRoot = getDocRoot();
		if (ejbRdbDocRoot == null) {
			Log.minor("Could not obtain the EjbRdbDocumentRoot.");
			return result;
		}
			
		Iterator i = ejbRdbDocRoot.getNested().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof RDBEjbMapper) {
				RDBEjbMapper mapper = (RDBEjbMapper) o;
				
				// An empty set here makes getEntities and getAttributes return empty too.
				if (mapper.getOutputs().contains(table)) {
					result.add(o);
				}
			}
		}

		return result;		
	}
}
