/*
 * Adds a global exception entry to the struts-config file found for a diagram node, or reuses a
 * matching one, and points it at the target path. Execution resolves the file, wraps the model
 * edit in a StrutsChanges callback and hands it to a StrutsChangeCommand. That command is kept in
 * a field so that undo, redo and dispose can forward to it. If no struts-config file is found, an
 * error dialog is queued on the UI thread and a cancelled result is returned. An existing entry is
 * reused only when createDups is false and an exception class is given.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class CreateGlobalExceptionResourceCommand extends ResourceModificationCommand {

	private final String exceptionClass;

	private final String targetPath;

	private final MNode sourceNode;

	/**
	 * Cached struts-config file. It is filled on the first call to getFileToModify and stays null
	 * while no file is found.
	 */
	private IFile file = null;

	/**
	 * Assigned only during execution. It stays null if execution never ran, was cancelled, or
	 * getStrutsCommand returned null; in that case redo, undo and dispose forward nothing.
	 */
	private StrutsChangeCommand strutsChangeCommand = null;

	/**
	 * When true, the duplicate search is skipped and a new global exception is always appended.
	 */
	private boolean createDups;

	public CreateGlobalExceptionResourceCommand(final String exceptionClass, final String targetPath, MNode sourceNode, boolean createDups) {
		super(Messages.CreateGlobalException);
		this.exceptionClass = exceptionClass;
		this.targetPath = targetPath;
		this.sourceNode = sourceNode;
		this.createDups = createDups;
	}

	@Override
	public boolean canExecute() {
		// Always true. A missing struts-config file is only detected when the command executes,
		// and it then cancels.
		return true;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	@Override
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws org.eclipse.core.commands.ExecutionException {

		IFile strutsConfigFile = getFileToModify();
		if (strutsConfigFile == null) {
			// asyncExec queues the dialog on the display thread and returns at once, so the
			// cancelled result is returned without waiting for the user.
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog
							.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), Messages.Error,
									Messages.CouldNotCreateExceptionInStrutsConfigFile);
				}
			});
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

			@Override
			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
				Exception0 createdException = null;
				// The search first looks for an entry with the same type and exactly this path.
				// Failing that, it looks for one with the same type and no path (unset or empty),
				// which then takes on the target path below.
				if (!createDups && exceptionClass != null) {
					createdException = getDuplidateException(strutsConfig, exceptionClass, targetPath);
					if (createdException == null) {
						createdException = getDuplidateException(strutsConfig, exceptionClass, null);
					}
				}
				if (createdException == null) {
					createdException = StrutsconfigFactory.eINSTANCE.createException0();
					strutsConfig.getGlobalExceptions().add(createdException);
					createdException.setType(exceptionClass);
					// The "message" key is set only when the project of the source node is not
					// Struts 1.3.
					if (!StrutsProjectCoreUtil.isStruts1_3(WebProvider.getProjectForElement(sourceNode))) {
						createdException.setKey("message"); //$NON-NLS-1$
					}
				}
				// This runs for both reused and new entries, so a reused path-less entry gets the
				// target path here.
				createdException.setPath(targetPath);
				return true;
			}
		};

		// getFileToModify returns the cached file checked above. If no command comes back, nothing
		// is changed but the result is still OK.
		strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
		if (strutsChangeCommand != null) {
			strutsChangeCommand.execute();
		}

		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws org.eclipse.core.commands.ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws org.eclipse.core.commands.ExecutionException {
		// Undo is forwarded only when the wrapped command reports that it can undo.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Returns the first global exception whose type equals exceptionClass. With a null targetPath,
	 * the entry's path must be unset or the empty string; otherwise its path must equal
	 * targetPath. A null exceptionClass never matches.
	 */
	private Exception0 getDuplidateException(StrutsConfig config, String exceptionClass, String targetPath) {
		EList<Exception0> exceptions = config.getGlobalExceptions();
		for (Iterator<Exception0> it = exceptions.iterator(); it.hasNext();) {
			Exception0 e = it.next();
			if (exceptionClass != null && exceptionClass.equals(e.getType())) {
				if (targetPath == null) {
					if (!e.isSetPath() || "".equals(e.getPath())) { //$NON-NLS-1$
						return e;
					}
				} else if (targetPath.equals(e.getPath())) {
					return e;
				}
			}
		}
		return null;
	}

	protected IFile getFileToModify() {
		if (file == null) {
			// The source node is adapted to an MNode before the lookup. A null result is not
			// cached, so the lookup is repeated on the next call.
			file = StrutsProvider.getStrutsConfigFile((MNode)sourceNode.getAdapter(MNode.class));
		}
		return file;
	}
}
