/*
 * Attaches an existing form bean to a Struts action mapping node by editing that mapping in the
 * struts config file, then expands the node's collapsed data compartments in the diagram.
 * Execution refuses a mapping that already has a form bean, asks the user for a bean in a dialog
 * on the UI thread, and applies the edit through a StrutsChangeCommand kept in a field. Undo and
 * redo delegate to that command and dispose releases it. getFileToModify reports the config file
 * that holds the mapping.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.dialog.FormBeanSelectionDialog;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CreateStrutsFormBeanCommand extends ResourceModificationCommand
{
	/**
	 * Creation request whose container is the action mapping node; execution and getFileToModify
	 * both cast it to MNode.
	 */
	private final CreateNonModelElementRequest request;	
	/**
	 * Set during execution only when the config file lies under the doc root and a change command
	 * could be built; otherwise it stays null, and undo and redo then do nothing.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	
	public CreateStrutsFormBeanCommand(String label, CreateNonModelElementRequest request)
	{
		super(label);
		this.request = request;
	}
	
	public void dispose()
	{
		super.dispose();
		if(strutsChangeCommand != null){
			strutsChangeCommand.dispose();
		}
	}
	
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		final MNode actionMapping = (MNode)request.getContainer();
		final String moduleName = StrutsProvider.getModuleName(actionMapping);
		ILink actionMappingHandle = (ILink)actionMapping.getAdapter(ILink.class);
		
		IVirtualComponent component = Model2Util.findComponent(actionMappingHandle.getContainer().getResource());
		
		
		// Name property of the node, later compared with each action mapping's path in the config.
		final String actionMappingName = WebProvider.getStringProperty("struts.action.name.key", actionMapping); //$NON-NLS-1$
		
		// Check if action mapping already has a form bean
		
		ILink formBeanHandle = StrutsSearchUtil.getFormBeanLinkForAction(actionMappingHandle);
		// An existing form bean blocks the command: the error is shown as blocking, the monitor is
		// cancelled and a cancelled result is returned before any dialog opens.
		if (formBeanHandle != null)
		{
			Status error = new Status(Status.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), -1, 
				Messages.OnlyOneFormBeanPerAction, null);
			StatusManager.getManager().handle(error, StatusManager.BLOCK);
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}
		
		// open dialog to select the form bean
		
		final boolean[] canceled = new boolean[1];
		final String[] nameHolder = new String[1];
		// syncExec runs the dialog on the display thread and waits for it, so canceled and
		// nameHolder are filled before the check below.
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable(){
			public void run()
			{
				FormBeanSelectionDialog dialog = new FormBeanSelectionDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
					WebProvider.getProjectForElement(actionMapping), moduleName);
				// Any return code other than 0, the OK code of a JFace dialog, counts as cancel;
				// on OK only the name of the first selected link is used.
				if (dialog.open() != 0)
				{
					canceled[0] = true;
				}
				else
				{
					canceled[0] = false;
					ILink selectedHandle = (ILink)dialog.getResult()[0];
					nameHolder[0] = selectedHandle.getName();
				}
			}
		});
		if (canceled[0])
		{
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}
		
		IFile strutsConfigFile = (IFile)actionMappingHandle.getContainer().getResource();
		String fullPath = strutsConfigFile.getProjectRelativePath().makeAbsolute().toString();
		String webModulePath = Model2Util.getProjectRelativeDocRootPath(component).toString();
		// The edit is made only when the config file's project-relative absolute path starts with
		// the doc root path, such as "/WebContent/WEB-INF/struts-config.xml" under "/WebContent";
		// otherwise the file is left alone and execution still succeeds.
		if(fullPath.startsWith(webModulePath)){
			//create command to change the form bean
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
	
				// Sets the bean name and request scope on the first mapping whose path equals the
				// name property; false reports that no mapping matched.
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					for (Iterator iterator = strutsConfig.getActionMappings().iterator(); iterator.hasNext();)
					{
						ActionMapping actionMapping = (ActionMapping)iterator.next();
						if (actionMapping.getPath().equals(actionMappingName))
						{
							actionMapping.setName(nameHolder[0]);
							actionMapping.setScope(RequestScope.get("request")); //$NON-NLS-1$
							return true;
						}
					}
					return false;
				}		
			};
			// The factory may return null, in which case nothing runs and the field stays null.
			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(strutsConfigFile, changes, true);
			if(strutsChangeCommand != null){
				strutsChangeCommand.execute();
			}
		}
		
		// Each notation Node that refers to the mapping has its collapsed data compartment
		// children expanded; other referencers, and styles that are absent or already open, are
		// left as they are.
		Collection referencers = EMFCoreUtil.getReferencers(actionMapping, null);
		Iterator iter = referencers.iterator();
		while (iter.hasNext())
		{
			EObject object = (EObject)iter.next();
			if (object instanceof Node)
			{
				Node n = (Node)object;
				List children = n.getChildren();
				Iterator childIterator = children.iterator();
				while (childIterator.hasNext())
				{
					View v = (View)childIterator.next();
					if (WebProvider.isDataCompartment((TypedElement)v.getElement()))
					{
						DrawerStyle style = (DrawerStyle)v.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
						if (style != null && style.isCollapsed())
						{
							style.setCollapsed(false);
						}
					}
				}
			}
		}
		
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Redo runs whenever a change command exists, with no canRedo check; undo below also
		// requires canUndo.
		if(strutsChangeCommand != null){
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
		{
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected IFile getFileToModify()
	{
		// Returns null when the node has no link; otherwise it returns the resource holding the
		// mapping, cast to IFile.
		MNode actionMapping = (MNode)request.getContainer();
		ILink actionMappingHandle = (ILink)actionMapping.getAdapter(ILink.class);
		if (actionMappingHandle == null)
		{
			return null;
		}
		return (IFile)actionMappingHandle.getContainer().getResource();
	}
}
