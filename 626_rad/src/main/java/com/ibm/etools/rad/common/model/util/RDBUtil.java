/*
 * Keeps a RAD data source model in step with a relational schema and answers questions about that
 * mapping. A source holds one RDBDomainMapping that names a database. Under it sit one data source
 * mapping per RDBTable, and under each of those sit RDBFieldMappings that tie a PersistentField to
 * an RDBColumn, while the source's key fields mirror primary key columns. Adding a column runs
 * addFieldToDataSource, then createDataDomainMapping or createDataSourceMapping, then
 * createFieldAndMap and createFieldMapping, which also builds the field's descriptors. Removal
 * runs the other way and clears the database once the last table mapping goes. Type compatibility
 * comes from getColumnMappingTypeDescriptor, whose results callers compare, and the class also
 * builds standard domain action descriptors and edits action parameter lists.
 */
package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.RADPlugin;
import com.ibm.etools.rad.common.util.DebugUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.AlphanumFieldDescriptor;
import com.ibm.etools.rad.model.core.BooleanFieldDescriptor;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DateFieldDescriptor;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.NumFieldDescriptor;
import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.ProjectStore;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.RDBFieldMapping;
import com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint;
import com.ibm.etools.rad.model.core.TimeFieldDescriptor;
import com.ibm.etools.rad.model.core.TimestampDescriptor;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.ValidTypeConstraint;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorPartGen;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.ActionParameterGen;
import com.ibm.etools.rad.model.core.gen.ActionParameterListGen;
import com.ibm.etools.rad.model.core.gen.BusinessLogicGen;
import com.ibm.etools.rad.model.core.gen.DataDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceMappingGen;
import com.ibm.etools.rad.model.core.gen.FieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.FieldGen;
import com.ibm.etools.rad.model.core.gen.FieldMappingGen;
import com.ibm.etools.rad.model.core.gen.KeyFieldGen;
import com.ibm.etools.rad.model.core.gen.ParameterTypeGen;
import com.ibm.etools.rad.model.core.gen.PersistentFieldGen;
import com.ibm.etools.rad.model.core.gen.ProjectStoreGen;
import com.ibm.etools.rad.model.core.gen.RADBaseGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.RDBDataSourceMappingGen;
import com.ibm.etools.rad.model.core.gen.RDBDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.RDBFieldMappingGen;
import com.ibm.etools.rad.model.core.gen.SimpleVariableGen;
import com.ibm.etools.rad.model.core.gen.ValidTypeConstraintGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import com.ibm.etools.rad.model.core.impl.ModelFactoryImpl;
import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBNamedGroup;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLApproximateNumeric;
import com.ibm.etools.rdbschema.SQLArray;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBoolean;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLDate;
import com.ibm.etools.rdbschema.SQLExactNumeric;
import com.ibm.etools.rdbschema.SQLInterval;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.rdbschema.SQLNumericTypes;
import com.ibm.etools.rdbschema.SQLTemporalType;
import com.ibm.etools.rdbschema.SQLTime;
import com.ibm.etools.rdbschema.SQLTimestamp;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * The utility class for mapping DataSource to RDBDatabase
 */

