/*
 * Runs the workspace validate-edit check on files so that read-only files can be made writable,
 * keeping any open text file buffers informed. The public entry points first settle the easy cases
 * (missing model or file, writable file, writable file outside the workspace), and only the rest
 * reach the array-based validateEdit. That method builds a Context holding one
 * IFileBasedValidateEditData per file and filters the targets. Inside a workspace operation under
 * the validate-edit scheduling rule, it locks the buffers, records modification stamps, calls
 * IWorkspace.validateEdit, refreshes files that changed only on disk, and notifies the buffers of
 * the new validation state. A buffer listener and the recorded stamps then let the result be
 * rejected when validation replaced file content.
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

/**
 * <p>
 * IWorkspace#validateEdit(IFile[], Object)の補助クラスです。
 * </p>
 */
public class ValidateEditUtil {
	
	/**
	 * Shared OK status with code 0, built when the class loads from the plugin bundle's symbolic
	 * name. It is returned whenever no validate edit is needed or the target is already writable.
	 */
	private static final IStatus STATUS_OK = new Status(
			IStatus.OK, 
			WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, 
			"OK", //$NON-NLS-1$ 
			null);
	
	/**
	 * Shared ERROR status with code 1, returned for every rejection: a missing model or file, a
	 * bad target, a cancel, a failed operation, or content changed by validation.
	 */
	private static final IStatus STATUS_ERROR = new Status(
			IStatus.ERROR, 
			WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, 
			"ERROR", //$NON-NLS-1$  
			null);
	
	/**
	 * <p>
	 * 内部クラスです。validate edit の対象ファイル群と、その実行中に発生した変更・例外を保持します。
	 * </p>
	 */
	static class Context {
		/**
		 * Collects the workspace files whose buffer content was replaced while this listener is
		 * registered on the manager. Context adds it before validate edit and removes it
		 * afterwards, and isModifiedByValidatoin reads the set. A buffer whose location maps to no
		 * workspace file is ignored.
		 */
		protected static class FileBufferListener implements IFileBufferListener {

			private final HashSet contentReplacedFileSet = new HashSet();

			public void bufferContentReplaced(IFileBuffer buffer) {
				IFile file = FileBuffers.getWorkspaceFileAtLocation(buffer.getLocation());
				if (file != null) {
					contentReplacedFileSet.add(file);
				}
			}

			public Set getContentReplacedFiles() {
				// The view wraps the live set, so it also shows files added after it is returned.
				return Collections.unmodifiableSet(contentReplacedFileSet);
			}

			// nop impls
			public void bufferContentAboutToBeReplaced(IFileBuffer buffer) {
			}

			public void bufferCreated(IFileBuffer buffer) {
			}

			public void bufferDisposed(IFileBuffer buffer) {
			}

			public void dirtyStateChanged(IFileBuffer buffer, boolean isDirty) {
			}

			public void stateChangeFailed(IFileBuffer buffer) {

			}

			public void stateChanging(IFileBuffer buffer) {
			}

			public void stateValidationChanged(IFileBuffer buffer, boolean isStateValidated) {
			}

			public void underlyingFileDeleted(IFileBuffer buffer) {
			}

			public void underlyingFileMoved(IFileBuffer buffer, IPath path) {
			}

		}

		private final ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
		private final FileBufferListener listener = new FileBufferListener();
		/**
		 * Holds one entry per input file at first; it shrinks as entries stop being validate edit
		 * candidates, and every later step works only on the remaining entries.
		 */
		private final List dataList;
		private final boolean force;
        /**
         * CoreExceptions from post-validation refreshes are gathered here rather than thrown, so
         * that every file is still processed.
         */
        private final List exceptions = new ArrayList(1);

		/**
		 * 構築子です。
		 * 
		 * @param files 検査対象のファイル群
		 * @param force 検証済みのファイルバッファも対象とする場合は true、しない場合は false
		 * @param useFileBuffer ファイルバッファを使用する場合は true、しない場合は false
		 */
		public Context(IFile[] files, boolean force, boolean useFileBuffer) {
			// Entries keep the order of the input array; files must not be null, since its length
			// is read.
			dataList = new ArrayList(files.length);
			for (int i = 0; i < files.length; i++) {
				IFile file = files[i];
				IFileBasedValidateEditData data = new IFileBasedValidateEditData(file, manager, useFileBuffer);
				dataList.add(data);
			}
			this.force = force;
		}

