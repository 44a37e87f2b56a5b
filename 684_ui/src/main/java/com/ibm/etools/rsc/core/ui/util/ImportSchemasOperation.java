/*
 * Copies whole schemas from their source databases into a target database inside a
 * workspace-modify operation, locking the target's resource for the whole run and releasing it in
 * a finally block. For each schema it first rejects a data type domain mismatch. It then resolves
 * a name clash with an existing schema by asking the user, unless prompts are off or Yes to All
 * was chosen, and deletes the old schema after its copy relationships are moved into a preserve
 * map. The schema is then deep-copied with its source database mapped onto the target, routines
 * are pruned, and the copy is partitioned into resources under the target's document path and
 * saved.
 */
package com.ibm.etools.rsc.core.ui.util;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import org.eclipse.wst.common.internal.emf.utilities.CopyGroup;
import org.eclipse.wst.common.internal.emf.utilities.EtoolsCopyUtility;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Performs the actual import of the schemas of a database to the target
 * database in a worker thread.
 */
final class ImportSchemasOperation extends WorkspaceModifyOperation {
    /**
     * Supplies locking, routine cleanup, the prompt flag, the dialog shell and the importedItems
     * list that each processed schema is appended to.
     */
    final ImportToFolderHelper helper;
    
    private final RDBSchema[] schemas;
    private final RDBDatabase database;
    /**
     * Creates the operation.
     */
    /*package*/ ImportSchemasOperation(ImportToFolderHelper helper, RDBSchema[] schemas, RDBDatabase database) {
        this.helper = helper;
        this.schemas = schemas;
        this.database = database;
    }

