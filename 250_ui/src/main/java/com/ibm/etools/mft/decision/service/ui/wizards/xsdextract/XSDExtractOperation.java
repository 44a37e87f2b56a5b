/*
 * Workspace operation that writes every XML schema of one chosen ruleset into the target project's
 * directory and keeps a timestamped log of the run in the project's log folder. A log listener
 * attached to the RuleApplicationImportJAR prints into an in-memory buffer. The finally block
 * writes that buffer to the log file whether extraction succeeded or not. The project is then
 * refreshed so the files written straight to disk appear in the workspace.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.xsdextract;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.RuleApplicationImportJAR;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class XSDExtractOperation extends WorkspaceModifyOperation {
    
    RuleApplicationImportJAR fRuleApplicationImportJAR;
    /**
     * Name of the ruleset to extract, looked up in fRuleApplicationImportJAR when the operation
     * runs.
     */
    String fRuleSet;
    IProject fTargetProject;
    /**
     * Decision service the archive came from; it is used only for its path in the log.
     */
    IFile fDecisionService;
    
    public XSDExtractOperation( RuleApplicationImportJAR ruleApplicationImportJAR, String ruleSet, IProject targetProject, IFile decisionService )
    {
        fRuleApplicationImportJAR = ruleApplicationImportJAR;
        fRuleSet = ruleSet;
        fTargetProject = targetProject;
        fDecisionService = decisionService;
    }

    protected void execute(final IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException 
    {
        // Created on demand, with force and local set, under the target project.
        IFolder rulesetFolder = fTargetProject.getFolder("log");
        if( !rulesetFolder.exists() )
            rulesetFolder.create(true, true, null);
        
        // For example, a rule application named Loan logs to log/Loan.rules.extract.txt, and a
        // previous log with that name is replaced.
        final IFile logFile = rulesetFolder.getFile(fRuleApplicationImportJAR.getName() + ".rules.extract.txt");
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintWriter pw = new PrintWriter(baos);
                
        try {
            RuleApplicationImportJAR.LogListener logListener = new RuleApplicationImportJAR.LogListener() {
                
                private String getTimestamp() {
                    Date now = new Date();
                    return now.toString();
                    
                }
                
                @Override
                public void logMessage(String message) {
                    // Each entry is the current time, a severity label right-aligned in ten
                    // characters, and the message; exceptions also print their stack trace below
                    // it.
                    pw.printf("%s - %10s - %s\n",getTimestamp(),Messages.ODMImporter_Information, message);          
                } 
                
                @Override
                public void logException(String message, Exception e) {
                    pw.printf("%s - %10s - %s\n",getTimestamp(),Messages.ODMImporter_Exception, message);
                    e.printStackTrace(pw);
                }   
                
                @Override
                public void logError( String message )
                {
                    pw.printf("%s - %10s - %s\n",getTimestamp(),Messages.ODMImporter_Error, message);
                    }
                };
                
                fRuleApplicationImportJAR.addLogListener(logListener);
                
                // Schemas are written to a file system path rather than through workspace
                // resources, which is why refreshLocal runs at the end.
                String targetFolder = fTargetProject.getLocation().toOSString();
                RuleApplicationImportJAR.ApplicationRuleSet ruleSet = fRuleApplicationImportJAR.getRuleSet(fRuleSet);
                
                logListener.logMessage(NLS.bind(Messages.ODMImporter_ExtractingXMLSchemasFromDecisionService,fDecisionService.getFullPath().toString()));
                logListener.logMessage(NLS.bind(Messages.ODMImporter_ExtractingXMLSchemasIntoProject,fTargetProject.getFullPath().toString()));
                
                ruleSet.writeAllSchemasToDirectory(targetFolder);
        }
        catch( Exception e )
        {
            // Extraction errors go to the plugin logger; the log file still receives the entries
            // written before the failure.
            DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
        }
        finally {
            // Closing the writer flushes buffered entries into baos before its bytes are copied.
            pw.close();
            ByteArrayInputStream logContent = new ByteArrayInputStream(baos.toByteArray());
            // Replaces an existing log without keeping local history, or creates the file if it is
            // absent.
            if (logFile.exists())
                logFile.setContents(logContent, true, false, null);
            else
                logFile.create(logContent, true, null);
            
            try {
                logContent.close();
                baos.close();
            }
            catch( Exception e ) {}
        }
        
      // A full-depth refresh picks up the schema files written outside the workspace API.
      fTargetProject.refreshLocal(IResource.DEPTH_INFINITE, null); 
        

    }  

}
