/*
 * Keeps Weblogic deployment descriptors in step with an RDBEjbMapper as field mappings and tables
 * are attached to it. Notifications are resolved to feature IDs relative to the RDBEjbMapper
 * class, which is loaded by name once. When a field mapper is added, it gets its own adapter, and
 * the columns and key references it already maps are written into the descriptor through
 * CreateEjbDescriptorOperation. When tables are added or removed, singly or in bulk, the EJB 2.0
 * relationship role table values are recomputed. The static synchronize methods choose the
 * descriptor call by the project's runtime type id, so an unlisted runtime gets no descriptor
 * update.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.impl.CMPAttributeImpl;
import com.ibm.etools.ejbrdbmapping.RDBEjbFieldMapper;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.weblogic.ejb.descriptor.CreateEjbDescriptorOperation;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class RdbEjbMapperAdapter extends AdapterImpl {

    public void notifyChanged(Notification notification) {
        int eventType = notification.getEventType();
        Object notifier = notification.getNotifier();
        Object newValue = notification.getNewValue();
        Object oldValue = notification.getOldValue();
        Object sf = notification.getFeature();

        if (Log.isLoggable(1)) {
            Log.trace("============= RdbEjbMapperAdapter ==============");
            Log.trace("notification: " + notification);
            Log.trace("notifier: " + notifier);
            Log.trace("new value: " + newValue);
            Log.trace("old value: " + oldValue);
            Log.trace("sf: " + sf);
            Log.trace("================================================");
        }

        //***********************************************************************
        // Adapt --
        //    1) RDBEjbMapper - RDBEjbFieldMapperAdapter on the RDBEjbFieldMapper's contained in mappings
        //    2) RDBEjbMapper - RDBTable document root adapter on the rdbTable
        //***********************************************************************
        switch (notification.getFeatureID(cachedClass == null ? cachedClass = relatedClass() : cachedClass)) {
            //-------------------------------------------------------------------------
            // ADAPT to the RDBEjbFieldMapper
            //-------------------------------------------------------------------------
            case 1 :
                if (eventType == Notification.ADD ||
                    eventType == Notification.SET ||
                    eventType == Notification.RESOLVE) { // Handle the adds only on the RDBEjbMapper.
                    Log.trace("Adapting the RDBEjbFieldMapper");
                    // The cast assumes this feature carries only RDBEjbFieldMapper values; the
                    // adapter is attached first so that later changes to the mapper's outputs
                    // reach RdbEjbFieldMapperAdapter.
                    RDBEjbFieldMapper fieldMapper = (RDBEjbFieldMapper)newValue;
                    WeblogicEjbRdbMappingAdapterFactory.addRdbEjbFieldMapperAdapter(fieldMapper);

                    // Synchronize the descriptor with the columns and references already mapped.
                    for (java.util.Iterator rdbIter = fieldMapper.getOutputs().iterator(); rdbIter.hasNext();) {
                        Object nextOutput = rdbIter.next();
                        if (nextOutput instanceof RDBColumn) {
                            RDBColumn column = (RDBColumn)nextOutput;
                            Log.trace("Synchronizing initial values for the column -- " + column);
                            synchronizeInitialValues(column);
                        } else if (nextOutput instanceof RDBReferenceByKey) {
                            RDBReferenceByKey key = (RDBReferenceByKey)nextOutput;
                            WeblogicRDBSchemaAdapterFactory.addRdbReferenceByKeyAdapter(key);
                            // Keys without a target are adapted but not synchronized; the entities
                            // passed are those mapped to the table containing the key, found
                            // through eContainer, not to the target table.
                            if (key.getTarget() != null) {
                                Collection entities = EjbRdbDocumentUtil.getEntities((RDBTable)key.eContainer());
                                synchronizeInitialRelationRoleValues(key, entities);
                            }

                        }
                    }

                    // Second pass over inputs: for each role that is many on both ends, the
                    // containing table and the member columns of every key in outputs are adapted
                    // directly.
                    for (java.util.Iterator rdbIter = fieldMapper.getInputs().iterator(); rdbIter.hasNext();) {
                        Object nextInput = rdbIter.next();
                        if (nextInput instanceof EJBRelationshipRole) {
                            EJBRelationshipRole eRole = (EJBRelationshipRole)nextInput;
                            // getOpposite() is dereferenced without a null check, so every role
                            // reaching here is expected to have an opposite.
                            if (eRole.isMany() && eRole.getOpposite().isMany()) {
                                for (java.util.Iterator inputIter = fieldMapper.getOutputs().iterator(); inputIter.hasNext();) {
                                    Object relationInput = inputIter.next();
                                    if (relationInput instanceof RDBReferenceByKey) {
                                        RDBReferenceByKey key = (RDBReferenceByKey)relationInput;
                                        RDBTable table = (RDBTable)key.eContainer();
                                        WeblogicRDBSchemaAdapterFactory.addRdbTableDocumentRootAdapter(table);
                                        for (java.util.Iterator colIter = key.getMembers().iterator(); colIter.hasNext();) {
                                            RDBColumn curCol = (RDBColumn)colIter.next();
                                            WeblogicRDBSchemaAdapterFactory.addRdbColumnAdapter(curCol);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Table changes come in single and bulk forms: ADD, SET and RESOLVE carry one table in
            // newValue, ADD_MANY a collection in newValue, REMOVE one table in oldValue and
            // REMOVE_MANY a collection in oldValue.
            case 4 :
                //-------------------------------------------------------------------------
                // ADAPT to the RDBTable's in the RDBDatabase and the tableGroup
                //-------------------------------------------------------------------------
                if (eventType == Notification.ADD ||
                    eventType == Notification.SET ||
                    eventType == Notification.RESOLVE) {
                    // On a SET that replaces one table with another, only the new table is
                    // adapted; the old value is not passed to unadaptFromTable.
                    RDBTable rdbTable = (RDBTable)newValue;
                    adaptToTable(rdbTable);
                } else if (eventType == Notification.ADD_MANY) {
                    Collection rdbTables = (Collection)newValue;
                    for (Iterator iter = rdbTables.iterator(); iter.hasNext();) {
                        RDBTable table = (RDBTable)iter.next();
                        adaptToTable(table);
                    }
                } else if (eventType == Notification.REMOVE) {
                    RDBTable rdbTable = (RDBTable)oldValue;
                    unadaptFromTable(rdbTable);
                } else if (eventType == Notification.REMOVE_MANY) {
                    Collection rdbTables = (Collection)oldValue;
                    for (Iterator iterator = rdbTables.iterator(); iterator.hasNext();) {
                        RDBTable table = (RDBTable)iterator.next();
                        unadaptFromTable(table);
                    }
                }
                break;
            default :
                break;
        }
    }

    /**
     * Set lazily on the first notification and shared by all instances.
     */
    static Class cachedClass;

    // Loads the RDBEjbMapper class by name
    static Class relatedClass() {
        // A missing mapper class becomes an unchecked NoClassDefFoundError.
        try {
            return Class.forName("com.ibm.etools.ejbrdbmapping.RDBEjbMapper");
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /** The Adapter belongs to the WeblogicEjbRdbMappingAdapterFactory. */
    public boolean isAdapterForType(Object type) {
        // Keyed on the mapping factory, the same as RdbEjbFieldMapperAdapter.
        return type instanceof WeblogicEjbRdbMappingAdapterFactory;
    }

    /**
     * Writes the database column name for every CMP attribute mapped to column into its entity's
     * jar descriptor. For example, a column X in table T under a runtime whose id ends in .70
     * becomes setCmpFieldDbmsColumn70(jar, entity, attribute, "T", "X"), while the 6.1 call takes
     * only "X".
     */
    public static void synchronizeInitialValues(RDBColumn column) {

        Collection cmpAttributes = EjbRdbDocumentUtil.getAttributes(column);
        // The column's container is taken to be its table; its name is used only by the 8.1 and
        // 7.0 calls.
        RDBTable rdbTable = (RDBTable)column.eContainer();
        IProject ejbProject = ProjectUtilities.getProject(column);
        IProjectProperties projectProperties = ServerCore.getProjectProperties(ejbProject);
        IRuntime rt = projectProperties.getRuntimeTarget();
        // The three checks below are separate ifs that compare with the literal first, so at most
        // one matches and an unknown or null id turns the loop into a no-op.
        String serverId = rt.getRuntimeType().getId();

        for (Iterator fieldIter = cmpAttributes.iterator(); fieldIter.hasNext();) {
            // The cast requires EjbRdbDocumentUtil.getAttributes to return CMPAttributeImpl
            // objects; any other type throws ClassCastException.
            CMPAttributeImpl cmpAttribute = (CMPAttributeImpl)fieldIter.next();
            ContainerManagedEntity entity = cmpAttribute.getCMPEntity();
            EJBJar ejbJar = entity.getEjbJar();
            
            if ("com.ibm.etools.weblogic.server.runtime.81".equals(serverId)) 
            {
                CreateEjbDescriptorOperation.setCmpFieldDbmsColumn81(ejbJar,
                                                                       entity,
                                                                       cmpAttribute,
                                                                       rdbTable.getName(),
                                                                       column.getName());
            }
            if("com.ibm.etools.weblogic.server.runtime.70".equals(serverId))
            {
               
                CreateEjbDescriptorOperation.setCmpFieldDbmsColumn70(ejbJar, entity, cmpAttribute,rdbTable.getName(), column.getName());
            }
            if("com.ibm.etools.weblogic.server.runtime.61".equals(serverId))
            {             	
                CreateEjbDescriptorOperation.setCmpFieldDbmsColumn61(ejbJar, entity, cmpAttribute, column.getName());
            }
            
        }
    }

    /**
     * For each relationship role mapped to key, writes role values through setRoleValues with the
     * nature id that matches the runtime; entities is passed unchanged to each call. Unlike
     * synchronizeRelationTableValues, the 6.1 runtime is handled here.
     */
    public static void synchronizeInitialRelationRoleValues(RDBReferenceByKey key, Collection entities) {
        IProject ejbProject = ProjectUtilities.getProject(key);
        IProjectProperties projectProperties = ServerCore.getProjectProperties(ejbProject);
        IRuntime rt = projectProperties.getRuntimeTarget();
        String serverId = rt.getRuntimeType().getId();
        Collection eRoles = EjbRdbDocumentUtil.getRelationshipRoles(key);

        for (Iterator roleIter = eRoles.iterator(); roleIter.hasNext();) {
            EJBRelationshipRole eRole = (EJBRelationshipRole)roleIter.next();
            // The jar is reached through the role's relationship and its relationship list, not
            // through an entity.
            EJBJar ejbJar = eRole.getRelationship().getRelationshipList().getEjbJar();

            if ("com.ibm.etools.weblogic.server.runtime.81".equals(serverId))
            	
            {
            	CreateEjbDescriptorOperation.setRoleValues(ejbJar, entities, eRole, key, "com.ibm.etools.weblogic.ejb.WeblogicEJBNature81");
            }
            
            if ("com.ibm.etools.weblogic.server.runtime.70".equals(serverId))
            {
            	 CreateEjbDescriptorOperation.setRoleValues(ejbJar, entities, eRole, key, "com.ibm.etools.weblogic.ejb.WeblogicEJBNature70");
            }		
            if ("com.ibm.etools.weblogic.server.runtime.61".equals(serverId))
            {
            	 CreateEjbDescriptorOperation.setRoleValues(ejbJar, entities, eRole, key, "com.ibm.etools.weblogic.ejb.WeblogicEJBNature61");
            }					
        }
    }

    /**
     * Only reruns the relation table synchronization for the table; no adapter is detached here.
     */
    public static void unadaptFromTable(RDBTable rdbTable) {
        Log.trace("Removing adapter from the RDBTable " + rdbTable);

        // check if the roles type should be changed
        synchronizeRelationTableValues(rdbTable);
    }

    /**
     * Attaches the document-root adapter before recomputing role table values for the entities
     * mapped to the table.
     */
    public static void adaptToTable(RDBTable rdbTable) {
        Log.trace("Adapting the RDBTable " + rdbTable);
        WeblogicRDBSchemaAdapterFactory.addRdbTableDocumentRootAdapter(rdbTable);

        // check if the roles type should be changed
        synchronizeRelationTableValues(rdbTable);
    }

    /**
     * Recomputes the primary-key and then the foreign-key table values for every relationship role
     * of every EJB 2.0 entity mapped to rdbTable, delegating each role to RdbColumnAdapter. Under
     * a 7.0 or 8.1 runtime, a table mapped by entities A with two roles and B with one, both in a
     * 2.0 jar, gives three pairs of calls. Other runtimes, including 6.1, return before any entity
     * is read.
     */
    public static void synchronizeRelationTableValues(RDBTable rdbTable) {
        IProject ejbProject = ProjectUtilities.getProject(rdbTable);
        	
        IProjectProperties projectProperties = ServerCore.getProjectProperties(ejbProject);
        IRuntime rt = projectProperties.getRuntimeTarget();
	    String serverId = rt.getRuntimeType().getId();
        // Only the 7.0 and 8.1 runtimes keep relation table values in the descriptor
        if (!("com.ibm.etools.weblogic.server.runtime.81".equals(serverId)) && !("com.ibm.etools.weblogic.server.runtime.70".equals(serverId))) 
            return;
	        	
        // Entities in jars of any version other than 20 are skipped by the check below.
        Collection entities = EjbRdbDocumentUtil.getEntities(rdbTable);
        for (Iterator iter = entities.iterator(); iter.hasNext();) {
            ContainerManagedEntity entity = (ContainerManagedEntity)iter.next();
            EJBJar ejbJar = entity.getEjbJar();
            // EJB 2.0 jars only
            if (ejbJar.getVersionID() == 20) {
                // Roles come from the entity, so a relationship with both ends on entities mapped
                // to this table is visited once per end.
                Collection eRoles = entity.getRoles();
                for (Iterator roleIter = eRoles.iterator(); roleIter.hasNext();) {
                    EJBRelationshipRole eRole = (EJBRelationshipRole)roleIter.next();
                    RdbColumnAdapter.synchronizeCMP20RolePrimaryKeyTableValues(ejbJar, eRole);
                    RdbColumnAdapter.synchronizeCMP20RoleForeignKeyTableValues(ejbJar, eRole);
                }
            }
        }
        
    }
}
