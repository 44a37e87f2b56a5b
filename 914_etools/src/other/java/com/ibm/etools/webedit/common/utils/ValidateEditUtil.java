/*
 * Asks the workspace to make files editable and wraps that request in text file buffer
 * notifications and checks for whether the files changed during it. The array overload builds a
 * Context holding one IFileBasedValidateEditData per file and filters the targets twice, once
 * before and once inside a workspace run under the validate-edit rule. Inside the run it locks
 * buffers, notifies them, records timestamps, calls IWorkspace.validateEdit, refreshes out-of-sync
 * files and reports the outcome. The single-file and model overloads return early for null,
 * missing or writable files, and handleValidateReadOnly runs the check on the display thread with
 * the active window's shell.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.internal.utils.StructuredModelFacade;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.IFileBuffer;
import org.eclipse.core.filebuffers.IFileBufferListener;
import org.eclipse.core.filebuffers.IStateValidationSupport;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class ValidateEditUtil {

	private final static IStatus STATUS_OK = new Status(
			IStatus.OK,
			WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(),
			IStatus.OK,
			"OK",
			null);
	
	/**
	 * Returned for fatal target checks, exceptions from the workspace run, null or cancelled
	 * results and files changed by validation; its code is 1, unlike STATUS_OK.
	 */
	private final static IStatus STATUS_ERROR = new Status(
			IStatus.ERROR,
			WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(),
			1,
			"ERROR",
			null);

	public static IStatus validateEdit(final IFile[] files, IProgressMonitor monitor, final Object context, final boolean force, final boolean validateTextBuffer) {
		// A one-element array so the anonymous runnable can assign the status that the code after
		// the run reads.
		IStatus[] result = new IStatus[1];
		
		Context fileContext = new Context(files, force, validateTextBuffer);
		// First check, outside the scheduling rule: a non-null status is final, and null means
		// candidates remain after pruning, so the rule below covers only those files.
		result[0] = fileContext.validateTargets(force);
		if(result[0] !=  null) {
			// fatal.
			return result[0];
		}
		
		IFile[] candidates = fileContext.getValidateEditFiles(); 
		ISchedulingRule rule = ResourcesPlugin.getWorkspace().getRuleFactory().validateEditRule(candidates);
		try {			
			final boolean fForce = force;
			final Object fContext = context;
			IWorkspaceRunnable runnable = new IWorkspaceRunnable() {

				public void run(IProgressMonitor pm) throws CoreException {
					
					// Checked again after the rule is acquired because buffer state may have
					// changed since the first check; this also prunes the list again.
					result[0] = fileContext.validateTargets(fForce);
					if(result[0] !=  null) {
						// fatal.
						return;
					}				
					
					IFile[] targetFiles = fileContext.getValidateEditFiles();
					try {
						// Buffers are locked and notified before timestamps are recorded, and the
						// listener is registered before the workspace call, so replacements made
						// by the validator are captured for the later modification check.
						fileContext.validationStateAboutToBeChanged();
						fileContext.processPreValidation();
						result[0] = ResourcesPlugin.getWorkspace().validateEdit(targetFiles, fContext);
						fileContext.processPostValidation();
						fileContext.validationStateChanged(true , result[0]);
					}
					catch(RuntimeException e) {
						// The exception is swallowed after the buffers are told that the change
						// failed; if it came before the workspace call returned, result[0] stays
						// null and the method returns STATUS_ERROR.
						fileContext.validationStateChangeFailed();
					}
					
				}
				
			};
			
			// AVOID_UPDATE defers resource change notifications until the run ends.
			ResourcesPlugin.getWorkspace().run(runnable, rule, IWorkspace.AVOID_UPDATE, monitor);
		} catch (CoreException e) {
			// Shows the exceptions collected during post-validation; the context object is cast to
			// Shell for the dialog parent.
			ErrorDialog.openError((Shell)context, null, null, fileContext.getExceptionStatus());
			return STATUS_ERROR;
		}
		finally {
			// Runs on every path out of the try, so the listener added in processPreValidation
			// does not stay registered with the shared buffer manager.
			fileContext.processAfterWorkspaceOperation();
		}
		
		if (result[0] == null)
			return STATUS_ERROR;			// If the workspace doesn't know what happened, then we consider it as non-ok.

		if (result[0].getSeverity() == IStatus.CANCEL)
			return STATUS_ERROR;			// If cancelled, we don't consider it as ok.

		// An OK workspace answer is still turned into an error if a refresh failed or validation
		// changed a file's content or stamp.
		if (result[0].isOK()) {
			if(fileContext.hasException()) {
				ErrorDialog.openError((Shell)context, null, null, fileContext.getExceptionStatus());
				return STATUS_ERROR;
			}
			
			if(fileContext.isModifiedByValidatoin()) {
				return STATUS_ERROR;
			}

			// if everything is going ok, then we can return original state.
			return result[0];
		}

		// We return original error as is.
		return result[0];
	}
	

	
	/**
	 * Holds the per-file data, one buffer listener, the force flag and the CoreExceptions from
	 * refreshing; dataList is pruned in place, so each later step sees only the remaining
	 * candidates.
	 */
	static class Context {
		/**
		 * Collects the workspace files whose buffer content was replaced; bufferContentReplaced is
		 * the only callback here with a body.
		 */
		protected static class FileBufferListener implements IFileBufferListener {
			private final HashSet contentReplacedFileSet = new HashSet();  
			
			
			public void bufferContentReplaced(IFileBuffer buffer) {
				// Buffers that do not map to a workspace file give null and are skipped; the set
				// drops duplicates when a buffer is replaced twice.
				IFile file = FileBuffers.getWorkspaceFileAtLocation(buffer.getLocation());
				if(file != null) {
					contentReplacedFileSet.add(file);
				}				
			}

			public Set getContentReplacedFiles() {
				// A read-only view of the live set, so it reflects later replacements too.
				return Collections.unmodifiableSet(contentReplacedFileSet);
			}
			
			public void bufferContentAboutToBeReplaced(IFileBuffer buffer) {}
			
			public void bufferCreated(IFileBuffer buffer) {}
			public void bufferDisposed(IFileBuffer buffer) {}
			public void dirtyStateChanged(IFileBuffer buffer, boolean isDirty) {}
			public void stateChangeFailed(IFileBuffer buffer) {}
			public void stateChanging(IFileBuffer buffer) {}
			public void stateValidationChanged(IFileBuffer buffer, boolean isStateValidated) {}
			public void underlyingFileDeleted(IFileBuffer buffer) {}
			public void underlyingFileMoved(IFileBuffer buffer, IPath path) {}
			
		}
		
		
		private final ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
		private final FileBufferListener listener = new FileBufferListener();
		private final List dataList;
		private final boolean force;
		private final List exceptions = new ArrayList(1);

		
		/**
		 * A null entry in files is kept and later fails isValid, which turns the whole call into
		 * STATUS_ERROR.
		 */
		public Context(IFile[] files, boolean force, boolean useFileBuffer) {
			dataList = new ArrayList(files.length);
			for(int i = 0; i < files.length; i++) {
				IFile file = files[i];
				IFileBasedValidateEditData data = new IFileBasedValidateEditData(file , manager, useFileBuffer);
				dataList.add(data);
			}
			this.force = force;
		}
		
		/**
		 * Returns STATUS_ERROR at the first missing file or, without force, at the first
		 * already-validated buffer; STATUS_OK when pruning leaves nothing, for example two
		 * writable files with no buffers; null means validation must go ahead.
		 */
		public IStatus validateTargets(boolean force) {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				if(!data.isValid()) {
					return STATUS_ERROR;
				}
				if(data.isBadTarget(force)) {
					return STATUS_ERROR;
				}
			}
			
			
			// refine.
			removeNonValidateEditCandidate();
			if(dataList.isEmpty()) {
				// we can return fine.
				return STATUS_OK;
			}
			return null;
		}

		/**
		 * Uses the force field given to the constructor, not the argument passed to
		 * validateTargets.
		 */
		private void removeNonValidateEditCandidate() {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				if(!data.isValidateEditCandidate(force)) {
					iter.remove();
				}
			}
		}
		
		/**
		 * Once a buffer is stored, getBuffer returns it instead of looking it up again, so the
		 * second pruning and the notifications act on the same buffers the later steps use.
		 */
		public void validationStateAboutToBeChanged() {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				data.lockBuffer();
			}
			removeNonValidateEditCandidate();
			iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				data.validationStateAboutToBeChanged();
			}
		}	
		
		public IFile[] getValidateEditFiles() {
			ArrayList result = new ArrayList(dataList.size());
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				result.add(data.getFile());
			}
			return (IFile[]) (IFile[])result.toArray(new IFile[result.size()]);
		}
		
		
		/**
		 * Under force, a buffer that is already state-validated is reset here so the workspace
		 * call validates it again.
		 */
		public void processPreValidation() {
			manager.addFileBufferListener(listener);
			
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				data.processPreValidation(force);
			}			
		}
		/**
		 * A failing refresh is recorded and the loop goes on, so every other file is still
		 * refreshed.
		 */
		public void processPostValidation() {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				try {
					data.processPostValidation();
				} catch (CoreException e) {
					exceptions.add(e);
				}
			}							
		}
		
		public void validationStateChanged(boolean state, IStatus status) {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				data.validationStateChanged(state, status);
			}			
		}
		
		public void validationStateChangeFailed() {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				data.validationStateChangeFailed();
			}			
		}
		
		public void processAfterWorkspaceOperation() {
			manager.removeFileBufferListener(listener);
		}


		
		/**
		 * True when any remaining file had its buffer replaced or, lacking a buffer, its
		 * modification stamp changed.
		 */
		public boolean isModifiedByValidatoin() {
			Set modifiedBuffers = listener.getContentReplacedFiles();

			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData) iter.next();
				if(data.isModifiedByValidatoin(modifiedBuffers)) {
					return true;
				}
			}
			return false;
		}
		

		
		public boolean hasException() {
			return !exceptions.isEmpty();
		}
		
		/**
		 * The MultiStatus takes its message from the first exception and gets one child per
		 * exception; two failures give the first message and two children.
		 */
		public IStatus getExceptionStatus() {
			if(exceptions.isEmpty()) {
				return STATUS_OK;
			}
			
			MultiStatus result = new MultiStatus(
				WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(),
				IStatus.ERROR, 
				((Throwable)exceptions.get(0)).getMessage(),
				null);
			Iterator iter = exceptions.iterator();
			while (iter.hasNext()) {
				Throwable e = (Throwable) iter.next();
				result.add(createStatus(e));
			}
			return result;
		}
		
		/**
		 * A null exception becomes an OK child; otherwise the child has ERROR severity with code
		 * IStatus.OK and carries the exception.
		 */
		private IStatus createStatus(Throwable e) {
			if(e == null) {
				return STATUS_OK;
			}
			else {
				return new Status(
						IStatus.ERROR,
						WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(),
						IStatus.OK,
						e.getMessage(),
						e);
			}
		}

	}
	
	/**
	 * Per-file state: buffer stays null until lockBuffer stores one, and the two timestamps are
	 * set in processPreValidation and compared afterwards.
	 */
	static class IFileBasedValidateEditData {
		private IFile file;
		private ITextFileBufferManager manager;
		private boolean useFileBuffer;
		private ITextFileBuffer buffer;

		/**
		 * Disk time from java.io and the workspace's modification stamp; comparing both shows
		 * whether a change reached the workspace.
		 */
		private long beforeModifiedFromJavaIO;
		private long beforeModifiedFromIFile;

		
		public IFileBasedValidateEditData(IFile file, ITextFileBufferManager manager, boolean useFileBuffer) {
			this.file = file;
			this.manager = manager;
			this.useFileBuffer = useFileBuffer;
		}
		
		public IFile getFile() {
			return file;
		}
		
		public boolean isValid() {
			return (buffer != null) || (file != null && file.exists()); 
		}
		
		/**
		 * With buffers disabled this always returns null, so the file is handled by its read-only
		 * flag and timestamps; the lookup finds a buffer only if one is already connected and is
		 * not stored here.
		 */
		private ITextFileBuffer getBuffer() {
			if(!useFileBuffer) {
				return null;
			}
			
			if(buffer != null) {
				return buffer;
			}

			if(isValid()) {
				return manager.getTextFileBuffer(file.getFullPath(), LocationKind.IFILE);
			}
			return null;
		}
		
		/**
		 * Without force, a buffer whose state is already validated fails the whole request.
		 */
		public boolean isBadTarget(boolean force) {
			if(force) {
				return false;
			}
			ITextFileBuffer buffer = getBuffer();
			if(buffer != null && buffer.isStateValidated()) {
				return true;
			}
			return false;
		}
		/**
		 * A buffer that is validated is dropped unless forced, and any other buffer is kept;
		 * without a buffer only read-only files stay, so a writable plain file is removed.
		 */
		public boolean isValidateEditCandidate(boolean force) {
			ITextFileBuffer buffer = getBuffer();
			if(buffer != null) {
				if(buffer.isStateValidated() && !force) {
					return false;
				}
				return true;
			}
			return file.isReadOnly();
		}
		
		public void lockBuffer() {
			if(buffer != null) {
				return;
			}
			buffer = getBuffer();
		}
		
		public void validationStateAboutToBeChanged() {
			if(buffer instanceof IStateValidationSupport) {
				((IStateValidationSupport)buffer).validationStateAboutToBeChanged();
			}
		}
		
		/**
		 * The file's location must be non-null here, since both timestamps are read from it.
		 */
		public void processPreValidation(boolean force) {
			if(force && (buffer != null) && buffer.isStateValidated()) {
				buffer.resetStateValidation();
			}
			
			beforeModifiedFromJavaIO = file.getLocation().toFile().lastModified();
			beforeModifiedFromIFile = file.getModificationStamp();
		}
		
		/**
		 * If the workspace stamp is unchanged but the disk time moved, the file changed on disk
		 * during validation; the refresh syncs it, and a refresh failure goes to Context's
		 * exception list.
		 */
		public void processPostValidation() throws CoreException {
			long afterModifiedFromIFile = file.getModificationStamp();
			if(beforeModifiedFromIFile == afterModifiedFromIFile) {
				long afterModifiedFromJavaIO = file.getLocation().toFile().lastModified();
				if(beforeModifiedFromJavaIO != afterModifiedFromJavaIO) {
					// changed on disk but not yet seen by the workspace
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				}
			}
		}
		
		public void validationStateChanged(boolean state, IStatus status) {
			if(buffer instanceof IStateValidationSupport) {
				((IStateValidationSupport)buffer).validationStateChanged(state, status);
			}
		}
		
		public void validationStateChangeFailed() {
			if(buffer instanceof IStateValidationSupport) {
				((IStateValidationSupport)buffer).validationStateChangeFailed();
			}
		}
		
		/**
		 * With a buffer, the listener's set decides; without one, the workspace stamp is compared,
		 * which also catches a change picked up by the refresh in processPostValidation.
		 */
		public boolean isModifiedByValidatoin(Set modifiedBuffers) {
			if(buffer != null) {
				// the listener records the files whose buffer content was replaced
				return modifiedBuffers.contains(file);
			}
			else {
				long afterModifiedFromIFile = file.getModificationStamp();
				if(beforeModifiedFromIFile != afterModifiedFromIFile) {
					return true;
				}
				return false;
			}
		}
		
	}



	/**
	 * Validate IStructuredModel is editable
	 * 
	 * @param model
	 *            the IStructuredModel to validate
	 * @param context
	 *            the Shell
	 * @param nonExistAsWritable
	 *            whether a file that does not exist counts as editable
	 * @return IStatus an OK status if the resource is editable, an ERROR status if there is no model
	 *         or location, or if the resource is not editable and cannot be made editable
	 */
	public static IStatus validateEdit(IStructuredModel model, Shell context, boolean nonExistAsWritable) {
		if (model == null) {
			return STATUS_ERROR;
		}
		String location = StructuredModelFacade.getBaseLocation(model);
		if (location == null || location.length() == 0) {
			return STATUS_ERROR;
		}

		IPath fullIPath = new Path(location);
		/* Eclipse will typically only allow validating edit on files on the workspace, so we'll try to get
		 * the IFile for this, which may or may not be its real location on the file system.
		 */
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fullIPath);
		/* if it doesn't come back as an IFile, then try with java.io.File -- which the web module may on
		 * occasion map to outside the workspace root
		 */
		if (file == null && fullIPath != null) {
			// A location outside the workspace counts as editable when java.io sees it as existing
			// and writable; otherwise file stays null and the overload below returns STATUS_ERROR.
			File f = new File(fullIPath.toOSString());
			if (f.exists() && f.canWrite()) {
				return STATUS_OK;
			}
		}
		return validateEdit(file, context, nonExistAsWritable);
	}

	/**
	 * Used for validating edit state on regular files (IFile)
	 * 
	 * @param file
	 *            the IFile to validate
	 * @param context
	 *            the Shell
	 * @param nonExistAsWritable
	 *            whether a file that does not exist counts as editable
	 * @return IStatus an OK status if the resource is editable, an ERROR status if there is no file
	 *         or if the resource is not editable and cannot be made editable
	 */
	public static IStatus validateEdit(IFile file, Shell context, boolean nonExistAsWritable) {
		if (file == null) {
			return STATUS_ERROR;
		}

		if (!file.exists()) {
			return nonExistAsWritable ? STATUS_OK : STATUS_ERROR;
		}

		if (!file.isReadOnly()) {
			return STATUS_OK;
		}

		// Only existing read-only files reach the workspace call, with force and buffer handling
		// both on.
		return validateEdit(new IFile[] { file }, new NullProgressMonitor(), context, true, true);
	}

	/**
	 * syncExec blocks until the runnable has run on the display thread; the one-element arrays
	 * carry its results out. With no display, window or shell, the check runs again on the calling
	 * thread with a null shell. Returns true only for an OK status.
	 */
	public static boolean handleValidateReadOnly(final IFile[] readOnlyFilesArray) {
		final boolean[] validateEditDone = { false };
		final boolean[] refreshed = { false };
		Display display = Display.getDefault();
		if (display != null) {
			display.syncExec(new Runnable() {
				public void run() {
					IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					if (window != null) {
						Shell shell = window.getShell();
						if (shell != null) {
							refreshed[0] = validateEdit(readOnlyFilesArray, shell);
							validateEditDone[0] = true;
						}
					}
				}

			});
		}
		if (!validateEditDone[0]) {
			refreshed[0] = validateEdit(readOnlyFilesArray, (Shell) null);
		}
		return refreshed[0];
	}
	static boolean validateEdit(final IFile[] readOnlyFilesArray, Shell shell) {
		// Passes a null monitor to the workspace run, with force and buffer handling on.
		IStatus status = validateEdit(readOnlyFilesArray, (IProgressMonitor)null, shell, true, true);
		return status.isOK();
	}

}
