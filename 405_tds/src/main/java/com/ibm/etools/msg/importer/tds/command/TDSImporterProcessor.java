/*
 * Imports one TDS file, already copied into the workspace, into a message set folder. process
 * reports the message set's TDS representations or warns that there are none, then works out the
 * message definition file name and records a rename if it differs. An existing definition is
 * skipped or deleted depending on replaceExistDef, and the file is handed to MXSDFromTDSOperation.
 * srcFile, msetProjFolder, replaceExistDef and report are inherited from ImporterProcessor and set
 * by the constructor; global and consoleTrace pass straight through to the operation.
 */
package com.ibm.etools.msg.importer.tds.command;

import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor;
import com.ibm.etools.msg.importer.tds.ITDSPluginConstants;
import com.ibm.etools.msg.importer.tds.core.MXSDFromTDSOperation;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class TDSImporterProcessor extends ImporterProcessor {

    public final static String copyright = "Licensed Material - Property of Example IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Assigned only when process runs to its end, and not before.
     */
    private MXSDFromTDSOperation tdsOp;
    
    private boolean global;
    
    private boolean consoleTrace;

    /**
     * TDSImporterCommandProcessor.processDirectory builds one instance per TDS file and passes its
     * shared report, so every file writes into the same report.
     */
    public TDSImporterProcessor(IFile srcFile, IFolder msetProjFolder, boolean global, boolean replaceExistDef, IMSGReport report, boolean consoleTrace) {
        this.srcFile = srcFile;
        this.msetProjFolder = msetProjFolder;
        this.global = global;
        this.replaceExistDef = replaceExistDef;
        this.report = report;
        this.consoleTrace = consoleTrace; 
    }

    // Called from TDSImporterCommandProcessor processDirectory()
    public void process() {

        IFile mxsdFile;

        // Check for TDS Layer

        MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(msetProjFolder);
        // This check only reports. The import goes on whether or not a TDS layer was found.
        checkForTDSLayer(msetHelper);

        // The source file may be renamed on import if it does not align with some of the components in it
        String fileName = getMessageDefinitionFileName();
        // A null name posts message 238 and throws, which aborts this file. processDirectory
        // catches the exception per file and continues with the next.
        if (fileName == null) {
            MSGUtilitiesPlugin.getPlugin().postError(238, null, new String[] { srcFile.getName() }, null, null, null);
            throw new ImporterException("Error: cannot rename file");

        } else if (!fileName.equals(srcFile.getName().substring(0, srcFile.getName().lastIndexOf('.')))) {
            // The comparison uses the source name without its extension. For example, "Orders.tds"
            // compared with a returned "Orders" adds nothing, while any other name adds a rename
            // entry with the preference-defined extension.
            report.addInfo(ITDSPluginConstants.REPORT_INFO_RENAME_FILE, new String[] { fileName + "." + CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension() });
        }

        // Create a reference using the specified filename (or a potentially new filename).
        IPath msdFilePath = msetProjFolder.getFullPath().append(fileName).addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
        
        // TDS file path, not used further.
        @SuppressWarnings("unused")
		IPath tdsFilePath = msetProjFolder.getFullPath().append(fileName).addFileExtension(ITDSPluginConstants.TDS_EXTENSION);

        // If the msd file exists and replace-existing processing hasn't been specified, do not process this message definition
        if (msetProjFolder.getWorkspace().getRoot().exists(msdFilePath)) {
            // Without replaceExistDef, code 222 is both recorded in the report and posted as an
            // error, and the method returns before creating the operation.
            if (!replaceExistDef) {
                // Message definition already present, skip this file
                report.addWarning(222, new String[] { msdFilePath.toOSString() });
                MSGUtilitiesPlugin.getPlugin().postError(222, null, new String[] { msdFilePath.toOSString() }, null, null, null);
                return;
            }
            // Delete old version
            mxsdFile = msetProjFolder.getProject().getFile(msdFilePath);
            // Deleting with force and history set; a CoreException is wrapped in ImporterException
            // so it fails this file like the other errors.
            try {
                mxsdFile.delete(true, true, null);
            } catch (CoreException e) {
                throw new ImporterException(e);
            }

        }
        
        // Set up the operation object
        tdsOp = new MXSDFromTDSOperation(report, msetProjFolder, srcFile, global, consoleTrace);
        
        // Now import the file
        tdsOp.importTDSFile();

    }

    /**
     * A null helper is replaced with a fresh one for msetProjFolder, so callers may pass null.
     */
    private void checkForTDSLayer(MSGMessageSetHelper msetHelper) {
        if (msetHelper == null)
            msetHelper = new MSGMessageSetHelper(msetProjFolder);
        List tdsMsgSetRepList = msetHelper.getMRTDSMessageSetRep();
        if (!tdsMsgSetRepList.isEmpty()) {
            Iterator tdsMsgSetReps = tdsMsgSetRepList.iterator();
            while (tdsMsgSetReps.hasNext()) {
                MRTDSMessageSetRep tdsMsgSetRep = (MRTDSMessageSetRep) tdsMsgSetReps.next();
                // Adds one info entry per TDS representation, passing its name directly rather
                // than in an array.
                report.addInfo(ITDSPluginConstants.REPORT_INFO_TDS, tdsMsgSetRep.getName());
            }
        }

        // Warning if there is no TDS Layer
        else {
            // The warning takes no substitution arguments, so an empty array is passed.
            report.addWarning(ITDSPluginConstants.REPORT_WARNING_TDS_LAYER_NOT_FOUND, new String[0]);

        }
    }
}
