/*
 * Checks whether a workspace resource can go into a broker archive as a compiled dictionary, names
 * its archive entry and writes it. canAddToBarFile accepts only a file named messageSet.mset lying
 * exactly two path segments below its project. getAddedBarEntryName turns that file's folder path
 * into a dotted ".dictionary" entry name. addToBarFile loads the message set and has
 * DictionaryGenerator write the dictionary to msgSetStream and its report to detailOut, while a
 * DictionaryReport on intfOut logs a summary. On cancellation it closes the streams and returns
 * quietly; on any other failure it logs the trace, closes the streams, posts an error and throws a
 * DictionaryException.
 */
package com.ibm.etools.msg.dictionary;

import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Implementation of the <code>IBarGeneratorDelegate</code> API for generating
 * Dictionary compilations.
 * 
 */
public class DictionaryCompiler implements IBarGeneratorDelegate 
{
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	// Progress Messages
	private static final String USER_ERRORS = "DictGen.UserLog.Summary.Errors";
	private static final String USER_WARNINGS = "DictGen.UserLog.Summary.Warnings";
	private static final String USER_OBJECTS = "DictGen.UserLog.Summary.Objects";
	private static final String USER_TIME = "DictGen.UserLog.Summary.Time";

	private static final String USER_CANCEL = "DictGen.UserLog.Cancelled";
	private static final String USER_DONE = "DictGen.UserLog.Complete";
	private static final String USER_FAILED = "DictGen.UserLog.Failed";
	
	private static final String ERROR = "DictGen.Error";

	// Severity Messages
	private static final String CAN_ADD_NOT_MSET_ERROR = "DictGen.canAddToBAR.notmset";//$NON-NLS-1$
	private static final String CAN_ADD_ERROR = "DictGen.canAddToBAR.error";//$NON-NLS-1$
	private static final String CAN_ADD_SUCCESS = "DictGen.canAddToBAR.success";//$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public IStatus canAddToBarFile(IResource aResource)
	{
		IStatus retValue = null;

		// Folders and projects are turned away with CANCEL rather than ERROR, marking them as not
		// applicable instead of faulty.
		if ((aResource.getType() != IResource.FILE)) {
			retValue = new Status(IStatus.CANCEL, "com.ibm.etools.msg.dictionary",
					IStatus.OK, DictionaryPlugin.getPlugin().getMessageFormat(CAN_ADD_NOT_MSET_ERROR, aResource.getName()), null);
		} else {
			IFile file = (IFile) aResource;

			// A file with any other name is not a message set file and likewise gets CANCEL.
			if (!aResource.getName().equals(
					"messageSet.mset")) {
				retValue = new Status(IStatus.CANCEL, "com.ibm.etools.msg.dictionary",
						IStatus.OK, DictionaryPlugin.getPlugin().getMessageFormat(CAN_ADD_NOT_MSET_ERROR, aResource.getName()), null);
			} else if (aResource.getProjectRelativePath().segmentCount() != 2) {
				// Only a two-segment path such as "Folder/messageSet.mset" is accepted; a
				// correctly named file at the project root or nested deeper gets ERROR because it
				// is misplaced.
				retValue = new Status(IStatus.ERROR, "com.ibm.etools.msg.dictionary",
						IStatus.OK, DictionaryPlugin.getPlugin().getMessageFormat(CAN_ADD_ERROR, aResource.getName()), null);
			} else {
				// Get the message set folder, which may differ from the resource name.
				IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder( file );
				// The success message names the folder that MessageSetUtils resolves for the file,
				// not the file itself.
				retValue = new Status(IStatus.OK, "com.ibm.etools.msg.dictionary", 0,
						DictionaryPlugin.getPlugin().getMessageFormat(CAN_ADD_SUCCESS, messageSetFolder.getName() ), null);
			}
		}
		return retValue;
	}

