/*
 * Copies a set of tables, plus the tables they depend on, into a target database within a
 * workspace-modify operation. After confirmation the helper returns three lists: tables to copy,
 * existing tables to delete, and new names for the copies. The operation locks the database
 * resource and the matching target schema resources, deletes the listed tables, maps each source
 * schema to an existing or newly created target schema, and copies all tables in one CopyGroup. It
 * then saves modified resources and new table resources; a save failure becomes a
 * DataImportException, and every exception leaves as a CoreException.
 */
package com.ibm.etools.rsc.core.ui.util;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import org.eclipse.wst.common.internal.emf.utilities.CopyGroup;
import org.eclipse.wst.common.internal.emf.utilities.EtoolsCopyUtility;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Moves the tables of a given array to a given target database
 * in a worker thread.
 */
final class ImportTablesIntoDatabaseOperation extends WorkspaceModifyOperation {
    /**
     * Supplies dependency lookup, confirmation, locking, deletion and schema creation for this
     * operation.
     */
    final ImportToFolderHelper helper;

    private final RDBAbstractTable[] tables;
    private final RDBDatabase database;

    /**
     * Creates the operation.
     * @param tables the tables to be imported
     * @param database the target database
     */
    /*package*/ ImportTablesIntoDatabaseOperation(ImportToFolderHelper helper, RDBAbstractTable[] tables, RDBDatabase database) {
        this.helper = helper;
        this.tables = tables;
        this.database = database;
    }

    protected void execute(IProgressMonitor progressMonitor) throws CoreException {

        if (progressMonitor == null)
            progressMonitor = new NullProgressMonitor();

        Vector resourceListForAccess = new Vector();
        try {
            progressMonitor.beginTask("", 120);
            EList modelList;

            // The selection is widened by its dependents; with nothing left the method returns
            // before any resource is locked.
            RDBAbstractTable[] dependentTables = helper.getDependentTables(tables);
            if (dependentTables.length < 1)
                return;
            // The three lists are read by position, and newDBNameList is indexed in parallel with
            // modelList, as the indexOf lookup further down relies on.
            EList[] result = helper.getConfirmedTableImportList(dependentTables, database, null);
            modelList = result[0];
            EList deleteList = result[1];
            EList newDBNameList = result[2];

            //Preparing a list of resources that are accessed for modification
            resourceListForAccess.add(database.eResource());
            // Schema resources matter only when the database supports schemas. Both tables to
            // import and tables to delete are checked, only target schemas that already exist are
            // collected, and each resource is added once.
            if (database.allowSchemas()) {
                //Collect all tables that are involved. Make sure their schemas
                //are also opened for access.
                EList allTables = new BasicEList(modelList);
                allTables.addAll(deleteList);
                for (int i = 0; i < allTables.size(); i++) {
                    RDBAbstractTable t = (RDBAbstractTable) allTables.get(i);
                    RDBSchema s1 = database.findSchema(t.getSchema().getName());
                    if (s1 != null) {
                        Resource rs = s1.eResource();
                        if (rs != null)
                            if (!resourceListForAccess.contains(rs))
                                resourceListForAccess.add(rs);
                    }
                }
                allTables.clear();
                allTables = null;
            }

            //Make sure we have access to everything
            helper.accessForModification(resourceListForAccess);

            //Take care of required deletions
            helper.deleteTables(deleteList);

            progressMonitor.subTask(TString.change(ImportToFolderHelper.copyMessage, "%1", RSCCoreUIPlugin.getString("CUI_TABLE_SAVE_UI_")));
            progressMonitor.worked(50);

            EtoolsCopyUtility copyUtility = new EtoolsCopyUtility();
            CopyGroup modelGroup = new CopyGroup();
            // The first confirmed table's database is mapped onto the target database, so copied
            // references to that database land on the target.
            copyUtility.recordCopy(((RDBAbstractTable) modelList.get(0)).getDatabase(), database);

            Iterator i = modelList.iterator();
            Vector targetSchemaResources = new Vector();
            while (i.hasNext()) {
                RDBAbstractTable table = (RDBAbstractTable) i.next();
                RDBSchema sourceSchema = table.getSchema();
                if (sourceSchema != null) {
                    //find if the target schema exists, if not create it
                    RDBSchema targetSchema = database.findSchema(sourceSchema.getName());
                    // A missing target schema is created, and a null from createSchema aborts the
                    // import. New schema resources are locked after the loop and added to the
                    // release list.
                    if (targetSchema == null) {
                        targetSchema = helper.createSchema(sourceSchema.getName(), database);
                        if (targetSchema == null)
                            throw new DataImportException();
                        targetSchemaResources.add(targetSchema.eResource());
                    }
                    // Mapping the source schema onto the target schema attaches copied tables to
                    // the target schema instead of duplicating the schema.
                    copyUtility.recordCopy(sourceSchema, targetSchema);
                }
                table.populateCopyGroup(modelGroup);
            }
            helper.accessForModification(targetSchemaResources);
            resourceListForAccess.addAll(targetSchemaResources);

            copyUtility.copy(modelGroup);
            progressMonitor.subTask(TString.change(ImportToFolderHelper.saveMessage, "%1", RSCCoreUIPlugin.getString("CUI_TABLE_SAVE_UI_")));
            progressMonitor.worked(100);
            try {
                EList saveList = new BasicEList();
                EList newSaveList = new BasicEList();
                saveList.add(database.eResource());
                // The database resource is always saved; schema resources are saved only when
                // modified.
                for (Iterator iter = database.getSchemata().iterator(); iter.hasNext();) {
                    RDBSchema s = (RDBSchema) iter.next();
                    if (s.eResource().isModified())
                        saveList.add(s.eResource());
                }
                for (Iterator iter = database.getTableGroup().iterator(); iter.hasNext();) {
                    RDBAbstractTable t = (RDBAbstractTable) iter.next();
                    Resource rs = t.eResource();
                    if (rs != null) {
                        if (rs.isModified())
                            saveList.add(t.eResource());
                    } else {
                        // A table with no resource gets a new table resource under the database's
                        // document path. Its name comes from newDBNameList at the table's position
                        // in modelList, or null when the table is not found there.
                        int index = modelList.indexOf(t);
                        URI newDBName = null;
                        if (index != -1) {
                            newDBName = (URI) newDBNameList.get(index);
                        }
                        newSaveList.add(SQLModelPlugin.getHelper().makeTableResource(t, newDBName, new Path(database.getDocumentPath() + "/"), false));
                    }
                }
                // New table resources are saved before the database and the other modified
                // resources.
                Iterator ita = newSaveList.iterator();
                while (ita.hasNext()) {
                    Resource r = (Resource) ita.next();
                    RSCCoreUIPlugin.save(r);
                }
                ita = saveList.iterator();
                while (ita.hasNext()) {
                    Resource r = (Resource) ita.next();
                    RSCCoreUIPlugin.save(r);
                }

            } catch (Exception e) {
                String msg = RSCCoreUIPlugin.getString("CUI_SAVERESULTS_EXC_");
                msg = TString.change(msg, "%1", e.getMessage());
                throw new DataImportException(msg);

            } finally {
                // Releases every locked resource, including newly created schema resources,
                // whether or not saving succeeded.
                helper.releaseFromModification(resourceListForAccess);
            }
        } catch (Exception e) {
            // Save failures and all other exceptions leave as an error status that carries the
            // cause.
            IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.rsc.core.ui", 0, "", e);
            throw new CoreException(s);
        }

    }
}