public class RDBUtil
        implements
        IRDBUtilConstants {

    public static final String copyright = "(c) Copyright Example Ltd. 2002.";

    /**
     * This method adds a collection of database columns to the DataSource.
     * 
     * @param dataSource

     *            DataSource that columns will be added to
     * @param columns

     *            A collection of RDBColumn objects to be added to the DataSource
     * @return

     *             A collection of newly added PersistentFields.
     */
    public static EList addFieldsToDataSource(DataSource dataSource,
            EList columns, ProjectStore project, boolean flagUpdate) {
        // Collects the new fields in the same order as the input columns, one per column, so
        // callers can pair each result with the column it came from.
        EList pfields = new EListImpl();
        for (Iterator it = columns.iterator(); it.hasNext();) {
            // An empty field name makes createFieldAndMap name each field after its column in
            // lower case, and flagUpdate is passed on for every column, so project actions are
            // updated once per added field. Every element of columns must be an RDBColumn or the
            // cast throws.
            PersistentField pf = RDBUtil.addFieldToDataSource(dataSource, "",
                    (RDBColumn) it.next(), project,flagUpdate);
            pfields.add(pf);
        }
        return pfields;
    }

    /**
     * This method adds a single database column to the DataSource.
     * 
     * @param dataSource

     *            DataSource that column will be added to
     * @param column

     *            An RDBColumn object to be added to the DataSource
     * @return

     *            A newly added PersistentField.
     */
    public static PersistentField addFieldToDataSource(DataSource dataSource,
            String fieldName, RDBColumn column, ProjectStore project) {
        // This overload always passes true for flagUpdate, so the new field is also pushed into
        // the actions of the containing project.
        return addFieldToDataSource(dataSource, fieldName, column, project,
                true);
    }
    
    /**
     * This method adds a single database column to the DataSource.
     * 
     * @param dataSource

     *            DataSource that column will be added to
     * @param column

     *            An RDBColumn object to be added to the DataSource
     * @return

     *            A newly added PersistentField.
     */
    public static PersistentField addFieldToDataSource(DataSource dataSource,
            String fieldName, RDBColumn column, ProjectStore project,
            boolean flagUpdate) {
        // dsmap stays null when column is null; createFieldAndMap then creates a field with no
        // field mapping, and the mapping steps below are skipped.
        DataSourceMapping dsmap = null;
        boolean rdbMapping = false;
        RDBTable tableOfColumn = null;

        // Is this mapped to an rdb column?
        if (column != null) {
            // The column's owning table must be an RDBTable; its database is used to set or
            // repoint the domain mapping, and the table is the key for finding the data source
            // mapping.
            tableOfColumn = (RDBTable) ((RDBAbstractTable) (((RDBAbstractColumn) column)
                    .getOwningTable()));

            // Assign Domain if necessary.
            if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
                // assign this dataDomainMapping to the datasource
                createDataDomainMapping(dataSource, ((RDBAbstractTable) tableOfColumn)
                        .getDatabase(),project);
            } else {
                // an existing domain mapping may already map the table
                rdbMapping = true;
                ((RDBDomainMapping) ((DataSourceGen) dataSource)
                        .getDataDomainMapping()).setRDBDatabase((RDBDatabase) ((RDBAbstractTable) tableOfColumn)
                        .getDatabase());
            }
            // Assign a source if necessary.
            if (rdbMapping == false) {
                // A domain mapping just built by createDataDomainMapping has no table mappings
                // yet, so a new one is created without searching first.
                dsmap = createDataSourceMapping(dataSource, tableOfColumn);
            } else { // Add if does not exist
                // With an existing domain mapping, the table is looked up (by equals) so that
                // every column of one table shares a single data source mapping; a new mapping is
                // added only when none matches.
                dsmap = getDataSourceMapping(dataSource, tableOfColumn);
                if (dsmap == null) {
                    dsmap = createDataSourceMapping(dataSource,
                            tableOfColumn);
                }
            }
        }

        // The field is created and added to the source before the project is told about it, so
        // ActionUtil receives a field that already belongs to dataSource.
        PersistentField newfield = createFieldAndMap(dataSource, fieldName,
                dsmap, column,project);
        if (column != null) {
            // The descriptor hook is only run when a mapping may have changed, that is when a
            // column was given.
            updateDataSourceActionDescriptors(dataSource);
        }
        
        if (flagUpdate) {
            // ModelUtil.getContainingEntity of the store is cast to RADProject, so the store
            // passed in must sit inside a RADProject whenever flagUpdate is true.
            ActionUtil.addFieldToProjectActions(
                    ((RADProject) ModelUtil.getContainingEntity(project)),
                    dataSource, newfield);
        }
        return newfield;
    }

    /**
     * Removes a field, field mapping, and column from the database.
     * 
     * @param dataSource

     *            DataSource the field belongs to
     * @param field

     *            PersistentField that column will be removed from
     */
    public static void removeFieldFromDataSource(DataSource dataSource, Field field) {
        
        // A mapped persistent field is removed through removeFieldMapping with removeField true,
        // which also drops its key field and may drop an emptied table mapping. The early return
        // keeps the plain list removal below for unmapped or non-persistent fields, whose key
        // fields are left as they are.
        if (field instanceof PersistentField) {
            PersistentFieldGen pField = (PersistentField) field;
            if (pField.getFieldMapping() != null) {
                removeFieldMapping(dataSource,
                        pField.getFieldMapping(), true);
                updateDataSourceActionDescriptors(dataSource);
                return;
            }
        }
        ((List) ((DataSourceGen) dataSource).getFields()).remove(field);
    }

    /**
     * Clear the domain, tables, and columns entries from the model.
     * 
     * @param dataSource

     */
    public static void clearDataSourceMapping(DataSource dataSource,boolean removeIncomeFields) {
        // remove mapping.
        ((DataSourceGen) dataSource).setDataDomainMapping(null);
        // After the domain mapping is cleared, each domain action descriptor loses its action
        // mapping and each persistent field loses its field mapping, so no object still points
        // into the discarded mapping tree.
        for (Iterator it = ((List) ((DataSourceGen) dataSource)
                .getDomainActionDescriptors()).iterator(); it.hasNext();) {
            DomainActionDescriptor ada = (DomainActionDescriptor) it.next();
            ada.setActionMapping(null);
        }

        // Only PersistentField instances carry field mappings; other field kinds are left
        // unchanged here.
        for (Iterator it = ((DataSourceGen) dataSource).getFields()
                .iterator(); it.hasNext();) {
            Field field = (Field) it.next();
            if (field instanceof PersistentField) {
                ((PersistentField) field).setFieldMapping(null);
            }
        }

        // clean keys.
        ((List) ((DataSourceGen) dataSource).getKeyFields()).clear();
        
        // Remove any persistent fields.
        if (removeIncomeFields) {
            // removePersistentFields drops only PersistentField entries, so other kinds of field
            // stay in the source when removeIncomeFields is true.
            removePersistentFields(((DataSourceGen) dataSource).getFields());
        }

    }

    /**
     * Delegates unchanged to clearDataSourceMapping, so removeFields has the meaning of
     * removeIncomeFields there.
     */
    public static void removeDomainMappingFromDataSource(DataSource dataSource,boolean removeFields) {
        clearDataSourceMapping(dataSource,removeFields);
    }
    
    public static void removeTableMappingFromDataSource(DataSource dataSource,
            RDBTable table,boolean removeFields) {
 
        // With no domain mapping there are no table mappings to search, so there is nothing to
        // remove.
        if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
            return;
        }
        
        // Each mapping is cast to RDBDataSourceMapping and its table is compared by identity with
        // the given table, not with equals.
        Iterator iter= ((List)((DataDomainMappingGen)((DataSourceGen)dataSource).getDataDomainMapping()).getDataSourceMappings()).iterator();
        DataSourceMapping mapping=null;
        while(iter.hasNext()) {
            mapping=(DataSourceMapping)iter.next();
            if(((RDBDataSourceMapping)mapping).getRDBTable()==table) {
                break;
            }
            // Resetting mapping at the end of every non-matching pass guarantees it is null after
            // the loop when no table matched, and the match itself when break fired.
            mapping=null;
        }
        
        if(mapping==null) {
            // A table that is not mapped is only logged; the source is left untouched.
            DebugUtil.printLine("Table not found in mapping:"+table);
            return;
        }
        
        // removeFieldFromDataSource and the remapping methods rely on this same routine, so
        // unmapping a table behaves the same from every entry point.
        removeDataSourceMapping(dataSource, mapping,removeFields);
   
    }
    
    /**
     * Removes a datasourcemapping from the domain mapping.  If no mappings
     * remain, the domain mapping's database is cleared.
     * @param dataSource
     * @param dataSourceMapping
     * @return Returns fields in dataMapping back to caller.
     */
    public static EList removeDataSourceMapping(DataSource dataSource,
            DataSourceMapping dataSourceMapping,boolean removeFields) {
        
        // The returned list is new and empty for a source with no domain mapping; otherwise it
        // holds each persistent field that was mapped through this table mapping.
        EList removedFields=new EListImpl();
        
        // Check to see if mapping exists.
        if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
            return removedFields;
        }
        
        // The fields are collected first because the loop below removes entries from this same
        // field mapping list, which would break an iterator over it.
        Iterator childIter = ((List) ((DataSourceMappingGen) dataSourceMapping)
                .getFieldMappings()).iterator();

        // Build a list of persistent fields
        List pflist = new EListImpl();
        while (childIter.hasNext()) {
            FieldMapping fmap = (FieldMapping) childIter.next();
            PersistentField pfield = fmap.getPersistentField();
            if (pfield != null) {
                pflist.add(pfield);
            }
        }

        // Build hashtable of key members.
        Hashtable pftokey = new Hashtable();
        for (Iterator it = ((List) ((DataSourceGen) dataSource).getKeyFields())
                .iterator(); it.hasNext();) {
            KeyField kf = (KeyField) it.next();
            pftokey.put(kf.getPersistentField(), kf);
        }

        //remove each pfield, parent field mapping
        Iterator af = pflist.iterator();
        // Each field is detached from both sides: its mapping leaves the table mapping's list and
        // the field's own reference is cleared. With removeFields false the field and its key
        // field stay in the source, only unmapped, which is what the remapping methods need when
        // they keep fields that lost their column.
        while (af.hasNext()) {
            PersistentFieldGen field = (PersistentField) af.next();

            // detach mapping from field and from mapping
            ((List) ((DataSourceMappingGen) dataSourceMapping)
                    .getFieldMappings()).remove(field.getFieldMapping());
            field.setFieldMapping(null);

            // Remove any Key Fields.
            if (removeFields) {
                if (pftokey.containsKey(field)) {
                    ((List) ((DataSourceGen) dataSource).getKeyFields())
                            .remove(pftokey.get(field));
                }

                ((List) ((DataSourceGen) dataSource).getFields())
                        .remove(field);
            }

            // The field is reported whether or not it was removed from the source, so callers can
            // show or reuse every field this table mapping carried.
            removedFields.add(field);
        }

        ((List) ((DataDomainMappingGen) ((DataSourceGen) dataSource)
                .getDataDomainMapping()).getDataSourceMappings())
                .remove(dataSourceMapping);

        // Unset db if nothing below it.
        if (((List) ((DataDomainMappingGen) ((DataSourceGen) dataSource)
                .getDataDomainMapping()).getDataSourceMappings())
                .size() == 0) {
            //clear the database.

            ((RDBDomainMapping) ((DataSourceGen) dataSource)
                    .getDataDomainMapping())
                    .setRDBDatabase(null);

        } else {
            // The database is cleared only when no table mapping is left; the domain mapping
            // object itself stays attached to the source.
            updateDataSourceActionDescriptors(dataSource);
        }

        return removedFields;
    }

    /**
     * <p>Remove all PersistentFields from the list.
     * @param fields The EList of fields to remove.
     */
    protected static void removePersistentFields(EList fields) {
        // The copy is iterated so that removing from fields does not disturb the iteration; for
        // example a list of two persistent fields and one other field ends with just the other
        // field.
        List toremove = new EListImpl();
        toremove.addAll(fields);

        for (Iterator it = toremove.iterator(); it.hasNext();) {
            Field field = (Field) it.next();

            if (field instanceof PersistentField) {
                ((List) fields).remove(field);
            }
        }
    }

    /**
     * <p>Removes a field mapping from its data source mapping and detaches it
     * from its <code>PersistentField</code>.
     * @param dataSource The <code>PersistentField</code>'s parent <code>DataSource</code>.
     * @param fieldMapping The mapping to remove.
     * @param removeField Whether the field itself is also removed from the data source.
     * @return The unmapped field, or null on failure.
     */
    public static Field removeFieldMapping(DataSource dataSource,
            FieldMapping fieldMapping,boolean removeField) {
        // Every failure inside, including a null or non-RDB domain mapping met by the casts below,
        // is caught, logged and turned into a null result, and steps already done before the
        // failure are not undone.
        try {

            // A field with no mapping arrives here as null, for example from setFieldMapping on a
            // field that was never mapped; that case is logged and ends early.
            if (fieldMapping == null) {
                DebugUtil.printLine("FieldMapping is null");
                return null;
            }
            
            // The field mapping's containing entity is taken as its data source mapping; a
            // detached field mapping has none and ends the call with null.
            DataSourceMappingGen dataSourceMapping = (DataSourceMapping) ModelUtil
                    .getContainingEntity(fieldMapping);
            if (dataSourceMapping == null) {
                DebugUtil.printLine("dataSourceMapping is null");
                return null;
            }
            
            PersistentField pfield = ((FieldMappingGen) fieldMapping)
                    .getPersistentField();
            // An empty list means fieldMapping is not in its container's list, so nothing is
            // changed.
            if (((List) dataSourceMapping.getFieldMappings()).size() == 0) {
                DebugUtil.printLine("dataSourceMapping.getFieldMappings().size() = 0");
                return null;
            }
            
            ((List) dataSourceMapping.getFieldMappings())
                    .remove(fieldMapping);

            // Clean up mapping..clean table from database.
            if (((List) dataSourceMapping.getFieldMappings()).isEmpty()) {
                ((List) ((DataDomainMappingGen) ((DataSourceGen) dataSource)
                        .getDataDomainMapping()).getDataSourceMappings())
                        .remove(dataSourceMapping);
            }

            // Clear the domain mapping's database because the last table
            // was removed.
            if (((List) ((DataDomainMappingGen) ((DataSourceGen) dataSource)
                    .getDataDomainMapping()).getDataSourceMappings())
                    .size() == 0) {

                ((RDBDomainMapping) ((DataSourceGen) dataSource)
                        .getDataDomainMapping())
                        .setRDBDatabase(null);
            }

            // Detach the field from its mapping.
            ((PersistentFieldGen) pfield).setFieldMapping(null);

            // If we are removing the field, also remove it from Key Fields.
            if (removeField) {

                // Key fields are scanned over a copy so that removing one from the source's list
                // cannot disturb the iteration; the break removes at most the first key field that
                // points at pfield.
                EList keyfields = new EListImpl();
                // copy the key fields so the original list can be modified
                keyfields.addAll(dataSource.getKeyFields());
                for (Iterator k = keyfields.iterator(); k.hasNext();) {
                    KeyField keyField = (KeyField) k.next();
                    if (keyField.getPersistentField() == pfield) {
                        ((List) ((DataSourceGen) dataSource).getKeyFields())
                                .remove(keyField);
                        break;
                    }
                }
                
                ((List) ((DataSourceGen) dataSource).getFields())
                        .remove(pfield);
            }
            // The field is returned even when removeField is false, in which case it stays in the
            // source as an unmapped field.
            return pfield;

        } catch (Exception e) {

            RADPlugin.getPlugin().logError("Failed removing field mapping: " + e);
            return null;
        }
    }

    /**
     * <p>Maps a database column to a <code>PersistentField</code>.
     * @param pfield The <code>PersistentField</code> to map to.
     * @param column The <code>RDBColumn</code> to map to.
     */
    public static void setFieldMapping(DataSource dataSource,
            PersistentField pfield, RDBColumn column,ProjectStore pstore) {
        // Any exception in the remapping is caught and logged, so a failed call can leave the
        // field unmapped without telling the caller.
        try {
            // Remove old field mapping.
            removeFieldMapping(dataSource,
                    ((PersistentFieldGen) pfield).getFieldMapping(), false);

            // Is this mapped to an rdb column?
            if (column != null) {

                // The database comes from the column's owning table and is set after the old
                // mapping was removed, so a database cleared because the old mapping was the last
                // one is set again here.
                RDBDatabase database = (RDBDatabase) ((RDBAbstractColumn) column)
                        .getOwningTable().getDatabase();

                // Without a domain mapping one is created for this database; with one, it is
                // repointed to the column's database.
                if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
                    // assign this dataDomainMapping to the datasource
                    createDataDomainMapping(dataSource, database,pstore);
                } else {
                    ((RDBDomainMapping) ((DataSourceGen) dataSource)
                            .getDataDomainMapping()).setRDBDatabase(database);
                }

                // Use table to find data source mapping.  Assign new one if necessary.
                DataSourceMapping map = getDataSourceMapping(dataSource,
                        (RDBTable) ((RDBAbstractColumn) column)
                                .getOwningTable());

                //use existing dsmapping., if doesnt exist, create one.
                if (map == null) {
                    // The table is looked up again for the new data source mapping; a null owning
                    // table is only logged and creation goes on with that value.
                    RDBTable rtable = (RDBTable) ((RDBAbstractColumn) column)
                            .getOwningTable();
                    if (rtable == null) {
                        DebugUtil.printLine("No owning table");
                    }
                    map = createDataSourceMapping(dataSource, rtable);
                }

                // We now have table mapping -> column entry.  Create field mapping.
                createFieldMapping(dataSource, pfield, map, column,pstore);
                // The mapping is built with the same createFieldMapping used for new fields, so
                // key fields and the field's descriptors are refreshed from the new column.
                updateDataSourceActionDescriptors(dataSource);
            }
        } catch (Exception e) {
            RADPlugin.getPlugin().logError("Failed settinf field mapping: " + e);
        }
    }

    /**
     * Find a DataSourceMapping with a given RDBTable.
     * 
     * @param dataSource
     * @param table
     * @return
     */
    protected static DataSourceMapping getDataSourceMapping(DataSource dataSource,
            RDBTable table) {

        // A source with no domain mapping has no table mappings, so null is returned.
        if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
            return null;
        }

        Iterator it = ((List) ((DataDomainMappingGen) ((DataSourceGen) dataSource)
                .getDataDomainMapping()).getDataSourceMappings()).iterator();

        // Each mapping must be an RDBDataSourceMapping with a non-null table, since the table's
        // equals is called on it; the first match wins.
        while (it.hasNext()) {
            RDBDataSourceMapping dsm = (RDBDataSourceMapping) it.next();

            if (((RDBDataSourceMappingGen) dsm).getRDBTable().equals(table)) {
                return dsm;
            }
        }
        return null;
    }

    /**
     * <P>Retrieves the typed fields of a source that are unmapped or mapped
     * to a column outside the given table.
     * @param dataSource the <code> DataSource</code> object
     * @param table the table to compare with.
     * @return The fields
     */
    public static EList getNotMappedTypedFields(DataSource dataSource,
            RDBTable table) {
        // A typed persistent field is kept when it has no field mapping or when its column's
        // owning table differs by identity from table; untyped fields, non-persistent fields and
        // fields mapped with no column are left out.
        EListImpl fields = new EListImpl();
        for (Iterator it = ((DataSourceGen) dataSource).getFields().iterator(); it
                .hasNext();) {
            Field field = (Field) it.next();
            if (field instanceof PersistentField) {
                PersistentField pfield = (PersistentField) field;
                CoreTypeDescriptor ctd = ((SimpleVariableGen) pfield)
                        .getCoreTypeDescriptor();
                //exclude untyped fields
                if (ctd == null) {
                    // Fields with no core type descriptor cannot be matched against column types,
                    // so the column selection methods never count them.
                    continue;
                }
                //include unmapped field
                FieldMappingGen pmap= ((PersistentFieldGen) pfield)
                        .getFieldMapping();
                if (pmap == null) {
                    ((List) fields).add(field);
                    continue;
                }
                //include field mapped to a column of another table
                RDBAbstractColumn col = ((RDBFieldMapping) ((PersistentFieldGen) pfield)
                        .getFieldMapping())
                        .getRDBColumn();
                // For example, with table T2 a field mapped to a column of T1 is kept, a field
                // mapped to a column of T2 is not.
                if (col!=null&& col.getOwningTable() != table) {
                    ((List) fields).add(field);
                }
            }
        }
        return fields;
    }

    /**
     * <P>Retrieves the columns, outside the given table, that fields of a
     * source are mapped to.
     * @param dataSource the <code> DataSource</code> object
     * @return The columns
     */
    public static EList getFieldsMappingColumnsNotInTable(DataSource dataSource,
            RDBTable table) {
        // Columns are added once per mapped field, so two fields mapped to the same outside column
        // give that column twice, in field order.
        EListImpl columns = new EListImpl();
        for (Iterator it = ((DataSourceGen) dataSource).getFields().iterator(); it
                .hasNext();) {
            Field field = (Field) it.next();
            if (field instanceof PersistentField) {
              //exclude unmapped field
                PersistentFieldGen pfield = (PersistentField) field;
                FieldMappingGen pmap= pfield
                        .getFieldMapping();
                if (pmap == null) {
                    continue;
                }
                //keep only columns of another table
                RDBAbstractColumn col = ((RDBFieldMapping) pmap).getRDBColumn();
                
                // A mapped field whose mapping has no column contributes nothing.
                if (col!=null&&col.getOwningTable() != table) {
                    ((List) columns).add(col);
                }
            }
        }
        return columns;
    }

    /**
     * @param dataSource
     * @return


     *             Collection of PersistentField objects that have been
     *             mapped to columns.
     */
    public static EList getDataSourceMappedColumns(DataSource dataSource) {

        // The result holds the persistent fields that have a field mapping, not columns. It stays
        // empty when the source has no domain mapping, even if some fields still carry mappings.
        EListImpl columns = new EListImpl();
        if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
            return columns;
        }

        // Collect each persistent field that has a field mapping.
        for (Iterator it = ((DataSourceGen) dataSource).getFields().iterator(); it
                .hasNext();) {
            Field field = (Field) it.next();
            if (field instanceof PersistentField
                    && ((PersistentField) field)
                            .getFieldMapping() != null) {
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * @param dataSource
     * @return

     *             Collection of RDBColumn objects of the new table whose name
     *             and type match columns mapped in the DataSource.
     */
    public static EList getDataSourceMappedColumnsInNewTable(
            DataSource dataSource, RDBTable newTable,ProjectStore pstore) {

        // A null new table yields an empty list rather than an exception.
        EListImpl columns = new EListImpl();
        
        if(newTable==null) {
            return columns;
        }
        
        EList oldMappedColumns;
        
        // The old columns come from the mapped persistent fields, so the source must have a domain
        // mapping for any to be found.
        oldMappedColumns=getAllColumnsUsedInDataSource(dataSource);
        
        for(Iterator iter=oldMappedColumns.iterator();iter.hasNext();) {
            RDBColumn col=(RDBColumn)iter.next();
            RDBColumn rdbColumnInNewTable=getColumnFromTableByName(col.getName(),newTable);
            if(rdbColumnInNewTable!=null) {
                // Two columns of the same name match when their descriptors are the same object,
                // so two character-string columns named NAME match whatever their lengths, both
                // resolving to the String descriptor. Two columns of unsupported types both
                // resolve to null and also match; primary key status is not compared here, unlike
                // in getIdenticalColumn.
                CoreTypeDescriptor type1=getColumnMappingTypeDescriptor(col,pstore);
                CoreTypeDescriptor type2=getColumnMappingTypeDescriptor(rdbColumnInNewTable,pstore);
                if(type1==type2) {
                    columns.add(rdbColumnInNewTable);
                }
            }
        }
        return columns;
    }

    /**
     * The name comparison is exact and case sensitive, and the first column in table order with
     * that name is returned; null means the table has no such column.
     */
    public static RDBColumn getColumnFromTableByName(String string, RDBTable newTable) {
        for(Iterator iter=((RDBAbstractTable)newTable).getColumns().iterator();iter.hasNext();) {
            RDBColumn col=(RDBColumn)iter.next();
            if(col.getName().equals(string)) {
                return col;
            }
        }
        return null;
    }

    /**
     * Each mapped persistent field contributes its column when the mapping has one, so two fields
     * on one column give that column twice.
     */
    public static EList getAllColumnsUsedInDataSource(DataSource dataSource) {

        EListImpl columns = new EListImpl();

        List mappedFields=getDataSourceMappedColumns(dataSource);
        for(Iterator iter=mappedFields.iterator();iter.hasNext();) {
            RDBColumn col=getPersistentFieldColumn((PersistentField)iter.next());
            if(col!=null) {
                columns.add(col);
            }
        }
        return columns;
    }    
    
    public static void removeFieldFromProject(RADProject project,
            DataSource dataSource, Field field) {
        
                // The field is taken out of project actions and out of every data view's display
                // while it still belongs to the source, and only then removed from the source
                // itself.
                ActionUtil.removeFieldFromProjectActions(project, dataSource, field);
                List views=ModelUtil.getDataViews(((RADProjectGen) project).getApplication());
                for(Iterator iter=views.iterator();iter.hasNext();) {
                    DataView view=(DataView)iter.next();
                    ModelUtil.removeFieldDisplay(view,field,true);
                }
                
                // Remove field from source - after unmapping. 
                removeFieldFromDataSource(dataSource, field);
        }

    /**
     * @param dataSource
     * @return

     *             Collection of RDBTable objects that have been mapped to
     *             the DataSource.
     */
    public static EList getDataSourceMappedTables(DataSource dataSource) {

        // One table is added per table mapping, in mapping order; an empty list means no domain
        // mapping or no table mappings.
        EListImpl tables = new EListImpl();

        if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
            return tables;
        }

        Iterator it = ((List) ((DataDomainMappingGen) ((DataSourceGen) dataSource)
                .getDataDomainMapping()).getDataSourceMappings()).iterator();
        while (it.hasNext()) {
            RDBDataSourceMapping dsMap = (RDBDataSourceMapping) it.next();
            tables.add(((RDBDataSourceMappingGen) dsMap).getRDBTable());

        }

        return tables;
    }

    /**
     *  Creates an RDBDomainMapping for the database and sets it on the data source.
     * @param dataSource
     * @param database
     */
    public static void createDataDomainMapping(DataSource dataSource,
            RDBDatabase database,ProjectStore pstore) {
        // Clean all mapping stuff.
        dataSource.unsetDataDomainMapping();

        // Any previous domain mapping has already been unset, so the new one starts with no table
        // mappings and the source holds only the mapping built here.
        RDBDomainMapping domain = (RDBDomainMapping) ((ModelFactoryGenImpl) ModelUtil
                .getCoreModelFactory()).createRDBDomainMapping();
        ((RDBDomainMappingGen) domain).setRDBDatabase(database);
        ((DataSourceGen) dataSource).setDataDomainMapping(domain);
        updateDataSourceActionDescriptors(dataSource);
    }

    /**
     * @param dataSource
     * @param rdbTables
     * @return the created data source mappings
     */
    public static EList createDataSourceMapping(DataSource dataSource,
            EList rdbTables) {

        // One new mapping is created per table in input order, with no check for existing
        // mappings, so passing a table that is already mapped adds a second mapping for it.
        EListImpl ret = new EListImpl();
        for (Iterator it = rdbTables.iterator(); it.hasNext();) {
            RDBTable table = (RDBTable) it.next();
            ret.add(createDataSourceMapping(dataSource, table));
        }
        return ret;
    }

    public static Hashtable createDataSourceMappingInHashtable(
            DataSource dataSource, EList rdbTables) {

        // The table keys the returned Hashtable; if the input lists a table twice, both mappings
        // are created in the model but only the later one is kept in the result.
        Hashtable ret = new Hashtable();
        for (Iterator it = rdbTables.iterator(); it.hasNext();) {
            RDBTable table = (RDBTable) it.next();
            ret.put(table, createDataSourceMapping(dataSource,table));
        }
        return ret;
    }
    
    /**
     * <P>Creates a DataSourceMapping based on an RDBTable.
     * @param dataSource the <code> DataSource</code> object that is associated with this data mapping
     * @param table  the <code>RDBTable</code> object that the data maps to
     * @return <code>DataSourceMapping</code> - the data mapping that links an editdomain with a database
     */
    public static DataSourceMapping createDataSourceMapping(
            DataSource dataSource, RDBTable table) {

        // The source must already have a domain mapping, since the new table mapping is appended
        // to its list; callers create the domain mapping first when it is missing.
        DataDomainMappingGen dataDomain = ((DataSourceGen) dataSource)
                .getDataDomainMapping();
        RDBDataSourceMapping dmap = (RDBDataSourceMapping) ((ModelFactoryGenImpl) ModelUtil
                .getCoreModelFactory()).createRDBDataSourceMapping();
        ((RDBDataSourceMappingGen) dmap).setRDBTable(table);
        ((List) dataDomain.getDataSourceMappings()).add(dmap);
        return dmap;
    }

    /**
     * Create a FieldMapping, its parts and add to given data source mapping.
     * 
     * @param field -
     *            The field that will get mapping.
     * @param dataSourceMap -
     *            The data source mapping the field mapping is added to.
     * @param column -
     *            column that mapping maps to.
     */
    public static void createFieldMapping(DataSource dataSource,
            PersistentField field, DataSourceMapping dataSourceMap,
            RDBColumn column,ProjectStore pstore) {
        
        // A null field is logged and nothing is created, so no key field or descriptor changes
        // happen either.
        if (field == null) {
            DebugUtil.printLine("RDBUtil:CreateFieldMapping aborded because field was null");
            return;
        }

        RDBFieldMapping mapping = (RDBFieldMapping) ((ModelFactoryGenImpl) ModelUtil
                .getCoreModelFactory()).createRDBFieldMapping();

        // Add column reference
        ((RDBFieldMappingGen) mapping).setRDBColumn(column);

        // ..and field reference
        ((FieldMappingGen) mapping).setPersistentField(field);

        // Add field mapping to tree.
        ((List) dataSourceMap.getFieldMappings()).add(mapping);

        // Add field to key if column is a primary.
        if (isPrimaryKey(column)
                && !isPersistentFieldKey(field, dataSource)) {
            // A key field is added only when the column is a primary key member and the field is
            // not yet a key, so remapping a key field to another key column does not duplicate its
            // key entry.
            KeyField keyField = (KeyField) ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createKeyField();
            keyField.setPersistentField(field);
            ((List) ((DataSourceGen) dataSource).getKeyFields())
                    .add(keyField);
        }

        // createFieldDescriptor replaces the field's descriptor, and setFieldTypeDescriptor then
        // writes the core type onto that new descriptor, so these two calls must stay in this
        // order.
        createFieldDescriptor(field, column);
        setFieldTypeDescriptor(field, column,pstore);
    }

    /**
     * <P>Creates a <code>PersistentField</code>, and if a column is given,
     * maps the column to it.
     * @param dataSource the <code> DataSource</code> the field is added to
     * @param fieldName The field name; if empty, the lower-cased column name is used.
     * @param dataSourceMapping The mapping the field mapping is added to.
     * @param column The <code>RDBColumn</code> to map.
     * @return the new field
     */
    public static PersistentField createFieldAndMap(DataSource dataSource,
            String fieldName, DataSourceMapping dataSourceMapping,
            RDBColumn column,ProjectStore pstore) {
        // An empty fieldName with a column takes the column name in lower case, so a column named
        // CUST_ID gives a field named cust_id. fieldName must be non-null whenever column is
        // given, because equals is called on it.
        String s1=fieldName;
        if((column!=null)&&(s1.equals("")))
        {
            s1=((RDBField)column).getName().toLowerCase();
        }
        
        PersistentField field = ModelUtil.getCoreModelFactory()
                .createPersistentField(s1);
        
        ((List) dataSource.getFields()).add(field);

        // Field mapping not created unless a field is mapped
        if (column != null) {
            // With no column the field stays unmapped; with one, dataSourceMapping must be the
            // table mapping that the field mapping is added to.
            createFieldMapping(dataSource, field, dataSourceMapping, column,pstore);
        }
        return field;
    }

    /**
     * Remaps the data source's table mappings to the tables with the same
     * names in another database.
     * @return the fields that lost their mapping
     */
    public static EList mapDataSourceToDataBase(DataSource dataSource,
            RDBDatabase database, ProjectStore pstore) {
        // The returned list gathers the fields that lost their mapping, either because their table
        // has no usable counterpart or because their column has no identical one.
        EListImpl removedFields = new EListImpl();
        // The database's name is read for the debug line, so database must not be null.
        DebugUtil.printLine("Got database=" + database.getName());
        RDBDomainMapping domainMapping = (RDBDomainMapping) ((DataSourceGen) dataSource)
                .getDataDomainMapping();
        if (domainMapping == null) {
            return removedFields;
        }
        List mappings = ((DataDomainMappingGen) domainMapping).getDataSourceMappings();
        // With no table mappings there is nothing to move, and the database is not changed either.
        if (mappings.size() == 0) {
            return removedFields;
        }
        ((RDBDomainMappingGen) domainMapping).setRDBDatabase(database);
        // A copy is iterated because removeDataSourceMapping removes entries from the live mapping
        // list.
        List mappingsCopy = new EListImpl();
        mappingsCopy.addAll(mappings);
        for (Iterator it = mappingsCopy.iterator(); it.hasNext();) {
            RDBDataSourceMapping mapping = (RDBDataSourceMapping) it.next();
            RDBTable oldTable = ((RDBDataSourceMappingGen) mapping).getRDBTable();
            RDBTable newTable = findTableByNameInDatabase(oldTable, database);
            // A table found by name is still rejected when its key and non-key column types cannot
            // hold the source's fields, and is then treated like a missing table.
            if (newTable != null && !canTableBeMappedToDataSource(dataSource, newTable, pstore)) {
                newTable = null;
            }
            if (newTable == null) {
                // The fields of a dropped table mapping stay in the source, unmapped; if every
                // table mapping is dropped, removeDataSourceMapping clears the database that was
                // just set above.
                removedFields.addAll(removeDataSourceMapping(dataSource, mapping, false));
                continue;
            }
            ((RDBDataSourceMappingGen) mapping).setRDBTable(newTable);
            // The mapping now points at the new table, and each of its field mappings is moved to
            // the identical column or removed.
            removedFields.addAll(mapDataSourceMappingColumns(dataSource, mapping, oldTable, newTable, pstore));
        }
        updateDataSourceActionDescriptors(dataSource);
        return removedFields;
    }

    /**
     * Remaps the data source mapping of the old table to the new table.
     * @return the fields that lost their mapping
     */
    public static EList mapDataSourceToTable(DataSource dataSource,
            RDBTable newTable, RDBTable oldTable, ProjectStore pstore) {
        EListImpl removedFields = new EListImpl();
        // Remapping a table onto itself changes nothing and reports no fields.
        if (newTable == oldTable) {
            return removedFields;
        }
        DataDomainMappingGen domainMapping = (RDBDomainMapping) ((DataSourceGen) dataSource)
                .getDataDomainMapping();
        if (domainMapping == null) {
            return removedFields;
        }
        List mappings = domainMapping.getDataSourceMappings();
        if (mappings.size() == 0) {
            return removedFields;
        }
        List mappingsCopy = new EListImpl();
        mappingsCopy.addAll(mappings);
        Iterator it = mappingsCopy.iterator();
        RDBDataSourceMapping mapping = null;
        while (it.hasNext()) {
            mapping = (RDBDataSourceMapping) it.next();
            // The old table is found by identity among the table mappings; if it is not mapped,
            // the call ends with an empty result.
            if (((RDBDataSourceMappingGen) mapping).getRDBTable() == oldTable) {
                break;
            }
            mapping = null;
        }
        if (mapping == null) {
            return removedFields;
        }
        // When the new table cannot hold the source's fields, the whole table mapping is dropped
        // and its fields are reported as unmapped, instead of being repointed.
        if (!canTableBeMappedToDataSource(dataSource, newTable, pstore)) {
            removedFields.addAll(removeDataSourceMapping(dataSource, mapping, false));
        } else {
            ((RDBDataSourceMappingGen) mapping).setRDBTable(newTable);
            removedFields.addAll(mapDataSourceMappingColumns(dataSource, mapping, oldTable, newTable, pstore));
        }
        updateDataSourceActionDescriptors(dataSource);
        return removedFields;
    }

    /**
     * Moves each field mapping to the identical column of the new table, or
     * removes it if there is none.
     * @return the fields that lost their mapping
     */
    public static EList mapDataSourceMappingColumns(DataSource dataSource,
            DataSourceMapping dataSourceMapping, RDBTable oldTable,
            RDBTable newTable, ProjectStore pstore) {
        // The field mappings are copied before the loop because removeFieldMapping removes entries
        // from the live list.
        EListImpl removedFields = new EListImpl();
        List fields = new EListImpl();
        fields.addAll(((DataSourceGen) dataSource).getFields());
        List fieldMappings = new EListImpl();
        fieldMappings.addAll(((DataSourceMappingGen) dataSourceMapping).getFieldMappings());
        for (Iterator it = fieldMappings.iterator(); it.hasNext();) {
            RDBFieldMapping fmap = (RDBFieldMapping) it.next();
            PersistentFieldGen pfield = ((FieldMappingGen) fmap).getPersistentField();
            RDBColumn column = getIdenticalColumn(((RDBFieldMappingGen) fmap).getRDBColumn(),
                    oldTable, newTable, pstore);
            if (column == null) {
                // With no identical column the field mapping is removed while the field stays in
                // the source. If that empties the table mapping, removeFieldMapping also drops the
                // table mapping from the domain.
                Field removed = removeFieldMapping(dataSource, fmap, false);
                if (removed != null) {
                    removedFields.add(removed);
                }
                pfield.setFieldMapping(null);
                fields.remove(((FieldMappingGen) fmap).getPersistentField());
                removedFields.add(pfield);
                continue;
            }
            ((RDBFieldMappingGen) fmap).setRDBColumn(column);
        }
        return removedFields;
    }

    public static EList mapDataSourceToDataBase(DataSource dataSource,
            RDBTable table, ProjectStore pstore) {
        // The database is taken from the given table, so this remaps every table mapping into that
        // table's database, not only the given table.
        return mapDataSourceToDataBase(dataSource, ((RDBAbstractTable) table).getDatabase(), pstore);
    }

    /**
     * Finds the column of the new table with the same name, type and primary
     * key status as the given column.
     */
    public static RDBColumn getIdenticalColumn(RDBColumn column,
            RDBTable oldTable, RDBTable newTable, ProjectStore pstore) {
        // The first column of the new table with the same name is the only candidate; it is
        // rejected if its type descriptor differs by identity or if it differs in primary key
        // membership. For example, ID as a key column in the old table and ID as a non-key column
        // in the new one gives null.
        RDBColumn candidate = null;
        boolean found = false;
        for (Iterator it = ((List) ((RDBAbstractTable) newTable).getColumns()).iterator(); it.hasNext();) {
            candidate = (RDBColumn) it.next();
            if (((RDBField) candidate).getName().equals(((RDBField) column).getName())) {
                found = true;
                break;
            }
        }
        if (!found) {
            return null;
        }
        if (getColumnMappingTypeDescriptor(column, pstore) != getColumnMappingTypeDescriptor(candidate, pstore)) {
            return null;
        }
        if (isPrimaryKey(column) != isPrimaryKey(candidate)) {
            return null;
        }
        return candidate;
    }

    /**
     * Returns the persistent fields that have no field mapping.
     */
    public static EList isMappingComplete(DataSource dataSource) {
        // Returns the persistent fields still lacking a field mapping, in field order; an empty
        // list means every persistent field is mapped.
        EListImpl unmapped = new EListImpl();
        for (Iterator it = ((DataSourceGen) dataSource).getFields().iterator(); it.hasNext();) {
            Field field = (Field) it.next();
            if (field instanceof PersistentField) {
                PersistentFieldGen pfield = (PersistentField) field;
                if (pfield.getFieldMapping() == null) {
                    unmapped.add(pfield);
                }
            }
        }
        return unmapped;
    }

    /**
     * Create a FieldDescriptor for a PersistentField of the appropriate type.
     * 
     * @param field
     * @param column
     * @return
     */
    public static FieldDescriptor createFieldDescriptor(Field field,
            RDBColumn column) {

        // The column's SQL type chooses the descriptor kind, and its default value string becomes
        // the initial value where the kind accepts one.
        RDBMemberType type = ((RDBField) column).getType();
        String value = type.getDefaultValue();
        FieldDescriptor descriptor=null;
        // The descriptor is assigned before its values are set, so a failing conversion still
        // leaves a descriptor without an initial value. For example a numeric default of abc makes
        // new Double throw NumberFormatException, which is logged, and the number descriptor is
        // still attached to the field.
        try {

            if ((type instanceof SQLCharacterStringType)
                    || (type instanceof SQLNationalCharacterStringType)) {
                descriptor = (AlphanumFieldDescriptor) ((ModelFactoryGenImpl) ModelUtil
                        .getCoreModelFactory()).createAlphanumFieldDescriptor();
                // National and plain character types carry their lengths on different types, so
                // the length is read through the matching cast.
                if (type instanceof SQLCharacterStringType) {
                    ((AlphanumFieldDescriptor) descriptor)
                            .setLength(new Integer(((SQLCharacterStringType) type)
                                    .getLength()));
                } else {
                    ((AlphanumFieldDescriptor) descriptor)
                            .setLength(new Integer(((SQLNationalCharacterStringType) type)
                                    .getLength()));
                }

                ((AlphanumFieldDescriptor) descriptor).setInitialValue(value);

            } else if (type instanceof SQLBoolean) {
                // new Boolean(String) gives true only for the text true in any case, and false for
                // anything else, including null.
                descriptor = (BooleanFieldDescriptor) ((ModelFactoryGenImpl) ModelUtil
                        .getCoreModelFactory())
                        .createBooleanFieldDescriptor();
                ((BooleanFieldDescriptor) descriptor).setInitialValue(new Boolean(type
                        .getDefaultValue()));

            } else if (type instanceof SQLNumericTypes) {
                // The numeric default is set only when present, since new Double(null) would
                // throw.
                descriptor = (NumFieldDescriptor) ((ModelFactoryGenImpl) ModelUtil
                        .getCoreModelFactory()).createNumFieldDescriptor();
                if (type.getDefaultValue() != null) {
                    ((NumFieldDescriptor) descriptor).setInitialValue(new Double(
                            type.getDefaultValue()));
                }
                
            } else if (type instanceof SQLBinaryLargeObject
                    || type instanceof SQLArray) {

            } else if (type instanceof SQLTemporalType) {

                String fname = ((RDBPredefinedType) type)
                        .getFormatterClassName();

                if (type instanceof SQLDate) {
                    descriptor = (DateFieldDescriptor) ((ModelFactoryGenImpl) ModelUtil
                            .getCoreModelFactory())
                            .createDateFieldDescriptor();

                    ((DateFieldDescriptor) descriptor).setInitialValue(type
                            .getDefaultValue());
                } else if (type instanceof SQLTime) {

                    descriptor = (TimeFieldDescriptor) ((ModelFactoryGenImpl) ModelUtil
                            .getCoreModelFactory())
                            .createTimeFieldDescriptor();
                    ((TimeFieldDescriptor) descriptor).setInitialValue(type
                            .getDefaultValue());
                } else if (type instanceof SQLTimestamp) {

                    descriptor = (TimestampDescriptor) ((ModelFactoryGenImpl) ModelUtil
                            .getCoreModelFactory())
                            .createTimestampDescriptor();
                    ((TimestampDescriptor) descriptor).setInitialValue(type
                            .getDefaultValue());
                } else if (type instanceof SQLInterval) {
                    // intervals get no descriptor
                }

            } else {
                // any other type is treated as alphanumeric
                descriptor = (AlphanumFieldDescriptor) ((ModelFactoryGenImpl) ModelUtil
                        .getCoreModelFactory()).createAlphanumFieldDescriptor();
                ((AlphanumFieldDescriptor) descriptor).setInitialValue(value);
            }
        } catch (Exception e) {
            // The exception is only logged; the finally block below still attaches whatever
            // descriptor was built.
            DebugUtil.printLine("Exception ignored:" + e);
        } finally {
            ((FieldGen) field).setFieldDescriptor(descriptor);
            // Returning from finally hands back the descriptor in every case, and leaves the
            // field's descriptor null for large objects, arrays and intervals.
            return descriptor;
        }
    }

    /**
     * Validation methods
     * 
     */

    /**
     * <P>Determines if an <code> RDBTable</code> can be mapped to the <code>
     * DataSource</code>.
     * @param dataSource the <code> DataSource</code> object
     * @param rdbTable the <code> RDBTable</code> object.
     * @return <code>boolean</code> true if the table can be mapped.
     */
    public static boolean canTableBeMappedToDataSource(DataSource dataSource,
            RDBTable rdbTable,ProjectStore pstore) {

        // The datasource has all mapped types
        // the table posesses at least mapping fields for key and non key.
        boolean isMappable = true;

        // The key fields of dataSource
        EList keyFields = getKeyFields(dataSource);

        // number of keyfields must be at least the number in table's primary key.
        EList primaryKeys = getPrimaryKeys(rdbTable);
        // A table can be mapped only when the source has at least as many key fields as the table
        // has primary key columns and the key field types fit the primary key column types. For
        // example, one key field against a table whose primary key has two columns fails at once;
        // a source with a typed key field cannot map a table without a primary key, because no
        // column is left to take that type.
        if (keyFields.size() >= primaryKeys.size()) {
            //get types for the key feilds
            isMappable = haveMatchingFieldToColumnTypes(keyFields, primaryKeys,pstore);
        } else {
            // all primary key colmns must be matched.
            isMappable = false;
        }
        //Not enough columns of the correct types to fully map datasource.
        if (isMappable) {
            // The non-key fields.
            EList fields = getNonKeyFields(dataSource);
            //Get non primary keys for table, then
            //check to see what types we have.  Match types with column types.
            EList columns = getNonPrimaryKeys(rdbTable);
            //Compare the types of the non key column members with nonkey field members.
            isMappable = haveMatchingFieldToColumnTypes(fields, columns,pstore);
        }
        // The non-key check runs only when keys passed, so false never says which part failed.
        return isMappable;
    }

    /**
     * Returns the key fields for the datasource.
     * 
     * @param dataSource
     * @return
     */
    public static EList getKeyFields(DataSource dataSource) {
        // Each key field contributes the persistent field it references, in key field order.
        EListImpl keys = new EListImpl();
        for (Iterator it = ((List) ((DataSourceGen) dataSource).getKeyFields()).iterator(); it
                .hasNext();) {
            keys.add(((KeyField) it.next()).getPersistentField());
        }
        return keys;
    }

    /**
     * Returns all fields not a part of the key fields.
     * 
     * @param dataSource
     * @return
     */

    public static EList getNonKeyFields(DataSource dataSource) {
        // Every field not referenced by a key field is kept, including fields that are not
        // persistent fields; untyped ones are later ignored by the type counts.
        EListImpl fields = new EListImpl();
        Iterator it = ((List) ((DataSourceGen) dataSource).getFields()).iterator();
        EList keys = getKeyFields(dataSource);
        while (it.hasNext()) {
            Field field = (Field) it.next();
            if (!keys.contains(field)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * <P>Determines if the columns have, for each type descriptor of the
     * fields, at least as many columns of that type as there are fields.
     * @param parms List of fields
     * @param cols List of columns
     */
    protected static boolean haveMatchingFieldToColumnTypes(EList parms,
            EList cols, ProjectStore pstore) {

        // Both sides are counted per type descriptor and compared count by count. For example,
        // fields with String twice and Integer once against columns with String three times and
        // Double once: String passes with 2 against 3, but Integer has no column and the result is
        // false.
        Hashtable parmskeys = getFieldsTypeDescriptorsCount(parms,pstore);
        Hashtable colkeys = getColumnsTypeDescriptorsCount(cols,pstore);
        // More distinct field types than column types can never fit, so this check gives false
        // before any count is compared.
        if(parmskeys.size()>colkeys.size()) return false;
        
        for (Enumeration e = parmskeys.keys(); e.hasMoreElements();) {
            CoreTypeDescriptor itemtype = (CoreTypeDescriptor) e.nextElement();
            if (colkeys.containsKey(itemtype)) {
                Integer parmsvalue=(Integer)parmskeys.get(itemtype);
                Integer colsvalue=(Integer)colkeys.get(itemtype);                
                if(parmsvalue.intValue()>colsvalue.intValue()) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        
        return true;
}

    /**
     * <P>Returns a collection of mappable rdbTables from a database for
     * the data source.

     * @param dataSource

     *            the <code> DataSource</code> object
     * @param database

     *            the <code>RDBDatabase</code> object.
     * @return <code>EList</code> returns a collection of mappable rdbtables
     *         from a database for the data source.
     */
    public static EList getMappableTables(DataSource dataSource,
            RDBDatabase database,ProjectStore pstore) {

        //setup collection
        EListImpl tables = new EListImpl();

        //iterate over all tables
        Iterator it = ((database).getTableGroup().iterator());
        // Members of the table group that are not RDBTable are skipped, and each table is kept
        // only if canTableBeMappedToDataSource accepts it.
        while (it.hasNext()) {

            Object item = it.next();

            //add only tables
            if (item instanceof RDBTable) {
                RDBTable table = (RDBTable) item;

                //add only if it is mappable
                if (canTableBeMappedToDataSource(dataSource, table,pstore)) {
                    tables.add(table);
                }
            }
        }
        return tables;
    }

    /**
     * <P>Returns the RDBTables of a database.

     * @param database the <code>RDBDatabase</code> object.
     * @return <code>EList</code> returns a collection of the database's tables
     */
    public static EList getRDBTablesFromDatabase(RDBDatabase database) {
        //setup collection
        EListImpl tables = new EListImpl();

        //iterate over all tables
        Iterator it = (database.getTableGroup()).iterator();
        // Only RDBTable members of the database's table group are returned, in group order.
        while (it.hasNext()) {
            Object item = it.next();

            //add only tables
            if (item instanceof RDBTable) {
                    tables.add(item);
            }
        }
        return tables;
    }

    /**
     * <P>Counts the type descriptors of a list of <code>RDBColumn</code> objects.
     * @param cols a collection of <code>RDBColumn</code> objects
     * @return <code>Hashtable</code> from type descriptor to number of columns
     */
    public static Hashtable getColumnsTypeDescriptorsCount(EList cols,ProjectStore pstore) {
        // Columns whose type has no descriptor are not counted; Hashtable rejects null keys, so
        // this check is also required. For example INTEGER, INTEGER and a large object column give
        // Integer mapped to 2.
        Hashtable ctypes = new Hashtable();
        for (Iterator it = ((List) cols).iterator(); it.hasNext();) {
            RDBColumn col = (RDBColumn) it.next();
            CoreTypeDescriptor component=RDBUtil.getColumnMappingTypeDescriptor(col,pstore);
            if(component!=null) {
                Integer count = (Integer)ctypes.get(component);
                ctypes.put(component,(count==null)?(new Integer(1)):(new Integer(count.intValue()+1)));
            }
        }
        return ctypes;
    }
    
    /**
     * Distinct supported descriptors are collected in the order first seen, without counts.
     */
    public static EList getColumnsTypeDescriptors(EList cols,ProjectStore pstore) {
        EList ctypes = new EListImpl();
        for (Iterator it = ((List) cols).iterator(); it.hasNext();) {
            RDBColumn col = (RDBColumn) it.next();
            CoreTypeDescriptor colmapping=RDBUtil.getColumnMappingTypeDescriptor(col,pstore);
            if(colmapping!=null&&!ctypes.contains(colmapping)) {
                ctypes.add(colmapping);
            }
        }
        return ctypes;
    }

    /**
     * <P>Counts the type descriptors of a list of <code>Field</code> objects.
     * @param fields a collection of <code>Field</code> objects
     * @return <code>Hashtable</code> from type descriptor to number of fields
     */
   public static Hashtable getFieldsTypeDescriptorsCount(EList fields,ProjectStore pstore) {
        // Fields with no core type descriptor are skipped, so they never count against any column
        // type.
        Hashtable ctypes = new Hashtable();
        for (Iterator it = ((List) fields).iterator(); it.hasNext();) {
            Field field= (Field) it.next();
            CoreTypeDescriptor coreType=((Field)field).getCoreTypeDescriptor();
            if(coreType==null) continue;
            Integer count = (Integer)ctypes.get(coreType);
            ctypes.put(coreType,(count==null)?(new Integer(1)):(new Integer(count.intValue()+1)));
        }
        return ctypes;
    }
   
   /**
    * Distinct core type descriptors of the fields, in the order first seen.
    */
   public static EList getFieldsTypeDescriptors(EList fields,ProjectStore pstore) {
       EList ctypes = new EListImpl();
       for (Iterator it = ((List) fields).iterator(); it.hasNext();) {
           Field field= (Field) it.next();
           CoreTypeDescriptor coreType=((Field)field).getCoreTypeDescriptor();
           // Exclude missing descriptors and those already in the list.
           if(coreType!=null&&!ctypes.contains(coreType)) {
               ctypes.add(coreType);
           }
       }
       return ctypes;
   }   
  
    /**
     * <P>Get the <code>CoreTypeDescriptor</code> for a column.
     * @param column the <code>column</code> object
     * @return <code>CoreTypeDescriptor</code> the type descriptor for the column, or null if unsupported.
     */
    public static CoreTypeDescriptor getColumnMappingTypeDescriptor(RDBColumn column,ProjectStore pstore) {

        // The descriptor is looked up by type name in the project store for each supported SQL
        // type; callers compare the results with ==, so matching types means the lookup returned
        // the same descriptor object.
        RDBMemberType coltype = ((RDBField) column).getType();

        //reset descriptor
        CoreTypeDescriptor descriptor = null;
        // descriptor is assigned only once a lookup returns, so any throwable, including a
        // NullPointerException from a column with no type reaching the getClass call below, gives
        // null.
        try {

            if ((coltype instanceof SQLCharacterStringType)
                    || (coltype instanceof SQLNationalCharacterStringType)) {
                descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("String",pstore);

            } else if (coltype instanceof SQLBoolean) {
                descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("Boolean",pstore);
            } else if (coltype instanceof SQLArray) {
                descriptor = null;
            } else if (coltype instanceof SQLBinaryLargeObject) {
                descriptor = null;
            } else if (coltype instanceof SQLNumericTypes) {

                // Within exact numerics, SQLNumeric is tested first and maps to Double; every
                // other exact numeric maps to Integer.
                if (coltype instanceof SQLExactNumeric) {
                    if (coltype instanceof SQLNumeric) {
                        descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("Double",pstore);

                    } else {
                        descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("Integer",pstore);

                    }
                } else if (coltype instanceof SQLApproximateNumeric) {
                    descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("Double",pstore);
                }
                else {
                    DebugUtil.printLine("Unknown Numberic type="+coltype.getClass().getName());
                }

            } else if (coltype instanceof SQLTemporalType) {

                if (coltype instanceof SQLDate) {
                    descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("Date",pstore);

                } else if (coltype instanceof SQLTime) {
                    descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("Time",pstore);

                } else if (coltype instanceof SQLTimestamp) {
                    descriptor = (CoreTypeDescriptor)ModelUtil.getCoreTypeDescriptor("Timestamp",pstore);

                } else if (coltype instanceof SQLInterval) {
                    // intervals have no descriptor
                }
            }
            else {
                DebugUtil.printLine("Unknown type="+coltype.getClass().getName());
            }
        } catch (Throwable e) {
            // keep whatever was resolved before the failure
        }
        return descriptor;
    }

    /**
     * Returns the columns of the table that the field could be mapped to.
     * 
     * @param rdbTable
     * @param pfield
     * @param dataSource
     * @return the candidate columns
     */
    public static EList getColumnsForField(RDBTable rdbTable,PersistentField pfield,DataSource dataSource,ProjectStore pstore) {

        // A null field goes straight to the new-field rules; a field of a table that cannot hold
        // the source gets no candidates.
        EListImpl list=new EListImpl();
        if(pfield==null) {
            // getColumnForField can handle a null pfield..
            return getColumnsForNewFields(rdbTable, dataSource,pfield,pstore);
        } else {
            if(!canTableBeMappedToDataSource(dataSource,rdbTable,pstore)) {
                return list;   
            }
            
            // exit if no types set
            CoreTypeDescriptor coreTypeDescriptor = pfield.getCoreTypeDescriptor();
            if(coreTypeDescriptor==null) {
                // An untyped field is treated like a new field, with null passed so that no type
                // is favoured.
                return getColumnsForNewFields(rdbTable, dataSource,null,pstore);
            }
        }
        
        List sourcecolumns;
        // Use primary keys in the case of persistentfields with matching key to 
        // dsource.
        if(isPersistentFieldKey(pfield,dataSource)) {
            sourcecolumns=getPrimaryKeys(rdbTable);            
        }
        else {
            sourcecolumns=getNonPrimaryKeys(rdbTable);
        }
        
        
        Iterator i;        
        List typematchingcolumns;
        
        // Get all matching columns by type.
        i = sourcecolumns.iterator();
        typematchingcolumns=new EListImpl();
        while(i.hasNext()) {
            RDBColumn col = (RDBColumn) i.next();
            // for each column
            CoreTypeDescriptor secondtype=getColumnMappingTypeDescriptor(col,pstore);
            if(secondtype==null) continue;
                // Here types match by descriptor name rather than by object identity as elsewhere.
                if(pfield.getCoreTypeDescriptor().getName().equals(secondtype.getName())) {
                    typematchingcolumns.add(col);
                }
        }
        
        RDBColumn fieldColumn = getPersistentFieldColumn(pfield);
        
        List dataSourceMappingColumns=getDataSourceFieldMappingsColumns(dataSource);
        // Check for unmapped each column
        Iterator iter=typematchingcolumns.iterator();
        while(iter.hasNext()) {
            RDBColumn col=(RDBColumn)iter.next();
            
            // A candidate is kept when it is the field's own column or matches it by name, type
            // and key status, or when no field of the source maps to it.
            if(col==fieldColumn||areMatchingColumns(col,fieldColumn,pstore)) {
                list.add(col);
                continue;
            }
            if(!dataSourceMappingColumns.contains(col)) {
                list.add(col);
                continue;
            }
        }
        
        // Drop candidates matching columns that other fields map outside the table.
        for(Iterator iterx=getFieldsMappingColumnsNotInTable(dataSource,rdbTable).iterator();iterx.hasNext();) {
            boolean flagRemove=false;
            RDBColumn col=(RDBColumn)iterx.next();
            RDBColumn matching=null;
            for(Iterator iter2=list.iterator();iter2.hasNext();) {
                RDBColumn element=(RDBColumn)iter2.next();
                if((fieldColumn!=col)&&(areMatchingColumns(element,col,pstore))) {
                    flagRemove=true;
                    matching=element;
                    break;
                }
            }
            if(flagRemove) {
                list.remove(matching);
            }
        }        
        return list;
    }

    public static EList getColumnsForNewField(RDBTable rdbTable,
            PersistentField pfield, DataSource dataSource,ProjectStore pstore) {
        
        try {
            // Any exception is logged and turned into a null result, so callers must handle null
            // as well as an empty list.
            EList columns=getColumnsForNewFields(rdbTable, dataSource,pfield,pstore);
            if(pfield==null) {
                return columns;
            }
            
            RDBAbstractColumn fieldColumn = getPersistentFieldColumn(pfield); 
            
            // The field's current column is added back when it belongs to this table, because the
            // new-field rules leave out columns that are already mapped.
            if(fieldColumn!=null&&fieldColumn.getOwningTable()==rdbTable&&(!columns.contains(fieldColumn))) {
                    columns.add(fieldColumn);
            }
            return columns;
        } catch (Exception e) {
            RADPlugin.getPlugin().logError("Cannot load any MOF Object from file: " + e);
        }
        return null;
    }
    
    
    public static EList getColumnsForNewFields(RDBTable rdbTable,DataSource dataSource, PersistentField pfield, ProjectStore pstore) {
        
        EList list=new EListImpl();
        Iterator i;        
        List typematchingcolumns;

        // Only non-key columns that no field of the source maps to are candidates.
        List sourcecolumns=getNonPrimaryKeys(rdbTable);  
        List dataSourceMappingColumns= getDataSourceFieldMappingsColumns(dataSource);

        i = sourcecolumns.iterator();
        typematchingcolumns=new EListImpl();
        while(i.hasNext()) {
            RDBColumn col = (RDBColumn) i.next();
            if(!dataSourceMappingColumns.contains(col)) {
                typematchingcolumns.add(col);
            }
        }
        
        // Count the unmapped non-key columns per type descriptor.
        Hashtable finishedData=new Hashtable();
        Hashtable colsToVectors=new Hashtable();        
        
        // Columns of unsupported types are left out; the remaining ones are counted per
        // descriptor, and colsToVectors remembers each column's descriptor.
        for(i = typematchingcolumns.iterator();i.hasNext();) {
            RDBColumn col=(RDBColumn)i.next();
            CoreTypeDescriptor element=getColumnMappingTypeDescriptor(col,pstore);
            
            if(element!=null) {
                colsToVectors.put(col,element);
                Integer count = (Integer)finishedData.get(element);
                finishedData.put(element,(count==null)?(new Integer(1)):(new Integer(count.intValue()+1)));
            }
        }

        List unmappedfields=getNotMappedTypedFields(dataSource,rdbTable);
        Hashtable unmappedcols=new Hashtable();
        // for each unmapped field... build count of number of fields with a particular type...
        for(i = unmappedfields.iterator();i.hasNext();) {
            PersistentField field = (PersistentField)i.next();
            // getNotMappedTypedFields only returns typed fields, so element is never null here, as
            // Hashtable requires.
            CoreTypeDescriptor element=((SimpleVariableGen)field).getCoreTypeDescriptor();
            Integer count = (Integer)unmappedcols.get(element);
            unmappedcols.put(element,(count==null)?(new Integer(1)):(new Integer(count.intValue()+1)));
        }
        
        CoreTypeDescriptor mat = pfield != null ? ((SimpleVariableGen) pfield)
                .getCoreTypeDescriptor() : null;

        // A type's columns are all withheld when their number equals the number of unmapped fields
        // of that type, because each of those fields will need one of them; the given field's own
        // type is always offered. For example, 2 free String columns and 2 unmapped String fields
        // withhold both, while 3 columns against 2 fields offer all 3. Hashtable enumeration order
        // is not defined, so the result order is not table order.
        for (Enumeration e = finishedData.keys(); e.hasMoreElements();) {
            CoreTypeDescriptor type = (CoreTypeDescriptor) e.nextElement();
            Integer mycount = (Integer) finishedData.get(type);

            // Skip types whose columns are all needed by unmapped fields,
            // unless it is the type of the given field.
            Integer fieldCount = (Integer) unmappedcols.get(type);
            if (fieldCount == null
                    || mycount.intValue() != fieldCount.intValue() || (mat != null && mat == type)) {
                // add all columns of this type
                for (Enumeration f = colsToVectors.keys(); f.hasMoreElements();) {
                    RDBColumn col = (RDBColumn) f.nextElement();
                    CoreTypeDescriptor element = (CoreTypeDescriptor) colsToVectors.get(col);
                    if (element == type)
                        list.add(col);
                }
            }
        } 
        
        return list;
    }

    public static EList getDataSourceUnmappedColumnsInNewTable(
            DataSource dataSource, RDBTable rdbtable,ProjectStore pstore) {
        // The result holds the supported columns of the table that are not matched, by name and
        // descriptor, to a column already used by the source.
        EList mappedlist=getDataSourceMappedColumnsInNewTable(dataSource, rdbtable, pstore);
        
        EList list=getColumnsWithSupportTypes(dataSource, rdbtable, pstore);
        EListImpl set=new EListImpl();
        set.addAll(list);
        set.removeAll(mappedlist);
        
        return set;
    }

    /**
     * @param dataSource
     * @param table
     * @return the columns of the table that have a supported type
     */
    public static EList getColumnsWithSupportTypes(DataSource dataSource,
            RDBTable table,ProjectStore pstore) {

        EListImpl list=new EListImpl();
        // A null table or source gives an empty list; otherwise columns with a supported type are
        // kept in table order.
        if(table==null||dataSource==null) {
            return list;
        }
            
        for(Iterator iter=((RDBAbstractTable)table).getColumns().iterator();iter.hasNext();) {
            RDBColumn col=(RDBColumn)iter.next();
            CoreTypeDescriptor mapping=getColumnMappingTypeDescriptor(col,pstore);
            if(mapping==null) {
                continue;
            }
            list.add(col);
        }
        
        return list;
    }

    public static boolean areMatchingColumns(RDBColumn column,
            RDBColumn column2,ProjectStore pstore) {
        
        // Columns match only when both are non-null, have exactly equal names, have the same
        // non-null descriptor and share primary key status. Two large object columns of the same
        // name therefore do not match here, although getDataSourceMappedColumnsInNewTable treats
        // their two null descriptors as equal.
        if (column == null || column2 == null)
            return false;
        
        // Test name and type.
        if(!((RDBField)column).getName().equals(((RDBField)column2).getName()))
        {
            return false;
        }
        
        CoreTypeDescriptor mapping1 = RDBUtil
        .getColumnMappingTypeDescriptor(column, pstore);
        CoreTypeDescriptor mapping2 = RDBUtil
        .getColumnMappingTypeDescriptor(column2, pstore);
        
        if(mapping1==null||mapping2==null) {
            return false;
        }
        
        if(mapping1!=mapping2) {
            return false;
        }
        
        if(RDBUtil
                .isPrimaryKey(column)!=
                RDBUtil
                .isPrimaryKey(column2)) {
            return false;
            
        }
        
        return true;
    }

    /*
     * Set the field's type descriptor from the column type.
     */
    public static TypeDescriptor setFieldTypeDescriptor(Field field,
            RDBColumn column,ProjectStore pstore) {

        // The field must already have a field descriptor, which createFieldMapping makes sure of
        // by calling createFieldDescriptor first.
        FieldDescriptorGen fieldDescriptor = ((FieldGen) field)
                .getFieldDescriptor();

        ((RDBField) column).getType();
        // The same descriptor, null for unsupported types, is stored on both the field descriptor
        // and the field.
        CoreTypeDescriptor descriptor=getColumnMappingTypeDescriptor(column,pstore);
        
        fieldDescriptor.setCoreTypeDescriptor(descriptor);
        ((SimpleVariableGen)field).setCoreTypeDescriptor(descriptor);
        return descriptor;
    }

    /**
     * Finds the table of the database with the same name as the given table.
     * 
     * @param table
     * @param database
     * @return
     */
    public static RDBTable findTableByNameInDatabase(RDBTable table,
            RDBDatabase database) {

        //Return the table with the same name
        for (Iterator it = (database.getTableGroup()).iterator(); it
                .hasNext();) {
            Object item = it.next();
            // Members that are not RDBTable are skipped; names compare exactly and case
            // sensitively, and the first match is returned.
            if (item instanceof RDBTable) {
                RDBTable thisTable = (RDBTable) item;
                if (thisTable != null
                        && ((RDBAbstractTable) thisTable).getName().equals(((RDBAbstractTable) table)
                                .getName())) {
                            return thisTable;
                }
            }
        }
        return null;
    }

    /**
     * <P>Gets a <code>Collection</code> of <code> RDBColumn</code>, which is used for
     * building the primary key for mapping a <code>DataSource</code>.
     * If there is no primary key, it returns an empty <code>Collection</code>.
     * @param table the <code>RDBTable</code> that the primary keys are obtained from.
     * @return An <code>RDBColumn</code> Collection.
     */
    public static EList getPrimaryKeys(RDBTable table) {
        // The primary key's members are copied into a new list, so callers may change the result
        // without touching the table.
        EListImpl primaryKeys = new EListImpl();
        RDBNamedGroup primaryKeyGroup = (RDBNamedGroup) table.getPrimaryKey();
        if (primaryKeyGroup == null) {
            return primaryKeys;
        }
        Iterator memberIterator = (primaryKeyGroup.getMembers())
                .iterator();
        while (memberIterator.hasNext()) {
            Object element = memberIterator.next();
            primaryKeys.add(element);
        }
        return primaryKeys;
    }

    /**
     * <P>Checks whether the tables mapped by a source have primary key members.
     * @param dataSource The <code>DataSource</code> to check.
     * @return <code>boolean</code> true if there is no mapping or a mapped
     *         table has primary key members.
     */
    public static boolean hasPrimaryKeyMembers(DataSource dataSource) {

        // Returns true for a null source, a missing domain mapping or no table mappings, and also
        // as soon as one mapped table has a primary key with members; false only when tables are
        // mapped and none of them has key members.
        if (dataSource == null) {
            return true;
        }
        
        if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
            return true;
        }
        
        //iterate over tables
        if(((List)((DataDomainMappingGen)((DataSourceGen) dataSource).getDataDomainMapping()).getDataSourceMappings()).size()==0)                	return true;
        for (Iterator it = ((List)((DataDomainMappingGen)((DataSourceGen) dataSource).getDataDomainMapping()).getDataSourceMappings()).iterator(); it
                .hasNext();) {
            RDBDataSourceMappingGen mapping = (RDBDataSourceMapping) it.next();
            //see if there are colums
            if ((mapping.getRDBTable().getPrimaryKey() != null)) {
                if (((List) ((RDBNamedGroup) mapping.getRDBTable()
                        .getPrimaryKey()).getMembers()).size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * <P>Gets the primary key columns of the tables mapped by the source.

     * @param dataSource the  <code>DataSource</code> the columns come from.
     * @return <code>EList</code> A Collection of the primary key columns
     *         of the tables mapped by the </code>DataSource</code>
     */
    public static EList getAllPrimaryKeyMembers(DataSource dataSource) {
        // The key members of all mapped tables are joined in mapping order; mappings without a
        // table or a primary key add nothing, and a table mapped twice adds its members twice.
        EListImpl primaryKeys = new EListImpl();

        //check for database mapping
        if (dataSource == null) {
            return primaryKeys;
        }
        
        if (((DataSourceGen) dataSource).getDataDomainMapping() == null) {
            return primaryKeys;
        }
        
        if(((List)((DataDomainMappingGen)((DataSourceGen) dataSource).getDataDomainMapping()).getDataSourceMappings()).size()==0)                	
            return primaryKeys;
        
        EListImpl columns = new EListImpl();

        //iterate over tables
        for (Iterator it = ((List)((DataDomainMappingGen)((DataSourceGen) dataSource).getDataDomainMapping()).getDataSourceMappings()).iterator(); it
                .hasNext();) {
            RDBDataSourceMappingGen mapping = (RDBDataSourceMapping) it.next();

            //see if there are colums
            if ((mapping.getRDBTable() == null)) {
                continue;
            }
            
            if ((mapping.getRDBTable().getPrimaryKey() == null)) {
                continue;           
            }
            
            if (((List) ((RDBNamedGroup) mapping.getRDBTable()
                    .getPrimaryKey()).getMembers()).size() > 0) {
                columns
                        .addAll(((RDBNamedGroup) mapping.getRDBTable()
                                .getPrimaryKey()).getMembers());
            }
        }

        return columns;
    }

    /**
     * Checks whether as many fields are mapped to primary key columns as the
     * mapped tables have primary key members.
     * 
     * @return

     */
    public static boolean areAllPrimaryKeyMembersMapped(DataSource ds) {

        // Only the two counts are compared. For example, a primary key of A and B with one field
        // mapped to A gives 1 against 2, so false.
        List primarykeymembers = RDBUtil.getAllPrimaryKeyMembers(ds);

        List keyfieldskeys = RDBUtil.getMappedKeyMembers(ds);

        if (keyfieldskeys.size() != primarykeymembers.size())
            return false;
        return true;
    }

    protected static EList getMappedKeyMembers(DataSource ds) {
        // Every field of the source is cast to PersistentField, so this expects a source whose
        // fields are all persistent fields.
        if(ds==null) return new EListImpl();
        if(((DataSourceGen) ds).getDataDomainMapping()==null) return new EListImpl();
        
        EListImpl rkeyfieldskeys = new EListImpl();
        
        List fields = ((DataSourceGen) ds).getFields();        
        for (Iterator fieldit = fields.iterator(); fieldit.hasNext();) {
            PersistentField field = (PersistentField) fieldit.next();
                       
            RDBAbstractColumn column=getPersistentFieldColumn(field);
            
            if (column == null) {
                continue;
            }
            
            // A field counts when its column is a member of its own table's primary key, whether
            // or not the field is a key field.
            if(isPrimaryKey((RDBColumn)column)) {
                rkeyfieldskeys.add(field);
                }
            }

        return rkeyfieldskeys;
        }

    public static EList getNonMappedPrimaryKeyMembersNames(DataSource dataSource) {
        // Only key fields that are mapped remove their column from the list of all primary key
        // members. For example, with primary key A and B and one key field mapped to A, the result
        // is the name B; a non-key field mapped to B would not remove it.
        EListImpl names = new EListImpl();
        List remainingkeys = RDBUtil.getAllPrimaryKeyMembers(dataSource);
        
        List previousKeyFields = ((DataSourceGen) dataSource).getKeyFields();
        for (Iterator keyit = previousKeyFields.iterator(); keyit.hasNext();) {
            KeyField element = (KeyField) keyit.next();
            if(element.getPersistentField()==null) continue;
            if(((PersistentFieldGen)element.getPersistentField()).getFieldMapping()==null)
                continue;
            RDBColumn column = ((RDBFieldMapping)((PersistentFieldGen)element.getPersistentField()).getFieldMapping()).getRDBColumn();
            if (remainingkeys.contains(column)) {
                remainingkeys.remove(column);
            }
        }
        for (Iterator it = remainingkeys.iterator(); it.hasNext();) {
            RDBColumn column = (RDBColumn) it.next();
            names.add(((RDBField) column).getName());
            }
        return names;
        }

    /**
     * Returns the columns of the table that are not primary key members.
     * @param table
     * @return
     */
    public static EList getNonPrimaryKeys(RDBTable table) {
        // Without a primary key every column of the table is returned as a new list; otherwise
        // columns not among the key members are kept, in table order.
        RDBNamedGroup primaryKey = table.getPrimaryKey();
        if (primaryKey == null) {
            return new EListImpl(((RDBAbstractTable) table).getColumns());
        }

        EListImpl nonPrimaryKeystmp = new EListImpl();
        List members = primaryKey.getMembers();
        for (Iterator it = ((List) ((RDBAbstractTable) table).getColumns()).iterator(); it
                .hasNext();) {
            RDBColumn column = (RDBColumn) it.next();
            if (!members.contains(column)) {
                nonPrimaryKeystmp.add(column);
            }
        }
        return nonPrimaryKeystmp;
    }

    public static boolean isPrimaryKey(RDBColumn column) {
        // Membership is tested with equals against the members of the column's own table's primary
        // key; the owning table must be an RDBTable.
        RDBNamedGroup key = ((RDBTable) ((RDBAbstractColumn) column)
                .getOwningTable()).getPrimaryKey();
        if (key == null) {
            return false;
        }

        for (Iterator it = key.getMembers().iterator(); it
                .hasNext();) {
            RDBColumn existingColumn = (RDBColumn) it.next();
            if (existingColumn.equals(column)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Is the field associated with a key of the data source.
     */
    protected static boolean isPersistentFieldKey(PersistentField field,
            DataSource dataSource) {

        // The field is compared by identity with the persistent field of each key field.
        for (Iterator it = ((List) ((DataSourceGen) dataSource).getKeyFields()).iterator(); it
                .hasNext();) {
            KeyField element = (KeyField) it.next();
            if ((element.getPersistentField()) == field) {
                return true;
            }
        }
        return false;
    }

    public static String getPersistentFieldTableName(PersistentField pfield) {
        // The table name comes from the column's getTable; an unmapped field, a mapping without a
        // column or a nameless table gives an empty string, never null.
        RDBFieldMappingGen fieldMapping = ((RDBFieldMapping)((PersistentFieldGen) pfield).getFieldMapping());
        if(fieldMapping==null||fieldMapping.getRDBColumn()==null) {
            return "";
        }
        else {
            String name=((RDBAbstractTable)fieldMapping.getRDBColumn().getTable()).getName();
            if(name==null) {
                return "";
            }
            else {
                return name;
            }
        }
    }
    
    public static EList getDataSourceFieldMappingsColumns(DataSource dataSource) {
        // Columns of the source's field mappings, each listed once, in field order; unmapped
        // persistent fields and mappings without a column add nothing.
        EList list=new EListImpl();
        
        for(Iterator iter=((DataSourceGen) dataSource).getFields().iterator();iter.hasNext();) {
            Field field=(Field)iter.next();
            if(field instanceof PersistentField) {
                RDBFieldMappingGen map=((RDBFieldMapping)((PersistentField)field).getFieldMapping());
                if(map!=null&&map.getRDBColumn()!=null&&(!list.contains(map.getRDBColumn()))) {
                    list.add(map.getRDBColumn());
                }
            }
        }
            return list;                
    }

    /**
     * @param pfield
     * @return
     */
    public static String getPersistentFieldColumnName(PersistentField pfield) {
        // An empty string stands for no mapping, no column or no column name, so callers never
        // receive null.
        FieldMappingGen fieldMapping = ((PersistentFieldGen) pfield).getFieldMapping();
        if(fieldMapping==null||((RDBFieldMapping)fieldMapping).getRDBColumn()==null) {
            return "";
        }
        else {
            String name=((RDBField)(((RDBFieldMapping)fieldMapping).getRDBColumn())).getName();
            if(name==null) {
                    return "";
                }
                else {
                    return name;
                }
            }
        }
    
        public static RDBColumn getPersistentFieldColumn(PersistentField pfield) {
            // Null means the field has no mapping; a mapping with no column also gives null.
            FieldMappingGen fieldMapping = pfield.getFieldMapping();
            if(fieldMapping!=null) {
                return ((RDBFieldMapping)fieldMapping).getRDBColumn();
            }
                return null;
            }        

    
    /**
     * Get runtime connection data * @param db @return
     */
    public static String getUserName(RDBDatabase db) {
        // Only the first connection of the database is read; with none, or with no user id, an
        // empty string is returned.
        List connections=(List)db.getConnection();
        RDBConnection connection=connections.size()>0?(RDBConnection)connections.get(0):null;
        
        if(connection==null) {
            DebugUtil.printLine("RDBUtil:getUserName==>No connection found for database:"+db.getName());
            return "";
        }
        
        String returnval=connection.getUserid(); 
    
        if(returnval==null) return "";
        else return returnval;
    }
    
    /**
     * @param db
     */
    public static String getPassword(RDBDatabase db) {
        // As for the user name, only the first connection is used and missing values become an
        // empty string.
        List connections=(List)db.getConnection();
        RDBConnection connection=connections.size()>0?(RDBConnection)connections.get(0):null;
        
        if(connection==null) {
            DebugUtil.printLine("RDBUtil:getPassword==>No connection found for database:"+db.getName());
            return "";
        }
        
        String val=connection.getPassword();
        if(val==null) return "";
        else return val;
    }    

    
    /**
     * Returns the tables mapped by the data source that are not in the
     * known tables.
     * @param ds @param knownTables @return

     */
    public static EList getAdditionalTablesInDataSource(DataSource ds, EList knownTables) {
        // Tables from non-RDB mappings are skipped and a mapping with no table is logged; a table
        // is added once and only if knownTables does not already hold it.
        EListImpl tables = new EListImpl();
        DataDomainMappingGen domainMapping = ((DataSourceGen) ds)
                .getDataDomainMapping();

        if (domainMapping != null) {
            //get info about mapping to tables
            List mappings = (List) domainMapping.getDataSourceMappings();
            for (int j = 0; j < mappings.size(); j++) {
                //get table from it
                if (mappings.get(j) instanceof RDBDataSourceMapping) {
                    RDBTable table = ((RDBDataSourceMapping) mappings.get(j))
                            .getRDBTable();

                    if (table == null) {
                        RADPlugin.getPlugin().logError("mapping does not container referense to table");
                        continue;
                    }
                    
                    //check if it is new one
                    if (!knownTables.contains(table) && !tables.contains(table)) {
                        tables.add(table);
                    }
                }
            }
            return tables;
        }
        return tables;
    }

    /**
     * Returns the tables mapped by the data sources, or null if there are none.
     * @param dSources @return

     */
  public static RDBTable[] getDataSourcesTables(EList dSources) {
        // A null list gives null, and so does a list of sources with no mapped tables, never an
        // empty array.
        EListImpl tables = new EListImpl();

        if (dSources == null) {
        	return null;
        }

        //try to get information about dataSources
		try {
			//get info from all of them 
			for (int i = 0; i < dSources.size(); i++) 
			{
				//ask its tables for additional tables they have
				tables.addAll(RDBUtil.getAdditionalTablesInDataSource((DataSource) dSources.get(i), tables));
			}
		}
		catch (Throwable e) 
		{
			 // A failure while reading a source is logged; tables gathered before it are still
			 // returned.
			 RADPlugin.getPlugin().logError("Cannot get data source tables: " + e);
		}

        //convert list to array
        if (tables.size() > 0) {

            RDBTable[] ret = new RDBTable[tables.size()];

			for (int i = 0; i < tables.size(); i++) {
				ret[i] = (RDBTable) tables.get(i);
			}
			return ret;
		}
        return null;
    }

    public static String getMappingDatabaseName(RADProject project) {
        
        // The first data source with an RDB domain mapping that names a database decides the
        // result; an empty string means none does.
        for(Iterator iter=((RADProjectGen) project).getDataSources().iterator();iter.hasNext();) {
            DataSource source=(DataSource)iter.next();
            DataDomainMapping mapping = source.getDataDomainMapping();                                            
            if(mapping!=null&&mapping instanceof RDBDomainMapping) {
                RDBDomainMappingGen rmapping= (RDBDomainMapping)mapping;
                if(rmapping.getRDBDatabase()!=null) {
                    return rmapping.getRDBDatabase().getName();    
                }
            }
        }
        return "";
    }

    public static RDBConnection getMappingRDBConnection(RADProject project) {
        // Sources whose database has no connection are passed over, and the first connection of
        // the first suitable database is returned.
        for(Iterator iter=((RADProjectGen) project).getDataSources().iterator();iter.hasNext();) {
            DataSource source=(DataSource)iter.next();
            DataDomainMapping mapping = source.getDataDomainMapping();                                            
            if(mapping!=null&&mapping instanceof RDBDomainMapping) {
                RDBDomainMappingGen rmapping= (RDBDomainMapping)mapping;
                if(rmapping.getRDBDatabase()!=null&& ((List)(rmapping.getRDBDatabase().getConnection())).size()>0) {
                    return (RDBConnection) ((List) (rmapping.getRDBDatabase().getConnection())).get(0);                			
                }
            }
        }
        return null;
    }
    
    /**
     * Recreates the data source's create, read, update, delete, view based
     * and search action descriptors.
     */
    public static void createDataSourceActionDescriptors(DataSource source,ProjectStore pstore) {

	    ((List)((DataSourceGen)source).getDomainActionDescriptors()).clear();
         // The existing descriptors are cleared first, so repeated calls start from an empty list;
         // nine descriptors follow: Create, Read, Update, Delete, four view-based ones and Search.
         DomainActionDescriptor adCreate = ModelUtil.addDomainActionDescriptor(source,
                 "Create");
         
        //create parameters for descriptor and add to descriptor 
         ((List)((ActionDescriptorGen)adCreate).getParameters()).add(ActionUtil.createListParameterType("Populate Fields:", "The list of fields used to create the new database record.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore));

         // Create, Update, Delete and the view-based writes carry an Integer valid-type constraint
         // on a non-mandatory return value, while Read, Read Based on View and Search return a
         // compound variable under a receiver-type-match constraint with a mandatory return.
         ValidTypeConstraintGen vcreate=(ValidTypeConstraintGen)ActionUtil.createValidTypeConstraint();
         ((List)vcreate.getProperties()).add(ModelUtil.getCoreTypeDescriptor("Integer",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
         ((List)((RADBaseGen)((ActionDescriptorGen)adCreate).getReturnValueProperties()).getConstraints()).add(vcreate);
         ((ActionDescriptorGen)adCreate).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.FIELD_TYPE,pstore));
         ((RADEntityGen)((ActionDescriptorGen)adCreate).getReturnValueProperties()).setDescription("An integer that represents the number of records created in the database.");
         ((ActionDescriptorPartGen)((ActionDescriptorGen)adCreate).getReturnValueProperties()).setIsMandatory(false);
         ((RADEntityGen)adCreate).setDescription("Creates a database record, based on the values stored in the specified database fields.");
         
         DomainActionDescriptor adRead = ModelUtil.addDomainActionDescriptor(source,
                "Read");
        ((List)((ActionDescriptorGen)adRead).getParameters()).add(ActionUtil.createListParameterType("Retrieve Fields:", "The list of fields to read from the database table.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore));
        ((List)((ActionDescriptorGen)adRead).getParameters()).add(ActionUtil.createListParameterType("Conditions:", "The conditions used to filter the records read from the database.", ModelFactoryImpl.RAD_EXPRESSION_TYPE,pstore,false));
        ((List)((ActionDescriptorGen)adRead).getParameters()).add(ActionUtil.createParameterType("Sort by Field:", "The field by which the records will be sorted.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore,false));
        
        // The receiver-type-match constraint on the return value is the same kind used on every
        // View parameter below.
        ReceiverTypeMatchConstracint receivercst=(ReceiverTypeMatchConstracint)ActionUtil.createReceiverTypeMatchConstracint();
        ((List)((RADBaseGen)((ActionDescriptorGen)adRead).getReturnValueProperties()).getConstraints()).add(receivercst);
        ((ActionDescriptorGen)adRead).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE,pstore));
        ((RADEntityGen)((ActionDescriptorGen)adRead).getReturnValueProperties()).setDescription("A variable that contains the records read from the database.");
        ((ActionDescriptorGen)adRead).setCategory(0);
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adRead).getReturnValueProperties()).setIsMandatory(true);
        
        ((RADEntityGen)adRead).setDescription("Reads specified database fields, which are filtered based on a set of conditions.");
         
        DomainActionDescriptor adUpdate = ModelUtil.addDomainActionDescriptor(source,
                "Update");
        
        ((List)((ActionDescriptorGen)adUpdate).getParameters()).add(ActionUtil.createListParameterType("Update Fields:", "The list of fields to update in the database table.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore));
        ((List)((ActionDescriptorGen)adUpdate).getParameters()).add(ActionUtil.createListParameterType("Conditions:", "The filter conditions that must be matched in order for a field to be updated. ", ModelFactoryImpl.RAD_EXPRESSION_TYPE,pstore,false));
        ValidTypeConstraintGen vupdate=(ValidTypeConstraintGen)ActionUtil.createValidTypeConstraint();
        ((List)vupdate.getProperties()).add(ModelUtil.getCoreTypeDescriptor("Integer",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
        ((List)((RADBaseGen)((ActionDescriptorGen)adUpdate).getReturnValueProperties()).getConstraints()).add(vupdate);
        ((ActionDescriptorGen)adUpdate).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.FIELD_TYPE,pstore));
        ((RADEntityGen)((ActionDescriptorGen)adUpdate).getReturnValueProperties()).setDescription("An integer that represents the number of records updated in the database.");
        ((ActionDescriptorGen)adUpdate).setCategory(0);
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adUpdate).getReturnValueProperties()).setIsMandatory(false);
        ((RADEntityGen)adUpdate).setDescription("Updates specified database fields that match a set of filter conditions.");
         
        DomainActionDescriptor adDelete = ModelUtil.addDomainActionDescriptor(source,  "Delete");
        
        ((List)((ActionDescriptorGen)adDelete).getParameters()).add(ActionUtil.createListParameterType("Conditions:", "The filter conditions that must be matched in order for a record to be deleted.", ModelFactoryImpl.RAD_EXPRESSION_TYPE,pstore,false));
        ValidTypeConstraintGen vdelete=(ValidTypeConstraintGen)ActionUtil.createValidTypeConstraint();
        ((List)vdelete.getProperties()).add(ModelUtil.getCoreTypeDescriptor("Integer",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
        ((List)((RADBaseGen)((ActionDescriptorGen)adDelete).getReturnValueProperties()).getConstraints()).add(vdelete);
        ((ActionDescriptorGen)adDelete).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.FIELD_TYPE,pstore));
        ((RADEntityGen)((ActionDescriptorGen)adDelete).getReturnValueProperties()).setDescription("An integer that represents the number of records deleted from the database.");
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adDelete).getReturnValueProperties()).setIsMandatory(false);
        ((RADEntityGen)adDelete).setDescription("Deletes specified records that match a set of filter conditions.");
        
        // The view-based descriptors take a data view variable as their View parameter and are
        // grouped under the category name Actions Based on View.
        DomainActionDescriptor adCreateFromView = ModelUtil.addDomainActionDescriptor(source,
                "Create From View");
        RADBaseGen parmT;
        ((List)((ActionDescriptorGen)adCreateFromView).getParameters()).add(parmT=ActionUtil.createParameterType("View:", "The view that holds the values used to create the new database record.",ModelFactoryImpl.DATA_VIEW_VARIABLE_TYPE,pstore));
        ((List)((ActionDescriptorGen)adCreateFromView).getParameters()).add(parmT);
        receivercst=(ReceiverTypeMatchConstracint)ActionUtil.createReceiverTypeMatchConstracint();
        ((List)parmT.getConstraints()).add(receivercst);
        
        ((ActionDescriptorGen)adCreateFromView).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.FIELD_TYPE,pstore));
        ValidTypeConstraint cst=(ValidTypeConstraint)ActionUtil.createValidTypeConstraint();
        ((List)((ValidTypeConstraint)(cst)).getProperties()).add(ModelUtil.getCoreTypeDescriptor("Integer",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
        
        ((List)((RADBaseGen)((ActionDescriptorGen)adCreateFromView).getReturnValueProperties()).getConstraints()).add(cst);
        ((RADEntityGen)((ActionDescriptorGen)adCreateFromView).getReturnValueProperties()).setDescription("An integer that represents the number of records created in the database.");
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adCreateFromView).getReturnValueProperties()).setIsMandatory(false);
        ((RADEntityGen)adCreateFromView).setDescription("Creates a single database record based on the values displayed in the view.");
        ((ActionDescriptorGen)adCreateFromView).setCategoryName("Actions Based on View");
        
        DomainActionDescriptor adReadFromView = ModelUtil.addDomainActionDescriptor(source,
                "Read Based on View");
        ((List)((ActionDescriptorGen)adReadFromView).getParameters()).add(ActionUtil.createListParameterType("Retrieve Fields:", "The list of fields to read from the database table.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore));
        RADBaseGen rparmT=ActionUtil.createParameterType("View:", "The view according to which database records will be filtered.",ModelFactoryImpl.DATA_VIEW_VARIABLE_TYPE,pstore);
        ((List)((ActionDescriptorGen)adReadFromView).getParameters()).add(rparmT);
        receivercst=(ReceiverTypeMatchConstracint)ActionUtil.createReceiverTypeMatchConstracint();
        ((List)rparmT.getConstraints()).add(receivercst);
        
        ((List)((ActionDescriptorGen)adReadFromView).getParameters()).add(ActionUtil.createParameterType("Sort by Field:", "The field by which the records will be sorted.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore,false));
        receivercst=(ReceiverTypeMatchConstracint)ActionUtil.createReceiverTypeMatchConstracint();
        ((List)((RADBaseGen)((ActionDescriptorGen)adReadFromView).getReturnValueProperties()).getConstraints()).add(receivercst);
        
        ((ActionDescriptorGen)adReadFromView).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE,pstore));
        ((RADEntityGen)((ActionDescriptorGen)adReadFromView).getReturnValueProperties()).setDescription("A variable that contains the records read from the database.");        
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adReadFromView).getReturnValueProperties()).setIsMandatory(true);
        ((RADEntityGen)adReadFromView).setDescription("Reads specified database fields, which are filtered based on the values displayed in the view.");
        ((ActionDescriptorGen)adReadFromView).setCategoryName("Actions Based on View");
        
        DomainActionDescriptor adUpdateFromView = ModelUtil.addDomainActionDescriptor(source,
                "Update From View");
        RADBaseGen prmUpdateWFfromView=ActionUtil.createParameterType("View:", "The view from which database records will be updated.",ModelFactoryImpl.DATA_VIEW_VARIABLE_TYPE,pstore);
        ((List)((ActionDescriptorGen)adUpdateFromView).getParameters()).add(prmUpdateWFfromView);
        receivercst=(ReceiverTypeMatchConstracint)ActionUtil.createReceiverTypeMatchConstracint();
        ((List)prmUpdateWFfromView.getConstraints()).add(receivercst);
        
        ((List)((ActionDescriptorGen)adUpdateFromView).getParameters()).add(ActionUtil.createListParameterType("Conditions:", "The filter conditions that must be matched in order for a field to be updated. ", ModelFactoryImpl.RAD_EXPRESSION_TYPE,pstore,false));
        
        ValidTypeConstraint csti=(ValidTypeConstraint)ActionUtil.createValidTypeConstraint();
        ((List)(((ValidTypeConstraint)csti)).getProperties()).add(ModelUtil.getCoreTypeDescriptor("Integer",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
        ((List)((RADBaseGen)((ActionDescriptorGen)adUpdateFromView).getReturnValueProperties()).getConstraints()).add(csti);
        ((ActionDescriptorGen)adUpdateFromView).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.FIELD_TYPE,pstore));
        ((RADEntityGen)((ActionDescriptorGen)adUpdateFromView).getReturnValueProperties()).setDescription("An integer that represents the number of records updated in the database.");
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adUpdateFromView).getReturnValueProperties()).setIsMandatory(false);
        ((RADEntityGen)adUpdateFromView).setDescription("Updates database records displayed in the view, based on a set of filter conditions.");
        ((ActionDescriptorGen)adUpdateFromView).setCategoryName("Actions Based on View");

        // adddeleteview
        DomainActionDescriptor adDeleteFromView = ModelUtil.addDomainActionDescriptor(source,
                "Delete Based on View");

        //adding atomic parameter set to deleteview parm
        RADBaseGen prmUpdateDfromView=ActionUtil.createParameterType("View:", "The view used to filter the database records that will be deleted.",ModelFactoryImpl.DATA_VIEW_VARIABLE_TYPE,pstore);
        ((List)((ActionDescriptorGen)adDeleteFromView).getParameters()).add(prmUpdateDfromView);
        receivercst=(ReceiverTypeMatchConstracint)ActionUtil.createReceiverTypeMatchConstracint();
        ((List)prmUpdateDfromView.getConstraints()).add(receivercst);
        cst=(ValidTypeConstraint)ActionUtil.createValidTypeConstraint();
        ((List)(((ValidTypeConstraint)cst)).getProperties()).add(ModelUtil.getCoreTypeDescriptor("Integer",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
        ((List)((RADBaseGen)((ActionDescriptorGen)adDeleteFromView).getReturnValueProperties()).getConstraints()).add(cst);
        ((ActionDescriptorGen)adDeleteFromView).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.FIELD_TYPE,pstore));
        ((RADEntityGen)((ActionDescriptorGen)adDeleteFromView).getReturnValueProperties()).setDescription("An integer that represents the number of records deleted from the database.");
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adDeleteFromView).getReturnValueProperties()).setIsMandatory(false);
        ((RADEntityGen)adDeleteFromView).setDescription("Deletes database records that contain values matching those displayed in the view.");
        ((ActionDescriptorGen)adDeleteFromView).setCategoryName("Actions Based on View");

        // Search takes a string expression to search for and a list of string fields to search in,
        // each limited by a String valid-type constraint, and is placed under the category name
        // Advanced.
        DomainActionDescriptor adSearch = ModelUtil.addDomainActionDescriptor(source,
                "Search");
        ((List)((ActionDescriptorGen)adSearch).getParameters()).add(ActionUtil.createListParameterType("Retreive Fields:", "The list of fields to read from the database table.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore));
        ((List)((ActionDescriptorGen)adSearch).getParameters()).add(ActionUtil.createListParameterType("Conditions:", "The conditions used to filter the records retrieved from the database.", ModelFactoryImpl.RAD_EXPRESSION_TYPE,pstore,false));
        
        //create special prm
        RADBaseGen prmT=ActionUtil.createParameterType("Search String:", "The string being searched for.", ModelFactoryImpl.RAD_EXPRESSION_TYPE,pstore);
        cst=(ValidTypeConstraint)ActionUtil.createValidTypeConstraint();
        ((List)cst.getProperties()).add(ModelUtil.getCoreTypeDescriptor("String",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
        ((List)prmT.getConstraints()).add(cst);
        ((List)((ActionDescriptorGen)adSearch).getParameters()).add(prmT);
        
        //new special prm
        prmT=ActionUtil.createListParameterType("Search in Fields:", "The list of fields to search through.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore);
        cst=(ValidTypeConstraint)ActionUtil.createValidTypeConstraint();
        ((List)cst.getProperties()).add(ModelUtil.getCoreTypeDescriptor("String",((ProjectStoreGen)pstore).getTypeDescriptorStore()));
        ((List)prmT.getConstraints()).add(cst);
        ((List)((ActionDescriptorGen)adSearch).getParameters()).add(prmT);                      
        
        ((List)((ActionDescriptorGen)adSearch).getParameters()).add(ActionUtil.createParameterType("Sort by Field:", "The field by which the records will be sorted.", ModelFactoryImpl.PERSISTENT_FIELD_TYPE,pstore,false));
        
        receivercst=(ReceiverTypeMatchConstracint)ActionUtil.createReceiverTypeMatchConstracint();
        ((List)((RADBaseGen)((ActionDescriptorGen)adSearch).getReturnValueProperties()).getConstraints()).add(receivercst);
        ((ActionDescriptorGen)adSearch).setReturnedValue(ModelUtil.getCoreTypeDescriptor(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE,pstore));
        ((RADEntityGen)((ActionDescriptorGen)adSearch).getReturnValueProperties()).setDescription("A variable that contains the search results retrieved from the database.");
        ((ActionDescriptorPartGen)((ActionDescriptorGen)adSearch).getReturnValueProperties()).setIsMandatory(true);
        ((RADEntityGen)adSearch).setDescription("Reads specified database fields, which are filtered based on a set of conditions, and then searches the resulting records for occurrences of the specified string.");
        
        ((ActionDescriptorGen)adSearch).setCategoryName("Advanced");
        
        // Update type from entries.
		RDBUtil.updateDataSourceActionDescriptors(source);
    }
    
    /**
     * Hook for updating the action descriptors after mapping changes;
     * currently does nothing.
     * @param dataSource
     */
    public static void updateDataSourceActionDescriptors(DataSource dataSource) {
    }

 public static EList updateDataSourceActionDescriptors(
            DataSource dataSource, BusinessLogic bl) {

        // Returns the actions in the logic's nested sequences whose receiver is this data source,
        // compared by identity; the actions themselves are not changed.
        List actions=ModelUtil.getNestedSequenceActions(((BusinessLogicGen)bl).getSequence());
        EListImpl fixedSources = new EListImpl();
        for(Iterator iter=actions.iterator();iter.hasNext();) {
            ActionGen action=(Action)iter.next();
            if(action.getReciever()==dataSource) {
                fixedSources.add(action);
            }
        }
        return fixedSources;
    }

    /**
     * Add a field to the available-fields list parameter of the action,
     * unless it is already there.
     * 
     * @param action
     * @param pfield
     */
    public static void addFieldToAction(Action action, Field pfield) {

        // Find the index of the list parameter
        // Note the names must match the descriptions above.
        int index = getAvailableFieldsParamIndex((DomainActionDescriptor)((ActionGen)action).getActionDescriptor());
        // A descriptor without any of the known field list parameters leaves the action as it is.
        if (index < 0) {
            return;
        }
        
        ActionParameterList list = (ActionParameterList)(Object)ActionUtil.getParameterInIndex(action, index);
                                
        // Add persistentfield value to the action.fieldparamvalues.[intindex].list.
        for (Iterator it = ((List) ((ActionParameterListGen)list)
                .getParameters()).iterator(); it.hasNext();) {
            // A field already present, compared by identity, is not added a second time.
            ActionParameter param = (ActionParameter) it.next();
            if (param.getParameter() == pfield) {
                return;
            }
        }
        ActionParameterGen param = ActionUtil.addActionParameterToParameterList(list);
         
        ((ActionParameterListGen)list).getParameters();
        param.setParameter(pfield);
    }

    protected static int getAvailableFieldsParamIndex(DomainActionDescriptor descriptor) {
        
        // Names are tried in array order and the loop stops at the first lookup that returns
        // something other than -1. For example, if the first name is absent and the second is at
        // position 0, the result is 0; -1 remains when no name is found.
        int ret=-1;
        int pos=0;
        // Build index
        while(ret==-1&&pos<IRDBUtilConstants.AVAILABLE_FIELDS.length) {
            int index=ActionUtil.getParameterIndexByName(descriptor,IRDBUtilConstants.AVAILABLE_FIELDS[pos++]);
            ret=index;
        }
        return ret;
    }
    
    
    
    public static void removeFieldFromAction(Action action, Field pfield) {

        // The same parameter as in addFieldToAction is searched, and only the first entry that
        // refers to the field is removed.
        int index = getAvailableFieldsParamIndex((DomainActionDescriptor)((ActionGen)action).getActionDescriptor());

        if (index < 0) {
            return;
        }
        ActionParameterList list = (ActionParameterList)(Object)ActionUtil.getParameterInIndex(action, index);
        // Remove field if present.
        Iterator it=((List)((ActionParameterListGen)list).getParameters()).iterator();
        ActionParameterGen elementx = null;
        boolean found = false;
        while(it.hasNext()) { 
            elementx=(ActionParameter)it.next();
            if (((ActionParameter) elementx).getParameter() == pfield) {
                found = true;
                break;
            }
        } 
        
        if(found) ((List)((ActionParameterListGen)list).getParameters()).remove(elementx);
    }
    
    /**
     * For each persistent field list parameter of an action with a receiver,
     * adds every valid field to the parameter list.
     * @param action
     */
    public static void setActionDefaultParameterContent(Action action) {
    	int k=0;
 	    // Each parameter whose type is the persistent field type and which is a list gets every
 	    // variable allowed by ActionUtil for that position, but only when the action has a
 	    // receiver, which must be a DataSource. Nothing checks for entries already present, so
 	    // calling this twice appends every field twice.
 	    List params=((ActionDescriptorGen)((ActionGen)action).getActionDescriptor()).getParameters();
 	    
    	for(;k<params.size();k++) {
            ParameterTypeGen parmtype=(ParameterType)params.get(k);
            if(((RADEntityGen)parmtype.getType()).getName().equals(ModelFactoryImpl.PERSISTENT_FIELD_TYPE)&&parmtype.getIsList()) {
                
                if(((DataSource)((ActionGen)action).getReciever())!=null) {
            	    List variables=ActionUtil.getValidActionVariablesObeyConstrains(action,k);
            	    ActionParameterList actionlist=(ActionParameterList)(Object)ActionUtil.getParameterInIndex(action, k);
            	    for(int j=0;j<variables.size();j++) {
            	    	Field f=(Field)variables.get(j);
            	    	ActionParameterGen elementx=ActionUtil.addActionParameterToParameterList(actionlist);
            	    	elementx.setParameter(f);
            	    }
                }
            }
        }    	
    }
    
    
    /**
     * @return the databases of the tables
     */ 
    public static HashSet getDatabasesFromTableList(RDBTable[] tables) {

        // Tables without a database are skipped, and the HashSet keeps each database once.
        HashSet databases=new HashSet();
        for(int i=0;i<tables.length;i++) {
            if(((RDBAbstractTable)tables[i]).getDatabase()!=null) {
                databases.add(((RDBAbstractTable)tables[i]).getDatabase());
            }
        }
        return databases;
    }
    
	public static HashSet getConnectionsFromTableList(RDBTable[] tables) {
		// Each database contributes its first connection, or the connection from getRlCon when it
		// has none; databases with neither add nothing.
		HashSet set = new HashSet();
		HashSet dbs = getDatabasesFromTableList(tables);
		for (Iterator iter = dbs.iterator(); iter.hasNext();) {
			RDBDatabase element = (RDBDatabase) iter.next();
			if(element.getConnection().size()>0) {
				set.add(element.getConnection().get(0));
			}
			else if(element.getRlCon()!=null) {
				set.add(element.getRlCon());
			}
		}
		return set;
	}
	
	/**
	 * Names are compared ignoring case and a growing counter is appended until no connection
	 * matches. For example, with connections DB and db1, connName DB collides, DB1 collides with
	 * db1, and DB2 is returned; with no collision connName itself comes back.
	 */
	public static String getNextAvailabeConnectionName(RDBTable[] tables,String connName) {
		boolean find = true;
		boolean collision = false;
		String search = connName;
		int index = 0;
		HashSet conns = getConnectionsFromTableList(tables);
		while (find) {
			for (Iterator iter = conns.iterator(); iter.hasNext();) {
				RDBConnection element = (RDBConnection) iter.next();
				if (element.getName().equalsIgnoreCase(search)) {
					collision = true;
					break;
				}
			}
			if (collision) {
				search = connName + (++index);
				collision = false;
			} else {
				find = false;
			}

		}

		return search;
	}
	
	/**
	 * Finds the key field associated with a persistent field.  Null if a key
	 * is not associated.
	 * @param pField
	 * @return
	 */
	public static KeyField getKeyField(PersistentField pField) {

		// The field's containing entity is taken as its DataSource, and the first key field whose
		// persistent field is pField by identity is returned; null when there is none.
		if (pField == null) {
			return null;
		}

		List keyFields = ((DataSourceGen) ModelUtil
				.getContainingEntity(pField)).getKeyFields();
		KeyField rKeyField = null;

		Iterator keyIter = keyFields.iterator();

		while (keyIter.hasNext()) {
			KeyField keyField = (KeyField) keyIter.next();
			if (((KeyFieldGen) keyField).getPersistentField() == pField) {
				rKeyField = keyField;
				break;
			}
		}
		return rKeyField;
	}
}
