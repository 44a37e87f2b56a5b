/*
 * Keeps WebLogic CMP deployment descriptors in step with the relational schema: as an EMF adapter,
 * it reacts to a column rename and rewrites the mappings that name that column. notifyChanged
 * drives the work: it first updates CMP field mappings through synchronizeCMPColumn, then updates
 * relationship-role key mappings when the column belongs to a referenced primary key or to a
 * foreign key. Two private lookups find the affected roles by walking the table's keys and the CMP
 * entities mapped to their columns. Two CMP 2.0 table methods then record or clear which table
 * holds a role's primary or foreign key. Each synchronize method reads the project's runtime
 * target id and the EJB jar version to pick the matching persistence utility.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.impl.CMPAttributeImpl;
import com.ibm.etools.ejb.impl.EJBRelationshipRoleImpl;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.rdbschema.impl.RDBReferenceByKeyImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;

/**
 * Holds no instance state: the synchronization logic lives in public static methods, which can
 * also be called directly without an adapter instance.
 */
public class RdbColumnAdapter extends AdapterImpl {
    /**
     * Cached <code>RDBTable</code> class, loaded on first use.
     */
    static Class rdbTableClass;

    public RdbColumnAdapter() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(Notification)
     */

    public void notifyChanged(Notification notification) {
        // All five values are read up front for the trace block; only the feature id, the event
        // type and the notifier decide what happens next.
        int type = notification.getEventType();
        Object notifier = notification.getNotifier();
        Object newValue = notification.getNewValue();
        Object oldValue = notification.getOldValue();
        Object feature = notification.getFeature();

        // The trace lines, and their string concatenation, are built only when Log.isLoggable(1)
        // is true.
        if (Log.isLoggable(1)) {
            Log.trace("============= EjbRdbColumnAdapter ==============");
            Log.trace("notification: " + notification);
            Log.trace("notifier: " + notifier);
            Log.trace("new value: " + newValue);
            Log.trace("old value: " + oldValue);
            Log.trace("sf: " + feature);
            Log.trace("================================================");
        }

        // The class is loaded once and cached in the static field; the cache is written without
        // synchronization, so concurrent first calls may each run Class.forName, and each stores
        // the same Class object.
        Class tableClass = rdbTableClass;
        if (tableClass == null) {
            try {
                tableClass = Class.forName("com.ibm.etools.rdbschema.RDBTable");
            } catch (ClassNotFoundException e) {
                // A missing RDBTable class is rethrown as NoClassDefFoundError, an Error, so
                // callers that catch only Exception will not stop it.
                throw new NoClassDefFoundError(e.getMessage());
            }
            rdbTableClass = tableClass;
        }

        // getFeatureID resolves the notification's feature to its id relative to the RDBTable
        // class; only id 0 is handled, and the inline comments treat it as the column name. Every
        // other id falls through with no action.
        int featureID = notification.getFeatureID(tableClass);
        switch (featureID) {
        case 0:
            // Only ADD and SET count as a rename; UNSET, REMOVE and the other event types are
            // ignored, so clearing a name leaves the descriptors untouched.
            if ((type == Notification.ADD) || (type == Notification.SET)) {
                //name field of RDBColumn was changed.
                //modfiy all pointers to this Column that need to change
                Log.trace("Synchronizing the column -- " + notifier + " -- name value: " + oldValue
                        + " -> " + newValue);

                // The notifier is cast to RDBColumnImpl and both values to String, so this branch
                // expects to be attached to columns; a null old name is passed on as is.
                RDBColumnImpl column = (RDBColumnImpl) notification.getNotifier();
                String newName = (String) notification.getNewValue();
                String oldName = (String) notification.getOldValue();
                // CMP field mappings are always updated first. A column that is both a referenced
                // key column and a foreign-key column runs all three steps in this order.
                synchronizeCMPColumn(column, newName);
                // Role key columns are resynchronized only when some foreign key points at this
                // key column; those roles are paired with the name of the foreign-key column
                // matching this one.
                if (column.isInPrimaryKey() && column.isReferencedByForeignKey()) {
                    synchronizeRelationshipRolePKColumn(column, newName);
                }
                // Both names are passed on here, unlike the primary-key path, which passes the
                // paired foreign-key column name rather than the old name.
                if (column.isInForeignKey()) {
                    synchronizeRelationshipRoleFKColumn(column, oldName, newName);
                }
            }
            break;
        }
    }

