package com.ibm.etools.rsc.core.ui.util;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Performs the actual import of a list of tables to the target
 * folder in a worker thread.
 */
final class ImportTablesOperation extends WorkspaceModifyOperation {
    final ImportToFolderHelper helper;    
    private final RDBAbstractTable[] tables;
    private final IContainer container;

    /**
     * Creates the operation.
     * @param tables the tables to be imported
     * @param container the target folder
     */
    /*package*/ ImportTablesOperation(ImportToFolderHelper helper, RDBAbstractTable[] tables, IContainer container) {
        this.helper = helper;
        this.tables = tables;
        this.container = container;
    }

    protected void execute(IProgressMonitor progressMonitor) throws CoreException {
        //group tables by database
        EList tempTables = new BasicEList();
        for (int i = 0; i < tables.length; i++) {
            if (!tempTables.contains(tables[i].getDatabase())) {
                tempTables.add(tables[i].getDatabase());
            }
        }
        try {
            for (Iterator j = tempTables.iterator(); j.hasNext();) {
                //Put a database in the target folder if it is not present.

                RDBDatabase sourceDB = (RDBDatabase) j.next();
                RDBDatabase targetDB = RSCCoreUIUtil.findDBinFolder(sourceDB, container);

                if (targetDB == null)
                    targetDB = helper.createDatabase(sourceDB.getName(), tables[0].getDatabase(), container);
                // Failing to create the target database stops the import; the error is wrapped in
                // a CoreException.
                if (targetDB == null)
                    throw new DataImportException();
                EList tableGroup = sourceDB.getTableGroup();
                EList tempList1 = new BasicEList();
                //Build a list of tables which belong to this database
                for (int k = 0; k < tables.length; k++)
                    if (tableGroup.contains(tables[k]))
                        tempList1.add(tables[k]);
                RDBAbstractTable[] tableList = new RDBAbstractTable[tempList1.size()];
                //copy the Tables in the list into the static Array
                for (int k = 0; k < tempList1.size(); k++)
                    tableList[k] = (RDBAbstractTable) tempList1.get(k);

                //this import here is for different source and target db
                helper.doImportTables(tableList, targetDB, progressMonitor);
            }
        } catch (Exception e) {
            IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.rsc.core.ui", 0, "", e);
            throw new CoreException(s);
        }

    }
}
