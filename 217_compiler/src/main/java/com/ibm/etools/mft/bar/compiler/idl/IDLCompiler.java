/*
 * Packages IDL files into a broker archive as a generator delegate. canAddToBarFile accepts only
 * files whose extension is idl in any letter case. filterFiles keeps candidates from projects with
 * one of two natures that sit in a top-level IDL folder. getAddedBarEntryName names the archive
 * entry after the file itself, and addToBarFile copies the file's bytes into the archive stream.
 * addToBarFile creates a new log in the fReport field on each call and clears it only when that
 * call returns normally.
 */
package com.ibm.etools.mft.bar.compiler.idl;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.IBARFileExtensionConstants;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * 
 * This extension provides the ability to add .idl files in to the BAR
 * 
 */
public class IDLCompiler extends AbstractBarGeneratorDelegate implements IBarGeneratorDelegate, BARConstants,
						IBARFileExtensionConstants
{
  /**
   * Holds the log for the addToBarFile call in progress; it is replaced at the start of each call
   * and set to null only on a normal return.
   */
  private BARCompilerLog	fReport; // log file holder
  /**
   * filterFiles compares this, case-sensitively, with the second segment of a file's full
   * workspace path, which is the folder directly under the project; /P/IDL/a.idl passes,
   * /P/idl/a.idl does not.
   */
  public static final String	IDL_FOLDER_PATH	= "IDL";

  /**
   * The decision is carried by the severity, not the code, which is OK in all three outcomes. A
   * file with extension idl (for example A.IDL) gets OK, a file with another extension gets CANCEL
   * with the not-idl message, and folders, projects or files without an extension fall through to
   * the generic CANCEL error.
   */
  public IStatus canAddToBarFile(IResource resourceHandle)
  {
    BARTrace.debug(this.getClass(), "canAddToBarFile", "");
    if (resourceHandle.getType() == IResource.FILE)
    {
      IFile file = (IFile) resourceHandle;

      String fileextension = file.getFileExtension();
      if (fileextension != null)
      {
        if (fileextension.equalsIgnoreCase("idl"))
        {
          Object[] messageArguments = { file.getName() };
          String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success, messageArguments);
          return new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
        }
        else
        {
          Object[] messageArguments = { file.getName() };
          String message = NLS.bind(BARCompilerMessages.IDLCompiler_BAR_canAdd_notidl, messageArguments);
          return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
        }

      }
    }
    Object[] messageArguments = { resourceHandle.getName() };
    String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, messageArguments);
    return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", IStatus.OK, message, null);
  }

  /**
   * The caller must pass a file, or the cast fails with ClassCastException. Removing the extension
   * and adding it back rebuilds the same last segment, so the result is always the file's own
   * name: src/A.IDL gives A.IDL, and notes.txt gives notes.txt.
   */
  public String getAddedBarEntryName(IResource resourceHandle, Properties deploymentInformation)
  {
    BARTrace.debug(this.getClass(), "getAddedBarEntryName", "");
    IFile file = (IFile) resourceHandle;

    IPath path = resourceHandle.getProjectRelativePath();
    String projectPath = path.removeFileExtension().toString();

    String fileExtension = file.getFileExtension();

    if ((fileExtension != null) && (fileExtension.equalsIgnoreCase("idl")))
    {
      path = new Path(projectPath).addFileExtension(fileExtension);
    }
    // return the last segment of the projectRelativePath
    return path.lastSegment();
  }

  /**
   * Only os, compilerLogOs and serviceLogOs are used; the other parameters are not read.
   * CoreException and IOException are logged, their logs are written, and then they are rethrown.
   * A FileNotFoundException is logged only as information and does not stop the method.
   */
  public void addToBarFile(IResource resourceHandle, OutputStream os, OutputStream dmOs, OutputStream compilerLogOs,
						OutputStream serviceLogOs, Set fileSet, Set projectSet, IProgressMonitor monitor,
						Properties deploymentInformation) throws Exception
  {

    BARTrace.debug(this.getClass(), "addToBarFile", "");

    // Bound into the failure message that goes to the service log when the copy throws.
    String fileFullPath = resourceHandle.getProjectRelativePath().toString();
    // get log ready
    fReport = new BARCompilerLog(resourceHandle);
    // log start
    fReport.start();
    IFile file = (IFile) resourceHandle;

    try
    {
      // copy idl file to bar
      BrokerArchiveUtil.copyFile(file, os);
    }
    // Handle missing resource as information rather than an error
    catch (FileNotFoundException fnfe)
    {
      BARTrace.error(this.getClass(), "addToBarFile", "addToBarFile", fnfe);
      String warning = NLS.bind(BARCompilerMessages.IDLCompiler_BAR_canAdd_warning, new Object[] { file.getName()
							.toString() });
      fReport.updateUserLog(IStatus.INFO, warning);
      // update service trace
      fReport.updateServiceLog(IStatus.INFO, warning);
      // generate logs
      fReport.generateLogs(compilerLogOs, serviceLogOs);
    }
    catch (CoreException e)
    {
      BARTrace.error(this.getClass(), "addToBarFile", "addToBarFile", e);

      // update user trace
      fReport.updateUserLog(IStatus.INFO, e.getMessage());
      String error = NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] { fileFullPath });
      error += "\n";
      // update service trace
      fReport.updateServiceLog(e, error);
      // update service trace
      fReport.updateServiceLog(IStatus.INFO, e.getLocalizedMessage());
      // generate logs
      fReport.generateLogs(compilerLogOs, serviceLogOs);
      throw e;
    }
    catch (IOException e)
    {
      BARTrace.error(this.getClass(), "addToBarFile", "addToBarFile", e);

      // update user trace
      fReport.updateUserLog(IStatus.ERROR, e.getMessage());
      String error = NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[] { fileFullPath });
      error += "\n";
      //update service trace
      fReport.updateServiceLog(e, error);
      // update service trace
      fReport.updateServiceLog(IStatus.ERROR, e.getLocalizedMessage());
      // generate logs
      fReport.generateLogs(compilerLogOs, serviceLogOs);
      throw e;
    }

    // Reached on success and also after a FileNotFoundException, because that handler does not
    // rethrow. In that case an OK entry follows the info entry and generateLogs runs a second
    // time.
    fReport.updateUserLog(IStatus.OK, null);

    // update service trace
    fReport.updateServiceLog(IStatus.OK, null);
    // generate logs
    fReport.generateLogs(compilerLogOs, serviceLogOs);

    // Cleared only here; the rethrowing handlers leave the last log in the field.
    fReport = null;
  }

  @Override
  public IStatus isValidResource(IResource resource)
  {
    return BrokerArchiveUtil.isValidResource(resource);
  }

  /**
   * Keeps input order. If hasNature throws CoreException, the error is only traced and the file is
   * then judged by its folder alone. Every element must be an IFile, or the cast throws.
   */
  public List filterFiles(List fileList)
  {

    List list = new ArrayList();

    for (Iterator iterIDLFiles = fileList.iterator(); iterIDLFiles.hasNext();)
    {
      IFile file = (IFile) iterIDLFiles.next();
      // only files in message set or message broker projects are of interest
      try
      {
        if (!file.getProject().hasNature("com.ibm.etools.msg.validation.msetnature")
							&& !file.getProject().hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"))
          continue;
      }
      catch (CoreException e)
      {
        BARTrace.error(this.getClass(), "filterFiles", "FilterFiles", e);
      }
      // check if the file is in the right location
      if (!file.getFullPath().segment(1).equals(IDL_FOLDER_PATH))
        continue;

      list.add(file);
    }
    return list;
  }

}
