/*
 * Copies whole databases into a workspace container as a WorkspaceModifyOperation. execute asks
 * the shared ImportToFolderHelper which databases to import, which duplicates to delete and which
 * new names to use. For each database it deletes any replaced duplicate, makes a full copy, strips
 * unsupported routines, registers the copy's first connection, partitions the copy into resources
 * under the container and saves them. It then copies the SQL statements tied to that database. The
 * helper's importedItems and removeRoutinesList are also used by the schema import, and any
 * failure leaves execute as a CoreException.
 */
package com.ibm.etools.rsc.core.ui.util;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.query.util.SQLStatementUtil;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Performs the actual import of a list of databases to the target
 * folder in a worker thread.
 */
final class ImportDatabasesOperation extends WorkspaceModifyOperation {
    /**
     * Shared helper that supplies the confirmation lists, the routine clean-up and the
     * importedItems collection filled here.
     */
    final ImportToFolderHelper helper;

    private final RDBDatabase[] databases;
    private final IContainer container;

    /**
     * Creates the operation.
     */
    /*package*/ ImportDatabasesOperation(ImportToFolderHelper helper, RDBDatabase[] databases, IContainer container) {
        this.helper = helper;
        this.databases = databases;
        this.container = container;
    }

    /**
     * Imports the confirmed databases into the target folder.
     */
    protected void execute(IProgressMonitor progressMonitor) throws CoreException {
        if (progressMonitor == null)
            progressMonitor = new NullProgressMonitor();

        //Work Space
        //Root Folder
        //Sub Folders
        //Databases
        //    Data Type Sets
        //       Routines
        //       Variables
        // Logical Databases         
        // Schemas
        // Tables
        //    Columns
        //       Primary Key
        //       Indexes
        //       Checks
        //       Views
        //       Triggers
        //       Foreign Keys

        try {
            // Reserves 120 ticks per requested database, although only the confirmed subset is
            // processed below.
            progressMonitor.beginTask("", databases.length * 120);

            // The helper returns three lists: the databases to import, the duplicates to delete,
            // and the new names parallel to the import list.
            Object[] list = helper.getConfirmedDatabaseImportList(databases, container);
            EList importList = (EList) list[0];
            EList deleteList = (EList) list[1];
            EList newDBNameList = (EList) list[2];
            // Confirmed databases are recorded as imported before any copying, so they stay
            // recorded even if a later step fails.
            helper.importedItems.addAll(importList);

            if (importList.isEmpty())
                return;

            // Only the first database is checked; the answer decides whether updateRoutines runs
            // for every copy.
            boolean hasResource = helper.hasResource((EObject) importList.get(0));
            Iterator i = importList.iterator();
            // Advances once per imported database, in step with i, because newDBNameList holds one
            // entry (possibly null) for each.
            Iterator j = newDBNameList.iterator();
            // Advances only when a new name is present, so deleteList must hold one duplicate per
            // non-null name, in the same order.
            Iterator k = deleteList.iterator();

            int worked = 0;
            // Example: with 3 databases, 35 / 3 is 11 in integer division, doubled to 22 per step.
            int workSize = 35 / importList.size();
            workSize *= 2;

            try {
                while (i.hasNext()) {
                    RDBDatabase db = (RDBDatabase) i.next();
                    // we use 2* folder_count to take care of the extra ticks 
                    // needed to show save progress

                    worked += workSize;
                    // The running total is passed, so with workSize 22 the first database reports
                    // 22 and then 44.
                    progressMonitor.worked(worked);
                    progressMonitor.subTask(TString.change(ImportToFolderHelper.copyMessage, "%1", db.getName()));
                    Hashtable preserveMap = null;

                    URI newDBName = (URI) j.next();
                    //user selected to use a new name 
                    if (newDBName != null) {
                        preserveMap = new Hashtable();
                        // The new URI is stored under the key "..", and the same map is later
                        // passed to partition so the copy is written under that name.
                        preserveMap.put("..", newDBName);
                        RDBDatabase duplicate = (RDBDatabase) k.next();
                        // Copy relationships between the source and the duplicate are cleared
                        // before the duplicate is deleted.
                        helper.deregisterCopyRelationships(db, duplicate, preserveMap);

                        //This block is delete old resource
                        try {
                            RSCCoreUIUtil.deleteDatabase(duplicate);
                        } catch (Exception e) {
                            String msg = RSCCoreUIPlugin.getString("CUI_RESOURCEREMOVE_EXC_");
                            msg = TString.change(msg, "%1", e.getMessage());
                            // This message is replaced by the outer handler's CUI_DBCOPY_EXC_
                            // message, which wraps e.getMessage() of this exception.
                            throw new DataImportException(msg);

                        }
                    }

                    // All later changes are made to this copy, and only the copy is partitioned
                    // and saved.
                    RDBDatabase theCopy = db.getFullCopy();

                    //Remove unsupported routines from all schemas
                    RDBSchema theSchema = null;
                    Iterator schemaList = theCopy.getSchemata().iterator();
                    while (schemaList.hasNext()) {
                        Object o = schemaList.next();
                        //Check if Schemata contains objects other than RDBSchema
                        if (o instanceof RDBSchema) {
                            theSchema = (RDBSchema) o;
                            helper.removeUnsupportedRoutines(theSchema);
                        }
                    }

                    //Remove the routines collected for removal
                    helper.removeRoutines(helper.removeRoutinesList);

                    EList conList = theCopy.getConnection();
                    if (conList != null) {
                        Iterator it = conList.iterator();
                        if (it.hasNext()) {

                            // Only the first connection of the copy is registered; any others are
                            // left as they are.
                            RDBConnectionAPI.getInstance().addCopiedConnection((RDBConnection) it.next());
                          

                        }
                    }
                    if (hasResource)
                        helper.updateRoutines(theCopy.getRoutines());
                    // Example: a container path "/Proj/dbs" becomes "Proj/dbs/"; a path without a
                    // leading separator is used unchanged.
                    String relativePath = container.getFullPath().toOSString();
                    if (relativePath.startsWith("\\") || relativePath.startsWith("/"))
                        relativePath = relativePath.substring(1) + '/';
                    // preserveMap is null unless the user chose a new name, in which case it
                    // carries the ".." entry.
                    List listOfResources = SQLModelPlugin.getHelper().partition(theCopy, preserveMap, new Path(relativePath), true);
                    worked += workSize;

                    progressMonitor.subTask(TString.change(ImportToFolderHelper.saveMessage, "%1", db.getName()));
                    progressMonitor.worked(worked);
                    for (Iterator listOfResourcesIt = listOfResources.iterator(); listOfResourcesIt.hasNext();) {
                        Resource r = (Resource) listOfResourcesIt.next();
                        RSCCoreUIPlugin.save(r);
                    } //end of for loop
                    
                    // A one-element list, so buildStatementsList only gathers statements for the
                    // source database.
                    EList tempList = new BasicEList();
                    
                    tempList.add(db);
                    
                    //statement copy
                    Map map = helper.buildStatementsList(tempList, container);
                    // The map key is the container's string form, a colon and the copy's name, for
                    // example "<container>:SAMPLE".
                    ImportToFolderHelper.StatementInfo[] si = (ImportToFolderHelper.StatementInfo[]) map.get(new StringBuffer(container.toString()).append(":").append(theCopy.getName()).toString());
                    if (si != null) {
                        for (int s = 0; s < si.length; s++) {
                            ImportToFolderHelper.StatementInfo sin = si[s];
                            SQLStatementUtil.copyAndSaveStatement(sin.getSQLStatement(), theCopy);
                            IFile iFile = sin.getFile();
                            // Refreshes just the statement file itself, so the workspace sees the
                            // newly saved content.
                            iFile.refreshLocal(IResource.DEPTH_ZERO, null);
                        }
                    }//end of statement copy

                } // end of while loop 
            } catch (Exception e) {
                // Any failure in the loop, including a delete failure, becomes a
                // DataImportException carrying the cause's message.
                String msg = RSCCoreUIPlugin.getString("CUI_DBCOPY_EXC_");
                msg = TString.change(msg, "%1", e.getMessage());
                throw new DataImportException(msg);

            }
        } catch (Exception e) {
            // Wraps the failure in an error status under the plugin id, which is what a
            // WorkspaceModifyOperation may throw.
            IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.rsc.core.ui", 0, "", e);
            throw new CoreException(s);
        }

    }
}
