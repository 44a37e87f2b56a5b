package com.ibm.etools.unix.cobol.util;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * General purpose utility class to provide some standard API calls.
 */

public class Util {

	public static final String copyright = "© Copyright IBM Corp. 2002, 2006.  All Rights Reserved.";

	/**
	 * Returns a Message object that represents an internal error.
	 * @param e The exception.
	 * @param context Additional context text.
	 * @return The message object representing the exception.
	 */
	private static SystemMessage makeInternalError(Exception e, String context) {

		SystemMessage m = null;
		m = MessageUtil.bind("IPSP3001", CblMessages.E_INTERNAL_ERROR, //$NON-NLS-1$
				CblMessages.E_INTERNAL_ERROR_DETAILS,4,new Object[] {e, context});
		return m;
	}

	/**
	 * Returns a Message object that represents a core exception.
	 * @param e The core exception.
	 * @return The message object representing the core exception.
	 */
	private static SystemMessage makeCoreException(CoreException e) {

		SystemMessage m = null;
		m = MessageUtil.bind("IPSP3031", CblMessages.E_CORE_EXCEPTION, //$NON-NLS-1$
				CblMessages.E_CORE_EXCEPTION_DETAILS,4,new Object[] {
				e.getMessage(), e });
		return m;
	}
	/**
	 * Logs an internal error and returns a Message object that represents an internal error.
	 * @param e The exception to log.
	 * @param context Additional context text, or null.
	 * @return The message object representing the exception.
	 */
	public static SystemMessage logInternalError(Exception e, String context) {
		SystemMessage m = null;
		String msg = null;
		if (context == null) {
			// Without context, only the first-level text is logged; with context, both levels are
			// joined with ":  ".
			m = makeInternalError(e,"");
			msg = m.getLevelOneText();
		}
		else {
			m = makeInternalError(e,context);
			msg = m.getLevelOneText() + ":  "+m.getLevelTwoText(); //$NON-NLS-1$
		}
		Activator.logError(msg,e);
		return m;
	}

	/**
	 * Logs a message to information log
	 * <p>
	 * @param msg The message text.
	 *
	 */
	public static void logInfo(String msg) {
		Activator.out.logInfo(msg);
	}

	/**
	 * Logs a core exception error and returns a Message object that represents a core exception error.
	 * @param e The core exception to log.
	 * @return The message object representing the exception.
	 */
	public static SystemMessage logCoreException(CoreException e) {
		SystemMessage m = makeCoreException(e);
		Activator.out.logError(e.getMessage(),e);
		return m;
	}

	/**
	 * Throws an internal error exception.
	 * <b>The exception is logged.</b>
	 * @param e  The exception to log and throw.
	 */
	public static void throwInternalError(Exception e) throws SystemMessageException {
		SystemMessage m = logInternalError(e,null);
		throw new SystemMessageException(m);
	}

	/**
	 * Throws a core exception.
	 * <b>The exception is logged.</b>
	 * @param e  The exception to log and throw.
	 */
	public static void throwCoreException(CoreException e) throws SystemMessageException {
		SystemMessage m = logCoreException(e);
		throw new SystemMessageException(m);
	}
	
	/**
	 * Returns the platform-specific newline character like "\n" for Unix, used for formatting text.
	 */
	private static String newLineSeparator = null;
	public static String getNewLineSeparator() {
		if (newLineSeparator != null)
			return newLineSeparator;
		// The value is cached after the first call; "\n" is the fallback if the property is unset.
		String separator = System.getProperty("line.separator");
		if (separator == null)
			separator = "\n";
		newLineSeparator = separator;
		return separator;
	}
	
	/**
	 * Runs the given operation as a workspace modify operation in the given context and
	 * reports cancellation and errors to the user in dialogs parented by the given shell.
	 */
	public static void performWorkspaceModifyOperationWithUI(IRunnableContext context, 
			                     final IWorkspaceModifyOperationInstance operation, 
								 String errorMessageID, 
			                     String errorMessage, 
			                     String errorMessageDetailed, 
			                     int severity, Shell shell)
	{
		WorkspaceModifyOperation op =
			new WorkspaceModifyOperation()
			{
				protected void execute(IProgressMonitor monitor) throws 
					CoreException, InvocationTargetException, InterruptedException
				{
					try
					{
						operation.executeOperation(monitor);
					}
					catch (SystemMessageException e)
					{
						// needed for the following catch block.
						InvocationTargetException ex = new InvocationTargetException(e);
						throw ex;
					}
					finally
					{
						monitor.done();
					}
				}
			};
		try
		{
			// fork=false runs the operation on the calling thread, and cancelable=true lets the
			// user cancel it.
			context.run(false, true, op);
		}
		catch (InterruptedException e)
		{
			DialogUtil.showMessage(shell, CblMessages.I_OPERATION_CANCELLED,
				     CblMessages.I_OPERATION_CANCELLED_DETAILS, 1, null);
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getCause();
			if (t instanceof SystemMessageException)
			{
				DialogUtil.showMessage(shell, ((SystemMessageException)t).getSystemMessage());
			}
			
			else if (t instanceof Exception)
			{
				DialogUtil.showInternalError(shell, errorMessageID,
						errorMessage,
					    errorMessageDetailed, 4, (Exception)t);
			}
		}
		catch (Exception e)
		{
			// Handle unexpected exceptions
			DialogUtil.showInternalError(shell, errorMessageID,
				    errorMessage,
				    errorMessageDetailed, 4, e);
		}
	}

