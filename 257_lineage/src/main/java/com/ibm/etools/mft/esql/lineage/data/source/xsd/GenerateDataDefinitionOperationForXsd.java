package com.ibm.etools.mft.esql.lineage.data.source.xsd;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The workspace operation for generating xsd data source CSV files from a list
 * of xsd files.
 */

public class GenerateDataDefinitionOperationForXsd extends WorkspaceModifyOperation {
    public static final String copyright = "Licensed Material - Property of Example Vendor (c)Copyright Example Vendor Corporation - All Rights Reserved."; //$NON-NLS-1$

    /**
     * List of Xsd Files
     */
    private List<IFile> fXsdList = null;

    /**
     * Workspace Folder instance
     */
    private IFolder fWorkspaceFolder = null;

    /**
     * If export to file system, specify the directory.
     */
    private String fExportDirectory = null;

    /**
     * Export to external or internal?
     */
    private boolean fExportExternal;

    protected IFile messageFile = null;

    /**
     * files that have been generated.
     */
    private List<Object> allGeneratedDataSourceFiles;

    /**
     * Class constructor
     * 
     * @param file
     * @param exportExternal
     * @param workspaceFolder
     * @param exportDirectory
     */
    public GenerateDataDefinitionOperationForXsd(IFile file, boolean exportExternal, IFolder workspaceFolder,
	    String exportDirectory) {
	super();
	fXsdList = new ArrayList<IFile>();
	// A single file is wrapped in a list so generate() handles one file and many the same way.
	fXsdList.add(file);

	this.fWorkspaceFolder = workspaceFolder;
	this.fExportDirectory = exportDirectory;
	this.fExportExternal = exportExternal;
    }

    public GenerateDataDefinitionOperationForXsd(List<IFile> fileList, boolean exportExternal,
	    IFolder workspaceFolder, String exportDirectory) {
	super();
	// The caller's list is kept as given, not copied, so later changes to it affect this
	// operation.
	this.fXsdList = fileList;
	this.fWorkspaceFolder = workspaceFolder;
	this.fExportDirectory = exportDirectory;
	this.fExportExternal = exportExternal;
    }

    private boolean fDebug = false;

    /**
     * Print out debug message
     * 
     * @param prompt
     */
    protected void debug(String prompt) {
	if (fDebug) {
	    System.out.println(prompt);
	}
    }

    /**
     * Iterate each xsd files and generate the CSV content, output the CSV
     * content.
     * 
     * @param monitor
     */
    public void generate(IProgressMonitor monitor) {
	// reset all generated files.
	this.allGeneratedDataSourceFiles = new ArrayList<Object>();

	for (int i = 0; i < fXsdList.size(); i++) {
	    // Checked before each file, so cancelling stops before the next file; files already
	    // written stay.
	    if (monitor.isCanceled()) {
		throw new OperationCanceledException();
	    }
	    IFile file = (IFile) fXsdList.get(i);
	    monitor.subTask(file.getName());
	    debug("*****Begin --  Generate Data Definitions for xsd file:" + file.getName()); //$NON-NLS-1$
	    Object result = new GenerateDataDefinitionForXsd(file, fExportExternal, fWorkspaceFolder,
		    fExportDirectory, monitor).generate();
	    // A null result means no output file was made and is left out of the list.
	    if (result != null) {
		this.allGeneratedDataSourceFiles.add(result);
	    }
	    debug("*****End  --  Generate Data Definitions for xsd file:" + file.getName()); //$NON-NLS-1$
	}
    }

    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
	    InterruptedException {
	try {
	    // The task declares one unit of work and never reports worked(), so progress shows only
	    // the sub-task names.
	    monitor.beginTask(DataLineagePluginMessages.ProgressMonitor_CreateDataSourceCSVFiles, 1);
	    generate(monitor);
	    monitor.done();
	} catch (Exception e) {
	    // Every failure, cancellation included, is swallowed here, so callers see a normal return
	    // and must check the generated-file list.
	    e.printStackTrace();
	} finally {
	    // done() may run twice on success; the finally call covers the failure path too.
	    monitor.done();
	}
    }

    public List<Object> getAllGeneratedDataSourceFiles() {
	return this.allGeneratedDataSourceFiles;
    }
}