	// the platform's delegate interface now also asks this (as its AbstractBarGeneratorDelegate does)
	public IStatus isValidResource(IResource aResource) {
		// Validity checking is handed to the shared archive utility, so this class adds no rules
		// of its own here.
		return com.ibm.etools.mft.bar.util.BrokerArchiveUtil.isValidResource(aResource);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getProjectNatureId()
	{
  	return "com.ibm.etools.msg.validation.msetnature";//$NON-NLS-1$
	}

	/**
	 * @return a unique bar entry name, computed from the resource path and the version number property.
	 */
  public String getAddedBarEntryName(IResource aResource,Properties mgmProperties  )
  {
		// For the project-relative path "a/b/messageSet.mset", dropping the last segment gives
		// "a/b", the replace gives "a.b", a versionNumber of "2" makes "a.b_2", and the final
		// result is "a.b_2.dictionary".
		String aStr = aResource.getProjectRelativePath().removeLastSegments(1).toString();
		aStr = aStr.replace('/','.');
		if (mgmProperties != null) {
			String versionNumber = mgmProperties.getProperty("versionNumber");
			// A null or empty versionNumber, or null properties, leaves the entry name
			// unversioned.
			if ((versionNumber != null) && !(versionNumber.equals(""))) { //$NON-NLS-1$
				aStr += '_' + versionNumber;				
			}
		}		
		return new Path(aStr).addFileExtension("dictionary").toString();
  }

	/**
	 * {@inheritDoc}
	 */
  public void addToBarFile(IResource aResource, OutputStream msgSetStream, OutputStream descStream,
		  OutputStream intfOut,
	      OutputStream detailOut,Set msetIds, Set projects,
	      IProgressMonitor monitor,Properties msgProperties )
	      throws Exception
  {
	  Exception exception = null;
    DictionaryReport log = null;
	try
	{
	    log = new DictionaryReport(intfOut);
	    log.resetFileStats();
	    IProject aProject = aResource.getProject();
	    // The cast assumes a file, which canAddToBarFile is what enforces.
	    IFile file = (IFile) aResource;
	    
	    MRMessageSet msgSet = (new MSGMessageSetHelper(file)).getMessageSet();
	    DictionaryGenerator generator = new DictionaryGenerator(msgSet, monitor, log);
	    // Whichever of extract or report runs first triggers the model walk, and the other reuses
	    // the built result.
	    generator.extract(msgSetStream);
	    // Each output stream is closed once its content is written; intfOut is closed last, after
	    // the summary and completion message.
	    msgSetStream.close();
	    
	    generator.report(detailOut);
	    detailOut.close();
	    
	    // The project is added to the caller's set so the caller knows which projects contributed
	    // to the archive.
	    projects.add(aProject);
	    
	    log.addSummary(new String[] 
	                            { USER_ERRORS, USER_WARNINGS, USER_OBJECTS, USER_TIME });
	    log.close(USER_DONE);
	    intfOut.close();
	}
	catch (InterruptedException e)
	{
		// InterruptedException from the generator means the user cancelled: the log is closed with
		// the cancel message, all four streams are closed, and the method returns without
		// throwing.
		log.close(USER_CANCEL);
		msgSetStream.close();
		descStream.close();

		intfOut.close();
		detailOut.close();
		return;
	}
	catch (DictionaryException e)
	{
	    // A DictionaryException is unwrapped so the log and error dialog show the underlying
	    // exception's class and message; getRootCause returns the wrapper itself when it wraps
	    // nothing.
	    exception = (Exception)e.getRootCause();
	} 
	catch (Exception e)
	{
	    exception = e;
	}

	if (exception != null)
	{
		  Object obj = null;
		  
	      // Add error to the log
	      StringWriter strnWriter = new StringWriter();
	      PrintWriter printWriter = new PrintWriter(strnWriter);
	      try {
	    	  // Any failure while printing the trace is swallowed so the original error is still
	    	  // logged and thrown.
	    	  exception.printStackTrace(printWriter);
	      } catch (Error ex2) {
	    	  // the stack trace is only informational
	      } catch (Exception ex1) {
	          // the stack trace is only informational
	      }
	      printWriter.close();
	      strnWriter.close();

	      // args hold the exception class, its message and the full trace; the posted error below
	      // uses only the first two.
	      String[] args = {exception.getClass().toString(), exception.getMessage(), strnWriter.toString()};
	      log.addError(182, args);

	      log.close(USER_FAILED);
	      msgSetStream.close();

	      descStream.close();

	      intfOut.close();
	      detailOut.close();

	      String title = DictionaryPlugin.getPlugin()
	        .getString(ERROR);
	      String[] msgText = new String[]{args[0],args[1]};
	      MSGUtilitiesPlugin.getPlugin().postError(129,title,null,msgText,null);
	      // Callers always receive a DictionaryException, wrapping the unwrapped root cause or the
	      // other exception caught.
	      throw new DictionaryException(exception);
	}
  }

  public void addOnlyDeployDescFragToBarFile(IResource ref,OutputStream out,IProgressMonitor m)
	  throws Exception{
    /* There is no deployment descriptor fragment for Dictionaries. */
  }

  public void addOnlyCmfToBarFile(IResource aMsetResource, OutputStream descTmpOutStream, Set targetEntryNames, Set messageSetProjects, IProgressMonitor monitor, Properties msgProperties)
	  	throws Exception{
	/* There is no CMF file for Dictionaries. */
  }
}
