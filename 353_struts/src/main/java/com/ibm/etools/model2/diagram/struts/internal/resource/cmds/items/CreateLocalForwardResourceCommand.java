/*
 * Adds or reuses a local forward on a Struts action mapping for a diagram edge, then copies the
 * forward's name onto the edge. Execution refuses mappings whose link shows they use the include
 * or forward attribute: it reports a blocking error and cancels. Otherwise a StrutsChanges
 * callback finds the mapping in the config and fills in a forward's name, path and module or
 * context-relative flag. That callback runs inside a StrutsChangeCommand, which is kept so that
 * undo, redo and dispose can act on it. createForwardName picks Success, then Failure, then the
 * first free numbered name, and getFileToModify finds and caches the config file.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.ui.statushandlers.StatusManager;

public class CreateLocalForwardResourceCommand extends
		AbstractCreateForwardResource {

	/**
	 * Adapted to an ILink on each call of getActionMappingHandle; execution and getFileToModify
	 * both depend on it.
	 */
	private final IAdaptable actionMappingHandleAdaptable;
	private final TransactionalEditingDomain domain;
	private final MEdge edge;
	/**
	 * Cached by getFileToModify; it stays null until the first call, or for as long as the handle
	 * cannot be adapted.
	 */
	private IFile file;
	/**
	 * May be null or empty when constructed; execution replaces it with a reused duplicate's name
	 * or with createForwardName's result, and getForwardName exposes the final value.
	 */
	private String forwardName;
	/**
	 * Set only when execution passes the attribute check; undo, redo and dispose skip it while it
	 * is null.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	/**
	 * When false, execution reuses a matching existing forward instead of adding a new one.
	 */
	private boolean createDups;

	public CreateLocalForwardResourceCommand(TransactionalEditingDomain domain, String forwardName,
			IAdaptable actionMappingHandleAdaptable, MEdge edge, boolean createDups) {
		super(Messages.CreateLocalForward);
		this.domain = domain;
		this.edge = edge;
		this.forwardName = forwardName;
		this.actionMappingHandleAdaptable = actionMappingHandleAdaptable;
		this.createDups = createDups;
	}

	/**
	 * For example, if a mapping already holds Success, Failure and NewForward followed by 1, the
	 * loop rejects suffix 1, accepts 2, and returns the NewForward message followed by 2.
	 */
	public static String createForwardName(ActionMapping mapping) 
	{
		// prefer the success and failure names before falling back to numbered names
		boolean foundSuccess = false, foundFailure = false;
		for (final Iterator iterator = mapping.getForwards().iterator(); iterator.hasNext();) {
			final Forward f = (Forward) iterator.next();
			if (Messages.Success.equals(f.getName()))
				foundSuccess = true;
			else
				if (Messages.Failure.equals(f.getName()))
					foundFailure = true;
		}

		if (!foundSuccess)
			return Messages.Success;
		if (!foundFailure)
			return Messages.Failure;

		// The loop ends because a mapping holds only finitely many forwards.
		int i = 1;
		while (!isUniquePath(mapping, Messages.NewForward, i))
			i++;
		return createPath(Messages.NewForward, i);
	}

	/**
	 * A suffix below 1 leaves the name unchanged; createForwardName starts at 1, so its numbered
	 * names always carry a number.
	 */
	private static String createPath(String newPath, int suffix)
	{
		if (suffix >= 1)
			newPath += suffix;
		return newPath;
	}

	/**
	 * True only if no forward's name exactly equals the base name followed by the suffix.
	 */
	private static boolean isUniquePath(ActionMapping actionMappingHandle,
			String newPath, int suffix) {
		String incedPath = createPath(newPath, suffix);
		for (int i = 0; i < actionMappingHandle.getForwards().size(); i++) {
			Forward forward = (Forward) actionMappingHandle.getForwards()
					.get(i);
			if (forward.getName().equals(incedPath)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Always true; the blocking checks happen at execution time instead.
	 */
	public boolean canExecute() {
		return true;
	}

	public void dispose() {
		super.dispose();

		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();
	}

	/**
	 * The project is brought up to date before the mapping link is read, so the link's attributes
	 * reflect the current config.
	 */
	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		IProject project = WebProvider.getProjectForElement(edge);
		StrutsProvider.ensureUptodate(project);
		final ILink actionMappingHandle = getActionMappingHandle();
		// The link's attributeParam records which mapping attribute the link came from; include or
		// forward mappings take the error path below.
		if (!("include".equals(actionMappingHandle
				.getParameter("attributeParam")) || "forward"
				.equals(actionMappingHandle.getParameter("attributeParam")))) {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
				protected boolean doStrutsChanges(final StrutsConfig strutsConfig) {
					final ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getActionMapping(),
							strutsConfig, actionMappingHandle);
					// If no mapping corresponds to the link, the config is left unchanged, yet the
					// callback still returns true and the edge name is still updated.
					if (mapping != null) {
						
						Forward createdForward = null;

						// look for an existing forward

						if (!createDups) {
							// Without an explicit name, the edge's persisted name is used; a
							// forward matching both name and target path is preferred, then one
							// with that name and no path.
							String dupForwardName = forwardName;
							if (dupForwardName == null)
								dupForwardName = getEdgeForwardName(edge);
							if (dupForwardName != null) {
								createdForward = getDuplidateForward(mapping, dupForwardName, getTargetPath());
								if (createdForward == null)
									createdForward = getDuplidateForward(mapping, dupForwardName, null);
								// Adopting the duplicate's name keeps the edge label in line with
								// the forward that is reused.
								if (createdForward != null)
									forwardName = dupForwardName;
							}
						}
						
						if (forwardName == null || forwardName.length() == 0)
							forwardName = createForwardName(mapping);

						// Only a brand-new forward is added to the mapping; a reused one is edited
						// in place.
						if (createdForward == null) {
							createdForward = StrutsconfigFactory.eINSTANCE
								.createForward();
							mapping.getForwards().add(createdForward);
						}
						if (edge != null) {
							boolean crossModuleForward = StrutsTargetUtilities
									.isTargetAndSourceModuleDifferent(
											edge.getSource(), edge.getTarget());

							createdForward.setName(forwardName);
							String targetPath = getTargetPath();
							String targetModule = StrutsProvider
									.getModuleName(edge.getTarget());
							// For a cross-module target on Struts 1.1, module M and path P become
							// the path M followed by P, marked context-relative; on other
							// versions, the path stays P and M goes into the module attribute.
							if (crossModuleForward) {
								if (StrutsProjectCoreUtil
										.isStruts1_1(getFileToModify()
												.getProject())) {
									createdForward.setPath(targetModule
											+ targetPath);
									createdForward
											.setContextRelative(crossModuleForward);
									createdForward.unsetModule();
								} else {
									createdForward.setPath(targetPath);
									if (targetModule != null)
										createdForward.setModule(targetModule);
									createdForward.unsetContextRelative();
								}
							} else {
								// For a same-module target, the path is used as is; on Struts 1.1,
								// context-relative is set explicitly to false.
								if (StrutsProjectCoreUtil
										.isStruts1_1(getFileToModify()
												.getProject())) {
									createdForward.setPath(targetPath);
									createdForward
											.setContextRelative(crossModuleForward);
									createdForward.unsetModule();
								} else {
									createdForward.setPath(targetPath);
									createdForward.unsetContextRelative();
								}
							}
						} else {
							// Without an edge there is no target, so the forward gets an empty
							// path.
							createdForward.setName(forwardName);
							createdForward.setPath("");
							if (StrutsProjectCoreUtil
									.isStruts1_1(getFileToModify().getProject())) {
								createdForward.setContextRelative(false);
								createdForward.unsetModule();
							} else
								createdForward.unsetContextRelative();
						}
					}
					return true;
				}
			};
			// If no command is returned, nothing is written, yet the result below is still OK.
			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(
					getFileToModify(), changes, true);
			if (strutsChangeCommand != null)
				strutsChangeCommand.execute();
			// The edge rename runs directly and is not recorded in strutsChangeCommand, so undo
			// here reverts only the config change.
			if (edge != null) {
				UpdateEdgeNameProperty update = new UpdateEdgeNameProperty(domain, edge,
						forwardName, null, true);
				update.execute(progressMonitor, info);
			}
			return CommandResult.newOKCommandResult();
		}
		// Shown with BLOCK, which makes the user dismiss it; the monitor is cancelled so callers
		// see the cancellation.
		Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin
				.getDefault().getBundle().getSymbolicName(), -1,
				Messages.CannotCreateExceptionOrForward,
				null);
		StatusManager.getManager().handle(status, StatusManager.BLOCK);
		progressMonitor.setCanceled(true);
		return CommandResult.newCancelledCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null)
			strutsChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * canUndo is checked first, so an undo that is not possible is skipped silently.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Returns null if the adaptable does not adapt to ILink.
	 */
	protected ILink getActionMappingHandle() {
		return (ILink) actionMappingHandleAdaptable.getAdapter(ILink.class);
	}

	/**
	 * A null targetPath matches forwards whose path is unset or empty; otherwise the path must be
	 * equal. The first match in list order wins.
	 */
	private Forward getDuplidateForward(ActionMapping mapping, String forwardName, String targetPath) {

		// find forward with the same name and target as the one be created (to avoid duplicates)
		for (Forward f : mapping.getForwards()) {
			if (forwardName != null && forwardName.equals(f.getName())) {
				if (targetPath == null) {
					if (!f.isSetPath() || "".equals(f.getPath()))
						return f;
				} else
					if (targetPath.equals(f.getPath())) 
						return f;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the value of the first persisted property with the edge-name key, or null if there
	 * is none.
	 */
	private String getEdgeForwardName(MEdge edge) {
		for (Iterator i = edge.getPersistedProperties().iterator(); i.hasNext();) {
			Property p = (Property) i.next();
			if (p.getName().equals("web.edgename.key")) //$NON-NLS-1$
				return p.getValue();
		}
		return null;
	}

	/**
	 * The file is the resource behind the link's container; it is cached after the first non-null
	 * handle.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			ILink handle = getActionMappingHandle();
			if (handle != null) {
				file = (IFile)handle.getContainer().getResource();
			}
		}
		return file;
	}

	public String getForwardName() {
		return forwardName;
	}

	/**
	 * Strips the module prefix from the node path when the module parsed from the path equals the
	 * target's module: with both equal to /m, the path /m/a.jsp becomes /a.jsp.
	 */
	protected String getTargetPath() {
		// With no edge, the result is the empty string; otherwise it may be null if no node path
		// is found.
		if (edge == null) 
			return ""; //$NON-NLS-1$
		String targetString = StrutsTargetUtilities.getTargetNodePath(edge
				.getSource(), edge.getTarget());
		String targetModule = StrutsProvider.getModuleName(edge.getTarget());
		if (targetString != null && targetModule != null) {
			String pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(
					WebProvider.getProjectForElement(edge.getTarget()),
					targetString);
			if (pathTargetModule.equals(targetModule))
				targetString= targetString.substring(targetModule.length());
		}
		return targetString;
	}
}
