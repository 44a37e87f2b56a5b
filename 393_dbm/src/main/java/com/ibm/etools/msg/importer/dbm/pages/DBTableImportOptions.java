package com.ibm.etools.msg.importer.dbm.pages;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Written for its callers: the options the database table importer's pages share. The
 * overwrite-files page (GenDBMOverwriteFilesPage) reads the generated schema file list, the target
 * project and whether that project is a message broker project; the selection page
 * (GenDBMMSetAndDBMSelectionPage, createDBMFilesInSchemaList) sets the schema list. The rest of
 * the importer's options (database, selected tables, report, ...) are not written while their
 * callers (XSDSchemaPerDBSchema, GenDBMSelectionPage, DBMProvider) stay out.
 */
public class DBTableImportOptions extends ImportOptions {

    protected XGenSchemaFileList fSchemaList;

    public DBTableImportOptions() {
        super();
    }

    /**
     * Returns the schema files the import will emit; null until the selection page sets them.
     */
    public XGenSchemaFileList getSchemaList() {
        return fSchemaList;
    }

    public void setSchemaList(XGenSchemaFileList schemaList) {
        fSchemaList = schemaList;
    }

    /**
     * The target project is the project of the selected message set, or null while none is
     * selected.
     */
    public IProject getSelectedProject() {
        IFolder messageSet = getSelectedMessageSet();
        if (messageSet == null) {
            return null;
        }
        return messageSet.getProject();
    }

    /**
     * True when the target project has the message broker project nature.
     */
    public boolean isMessageBrokerProject() {
        return WorkspaceHelper.isMessageBrokerProject(getSelectedProject());
    }
}
