package com.ibm.etools.msg.importer.dbm.pages;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.datatools.modelbase.sql.schema.Database;

/**
 * Written for its callers: the options the database table importer's pages share. The
 * overwrite-files page (GenDBMOverwriteFilesPage) reads the generated schema file list, the target
 * project and whether that project is a message broker project; the selection page
 * (GenDBMMSetAndDBMSelectionPage, createDBMFilesInSchemaList) sets the schema list; the schema
 * generator (XSDSchemaPerDBSchema) reads the report and the string substitution option; the table
 * selection page (GenDBMSelectionPage) reads the database and keeps the available and selected
 * tables.
 */
public class DBTableImportOptions extends ImportOptions {

    protected XGenSchemaFileList fSchemaList;

    protected IMSGReport fReport;

    protected boolean fSubstituteString;

    protected Database fDatabase;

    protected Vector fAvailableTables;

    protected HashMap fSelectedSchemasTables = new HashMap();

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
     * The import report the schema generation writes to; null until the importer wizard sets it.
     */
    public IMSGReport getReport() {
        return fReport;
    }

    public void setReport(IMSGReport report) {
        fReport = report;
    }

    /**
     * True when unknown types are substituted by xsd:string rather than xsd:hexBinary.
     */
    public boolean isSubstituteString() {
        return fSubstituteString;
    }

    public void setSubstituteString(boolean substituteString) {
        fSubstituteString = substituteString;
    }

    /**
     * The database whose tables are imported; null until the source database model is loaded.
     */
    public Database getDatabase() {
        return fDatabase;
    }

    public void setDatabase(Database database) {
        fDatabase = database;
    }

    /**
     * The tables of the database the selection page offers.
     */
    public void setAvailableTables(Vector availableTables) {
        fAvailableTables = availableTables;
    }

    /**
     * The selected tables, as lists keyed by their schema; the selection page changes the map in
     * place and sets it back.
     */
    public HashMap getSelectedSchemasTables() {
        return fSelectedSchemasTables;
    }

    public void setSelectedSchemasTables(HashMap selectedSchemasTables) {
        fSelectedSchemasTables = selectedSchemasTables;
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
