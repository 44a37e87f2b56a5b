/*
 * Adds a global forward to the struts-config file, or reuses a matching one, and sets its name,
 * path and module attributes. When the forward comes from a diagram edge, the edge's name property
 * is then set to the final forward name. forwardName is mutable shared state. It ends up as the
 * name given to the constructor, the name of a reused duplicate, or a generated name, and
 * getForwardName exposes it after execution. How the path, module and contextRelative attributes
 * are set depends on two things: whether the edge's source and target lie in different modules,
 * and whether the project is Struts 1.1.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Creates a global Forward object in the struts-config file.
 *
 */
public class CreateGlobalForwardResourceCommand extends AbstractCreateForwardResource {

	/**
	 * Not final, because doStrutsChanges may replace it with a duplicate's name or a generated
	 * one.
	 */
	private String forwardName;

	private final String targetPath;

	private final IAdaptable sourceNode;

	private final MEdge edge;

	/**
	 * Cached struts-config file, resolved lazily by getFileToModify.
	 */
	private IFile file = null;

	private final TransactionalEditingDomain domain;

	private StrutsChangeCommand strutsChangeCommand = null;

	/**
	 * When true, no existing forward is reused and a new one is always appended.
	 */
	private boolean createDups;

	public CreateGlobalForwardResourceCommand(
			final TransactionalEditingDomain domain, final String forwardName,
			final String targetPath, final IAdaptable sourceNode, final MEdge edge, boolean createDups) {
		super(Messages.CreateGlobalForward);
		this.domain = domain;
		this.forwardName = forwardName;
		this.targetPath = targetPath;
		this.sourceNode = sourceNode;
		this.edge = edge;
		this.createDups = createDups;
	}

	@Override
	public boolean canExecute() {
		return true;
	}

	/**
	 * Scans the global forwards once. It returns the Success text if no forward has that name,
	 * then the Failure text, and otherwise the NewForward text with the smallest free suffix from
	 * 1. For example, if both names are taken and NewForward1 exists, the result is NewForward2.
	 */
	public String createForwardName(StrutsConfig config){
		boolean foundSuccess = false;
		boolean foundFailure = false;

		for (Iterator iterator = config.getGlobalForwards().iterator(); iterator.hasNext();){

			Forward f = (Forward)iterator.next();
			if (Messages.Success.equals(f.getName())) {
				foundSuccess = true;
			} else if (Messages.Failure.equals(f.getName())) {
				foundFailure = true;
			}
		}
		if (!foundSuccess) {
			return Messages.Success;
		}
		if (!foundFailure) {
			return Messages.Failure;
		}

		int i = 1;
		while (!isUniquePath(config, Messages.NewForward, i)) {
			i++;
		}
		return createPath(Messages.NewForward, i);

	}

