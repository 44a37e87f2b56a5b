/*
 * Imports a rule-application archive from the workspace into a decision service file, as one
 * workspace-modifying operation, and keeps a timestamped log of the import inside the destination
 * project. The execute method hands off to a single method that first makes sure a "log" folder
 * exists and, if asked, copies the archive into an "importFiles" folder. It then builds a
 * RuleApplicationImportJAR whose listener writes every message into an in-memory writer. The rule
 * file is written only when the archive has acceptable rule sets. The buffered log is saved to the
 * workspace in the finally block, and the target file is refreshed last.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.wodm;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.RuleApplicationImportJAR;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class CreateDecisionServiceFromODMArchiveOperation extends WorkspaceModifyOperation
{
	/**
	 * Set once by the constructor and only read afterwards; the archive is the source, and the
	 * project receives both the log and the optional copy.
	 */
	IFile							odmArchiveFile				= null;
	IFile							decisionServiceFile			= null;
	IProject						destinationProject			= null;
	boolean							copyImportFile;
	
	Locale							locale						= null;

	public CreateDecisionServiceFromODMArchiveOperation(IFile decisionServiceFile, IFile odmArchiveFile, IProject destinationProject, boolean copyImportFile)
	{
		this.odmArchiveFile = odmArchiveFile;
		this.decisionServiceFile = decisionServiceFile;
		this.destinationProject = destinationProject;
		this.copyImportFile = copyImportFile;
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		createDecisionServiceRuleFile();
	}

	private void createDecisionServiceRuleFile() throws CoreException
	{
		String decisionServiceName = decisionServiceFile.getLocation().lastSegment();
				
		IFolder logFolder = destinationProject.getFolder("log");
		
		if(!logFolder.exists())
		{
			logFolder.create(true, true, null);
		}
		
		// The log is named after the target's last path segment, so a target named Pricing logs to
		// log/Pricing.import.txt and replaces that file's contents on each import.
		IFile logFile = logFolder.getFile(decisionServiceName + ".import.txt");
		
		if(copyImportFile)
		{
			IFolder importFilesFolder = destinationProject.getFolder("importFiles");
			
			if(!importFilesFolder.exists())
			{ 
				importFilesFolder.create(true, true, null);
			}
			
			IFile importedArchiveFile = importFilesFolder.getFile(odmArchiveFile.getLocation().lastSegment());
			
			// The copy is skipped when the archive already lives in importFiles, because deleting
			// the destination would then delete the source itself.
			if(!importedArchiveFile.equals(odmArchiveFile))
			{
				if(importedArchiveFile.exists())
				{
					// A leftover copy is removed first because copying onto an existing workspace
					// resource fails.
					importedArchiveFile.delete(true, null);
				}
				
				odmArchiveFile.copy(importedArchiveFile.getFullPath(), true, null);
			}
		}
				
		ByteArrayInputStream bais = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Listener output is buffered in memory so the whole log can be stored with a single
		// workspace write after the import ends.
		PrintWriter pw = new PrintWriter(baos);

		try
		{
			String absoluteJARFile = odmArchiveFile.getLocation().toFile().getAbsolutePath();
			RuleApplicationImportJAR ruleApplicationImportJAR = new RuleApplicationImportJAR(absoluteJARFile, new RuleApplicationImportJAR.LogListener()
			{
				private String getTimestamp()
				{
					return new Date().toString();
				}
			
				public void logMessage(String message)
				{					
					// Each line holds the date, a severity label right-aligned in ten characters,
					// and the message.
					pw.printf("%s - %10s - %s\n", getTimestamp(), Messages.ODMImporter_Information, message);
				}

				public void logException(String errorMessage, Exception e)
				{		
					pw.printf("%s - %10s - %s\n", getTimestamp(), Messages.ODMImporter_Exception, errorMessage);
					e.printStackTrace(pw);
				}

				public void logError(String errorMessage)
				{					
					pw.printf("%s - %10s - %s\n", getTimestamp(), Messages.ODMImporter_Error, errorMessage);
				}			
			});

			// When no rule set is acceptable, the decision service file is left untouched, but the
			// log still records what the importer reported.
			if(ruleApplicationImportJAR.hasAcceptableRuleSets())
			{
				ruleApplicationImportJAR.logRuleApplication();
				ruleApplicationImportJAR.writeRuleFile(decisionServiceFile);
			}
		}
		catch(Exception e)
		{
			// The failure is swallowed after logging, so the finally block still saves the partial
			// import log.
			DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		}
		finally
		{
			// Closing the writer flushes its buffered text into baos; reading baos before this
			// point could lose the last messages.
			pw.close();
			
			bais = new ByteArrayInputStream(baos.toByteArray());
			
			// Creating a file that already exists fails, so an existing log is overwritten
			// instead.
			if(logFile.exists())
			{
				logFile.setContents(bais, true, false, null);
			}
			else
			{
				logFile.create(bais, true, null);
			}			
			
			try
			{
				bais.close();
				baos.close();
			}
			catch(Exception e)
			{
				// Do nothing
			}
		}
		
		// Depth zero refreshes only the target file, so the workspace picks up any changes made to
		// it during the import.
		decisionServiceFile.refreshLocal(IResource.DEPTH_ZERO, null);
	}
}