		/**
		 * ターゲットを検査します。
		 * 
		 * @param force 検証済みのファイルバッファも対象とする場合は true、しない場合は false
		 * @return 検査で結果が確定した場合はそのステータス、validate edit が必要な場合は null
		 */
		public IStatus validateTargets(boolean force) {
			// A single entry that is invalid or a bad target fails the whole batch with ERROR
			// before anything is removed. Otherwise non-candidates are dropped, and an empty list
			// means nothing needs validation. Example: two writable files without buffers and
			// force false both pass the checks, both are removed, and the result is OK. A null
			// result tells the caller to go on with validate edit.
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				if (!data.isValid()) {
					return STATUS_ERROR;
				}
				if (data.isBadTarget(force)) {
					return STATUS_ERROR;
				}
			}
			removeNonValidateEditCandidate();
			if (dataList.isEmpty()) {
				return STATUS_OK;
			} else {
				return null;
			}
		}

		/**
		 * validate edit の候補でないデータを一覧から除外します。
		 */
		private void removeNonValidateEditCandidate() {
			// Uses the force value given to the constructor, not the argument of validateTargets;
			// removing through the iterator keeps the loop valid while dataList shrinks.
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				if (!data.isValidateEditCandidate(force)) {
					iter.remove();
				}
			}
		}

		/**
		 * 同期標識を変更しようとしていることを通知します。
		 */
		public void validationStateAboutToBeChanged() {
			// Buffers are locked first, so the candidate check below uses the held buffer. Entries
			// that are no longer candidates are dropped before the notification, so only the
			// remaining buffers get the about-to-be-changed call and, later, the changed or failed
			// call.
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				data.lockBuffer();
			}
			removeNonValidateEditCandidate();
			iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				data.validationStateAboutToBeChanged();
			}
		}

		/**
		 * <p>
		 * validate edit の候補一覧を返します。
		 * </p>
		 * 
		 * @return validate edit の候補一覧
		 */
		public IFile[] getValidateEditFiles() {
			// Reflects dataList at the moment of the call, so it can return fewer files after a
			// later removal.
			ArrayList result = new ArrayList(dataList.size());
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				result.add(data.getFile());
			}
			return (IFile[])result.toArray(new IFile[result.size()]);
		}

		/**
		 * IWorkspace#validateEdit() 実行前に呼び出される処理です。
		 */
		public void processPreValidation() {
			// The listener is registered before the stamps are taken, so any buffer replacement
			// during validate edit is recorded; processAfterWorkspaceOperation must remove it
			// again.
			manager.addFileBufferListener(listener);
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				data.processPreValidation(force);
			}
		}

		/**
		 * IWorkspace#validateEdit() 実行後に呼び出される処理です。
		 */
		public void processPostValidation() {
			// A refresh failure on one file does not stop the loop, so every remaining file is
			// still checked and refreshed.
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				try {
                    data.processPostValidation();
                } catch (CoreException e) {
                    exceptions.add(e);
                }
			}
		}

		/**
		 * 同期標識の変更を通知します。
		 * 
		 * @param state 同期標識の変更後状態
		 * @param status ステータス
		 */
		public void validationStateChanged(boolean state, IStatus status) {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				data.validationStateChanged(state, status);
			}
		}

		/**
		 * 同期標識を失敗で変更したことを通知します。
		 */
		public void validationStateChangeFailed() {
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				data.validationStateChangeFailed();
			}
		}

		/**
		 * IWorkspace#validateEdit() 終了後に呼び出される処理です。
		 */
		public void processAfterWorkspaceOperation() {
			// The caller runs this in a finally block, so the listener is removed even when the
			// workspace operation fails.
			manager.removeFileBufferListener(listener);
		}

		/**
		 * validate edit の処理対象ファイルがリソースまたはファイルバッファとして変更されているかどうかを検査します。
		 * 
		 * @return 変更されている場合は true、それ以外は false
		 */
		public boolean isModifiedByValidatoin() {
			// Stops at the first modified file. Files with a held buffer are checked against the
			// listener's set, and files without one are checked by modification stamp.
			Set modifiedBuffers = listener.getContentReplacedFiles();
			Iterator iter = dataList.iterator();
			while (iter.hasNext()) {
				IFileBasedValidateEditData data = (IFileBasedValidateEditData)iter.next();
				if (data.isModifiedByValidatoin(modifiedBuffers)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * <p>
		 * この処理もしくは validate edit にて発生した例外が存在する場合に、true を返します。
		 * </p>
		 * 
		 * @return この処理もしくは validate edit にて発生した例外が存在する場合は true、それ以外 false
		 */
        public boolean hasException() {
            return !exceptions.isEmpty();
        }

        /**
         * <p>
         * 例外が存在する場合に、それらのエラーステータスをMultiStatus形式で返します。
         * </p>
         */
        public IStatus getExceptionStatus() {
            if (exceptions.isEmpty()) {
                return STATUS_OK;
            } else {
                // The MultiStatus takes the first exception's message, and each exception becomes
                // a child. Example: two failed refreshes give an ERROR MultiStatus with the first
                // message and two ERROR children.
                MultiStatus result = new MultiStatus(WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, ((Throwable)exceptions.get(0)).getMessage(), null);
                Iterator iter = exceptions.iterator();
                while (iter.hasNext()) {
                    Throwable e = (Throwable)iter.next();
                    result.add(createStatus(e));
                }
                return result;
            }
        }
        
        /**
         * A null throwable maps to the shared OK status; any other throwable becomes an ERROR
         * status that carries it.
         */
        private IStatus createStatus(Throwable e) {
            if (e == null) {
                return STATUS_OK;
            } else {
                return new Status(IStatus.ERROR, WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, e.getMessage(), e);
            }
        }

	}

	/**
	 * IFile ベースの Validate Edit 用のデータ・コンテナです。
	 */
	static class IFileBasedValidateEditData {
		private IFile file;
		private ITextFileBufferManager manager;
		private boolean useFileBuffer;

		/**
		 * Set only by lockBuffer and kept afterwards; while it is null, getBuffer asks the manager
		 * again on each call.
		 */
		private ITextFileBuffer buffer;
		/**
		 * Disk timestamp and resource stamp recorded by processPreValidation; they stay zero until
		 * then.
		 */
		private long beforeModifiedFromJavaIO;
		private long beforeModifiedFromIFile;

		/**
		 * 構築子です。
		 * 
		 * @param file 操作対象となるファイル
		 * @param manager ファイルバッファマネージャ
		 * @param useFileBuffer ファイルバッファを使用する場合は true、しない場合は false
		 */
		public IFileBasedValidateEditData(IFile file, ITextFileBufferManager manager, boolean useFileBuffer) {
			this.file = file;
			this.manager = manager;
			this.useFileBuffer = useFileBuffer;
		}

		public IFile getFile() {
			return file;
		}

		/**
		 * @return ファイルが存在するか、保持しているファイルバッファがある場合は true、それ以外の場合は false
		 */
		public boolean isValid() {
			// A held buffer counts as valid even if the file no longer exists; with no buffer, a
			// null or missing file is invalid.
			if (buffer == null && (file == null || !file.exists())) {
				return false;
			}

			return true;
		}

		/**
		 * @return 使用されているファイルバッファ　または null
		 */
		private ITextFileBuffer getBuffer() {
			// When no buffer is held, this looks up the buffer the manager already has for the
			// file's workspace path without connecting one, so it is null when nothing has the
			// file open.
			if (!useFileBuffer) {
				return null;
			}
			if (buffer != null) {
				return buffer;
			}
			if (isValid()) {
				return manager.getTextFileBuffer(file.getFullPath(), LocationKind.IFILE);
			}
			return null;
		}

		/**
		 * @return validate target として不適切な場合は true、それ以外は false
		 */
		public boolean isBadTarget(boolean force) {
			// With force, an already validated buffer is accepted and handled later. Without
			// force, an already validated buffer marks the target bad and fails the whole batch.
			if (force) {
				return false;
			}
			ITextFileBuffer buffer = getBuffer();
			if (buffer != null && buffer.isStateValidated()) {
				return true;
			}
			return false;
		}

		/**
		 * @return validate edit 対象の場合は true、そうでなければ false
		 */
		public boolean isValidateEditCandidate(boolean force) {
			// With a buffer, the file is a candidate unless the buffer is already validated and
			// force is off. Without one, only a read-only file needs validate edit; for example, a
			// writable file with no buffer returns false and is removed.
			ITextFileBuffer buffer = getBuffer();
			if (buffer != null) {
				if (buffer.isStateValidated() && !force) {
					return false;
				} else {
					return true;
				}
			} else {
				return file.isReadOnly();
			}
		}

		/**
		 * 対応するファイルバッファを取得して保持します。
		 */
		public void lockBuffer() {
			// Keeps the first buffer obtained, so later calls never replace it.
			if (buffer != null) {
				return;
			}
			buffer = getBuffer();
		}

		public void validationStateAboutToBeChanged() {
			// Only buffers that support IStateValidationSupport are notified; a null buffer fails
			// the instanceof test and is skipped.
			if (buffer instanceof IStateValidationSupport) {
				((IStateValidationSupport)buffer).validationStateAboutToBeChanged();
			}
		}

		/**
		 * IWorkspace#validateEdit() を実行する前に呼び出してください。
		 * 
		 * @param force 検証済みのファイルバッファの同期標識をリセットする場合は true、しない場合は false
		 */
		public void processPreValidation(boolean force) {
			// Under force, the validated flag is reset, so the buffer's state is validated again
			// by this run.
			if (force && buffer != null && buffer.isStateValidated()) {
				buffer.resetStateValidation();
			}
			// Both clocks are recorded, because processPostValidation compares them to find
			// changes made only on disk.
			beforeModifiedFromJavaIO = file.getLocation().toFile().lastModified();
			beforeModifiedFromIFile = file.getModificationStamp();
		}

		/**
		 * IWorkspace#validateEdit() を実行後に呼び出してください。
		 * @throws CoreException 
		 */
		public void processPostValidation() throws CoreException {
			// If the resource stamp changed, the workspace already knows of the change and nothing
			// is done. Only an unchanged resource stamp with a different disk timestamp triggers a
			// depth-zero refresh, whose CoreException is collected by Context.
			long afterModifiedFromIFile = file.getModificationStamp();
			if (beforeModifiedFromIFile == afterModifiedFromIFile) {
				long afterModifiedFromJavaIO = file.getLocation().toFile().lastModified();
				if (beforeModifiedFromJavaIO != afterModifiedFromJavaIO) {
					// ファイルシステム上でのみ更新されている場合は、リソース・ツリーへ同期させる
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				}
			}
		}

		/**
		 * @param state 同期標識の変更後の状態
		 * @param status ステータス
		 */
		public void validationStateChanged(boolean state, IStatus status) {
			if (buffer instanceof IStateValidationSupport) {
				((IStateValidationSupport)buffer).validationStateChanged(state, status);
			}
		}

		/**
		 * 同期標識の変更に失敗したことを通知します。
		 */
		public void validationStateChangeFailed() {
			if (buffer instanceof IStateValidationSupport) {
				((IStateValidationSupport)buffer).validationStateChangeFailed();
			}
		}

		/**
		 * @param modifiedBuffers validate edit の実行期間中にファイルバッファの内容が置き換えられたファイルの一覧
		 * @return validate edit 実行による副作用がある場合は true、それ以外は false
		 */
		public boolean isModifiedByValidatoin(Set modifiedBuffers) {
			// With a held buffer, only a replacement of buffer content counts as a side effect.
			// Without one, any change of the resource stamp since processPreValidation counts.
			if (buffer != null) {
				return modifiedBuffers.contains(file);
			} else {
				// IFile#getModificationStamp で変更を確認する
				long afterModifiedFromIFile = file.getModificationStamp();
				if (beforeModifiedFromIFile != afterModifiedFromIFile) {
					return true;
				}
				return false;
			}
		}

	}

	/**
	 * <p>
	 * IStructuredModel の基底ロケーションにあるファイルに対して validate edit を実行します。
	 * </p>
	 * <p>
	 * <ul>
	 *   <li>nonExistAsWritable に true を指定すると，対象のファイルが存在しない場合は、読み取り専用ではないとみなします。</li>
	 *   <li>nonExistAsWritable に false を指定すると，対象のファイルが存在しない場合は、読み取り専用とみなします。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param model IStructuredModel
	 * @param context validate edit で表示されるダイアログなどのコンテキスト　を指定します
	 * @param nonExistAsWritable ファイルが存在しない場合に書き込み可とする場合は true、そうでないの場合は false
	 * @return OK ステータスまたはエラーを示す ERROR ステータス
	 */
	public static IStatus validateEdit(IStructuredModel model, Shell context, boolean nonExistAsWritable) {
		// Maps the model's base location to a workspace file. A path outside the workspace that
		// exists and is writable on disk is accepted at once. Otherwise a null file falls through
		// to the IFile overload and gets ERROR; for example, a read-only file outside the
		// workspace gives ERROR.
		if (model == null) {
			return STATUS_ERROR;
		}
		String location = StructuredModelFacade.getBaseLocation(model);
		if (location == null || location.length() == 0) { // invalid file name
			return STATUS_ERROR;
		}

		IPath fullIPath = new Path(location);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fullIPath);
		if (file == null && fullIPath != null) {
			// ワークスペース外のファイルは java.io で書き込み可否を判定する
			File f = new File(fullIPath.toOSString());
			if (f.exists() && f.canWrite()) {
				return STATUS_OK;
			}
		}

		return validateEdit(file, context, nonExistAsWritable);
	}

	/**
	 * <p>
	 * IFile に対して validate edit を実行します。
	 * </p>
	 * <p>
	 * <ul>
	 *   <li>nonExistAsWritable に true を指定すると，対象のファイルが存在しない場合は、読み取り専用ではないとみなします。</li>
	 *   <li>nonExistAsWritable に false を指定すると，対象のファイルが存在しない場合は、読み取り専用とみなします。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param file IFile オブジェクト
	 * @param context validate edit で表示されるダイアログなどのコンテキスト　を指定します
	 * @param nonExistAsWritable ファイルが存在しない場合に書き込み可とする場合は true、そうでないの場合は false
	 * @return OK ステータスまたはエラーを示す ERROR ステータス
	 */
	public static IStatus validateEdit(IFile file, Shell context, boolean nonExistAsWritable) {
		// Settles the cheap cases without a dialog: a missing file is decided by
		// nonExistAsWritable, and a writable file is OK. Only an existing read-only file goes on
		// to a full validate edit, with force and buffers enabled.
		if (file == null) {
			return STATUS_ERROR;
		}
		if (!file.exists()) {
			return nonExistAsWritable ? STATUS_OK : STATUS_ERROR;
		}

		if (!file.isReadOnly()) {
			return STATUS_OK;
		}

		return validateEdit(new IFile[]{file}, new NullProgressMonitor(), context, true, true);
	}

	/**
	 * 指定したファイル群に対して validate edit を実行して、読み取り専用の解除を試行します
	 * 
	 * @param readOnlyFilesArray IFile の配列
	 * @return validate edit の結果が OK の場合は true、それ以外は false
	 */
	public static boolean handleValidateReadOnly(final IFile[] readOnlyFilesArray) {
		// One-element arrays let the anonymous Runnable pass results back, and syncExec blocks
		// until it has run on the UI thread. If there is no active window or shell, validation
		// runs again on the calling thread with a null shell.
		final boolean[] validateEditDone = {false};
		final boolean[] refreshed = {false};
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
			refreshed[0] = validateEdit(readOnlyFilesArray, null);
		}
		return refreshed[0];
	}

	static boolean validateEdit(final IFile[] readOnlyFilesArray, Shell shell) {
		// Passes a null monitor and uses the shell as the validate edit context; the check
		// succeeds only for an OK status.
		IStatus status = validateEdit(readOnlyFilesArray, null, shell, true, true);
		return status.isOK();
	}

	/**
	 * <p>
	 * ワークスペース中のファイル群に対して validate edit します。
	 * </p>
	 * 
	 * @param files 対象ファイル群
	 * @param monitor プログレスモニター
	 * @param context コンテキスト（ダイアログ等の親として使用）
	 * @param force 検証済みのファイルバッファも対象とするかどうか
	 * @param validateTextBuffer ファイルバッファを使用するかどうか
	 * @return validate edit の結果ステータス
	 */
	public static IStatus validateEdit(IFile[] files, IProgressMonitor monitor, Object context, boolean force, boolean validateTextBuffer) {
		// The first check runs before any rule is taken, so a batch that is decided early never
		// acquires a scheduling rule or opens a workspace operation.
		final IStatus result[] = new IStatus[1];
		final Context fileContext = new Context(files, force, validateTextBuffer);
		result[0] = fileContext.validateTargets(force);
		if (result[0] != null) {
			return result[0];
		}

		IFile[] validateEditFiles = fileContext.getValidateEditFiles();
		ISchedulingRule rule = 
			ResourcesPlugin.getWorkspace().getRuleFactory().validateEditRule(
					validateEditFiles);
		try {
			final boolean fForce = force;
			final Object fContext = context;
			IWorkspaceRunnable validateEditRunnable = new IWorkspaceRunnable () {
				public void run(IProgressMonitor pm) throws CoreException {
					// ルール取得後の状態で再度ターゲットを検査する
					result[0] = fileContext.validateTargets(fForce);
					if (result[0] != null) {
						return;
					}
					IFile[] validateEditFiles = fileContext.getValidateEditFiles();
					try {
						// The order matters: lock and notify the buffers, record the stamps, run
						// validate edit, refresh changes made only on disk, then report the new
						// state. A RuntimeException here reports failure to the buffers instead;
						// if it occurs before validateEdit returns, result[0] stays null and the
						// method returns ERROR.
						fileContext.validationStateAboutToBeChanged();
						fileContext.processPreValidation();
						result[0] = ResourcesPlugin.getWorkspace().validateEdit(validateEditFiles, fContext);
						fileContext.processPostValidation();
						fileContext.validationStateChanged(true, result[0]);
					} catch (RuntimeException ex) {
						fileContext.validationStateChangeFailed();
					}
				}
			};

			// AVOID_UPDATE defers resource change notifications until the runnable finishes.
			ResourcesPlugin.getWorkspace().run(validateEditRunnable, rule, IWorkspace.AVOID_UPDATE, monitor);
		} catch (CoreException ex) {
            // A CoreException from the workspace run shows the exceptions collected so far (an OK
            // status if none), using context as the dialog's parent shell, and returns ERROR.
            ErrorDialog.openError((Shell)context, null, null, fileContext.getExceptionStatus());
			return STATUS_ERROR;
		} finally {
			fileContext.processAfterWorkspaceOperation();
		}
		// A null result, left by a runtime failure, and a cancelled result are both turned into
		// ERROR.
		if (result[0] == null) {
			return STATUS_ERROR;
		}
		if (result[0].getSeverity() == IStatus.CANCEL) {
			return STATUS_ERROR;
		}
		// An OK result is still rejected if a refresh failed, which also shows a dialog, or if
		// validation replaced file content. Any other severity, such as a warning, is returned
		// unchanged.
		if (result[0].isOK()) {
            if (fileContext.hasException()) {
                ErrorDialog.openError((Shell)context, null, null, fileContext.getExceptionStatus());
                return STATUS_ERROR;
            } else if (fileContext.isModifiedByValidatoin()) {
				return STATUS_ERROR;
			}
			return result[0];
		}
		return result[0];
	}

}