	/**
	 * A suffix below 1 returns the base unchanged. The callers here start at 1, so a number is
	 * always appended.
	 */
	private String createPath(String newPath, int suffix) {
		if (suffix >= 1) {
			return newPath + suffix;
		}
		return newPath;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	@Override
	protected CommandResult doExecuteResourceModification(IProgressMonitor pm, IAdaptable info) throws org.eclipse.core.commands.ExecutionException {

		IFile strutsConfigFile = getFileToModify();
		// If no file is found, an error dialog is queued asynchronously, the monitor is marked
		// cancelled, and no model change is attempted.
		if (strutsConfigFile == null) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), Messages.Error, Messages.CouldNotCreateForwardInStrutsConfigFile);
				}
			});
			pm.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

			@Override
			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
				Forward createdForward = null;
				if (!createDups) {
					// When no name was supplied, the edge's persisted name is used for the
					// duplicate search.
					String dupForwardName = forwardName;
					if (dupForwardName == null ) {
						dupForwardName = getEdgeForwardName(edge);
					}
					if (dupForwardName != null) {
						// The search first matches by name and the module-stripped target path,
						// then by name with no path. On a match, forwardName takes the duplicate's
						// name so the edge update below uses it.
						createdForward = getDuplidateForward(strutsConfig, dupForwardName, getTargetPath());
						if (createdForward == null) {
							createdForward = getDuplidateForward(strutsConfig, dupForwardName, null);
						}
						if (createdForward != null) {
							forwardName = dupForwardName;
						}
					}
				}


				// Runs after the duplicate search, so a name is generated only when none was
				// supplied, none was found on the edge, and the supplied one was empty.
				if (forwardName == null || forwardName.length() == 0 ) {
					forwardName = createForwardName(strutsConfig);
				}

				if (createdForward == null) {
					createdForward = StrutsconfigFactory.eINSTANCE.createForward();
					strutsConfig.getGlobalForwards().add(createdForward);
				}
				if(edge != null){
					// The result decides how the forward crosses modules.
					boolean crossModuleForward = StrutsTargetUtilities.isTargetAndSourceModuleDifferent(edge.getSource(), edge.getTarget());

					createdForward.setName(forwardName);
					// This local shadows the field and holds the module-stripped path from
					// getTargetPath.
					String targetPath = getTargetPath();
					String targetModule = StrutsProvider.getModuleName(edge.getTarget());
					if (crossModuleForward) {
						// On Struts 1.1, a cross-module forward gets the target module prefixed to
						// its path and contextRelative set to true. Other versions keep the plain
						// path and record the module attribute instead.
						if (StrutsProjectCoreUtil.isStruts1_1(getFileToModify().getProject())) {
							createdForward.setPath(targetModule + targetPath);
							createdForward.setContextRelative(crossModuleForward);
							createdForward.unsetModule();
						} else {
							createdForward.setPath(targetPath);
							if (targetModule != null) {
								createdForward.setModule(targetModule);
							}
							createdForward.unsetContextRelative();
						}
					} else {
						// For a same-module forward, contextRelative is false on Struts 1.1 and
						// unset on other versions, and no module is recorded.
						if (StrutsProjectCoreUtil.isStruts1_1(getFileToModify().getProject())) {
							createdForward.setPath(targetPath);
							createdForward.setContextRelative(crossModuleForward);
							createdForward.unsetModule();
						} else {
							createdForward.setPath(targetPath);
							createdForward.unsetContextRelative();

						}
					}

				} else {
					createdForward.setName(forwardName);
					// Without an edge, the constructor's targetPath field is used directly,
					// because getTargetPath would return "" here.
					createdForward.setPath(targetPath);
					if (StrutsProjectCoreUtil.isStruts1_1(getFileToModify().getProject())) {
						createdForward.setContextRelative(false);
						createdForward.unsetModule();
					} else {
						createdForward.unsetContextRelative();
					}
				}
				return true;
			}
		};
		strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
		if (strutsChangeCommand != null) {
			strutsChangeCommand.execute();
		}

		if(edge != null){
			// The edge's name property is set to the final forwardName so the diagram shows the
			// forward's name. This runs directly, outside strutsChangeCommand.
			UpdateEdgeNameProperty update = new UpdateEdgeNameProperty(domain, edge, forwardName, null, true);
			update.execute(pm, info);
		}
		return CommandResult.newOKCommandResult();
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

	/**
	 * Returns the first global forward whose name equals forwardName. With a null targetPath, the
	 * forward's path must be unset or empty; otherwise its path must equal targetPath.
	 */
	private Forward getDuplidateForward(StrutsConfig config, String forwardName, String targetPath) {
		EList<Forward> forwards = config.getGlobalForwards();
		for (Iterator<Forward> it = forwards.iterator(); it.hasNext();) {
			Forward f = it.next();
			if (forwardName != null && forwardName.equals(f.getName())) {
				if (targetPath == null) {
					if (!f.isSetPath() || "".equals(f.getPath())) { //$NON-NLS-1$
						return f;
					}
				} else if (targetPath.equals(f.getPath())) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the value of the first persisted property named "web.edgename.key", or null if there
	 * is none.
	 */
	private String getEdgeForwardName(MEdge edge) {
		for(Iterator it = edge.getPersistedProperties().iterator();it.hasNext();){
			Property p = (Property)it.next();
			if(p.getName().equals("web.edgename.key")){ //$NON-NLS-1$
				return p.getValue();
			}
		}
		return null;
	}

	protected IFile getFileToModify() {
		if(file == null){
			file = StrutsProvider.getStrutsConfigFile((MNode)sourceNode.getAdapter(MNode.class));
		}
		return file;
	}

	@Override
	public String getForwardName() {
		return forwardName;
	}

	/**
	 * When the module parsed from the path equals the source module, that many leading characters
	 * are cut from the path. For example, with source module /m and path /m/page.jsp, if the parse
	 * yields /m, the result is /page.jsp. Without an edge, the result is "".
	 */
	protected String getTargetPath(){
		if(edge == null){
			return ""; //$NON-NLS-1$
		}
		String targetString = targetPath;
		String targetModule = StrutsProvider.getModuleName(edge.getSource());
		if (targetString != null && targetModule != null) {
			String pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(WebProvider.getProjectForElement(edge.getTarget()), targetString);
			if (pathTargetModule.equals(targetModule)) {
				targetString = targetString.substring(targetModule.length());
			}

		}
		return targetString;
	}

	/**
	 * True when no global forward's name equals the base joined with the suffix.
	 */
	private boolean isUniquePath(StrutsConfig strutsConfig, String newPath, int suffix) {
		String incedPath = createPath(newPath, suffix);
		for (Iterator iterator = strutsConfig.getGlobalForwards().iterator(); iterator.hasNext();){
			Forward forward = (Forward)iterator.next() ;
				if (forward.getName().equals(incedPath)) {
					return false;
				}
			}
		return true;
	}

}
