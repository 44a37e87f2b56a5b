/*
 * Adds an exception entry inside one action mapping of a struts-config file, or reuses a matching
 * one, and points it at the target path. The mapping is reached through an ILink adapted from the
 * given adaptable, and the link's container resource is the file to modify. Inside the change
 * callback, the corresponding ActionMapping is found in the loaded StrutsConfig and edited.
 * Mappings whose attributeParam parameter is "include" or "forward" are refused with a blocking
 * error status and a cancelled result. On projects that are not Struts 1.3, new entries get a key
 * of "message" plus the smallest unused numeric suffix in that mapping.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.ui.statushandlers.StatusManager;

public class CreateLocalExceptionResourceCommand extends ResourceModificationCommand {

	private final String exceptionClass;

	/**
	 * Adapted to an ILink again on each call to getActionMappingHandle. The result is not stored.
	 */
	private final IAdaptable actionMappingHandleAdapter;

	private IFile file = null;

	/**
	 * Stays null until execution succeeds in obtaining a command; redo, undo and dispose forward
	 * only when it is set.
	 */
	private StrutsChangeCommand strutsChangeCommand = null;

	private final String targetPath;

	/**
	 * When true, the duplicate search is skipped and a new exception is always added to the
	 * mapping.
	 */
	private boolean createDups;

	public CreateLocalExceptionResourceCommand(final String exceptionClass, final String targetPath, final IAdaptable actionMappingHandleAdapter, boolean createDups) {
		super(Messages.CreateLocalException);
		this.exceptionClass = exceptionClass;
		this.targetPath = targetPath;
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
		this.createDups = createDups;
	}

	@Override
	public boolean canExecute() {
		return true;
	}

	/**
	 * A suffix below 1 returns the key unchanged. getMessageKey starts at 1, so a number is always
	 * appended.
	 */
	private String createKey(String newKey, int suffix) {
		if (suffix >= 1) {
			return newKey + suffix;
		}
		return newKey;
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

		ILink actionMappingHandle = getActionMappingHandle();
		// The parameter is read twice, once for each comparison. A match reports the error through
		// StatusManager with BLOCK and cancels without editing the file.
		if( "include".equals(actionMappingHandle.getParameter("attributeParam")) || "forward".equals(actionMappingHandle.getParameter("attributeParam"))){ //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
			Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), -1, Messages.CannotCreateExceptionOrForward,null);
			StatusManager.getManager().handle(status, StatusManager.BLOCK);
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		} else {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

				@Override
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					// The link handle is mapped to the ActionMapping object inside the
					// StrutsConfig passed to this callback.
					ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, actionMappingHandle);
					Exception0 createdException = null;

					// The search first looks for the same type with exactly this path, then for
					// the same type with an unset or empty path, scoped to this mapping's
					// exceptions.
					if (!createDups && exceptionClass != null) {
						createdException = getDuplidateException(mapping, exceptionClass, targetPath);
						if (createdException == null) {
							createdException = getDuplidateException(mapping, exceptionClass, null);
						}
					}
					if (createdException == null) {
						createdException = StrutsconfigFactory.eINSTANCE.createException0();
						mapping.getExceptions().add(createdException);
						createdException.setType(exceptionClass);
						// The Struts version is checked on the project of the link's container
						// resource, which is the same file getFileToModify returns.
						if (! StrutsProjectCoreUtil.isStruts1_3(actionMappingHandle.getContainer().getResource().getProject())) {
							createdException.setKey(getMessageKey(mapping));
						}
					}
					// This applies to both reused and new entries, so a reused path-less entry
					// gets the target path.
					createdException.setPath(targetPath);
					return true;
				}
			};

			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
			if (strutsChangeCommand != null) {
				strutsChangeCommand.execute();
			}
			return CommandResult.newOKCommandResult();
		}
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws org.eclipse.core.commands.ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws org.eclipse.core.commands.ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	private ILink getActionMappingHandle() {
		ILink actionMappingHandle = (ILink) actionMappingHandleAdapter.getAdapter(ILink.class);
		return actionMappingHandle;
	}

	/**
	 * Returns the first exception in the mapping whose type equals exceptionClass. A null
	 * targetPath requires an unset or empty path; otherwise the paths must be equal.
	 */
	private Exception0 getDuplidateException(ActionMapping mapping, String exceptionClass, String targetPath) {
		EList<Exception0> exceptions = mapping.getExceptions();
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
		// The file is cached on first success. It stays null when the adaptable yields no ILink,
		// so the lookup is repeated on the next call.
		if (file == null) {
			ILink handle = getActionMappingHandle();
			if (handle != null) {
				file = (IFile)handle.getContainer().getResource();
			}
		}
		return file;
	}

	/**
	 * Starts at 1 and counts upward until the key is unused, so the bare "message" key is never
	 * produced. For example, if message1 and message2 exist, the result is message3.
	 */
	private String getMessageKey(ActionMapping actionMappingHandle) {
		int i = 1;
		while (!isUniquePath(actionMappingHandle, "message", i)) { //$NON-NLS-1$
			i++;
		}
		return  createKey("message", i); //$NON-NLS-1$
	}

	/**
	 * Compares each exception's key with the candidate. Because equals is called on the candidate,
	 * exceptions with a null key never count as taken.
	 */
	private boolean isUniquePath(ActionMapping actionMappingHandle, String newPath, int suffix) {
		String incedPath = createKey(newPath, suffix);
		for (int i = 0; i < actionMappingHandle.getExceptions().size();i++){
			Exception0 exception = (Exception0) actionMappingHandle.getExceptions().get(i);
				if (incedPath.equals(exception.getKey())) {
					return false;
				}
			}
		return true;
	}

}
