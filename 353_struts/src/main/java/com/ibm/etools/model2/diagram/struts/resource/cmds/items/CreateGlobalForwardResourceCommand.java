/*
 * Adds a global forward to the Struts configuration file belonging to a diagram node, optionally
 * tied to a diagram edge, as an undoable command. If no forward name is given, createForwardName
 * picks the Success name, then the Failure name, then NewForward followed by the lowest free
 * number. With an edge, the path, context-relative flag and module are set from two facts: whether
 * source and target are in different modules, and whether the project is Struts 1.1. The edge's
 * name property is then updated to the chosen name. Without an edge, only the name and the given
 * target path are used.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsChangeCommand;
import com.ibm.etools.struts.util.StrutsProjectUtil;

import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * If the edge argument is null, only the forwardName and targetPath will be
 * used.
 */
public class CreateGlobalForwardResourceCommand extends
		AbstractCreateForwardResource {

	/**
	 * Not final because execution fills it in when it is null or empty; getForwardName then
	 * returns the generated name.
	 */
	private String forwardName;

	private final String targetPath;

	private MEdge edge;

	private IFile file;

	private final IAdaptable sourceNode;

	private StrutsChangeCommand strutsChangeCommand;

	private final TransactionalEditingDomain domain;

	public CreateGlobalForwardResourceCommand(TransactionalEditingDomain domain,
			String forwardName, String targetPath, IAdaptable sourceNode,
			MEdge edge) {
		super(Messages.CreateGlobalForward); 
		this.domain = domain;
		this.forwardName = forwardName;
		this.targetPath = targetPath;
		this.sourceNode = sourceNode;
		this.edge = edge;
	}

	public boolean canExecute() {

		return true;
	}
	
	/**
	 * Example: if the global forwards already hold the Success and Failure names and NewForward
	 * followed by 1, the loop stops at 2 and returns NewForward followed by 2. If Success is
	 * missing, it is returned even when Failure is also missing.
	 */
	public String createForwardName(StrutsConfig config) {
		boolean foundSuccess = false;
		boolean foundFailure = false;
		Forward f ;
		Iterator iter = config.getGlobalForwards().iterator();
    
		while (iter.hasNext()) {
			f = (Forward) iter.next(); 
            if(Messages.Success.equals(f.getName()))
                foundSuccess = true;
            else if (Messages.Failure.equals(f.getName()))
                foundFailure = true;			
		}
		
	    if (!foundSuccess)
	    	return Messages.Success;
	    if (!foundFailure)
	    	return Messages.Failure;

		int i = 1;
		// The search starts at 1, so the bare NewForward name is never returned. The loop ends
		// because the list of forwards is finite.
		while (!isUniquePath(config, Messages.NewForward, i))
			i++;

		return createPath(Messages.NewForward, i);
	}

	/**
	 * With a suffix of 1 or more, the number is appended to the base, so "x" with 3 gives "x3".
	 * With 0 or a negative suffix, the base is returned unchanged. String.valueOf turns a null
	 * base into "null".
	 */
	private String createPath(String newPath, int suffix) {
		if (suffix >= 1) {
			return new StringBuffer(String.valueOf(newPath)).append(suffix).toString();
		}
		return newPath;
	}	

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		IFile strutsConfigFile = getFileToModify();
		// A missing config file cancels the command: an error dialog is queued on the display
		// thread and the monitor is marked cancelled.
		if (strutsConfigFile == null) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(PlatformUI.getWorkbench()
							.getDisplay().getActiveShell(),
							Messages.Error,
							Messages.CouldNotCreateForwardInStrutsConfigFile);
				}
			});
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		StrutsArtifactEdit edit = StrutsArtifactEdit
				.getStrutsArtifactEditForWrite(getFileToModify());

		strutsChangeCommand = new StrutsChangeCommand(edit) {

			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {

				Forward createdForward = StrutsconfigFactory.eINSTANCE
						.createForward();
				
				
				// The name is generated inside the change so it is checked against the
				// configuration being edited, and the generated value is later reused for the edge
				// label.
				if(forwardName == null || forwardName.length() == 0) {
					forwardName = createForwardName(strutsConfig);
				}


				if (edge != null) {
					boolean crossModuleForward = StrutsTargetUtilities
							.isTargetAndSourceModuleDifferent(edge.getSource(),
									edge.getTarget());
					createdForward.setName(forwardName);
					String targetPath = getTargetPath();
					String targetModule = StrutsProvider.getModuleName(edge
							.getTarget());

					// Cross-module forward on Struts 1.1: the module prefix is folded back into
					// the path and the forward is marked context-relative. Example: targetPath
					// "/m/a.jsp" with module "/m" is stripped to "/a.jsp" by getTargetPath and
					// stored as "/m/a.jsp". On other versions, the separate module attribute is
					// set instead, and only when the module is non-empty.
					if (crossModuleForward) {
						if (StrutsProjectUtil
								.isStruts1_1(getFileToModify().getProject())) {
							createdForward.setPath(targetModule + targetPath);
							createdForward.setContextRelative(crossModuleForward);
							createdForward.unsetModule();
						} else {
							createdForward.setPath(targetPath);
							if (targetModule != null
									&& !targetModule.equals("")) { //$NON-NLS-1$
								createdForward.setModule(targetModule);
							}
							createdForward.unsetContextRelative();
						}
					} else if (StrutsProjectUtil.isStruts1_1(getFileToModify().getProject())) {
						createdForward.setPath(targetPath);
						createdForward.setContextRelative(crossModuleForward);
						createdForward.unsetModule();
					} else {
						createdForward.setPath(targetPath);
						createdForward.unsetContextRelative();
					}
				} else {
					createdForward.setName(forwardName);
					createdForward.setPath(targetPath);
					if (StrutsProjectUtil
							.isStruts1_1(getFileToModify().getProject())) {
						createdForward.setContextRelative(false);
						createdForward.unsetModule();
					} else {
						createdForward.unsetContextRelative();
					}

				}

				strutsConfig.getGlobalForwards().add(createdForward);
				
				return true;
			}
		};

		if (strutsChangeCommand != null) {
			strutsChangeCommand.execute();
		}

		// Runs after the change command so that a generated forward name is already in forwardName
		// when the edge label is updated.
		if (edge != null) {
			UpdateEdgeNameProperty update = new UpdateEdgeNameProperty(domain,
					edge, forwardName, null, true);
			update.execute(progressMonitor, info);
		}

		if (edit != null) {
			edit.dispose();
			edit = null;
		}

		return CommandResult.newOKCommandResult();
	}

	/**
	 * Returns targetPath without the target module's prefix when it starts with that module name.
	 * Example: "/m/a.jsp" with module "/m" gives "/a.jsp". A null module or path leaves the value
	 * unchanged.
	 */
	protected String getTargetPath() {
		if (edge == null) {
			return ""; //$NON-NLS-1$
		}

		String targetString = targetPath;
		String targetModule = StrutsProvider.getModuleName(edge.getTarget());

		if (targetString != null && targetModule != null
				&& targetString.startsWith(targetModule)) {
			targetString = targetString.substring(targetModule.length());
		}

		return targetString;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * The file is cached once it is found; a null result is looked up again on the next call.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			file = StrutsProvider.getStrutsConfigFile((MNode) sourceNode
					.getAdapter(MNode.class));
		}
		return file;
	}

	public String getForwardName() {
		return forwardName;
	}

	/**
	 * Builds the candidate by appending the suffix to the base, and returns false as soon as any
	 * existing global forward has exactly that name.
	 */
	private boolean isUniquePath(StrutsConfig strutsConfig, String newPath,
			int suffix) {
		String incedPath = createPath(newPath, suffix);
		Iterator iter = strutsConfig.getGlobalForwards().iterator();

		while (iter.hasNext()) {
			Forward f = (Forward) iter.next();
			if (f.getName().equals(incedPath)) {
				return false;
			}
		}
		return true;
	}

}