    /**
     * Returns true only for a WeblogicRDBSchemaAdapterFactory instance, so EMF's adapter lookup
     * finds this adapter only when asked for that factory type.
     */
    public boolean isAdapterForType(Object type) {
        return (type instanceof WeblogicRDBSchemaAdapterFactory);
    }

    /**
     * Change all references of a table column to the given table column to the given
     * name.
     */

    public static void synchronizeCMPColumn(RDBColumn column, String newName) {
        // These are the CMP attributes mapped to the column; each one's descriptor entry gets the
        // new name.
        Collection cmpAttributes = EjbRdbDocumentUtil.getAttributes(column);

        // An unmapped column that belongs to a foreign key returns silently; any other unmapped
        // column is logged as a major problem first.
        if (cmpAttributes.isEmpty()) {
            if (!column.isInForeignKey()) {
                Log.major("COULD NOT IDENTIFY CMPAttributes FOR RDBColumn " + column);
            }
            return;
        }
        // The table name is used only by the 8.1 and 7.0 CMP 2.0 utilities.
        RDBTable table = (RDBTable) column.eContainer();
        String tableName = table.getName();

        //Get the project and its tools properties
        IProject ejbProject = ProjectUtilities.getProject(column);
        // The project, its properties and its runtime target are dereferenced without null checks,
        // so the column's project must have a runtime target set.
        IProjectProperties properties = ServerCore.getProjectProperties(ejbProject);
        //Get the Weblogic runtime target
        IRuntime runtime = properties.getRuntimeTarget();
        String runtimeTypeId = runtime.getRuntimeType().getId();
        // Runtime ids are compared in separate if statements; the id can equal only one literal,
        // so at most one block runs, and an unrecognized runtime changes nothing.
        if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
            Iterator i = cmpAttributes.iterator();
            while (i.hasNext()) {
                CMPAttributeImpl cmpAttribute = (CMPAttributeImpl) i.next();
                ContainerManagedEntity entity = cmpAttribute.getCMPEntity();
                EJBJar ejbJar = entity.getEjbJar();
                // Version 20 routes to the 2.0 utility and 11 to the 1.1 utility; e.g. renaming a
                // column of table ORDERS to ORD_ID passes ORDERS and ORD_ID to the 8.1 2.0
                // utility. Any other version is only logged.
                if (ejbJar.getVersionID() == 20) {
                    WeblogicRdbms20Persistence810Util.modifyCmpFieldDbmsColumn(ejbJar, entity, cmpAttribute,
                            tableName, newName);
                } else if (ejbJar.getVersionID() == 11) {
                    // All three runtime branches share WeblogicRdbms11Persistence600Util for
                    // version 11 jars, and that call takes no table name.
                    WeblogicRdbms11Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, entity, cmpAttribute, newName);
                } else {
                    Log.minor("unknown cmp version");
                }
            }
        }
        if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
            Iterator i = cmpAttributes.iterator();
            while (i.hasNext()) {
                CMPAttributeImpl cmpAttribute = (CMPAttributeImpl) i.next();
                ContainerManagedEntity entity = cmpAttribute.getCMPEntity();
                EJBJar ejbJar = entity.getEjbJar();
                if (ejbJar.getVersionID() == 20) {
                    WeblogicRdbms20Persistence700Util.modifyCmpFieldDbmsColumn(ejbJar, entity, cmpAttribute,
                            tableName, newName);
                } else if (ejbJar.getVersionID() == 11) {
                    WeblogicRdbms11Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, entity, cmpAttribute, newName);
                } else {
                    Log.minor("unknown cmp version");
                }
            }
        }
        if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
            Iterator i = cmpAttributes.iterator();
            while (i.hasNext()) {
                CMPAttributeImpl cmpAttribute = (CMPAttributeImpl) i.next();
                ContainerManagedEntity entity = cmpAttribute.getCMPEntity();
                EJBJar ejbJar = entity.getEjbJar();
                if (ejbJar.getVersionID() == 20) {
                    // The 6.1 runtime uses the 600 2.0 utility, whose call takes no table name.
                    WeblogicRdbms20Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, entity, cmpAttribute,
                            newName);
                } else if (ejbJar.getVersionID() == 11) {
                    WeblogicRdbms11Persistence600Util.modifyCmpFieldDbmsColumn(ejbJar, entity, cmpAttribute, newName);
                } else {
                    Log.minor("unknown cmp version");
                }
            }
            return;
        }
    }

    /**
     * Change all relevant references of a table column to the given table column to the given
     * name.
     */

    public static void synchronizeRelationshipRolePKColumn(RDBColumn column, String newName) {
        // Each element is a Pair of a relationship role and the name of the foreign-key column
        // paired with this key column.
        List roles = getKeyRelationshipRoles(column);
        // An empty result is logged as major and nothing is changed.
        if (roles.isEmpty()) {
            Log.major("COULD NOT IDENTIFY RelationshipRoles FOR RDBColumn " + column);
            return;
        }

        //Get the project and its tools properties
        IProject ejbProject = ProjectUtilities.getProject(column);
        IProjectProperties properties = ServerCore.getProjectProperties(ejbProject);
        //Get the Weblogic runtime target
        IRuntime runtime = properties.getRuntimeTarget();
        String runtimeTypeId = runtime.getRuntimeType().getId();
        Iterator i = roles.iterator();
        while (i.hasNext()) {
            // first holds the role and second holds the foreign-key column name, as filled in by
            // getKeyRelationshipRoles.
            Pair p = (Pair) i.next();
            EJBRelationshipRoleImpl role = (EJBRelationshipRoleImpl) p.first;
            String fkName = (String) p.second;

            // should only set values on the many side of m-to-n relationship or
            // the forward side of a 1-to-1 or 1-to-m
            if (!((role.isMany() && role.getOpposite().isMany()) || role.isForward()))
                continue;

            // The jar version is read from the relationship's container, not from the column, to
            // choose the persistence utility.
            EJBJar ejbJar = role.getRelationship().getRelationshipList().getEjbJar();
            EJBRelationshipRole affectedRole;
            // For a many-to-many relationship the opposite role's entry is rewritten, so with
            // found role A and its opposite B, B is changed; otherwise the found role passed the
            // filter only by being forward and is changed itself.
            if (role.isMany() && role.getOpposite().isMany()) {
                affectedRole = role.getOpposite();
            } else {
                affectedRole = role;
            }
            if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
                if (ejbJar.getVersionID() == 20) {
                    // fkName is the foreign-key column paired with the renamed key column, and
                    // newName is the key column's new name.
                    WeblogicRdbms20Persistence810Util.modifyRelationshipRoleKeyColumn(affectedRole, fkName, newName,
                            ejbProject);
                    // The table sync gets the found role, not affectedRole; for a many-to-many
                    // relationship it returns at once.
                    synchronizeCMP20RolePrimaryKeyTableValues(ejbJar, role);
                } else if (ejbJar.getVersionID() == 11) {
                    // Version 11 jars only get a log entry; no role mapping is changed.
                    Log.minor("unsupported cmp version");
                } else {
                    Log.minor("unknown cmp version");
                }
            }
            if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
                if (ejbJar.getVersionID() == 20) {
                    WeblogicRdbms20Persistence700Util.modifyRelationshipRoleKeyColumn(affectedRole, fkName, newName,
                            ejbProject);
                    synchronizeCMP20RolePrimaryKeyTableValues(ejbJar, role);
                } else if (ejbJar.getVersionID() == 11) {
                    Log.minor("unsupported cmp version");
                } else {
                    Log.minor("unknown cmp version");
                }
            }
            if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
                if (ejbJar.getVersionID() == 20) {
                    // The 6.1 branch updates the key column but never calls the primary-key table
                    // sync.
                    WeblogicRdbms20Persistence600Util.modifyRelationshipRoleKeyColumn(affectedRole, fkName, newName,
                            ejbProject);
                } else if (ejbJar.getVersionID() == 11) {
                    Log.minor("unsupported cmp version");
                } else {
                    Log.minor("unknown cmp version");
                }
            }
        }
    }

    /**
     * Change all relevant references of a table column to the given table column to the given
     * name.
     */

    public static void synchronizeRelationshipRoleFKColumn(RDBColumn column, String oldName, String newName) {
        // Each element is a relationship role whose opposite side maps the key that this foreign
        // key references; the list may hold the same role more than once.
        List roles = getForeignKeyRelationshipRoles(column);
        if (roles.isEmpty()) {
            Log.major("COULD NOT IDENTIFY RelationshipRoles FOR RDBColumn " + column);
            return;
        }

        //Get the project and its tools properties
        IProject ejbProject = ProjectUtilities.getProject(column);
        IProjectProperties properties = ServerCore.getProjectProperties(ejbProject);
        //Get the Weblogic runtime target
        IRuntime runtime = properties.getRuntimeTarget();
        String runtimeTypeId = runtime.getRuntimeType().getId();
        Iterator i = roles.iterator();
        while (i.hasNext()) {
            // Roles here are plain roles, not Pairs, because the column being renamed is itself
            // the foreign-key column.
            EJBRelationshipRole role = (EJBRelationshipRole) i.next();

            // should only set values on the many side of m-to-n relationship or
            // the forward side of a 1-to-1 or 1-to-m
            if (!((role.isMany() && role.getOpposite().isMany()) || role.isForward()))
                continue;

            EJBJar ejbJar = role.getRelationship().getRelationshipList().getEjbJar();
            EJBRelationshipRole affectedRole;
            if (role.isMany() && role.getOpposite().isMany()) {
                // Same choice as for key columns: the opposite role for many-to-many, otherwise
                // the forward role itself.
                affectedRole = role.getOpposite();
            } else {
                affectedRole = role;
            }
            if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
                if (ejbJar.getVersionID() == 20) {
                    // Both the old and the new name are passed on, together with the project.
                    WeblogicRdbms20Persistence810Util.modifyRelationshipRoleForeignKeyColumn(affectedRole, oldName,
                            newName, ejbProject);
                    // The foreign-key table sync gets the found role; for a many-to-many
                    // relationship it returns at once.
                    synchronizeCMP20RoleForeignKeyTableValues(ejbJar, role);
                } else if (ejbJar.getVersionID() == 11) {
                    Log.minor("unsupported cmp version");
                } else {
                    Log.minor("unknown cmp version");
                }
            }
            if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
                if (ejbJar.getVersionID() == 20) {
                    WeblogicRdbms20Persistence700Util.modifyRelationshipRoleForeignKeyColumn(affectedRole, oldName,
                            newName, ejbProject);
                    synchronizeCMP20RoleForeignKeyTableValues(ejbJar, role);
                } else if (ejbJar.getVersionID() == 11) {
                    Log.minor("unsupported cmp version");
                } else {
                    Log.minor("unknown cmp version");
                }
            }
            if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
                if (ejbJar.getVersionID() == 20) {
                    // As on the key path, the 6.1 runtime updates the column but has no table
                    // sync.
                    WeblogicRdbms20Persistence600Util.modifyRelationshipRoleForeignKeyColumn(affectedRole, oldName,
                            newName, ejbProject);
                } else if (ejbJar.getVersionID() == 11) {
                    Log.minor("unsupported cmp version");
                } else {
                    Log.minor("unknown cmp version");
                }
            }
        }
    }

    /**
     * Records on the forward role which of its entity's tables holds the referenced primary key,
     * or clears that setting when the entity maps to a single table.
     */
    public static void synchronizeCMP20RolePrimaryKeyTableValues(EJBJar ejbJar, EJBRelationshipRole role) {
        // nothing to set for the roles of an m-to-n relationship
        if ((role.isMany() && role.getOpposite().isMany()))
            return;

        // Table values are always kept on the forward role: if role is the non-forward side, its
        // opposite is used.
        EJBRelationshipRole theRole = role.isForward() ? role : role.getOpposite();
        // The entity searched is the one on the other side of the forward role; its mapped tables
        // are candidates for the key table.
        ContainerManagedEntity entity = theRole.getOpposite().getSourceEntity();
        Collection tables = EjbRdbDocumentUtil.getTables(entity);

        // Get the project and its tools properties

        IProject ejbProject = ProjectUtilities.getProject(role);
        IProjectProperties properties = ServerCore.getProjectProperties(ejbProject);
        // Get the Weblogic runtime target
        IRuntime runtime = properties.getRuntimeTarget();
        String runtimeTypeId = runtime.getRuntimeType().getId();
        // Only an entity spread over more than one table needs a named key table; with one table
        // or none the setting is cleared below.
        if (tables.size() > 1) {
            Iterator i = tables.iterator();
            for (; i.hasNext();) {
                RDBTable table = (RDBTable) i.next();

                // go through each primary key column
                Collection tablePrimaryKeyColumns = table.getPrimaryKey().getMembers();
                Iterator j = tablePrimaryKeyColumns.iterator();
                for (; j.hasNext();) {
                    RDBColumn column = (RDBColumn) j.next();

                    // check if primary key located in table is mapped to entity (including inherited
                    // attributes)
                    Set keyAttributes = EjbRdbDocumentUtil.getAttributes(column);
                    // retainAll narrows the returned set in place, so it becomes non-empty only
                    // when this key column maps to one of the entity's key attributes.
                    keyAttributes.retainAll(entity.getKeyAttributes());
                    if (!keyAttributes.isEmpty()) {
                        // we found the primary key table
                        if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
                            // The first match wins: e.g. tables ORDER and ORDER_EXT, where only
                            // ORDER's key column maps to a key attribute, give key table ORDER.
                            // Only 7.0 and 8.1 have a setter, so other runtimes return here with
                            // no change.
                            WeblogicRdbms20Persistence700Util.setPrimaryKeyTable(theRole, table.getName(), ejbProject);
                        }
                        if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
                            WeblogicRdbms20Persistence810Util.setPrimaryKeyTable(theRole, table.getName(), ejbProject);
                        }
                        return;
                    }
                }
            }

            // When no table matches, nothing is set or cleared; more than two tables also writes a
            // major log entry.
            if (tables.size() > 2) {
                Log
                        .major("Unable to map a relationship role where an entity contains primary keys contained in more than one table.");
            }
            return;
        }

        // otherwise, unset the primary key table
        if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
            // Reached only with zero or one mapped table, where no key table name is needed, so
            // any earlier value is cleared.
            WeblogicRdbms20Persistence700Util.unsetPrimaryKeyTable(theRole, ejbProject);
        }
        if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
            WeblogicRdbms20Persistence810Util.unsetPrimaryKeyTable(theRole, ejbProject);
        }
    }

    /**
     * Records on the forward role which of its source entity's tables holds the foreign-key
     * columns, or clears that setting when the entity maps to a single table.
     */
    public static void synchronizeCMP20RoleForeignKeyTableValues(EJBJar ejbJar, EJBRelationshipRole role) {
        // nothing to set for the roles of an m-to-n relationship
        if ((role.isMany() && role.getOpposite().isMany()))
            return;
        // As in the primary-key variant, the forward role of the pair carries the table value.
        EJBRelationshipRole theRole = role.isForward() ? role : role.getOpposite();

        // Get the project and its tools properties
        IProject ejbProject = ProjectUtilities.getProject(role);
        IProjectProperties properties = ServerCore.getProjectProperties(ejbProject);
        // Get the Weblogic runtime target
        IRuntime runtime = properties.getRuntimeTarget();
        String runtimeTypeId = runtime.getRuntimeType().getId();
        // Here the forward role's own source entity is searched, because it is the side whose
        // tables hold the foreign key.
        ContainerManagedEntity entity = theRole.getSourceEntity();
        Collection tables = EjbRdbDocumentUtil.getTables(entity);
        if (tables.size() > 1) {
            // These are the foreign keys mapped to the role; a table matches when one of its
            // foreign-key columns belongs to one of them.
            Set references = EjbRdbDocumentUtil.getReferences(theRole);

            Iterator i = tables.iterator();
            for (; i.hasNext();) {
                RDBTable table = (RDBTable) i.next();
                Collection tableForeignKeyColumns = table.getForeignKeyColumns();

                // Loop nesting is tables, then references, then the table's foreign-key columns,
                // so the first table in iteration order with any matching column wins.
                for (Iterator j = references.iterator(); j.hasNext();) {
                    RDBReferenceByKey reference = (RDBReferenceByKey) j.next();
                    Collection fkColumns = reference.getMembers();

                    for (Iterator k = tableForeignKeyColumns.iterator(); k.hasNext();) {
                        RDBColumn column = (RDBColumn) k.next();

                        // e.g. reference FK_CUST with member CUST_ID, and CUST_ID among
                        // ORDER_EXT's foreign-key columns, sets foreign key table ORDER_EXT on 7.0
                        // or 8.1 and returns.
                        if (fkColumns.contains(column)) {
                            // we found the foreign key table
                            if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
                                WeblogicRdbms20Persistence700Util.setForeignKeyTable(theRole, table.getName(),
                                        ejbProject);
                            }
                            if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
                                WeblogicRdbms20Persistence810Util.setForeignKeyTable(theRole, table.getName(),
                                        ejbProject);
                            }
                            return;
                        }
                    }
                }
            }

            // With no match, nothing is set or cleared; more than two tables also writes the same
            // major log entry as the key variant.
            if (tables.size() > 2) {
                Log
                        .major("Unable to map a relationship role where an entity contains primary keys contained in more than one table.");
            }
            return;
        }

        if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
            // Zero or one mapped table: the foreign-key table setting is cleared for 7.0 and 8.1.
            WeblogicRdbms20Persistence700Util.unsetForeignKeyTable(theRole, ejbProject);
        }
        if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
            WeblogicRdbms20Persistence810Util.unsetForeignKeyTable(theRole, ejbProject);
        }
    }

    /**
     * Couples a relationship role (first) with the name of a foreign-key column (second); built
     * only by getKeyRelationshipRoles and read by synchronizeRelationshipRolePKColumn.
     */
    private static class Pair {
        public Pair(Object inputA, Object inputB) {
            first = inputA;
            second = inputB;
        }

        public Object first;

        public Object second;
    }

    /**
     * Returns Pairs of (role, foreign-key column name) for every foreign key that references a key
     * containing this column, kept only when the role's opposite source entity owns a CMP
     * attribute mapped to the column. An empty list is returned when no key lists the column or
     * the column has no CMP attribute.
     */
    private static List getKeyRelationshipRoles(RDBColumn column) {
        List resultRoles = new ArrayList();

        // get the key column references containing this column
        // to determine its position in the key
        HashSet sqlReferences = new HashSet();
        RDBTable table = (RDBTable) column.eContainer();
        // Only named groups that are SQLReferences listing this column are kept; the set drops a
        // reference seen twice.
        for (Iterator i = table.getNamedGroup().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof SQLReference) {
                SQLReference reference = (SQLReference) o;
                if (reference.getMembers().contains(column))
                    sqlReferences.add(reference);
            }
        }
        // No key contains the column, so there are no roles to return.
        if (sqlReferences.isEmpty()) {
            Log.trace("Could not find the primary key references for the table column " + column);
            return resultRoles;
        }

        // find the entity that contains the primary key field this column references
        // this is used to tie back through the other table column members to other
        // primary keys with a different CMP type
        Collection cmpAttributes = EjbRdbDocumentUtil.getAttributes(column);
        // Without mapped CMP attributes there is no entity to match roles against, so the empty
        // list is returned.
        if (cmpAttributes.isEmpty()) {
            Log.trace("Could not find the CMP Attribute fields for the table column " + column);
            return resultRoles;
        }

        // These are the entities owning the column's CMP attributes; a role is kept only if its
        // opposite side belongs to one of them.
        HashSet entities = new HashSet();
        for (Iterator j = cmpAttributes.iterator(); j.hasNext();) {
            CMPAttributeImpl cmp = (CMPAttributeImpl) j.next();
            ContainerManagedEntity entity = cmp.getCMPEntity();
            entities.add(entity);
        }

        // go through each reference to a primary key that this column is a member of...
        for (Iterator i = sqlReferences.iterator(); i.hasNext();) {
            SQLReference sqlReference = (SQLReference) i.next();
            // find the position of this column in the primary key reference
            int keyPosition = 0;
            // The column's index in the key selects the matching foreign-key member, e.g. key (ID,
            // REGION) and renamed REGION give index 1. The column is always found, because only
            // references that contain it were collected.
            for (int j = 0; j < sqlReference.getMembers().size(); j++) {
                if (sqlReference.getMembers().get(j).equals(column)) {
                    keyPosition = j;
                    break;
                }
            }
            // go through all the key references to see which ones contain a column whose
            // CMP type matches the one of the current primary key column
            EList references = sqlReference.getReferenceByKey();
            // Each of these foreign keys references the key; get(keyPosition) throws
            // IndexOutOfBoundsException if a foreign key has fewer members than the key.
            for (Iterator j = references.iterator(); j.hasNext();) {
                RDBReferenceByKeyImpl reference = (RDBReferenceByKeyImpl) j.next();
                // get the foreign key column at the same position

                RDBColumnImpl fkColumn = (RDBColumnImpl) reference.getMembers().get(keyPosition);
                // A foreign key with no mapped roles is logged and skipped.
                Collection roles = EjbRdbDocumentUtil.getRelationshipRoles(reference);

                if (roles.isEmpty()) {
                    Log.trace("Could not find the relationship roles for the table column reference " + reference
                            + " (" + column + ")");
                    continue;
                }

                for (Iterator k = roles.iterator(); k.hasNext();) {
                    EJBRelationshipRoleImpl role = (EJBRelationshipRoleImpl) k.next();
                    // No duplicate check is made, so a role found through several keys appears
                    // once for each.
                    if (entities.contains(role.getOpposite().getSourceEntity()))
                        resultRoles.add(new Pair(role, fkColumn.getName()));
                }
            }
        }

        return resultRoles;
    }

    /**
     * Returns the roles of every foreign key containing this column whose opposite side's source
     * entity owns a CMP attribute mapped to a column of the referenced key. An empty list is
     * returned when no foreign key lists the column.
     */
    private static List getForeignKeyRelationshipRoles(RDBColumn column) {
        List resultRoles = new ArrayList();

        // get the key column references containing this column in the the foreign key
        HashSet references = new HashSet();
        RDBTable table = (RDBTable) column.eContainer();
        for (Iterator i = table.getNamedGroup().iterator(); i.hasNext();) {
            Object o = i.next();
            // Only named groups that are RDBReferenceByKey foreign keys listing this column are
            // kept.
            if (o instanceof RDBReferenceByKey) {
                RDBReferenceByKey reference = (RDBReferenceByKey) o;
                if (reference.getMembers().contains(column))
                    references.add(reference);
            }
        }
        if (references.isEmpty()) {
            Log.trace("Could not find the foreign key references for the table column " + column);
            return resultRoles;
        }

        // go through each column of the primary key referenced by the containing foreign key
        for (Iterator i = references.iterator(); i.hasNext();) {
            RDBReferenceByKey reference = (RDBReferenceByKey) i.next();
            // Roles are looked up per foreign key; a key without mapped roles is logged and
            // skipped.
            Collection roles = EjbRdbDocumentUtil.getRelationshipRoles(reference);

            if (roles.isEmpty()) {
                Log.trace("Could not find the relationship roles for the table column " + column);
                continue;
            }

            // The referenced key's columns lead back to the entities on the other side of the
            // relationship.
            EList otherPKColumns = reference.getTarget().getMembers();
            for (Iterator j = otherPKColumns.iterator(); j.hasNext();) {
                RDBColumnImpl otherPKColumn = (RDBColumnImpl) j.next();
                // A referenced key column with no CMP attribute is logged and skipped; the
                // remaining key columns are still checked.
                Collection otherCmps = EjbRdbDocumentUtil.getAttributes(otherPKColumn);
                if (otherCmps.isEmpty()) {
                    Log.trace("Could not find the CMP Attribute field for the table column " + otherPKColumn);
                    continue;
                }

                // find the primary key field referenced by the foreign key
                // this is used to resolve its role with the other relevant role
                HashSet otherEntities = new HashSet();
                // These are the entities that own attributes mapped to this referenced key column.
                for (Iterator k = otherCmps.iterator(); k.hasNext();) {
                    CMPAttributeImpl otherCmp = (CMPAttributeImpl) k.next();
                    ContainerManagedEntity otherEntity = otherCmp.getCMPEntity();
                    otherEntities.add(otherEntity);
                }

                // go through each role of the designated foreign key and see if any
                // refer the other primary keys type
                for (Iterator k = roles.iterator(); k.hasNext();) {
                    EJBRelationshipRoleImpl role = (EJBRelationshipRoleImpl) k.next();
                    // A role is added once per matching key column, so a two-column key whose
                    // columns both map to the same entity adds it twice.
                    if (otherEntities.contains(role.getOpposite().getSourceEntity()))
                        resultRoles.add(role);
                }
            }
        }

        return resultRoles;
    }
}
