package com.ibm.etools.model2.diagram.faces.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.CreateManagedBeanFromTemplateCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This command takes in a Faces Action Element and modifies the Faces Config file to include the action.
 * If a Managed Bean for the action does not exist, an entry for it is added and the creation
 * of the bean class is approved; otherwise adding the missing action to the bean is approved.
 */

public class CreateFacesActionNodeResourceCommand extends AbstractCommand implements IWorkspaceLockMarker {

	/** the Faces Action **/
	private final MNode node;

	/** the file to be modified **/
	private IFile javaFile;

	/** the change being applied to the Faces Config file */
	private FacesChangeCommand facesChangeCommand;
	
    /**
     * Set only when the action name splits into at least two segments; otherwise both stay null
     * and execution cancels.
     */
    private final String beanName;
    
    private final String actionName;
	private final CommandExecutionAprover addActionAprover;
	private final CommandExecutionAprover createManagedBeanAprover;
	private final ManagedBeanClassAdapter managedBeanClassAdapter;
	
	public CreateFacesActionNodeResourceCommand(MNode node, String facesActionName, 
												CommandExecutionAprover addActionAprover, 
												CommandExecutionAprover createManagedBeanAprover,
												ManagedBeanClassAdapter managedBeanClassAdapter) {
		super(ResourceHandler.CreateFacesAction);
		this.node = node;
		this.addActionAprover = addActionAprover;
		this.createManagedBeanAprover = createManagedBeanAprover;
		this.managedBeanClassAdapter = managedBeanClassAdapter;
		
		// A non-null facesActionName passed in overrides the name stored on the node.
		String aName = FacesProvider.getStringProperty("faces.action.node.name", getNode()); //$NON-NLS-1$
        if(facesActionName != null) {
        	aName = facesActionName;
        }
        // Only the first two segments are used; segment 0 is the bean name and segment 1 the
        // action name, and any further segments are ignored.
        List facesAction = FacesProvider.getNameSegments(aName);
        if(facesAction.size() > 1){
        	beanName = (String) facesAction.get(0);
        	actionName = (String) facesAction.get(1);
        } else {
        	beanName = null;
        	actionName = null;
        }
        
	}

	private MNode getNode() {
		return node;
	}

	protected IFile getFileToModify() {
		return javaFile;
	}

	public void dispose() {
		if (facesChangeCommand != null)
			facesChangeCommand.dispose();
		super.dispose();
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// A name with fewer than two segments cannot identify a bean and an action, so the command
		// cancels without touching the faces config.
		if(beanName != null && actionName != null){
			createFacesAction(progressMonitor);
		}else{
			return CommandResult.newCancelledCommandResult();
		}

		return CommandResult.newOKCommandResult();
	}

	/**
	 * This turns the from action into a managed bean.methodBinding.
	 * It then checks for the bean in the faces config file.
	 * If it does not find the managed bean, it triggers the ManagedBeanCreation
	 * If it does find it but a faces action does not exist corresponding to method binding, it triggers the insertion
	 * @param monitor the progress monitor
	 * @return an OK command result
	 */
	protected CommandResult createFacesAction(final IProgressMonitor monitor) {
		final IProject project = FacesProvider.getProjectForElement(getNode());
		// The total of 1500 is a nominal figure; only 100 or 200 units are reported before done()
		// closes the task.
		monitor.beginTask("", 1500); //$NON-NLS-1$
		monitor.subTask(ResourceHandler.CreatingFacesAction);
		IResource folder = FacesProvider.getDefaultFacesFolder(getNode().getParent());
		FacesConfigArtifactEdit edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForWrite(folder);
		// All changes run through FacesChangeCommand, so undo, redo and dispose are passed on to
		// it.
		facesChangeCommand = new FacesChangeCommand(edit) {
			protected boolean doFacesChanges(FacesConfigType config) {
				List list = config.getManagedBean();
				Iterator iter = list.iterator();
				boolean beanFound = false;
				boolean actionFound = false;
				while (iter.hasNext()) {
					final ManagedBeanType managedBean = (ManagedBeanType) iter.next();
					// Only the first managed bean with a matching name is examined, because the
					// loop breaks right after it.
					if (!(beanName.equals(managedBean.getManagedBeanName())))
						continue;  // this isn't the bean we're looking for; look on the next one
					else {
					   beanFound = true;
					}
					// we found the bean; don't need to look anymore
					// now check to see if the action is here
					// get the FacesActionHandle (via its adapter)
					FacesActionHandle facesActionHandle;
					// The action counts as present only when the node adapts to a handle whose
					// name equals actionName; a null handle counts as missing.
					facesActionHandle = (FacesActionHandle) getNode().getAdapter(FacesActionHandle.class);
					if ((facesActionHandle != null) && 
						((actionName.equals(facesActionHandle.getName())))) {
							actionFound = true;										
					} else {
						// the action is missing; record the bean class and
						// find the corresponding java file - assuming one exists
						managedBeanClassAdapter.setManagedBeanClass(managedBean.getManagedBeanClass());
                        IProject beanProject = FacesProvider.getProjectForElement(getNode());
						managedBeanClassAdapter.setProject(beanProject);
						IJavaProject javaProject = JavaCore.create(beanProject);
       	                                
						try {
							IType type = javaProject.findType(managedBean.getManagedBeanClass());
							// A declared bean class that cannot be found in the Java project is
							// treated like a missing bean, so the class is created from the
							// template.
							if((type == null) || (!type.exists())){
								createManagedBeanAprover.setProceed(true);
							}else{
								managedBeanClassAdapter.setManagedBeanFile((IFile) type.getUnderlyingResource());
							}
						} catch (JavaModelException e) {
							// the bean class cannot be resolved; leave the adapter as it is
						}				
				       	}
					// The break comes after the match is handled, so duplicate bean names are
					// never looked at.
					break;
				}
				monitor.worked(100);
				if (!beanFound) {
					String pkg = CreateManagedBeanFromTemplateCommand.getDefaultFacesActionPackageName(Model2Util.findComponent(project));
					// The class name is the default package plus a name derived from the bean
					// name; String.valueOf turns a null package into the text "null".
					String className = new StringBuffer(String.valueOf(pkg)).append(".").append(CreateManagedBeanFromTemplateCommand.getActionFromPath(beanName)).toString(); //$NON-NLS-1$
					monitor.worked(100);
					monitor.subTask(ResourceHandler.CreateFacesActionNodeResourceCommand_CreateManagedBeanEntry);
					ManagedBeanType managed = FacesConfigFactory.eINSTANCE.createManagedBeanType();
					managed.setManagedBeanName(beanName);
					managed.setManagedBeanClass(className);
					// New beans are always registered with request scope.
					managed.setManagedBeanScope("request"); //$NON-NLS-1$
					config.getManagedBean().add(managed);
					// approve the creation of the managed bean class
					createManagedBeanAprover.setProceed(true);									
				}
				else if(!actionFound){
					addActionAprover.setProceed(true);									
				}
				// This always returns true, even when nothing was added, so the change command
				// always runs.
				return true;
			}

		};
		facesChangeCommand.execute();
		monitor.done();
		return CommandResult.newOKCommandResult();
	}
		
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (facesChangeCommand != null)
			facesChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undo is skipped if execution never built the change command or it cannot be undone.
		if (facesChangeCommand != null && facesChangeCommand.canUndo())
			facesChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}
}