    /**
     * Locks the target database for modification and imports the schemas into it.
     */
    protected void execute(IProgressMonitor progressMonitor) throws CoreException {
        // Whether routines get updated is decided once, from the first schema only, and applied to
        // every schema; an empty array leaves it false.
        boolean hasResource = false;
        if (schemas.length > 0)
            hasResource = helper.hasResource(schemas[0]);

        if (progressMonitor == null)
            progressMonitor = new NullProgressMonitor();

        // Only the target database's resource is locked; the finally block releases it even when
        // locking itself or the import fails.
        Vector resourceListForDBLock = new Vector();
        try {
            resourceListForDBLock.add(database.eResource());
            helper.accessForModification(resourceListForDBLock);

            // Each schema is given 120 ticks of the total.
            progressMonitor.beginTask("", schemas.length * 120);

            boolean overwriteAll = false;
            int worked = 0;
            // Integer division, then doubling: with three schemas 35/3 is 11 and workSize is 22.
            // Because worked is never reset, the values reported are 22 and 44 for the first
            // schema, then 66 and 88 for the second.
            int workSize = 35 / schemas.length;
            workSize *= 2;
            for (int i = 0; i < schemas.length; i++) {
                worked += workSize;
                RDBSchema aSchema = schemas[i];

                // A schema whose data type domain differs from the target's ends the whole import,
                // not just this schema, because the outer catch turns the exception into a
                // CoreException.
                if (database.getDataTypeSet().getDomain().intValue() != aSchema.getDatabase().getDataTypeSet().getDomain().intValue()) {
                    String msg = RSCCoreUIPlugin.getString("CUI_IMPORT_INVALIDDB_UI_");
                    msg = TString.change(msg, "%1", database.getName());
                    msg = TString.change(msg, "%2", SQLPrimitivesImpl.getRenderedDomainName(database.getDataTypeSet().getDomain().intValue()));
                    String sch = RSCCoreUIPlugin.getString("CUI_SCHEMA_STR_UI_") + " " + aSchema.getName();
                    msg = TString.change(msg, "%3", sch);
                    msg = TString.change(msg, "%4", SQLPrimitivesImpl.getRenderedDomainName(aSchema.getDatabase().getDataTypeSet().getDomain().intValue()));
                    throw new DataImportException(msg);
                }

                Hashtable preserveMap = null;
                // A schema of the same name in the target makes this a replacement; null means a
                // plain add.
                RDBSchema contains = database.findSchema(aSchema.getName());
                int result = 2;
                if (contains != null) {

                    // The user is asked only while prompting is on and Yes to All has not been
                    // chosen; otherwise an existing schema is replaced without asking.
                    if (helper.allPrompts && !overwriteAll) {
                        String msg = RSCCoreUIPlugin.getString("CUI_IMPORT_DUPSCHDB_UI_");
                        msg = TString.change(msg, "%1", database.getName());
                        msg = TString.change(msg, "%2", database.getDocumentPath());
                        msg = TString.change(msg, "%3", aSchema.getName());
                        MessageDialog verifyDialog =
                            new MessageDialog(
                                helper.getShell(),
                                RSCCoreUIPlugin.getString("CUI_CONFIRMOVERWRITE_UI_"),
                                null,
                                msg,
                                MessageDialog.QUESTION,
                                new String[] { IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL },
                                0);

                        // The result is the index of the pressed button in the label array (0 Yes,
                        // 1 Yes to All, 2 No, 3 Cancel), or -1, which is handled like Cancel.
                        result = RSCCoreUIUtil.launchSyncDialog(verifyDialog);

                        switch (result) {
                            case -1 :
                                // Operation was canceled
                                return;
                            case 0 :
                                // Replace a current schema
                                break;
                            case 1 :
                                // Replace all schemas
                                overwriteAll = true;
                                break;
                            case 2 :
                                // This schema is skipped
                                continue;
                            case 3 :
                                // Cancel operation
                                return;
                        }
                    }

                    // touches every table of the target database before the schema is replaced
                    EList allTables = contains.getDatabase().getTableGroup();
                    for (int tableCounter = 0; tableCounter < allTables.size(); tableCounter++) {
                        RDBAbstractTable table = (RDBAbstractTable) allTables.get(tableCounter);
                        String tableName = table.getName();
                    }
                    // The old schema's copy relationships are gathered here before deletion and
                    // handed to partition() below; for new schemas the map stays null.
                    preserveMap = new Hashtable();
                    helper.deregisterCopyRelationships(aSchema, contains, preserveMap);
                    try {
                        RSCCoreUIUtil.deleteSchema(contains);
                    } catch (Exception e) {
                        String msg = RSCCoreUIPlugin.getString("CUI_RESOURCEREMOVE_EXC_");
                        msg = TString.change(msg, "%1", e.getMessage());
                        // A deletion failure aborts the whole import, with the cause's message
                        // placed in the text.
                        throw new DataImportException(msg);
                    }
                }

                // The schema is recorded as imported before copying, so it stays listed even if
                // its later save fails.
                helper.importedItems.add(aSchema);
                progressMonitor.worked(worked);
                // the "2*" here reflects the fact that we add another folder worth "ticks""
                // to take care of extra ticks needed to display progress of save operation
                progressMonitor.subTask(TString.change(ImportToFolderHelper.copyMessage, "%1", aSchema.getName()));

                // create copy utility
                // the copy basis is based on the aSchema's database

                // the created copy relationship, copied object is based on aSchema's database
                // only the newly created database will be registered Copy Relationship
                // other objects will be dealt with by the helper's partition()
                EtoolsCopyUtility copyUtility = new EtoolsCopyUtility();
                // Mapping the source database onto the target makes references to it in the copy
                // resolve to the target instead of to a copied database.
                copyUtility.recordCopy(aSchema.getDatabase(), database);
                CopyGroup modelGroup = new CopyGroup();
                // The group holds the schema and its contents; the copy of aSchema itself is
                // fetched from the utility after copying.
                aSchema.populateCopyGroup(modelGroup);
                copyUtility.copy(modelGroup);
                RDBSchema sc = (RDBSchema) copyUtility.getCopy(aSchema);
                helper.removeUnsupportedRoutines(sc);

                //Remove the routines collected for removal
                helper.removeRoutines(helper.removeRoutinesList);
                if (hasResource)
                    helper.updateRoutines(sc.getRoutines());

                try {
                    // The copied schema is split into resources under the target database's
                    // document path; those resources are saved first and the database resource
                    // last.
                    List listOfResources = SQLModelPlugin.getHelper().partition(sc, preserveMap, new Path(database.getDocumentPath()), true);
                    worked += workSize;
                    progressMonitor.subTask(TString.change(ImportToFolderHelper.saveMessage, "%1", aSchema.getName()));
                    progressMonitor.worked(worked);
                    Iterator it = listOfResources.iterator();
                    while (it.hasNext()) {
                        Resource r = (Resource) it.next();
                        RSCCoreUIPlugin.save(r);
                    }
                    RSCCoreUIPlugin.save(database.eResource());
                } catch (Exception e) {
                    // failures while saving a single schema are ignored
                }

            }
        } catch (Exception e) {
            // Every exception, including DataImportException, becomes an error status with an
            // empty message that carries the cause.
            IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.rsc.core.ui", 0, "", e);
            throw new CoreException(s);
        } finally {
            helper.releaseFromModification(resourceListForDBLock);
        }
    }
}
