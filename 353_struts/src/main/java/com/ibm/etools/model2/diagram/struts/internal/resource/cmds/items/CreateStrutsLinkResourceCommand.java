package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.LinkOrFormElement;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Puts a Struts link (html:link) into the page of the source node: to an action ("action" attribute)
 * or a page ("page"), with a "module" attribute for a target in another Struts module (Struts 1.1
 * writes the module into the path instead). Unless duplicates are wanted, a link already there for
 * that target, or one with no target yet ("/" or empty), is used instead of adding another.
 */
public class CreateStrutsLinkResourceCommand extends ResourceModificationCommand {

	private final MNode source;
	private final MNode target;
	private String attribute;
	private String targetPath;
	private String targetModule;
	private final boolean createDups;
	private LinkOrFormElement reused;
	private boolean done;

	/** A link from the source node to the target node; a null target gives a link with an empty page. */
	public CreateStrutsLinkResourceCommand(MNode source, MNode target, boolean createDups) {
		super(Messages.CreateStrutsLink);
		this.source = source;
		this.target = target;
		this.createDups = createDups;
	}

	/** A link with the given attribute ("action" or "page"), path and module (null for none). */
	public CreateStrutsLinkResourceCommand(MNode source, String attribute, String targetPath, String targetModule,
			boolean createDups) {
		this(source, null, createDups);
		this.attribute = attribute;
		this.targetPath = targetPath;
		this.targetModule = targetModule;
	}

	public boolean canExecute() {
		return true;
	}

	protected IFile getFileToModify() {
		return WebProvider.getFileForNode(source);
	}

	/** Works out attribute, path and module from the target node, unless they were given. */
	private void computeTarget() {
		if (attribute != null)
			return;
		attribute = target != null && StrutsProvider.isActionMapping(target) ? "action" : "page"; //$NON-NLS-1$ //$NON-NLS-2$
		targetPath = target != null && target.isRealized() ? StrutsTargetUtilities.getTargetNodePath(source, target) : ""; //$NON-NLS-1$
		targetModule = null;
		if (target != null && StrutsTargetUtilities.isTargetAndSourceModuleDifferent(source, target)) {
			String module = StrutsProvider.getModuleName(target);
			// the path to an action in another module already starts with that module
			String path = targetPath != null && targetPath.startsWith(module + "/") ? targetPath.substring(module.length()) : targetPath; //$NON-NLS-1$
			if (StrutsProjectCoreUtil.isStruts1_1(getFileToModify().getProject()))
				targetPath = module + path;
			else {
				targetPath = path;
				targetModule = module;
			}
		}
		if (targetPath == null)
			targetPath = ""; //$NON-NLS-1$
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		done = false;
		reused = null;
		IFile file = getFileToModify();
		if (file == null || !file.exists())
			return CommandResult.newOKCommandResult();
		try {
			computeTarget();
			reused = createDups ? null : StrutsTargetUtilities.getUntargettedLink(file, targetModule, targetPath);
			if (reused != null)
				StrutsTargetUtilities.updateStrutsLink(0, file, attribute, moduleOrNull(reused.targetModule),
						reused.targetPath, targetModule, targetPath);
			else
				StrutsTargetUtilities.addStrutsLink(file, attribute, targetModule, targetPath);
			done = true;
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}

	/** Gives a reused link its old target back, or removes the first link to the target. */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (!done)
			return CommandResult.newOKCommandResult();
		IFile file = getFileToModify();
		try {
			if (reused != null)
				StrutsTargetUtilities.updateStrutsLink(0, file, attribute, targetModule, targetPath,
						moduleOrNull(reused.targetModule), reused.targetPath);
			else
				StrutsTargetUtilities.removeStrutsLink(0, file, targetModule, targetPath);
			done = false;
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		return CommandResult.newOKCommandResult();
	}

	private static String moduleOrNull(String module) {
		return module == null || module.length() == 0 ? null : module;
	}
}