	/**
	 * Performs an operation defined by a workspace runnable to run low level
	 * file system operations like creating a project. Converts Eclipse
	 * core exceptions to SystemMessageExceptions.
	 */
	public static void performWorkspaceRunOperation(IWorkspaceRunnable operation,
													IProgressMonitor monitor)
													throws SystemMessageException {
		try {
			ResourcesPlugin.getWorkspace().run(operation,monitor);
		} catch (CoreException ce) {
			// This always throws after logging. The finally block still marks the monitor done.
			throwCoreException(ce);
		} finally {
			// The monitor must not be null here; it is dereferenced without a check.
			monitor.done();
		}
	}
	

	/**
	 * <p>
	 * Checks to see if the <code>IProgressMonitor</code> has been canceled
	 * by the user.
	 * </p>
	 * <p>
	 * This is a convenience method preferred to invoking <code>isCanceled()</code>
	 * on the <code>IProgressMonitor</code> object directly, as it guarantees a valid
	 * and consistent implementation across all operations.
	 * </p>
	 *
	 * @param monitor the <code>IProgressMonitor</code> to check for
	 * cancellation.
	 */

	public static void checkCanceled(IProgressMonitor monitor)
	{
		if (monitor.isCanceled())
		{
			// Unchecked, so the cancellation leaves any calling method that does not catch it.
			throw new OperationCanceledException();
		}
	}
	

	/**
	 * Check if a progress monitor is null. If it is null an appropriate "null monitor"
	 * is returned. If it is not null, the original is returned.
	 * 
	 * @param monitor the monitor to check.
	 * @return a monitor to use in place of what's passed in.
	 */
	public static IProgressMonitor checkNullMonitorFor(IProgressMonitor monitor) {
			return (monitor==null) ? new NullProgressMonitor() : monitor;
		} 

	/**
	 * Return a non null string. I.e. if the given string is null, then return an empty string.
	 * Otherwise return the string given.
	 * 
	 * Useful for situations where the source might return null for strings but you are
	 * setting them onto widgets in which very bad things happen if the value is null!
	 * 
	 * @param parameter
	 * @return a non null value.
	 */
	public static String getNonNullString(String parameter) {
		return parameter == null ? "" : parameter;
	}
	
	public static Integer getIntegerValue(String stringInteger) {
		Integer integer = null;
		try
		{
			// A null or non-numeric string gives null instead of throwing.
			integer = new Integer(stringInteger);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		return integer;
	}
	
	/**
	 * Does nothing.
	 */
	public static void logIFileEncoding(IFile file, Class loggedFromClass) {
	}
 
	/**
	 * Utility to return a sub progress monitor for the given monitor reporting the appropriate
	 * ticks.
	 * 
	 * <p>
	 * Returns a new null monitor if the given monitor is null, and the given monitor itself
	 * if it is a null monitor.
	 * </p>
	 */
	public static IProgressMonitor subMonitorFor(IProgressMonitor monitor, int ticks)
	{
		if (monitor == null) return new NullProgressMonitor();
		else if (monitor instanceof NullProgressMonitor) return monitor;
		else return new SubProgressMonitor(monitor, ticks);
	}

	/**
	 * Utility to return a sub progress monitor for the given monitor reporting the appropriate
	 * ticks.
	 * 
	 * See subMonitorFor(monitor, ticks) for more details.
	 */
	public static IProgressMonitor subMonitorFor(IProgressMonitor monitor, int ticks, int style)
	{
		if (monitor == null) return new NullProgressMonitor();
		else if (monitor instanceof NullProgressMonitor) return monitor;
		else return new SubProgressMonitor(monitor, ticks, style);
	}
	
	/**
	 * Ensure that the Directories specified in the parameter exist and create them with the
	 * given monitor if they don't. The parameter is an IPath consisting of a path from one
	 * directory deep enough to the Resource referring to a file. Thus always the last
	 * segment is a filename.
	 * <p>
	 * For example, a valid parameter could be org/eclipse/codeassist/cobol/errors/ErrorStream.java
	 * For this parameter, folders org, eclipse, codeassist, cobol and errors have to exist under the
	 * given project.
	 */
	public static void ensureDirectoryExists(IPath filePath, IProject project, IProgressMonitor monitor) throws CoreException {

		// Starts from an empty relative path and builds it up one segment at a time.
		IPath fldPath = filePath.uptoSegment(0);
		IFolder fld = null;
		// The last segment is the file itself, so only the segments before it become folders.
		// Example: a/b/F.java creates a and a/b.
		int segmentCount = filePath.segmentCount()-1 ; // The last element is a filename so...
		// Cancelling stops folder creation partway and leaves the folders already created.
		for (int i = 0; i < segmentCount && (!monitor.isCanceled()); i++) {
			String segmentName = filePath.segment(i);
			fldPath = fldPath.append(segmentName);
			fld = project.getFolder(fldPath);
			if (!fld.exists()){
				// FORCE with local=true creates the folder even if the file system is out of sync
				// with the workspace.
				fld.create(IResource.FORCE, true, monitor);
			}
		}

		return;
	}
}
