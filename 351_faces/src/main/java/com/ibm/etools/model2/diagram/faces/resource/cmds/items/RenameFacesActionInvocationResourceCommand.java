/*
 * Renames the action that a JSP link invokes, given as a two-part bean-and-action name, by
 * rewriting the link in the JSP and, when asked, renaming the managed bean in the faces
 * configuration and the action method in that bean's class. Execution splits the old and new
 * names, validates the new one, updates the link, and then applies the bean and method renames.
 * The fields filled in during execution record what was done, and undo reads them to revert the
 * method rename, then the link, then the bean rename. Redo re-runs execution, which replays the
 * stored bean-rename command instead of building a new one.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.FacesTargetUtilities;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.faces.util.FacesUtils;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

/**
 * Renames a link
 */
public class RenameFacesActionInvocationResourceCommand
extends AbstractCommand {

	private final IAdaptable linkHandleAdapter;
	/**
	 * Position of the link among those handled by FacesTargetUtilities.updateFacesLink; it is
	 * passed unchanged on execute and on undo.
	 */
	private final int index;
	private final String oldAction;

	private final String newAction;
	/**
	 * Set only after the action method has been renamed, so undo reverts that rename only if it
	 * happened, and clears the flag afterwards.
	 */
	private boolean renamedAction = false;
	private String oldBeanName = ""; //$NON-NLS-1$
	private String oldActionName = ""; //$NON-NLS-1$
	private String newBeanName = ""; //$NON-NLS-1$
	private String newActionName = ""; //$NON-NLS-1$
	private String classname;
	/**
	 * True once the JSP link was rewritten; if updateFacesLink throws, it stays false and undo
	 * leaves the link alone.
	 */
	private boolean renamedFacesLink = false;
	/**
	 * Built on the first execution only when the bean name changes; later executions, which are
	 * redos, replay it with redo() and undo reverts it.
	 */
	private CompoundCommand facesChangeCommand;
	private IFile jspFile;
	
	/**
	 * Captured from the link during execution; tagName and uri are reused by undo to locate the
	 * same link tag.
	 */
	private String path, tagName, uri;
	private boolean updateManagedBean;

	/**
	 * Lazily loaded Class objects shared by all instances, so each Class.forName lookup runs only
	 * while its field is still null.
	 */
	static Class linkHandleClass;
	static Class itemClass;

	public RenameFacesActionInvocationResourceCommand(
		IAdaptable linkHandleAdapter,
		String newActionName, String oldName,
		int index, boolean updateManagedBean) {
		
		super(ResourceHandler.RenameFacesActionOutcome);
		this.index = index;
		this.linkHandleAdapter = linkHandleAdapter;
		this.newAction = newActionName;
		this.oldAction = oldName;
		this.updateManagedBean = updateManagedBean;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
	throws org.eclipse.core.commands.ExecutionException {

		// If the old name yields at least two segments, the first is the bean and the second the
		// action: segments ["bean", "save"] give oldBeanName "bean" and oldActionName "save". One
		// segment leaves both empty.
		List<String> facesAction = FacesProvider.getNameSegments(oldAction);
		oldBeanName = ""; //$NON-NLS-1$
		oldActionName = ""; //$NON-NLS-1$
		if (facesAction.size() > 1) {
			oldBeanName = (String) facesAction.get(0);
			oldActionName = (String) facesAction.get(1);
		}

		facesAction = FacesProvider.getNameSegments(newAction);
		newActionName = ""; //$NON-NLS-1$
		if (facesAction.size() > 1) {
			newBeanName = (String) facesAction.get(0);
			newActionName = (String) facesAction.get(1);
		}
		else {
			newBeanName = ""; //$NON-NLS-1$
		}

		// The check runs before any file is touched, so a rejected name ends with a cancelled
		// result and no changes.
		if (!isValidFacesActionName(newBeanName, newActionName))
			return CommandResult.newCancelledCommandResult();

		IAdaptable linkHandleAdapter = this.linkHandleAdapter;
		Class handleClass;
		// A missing class is rethrown as NoClassDefFoundError rather than reported through the
		// command result.
		if ((handleClass = linkHandleClass) == null) {
			try {
				handleClass = linkHandleClass = Class.forName ("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		LinkToFacesActionHandle linkHandle = (LinkToFacesActionHandle) linkHandleAdapter.getAdapter (handleClass);

		// Resolves the JSP once, caches it, and undo reuses it.
		jspFile = getJspFile();
		
		path = linkHandle.getFromAction();
		tagName = linkHandle.getLink().getTagName();
		uri = linkHandle.getLink().getTaglibName();
		if (linkHandle != null) {
			try {
				// The new name is wrapped as a method value expression before it is written into
				// the link.
				FacesTargetUtilities.updateFacesLink( index, jspFile, path, tagName, uri, FacesImageUtility.addMethodValueExpression( newAction ) );
			}
			catch (Exception e){
				return DiagramCommandResult.newErrorCommandResult(e);
			}
			renamedFacesLink = true;
		}
		

		if (updateManagedBean) {
			IFile facesConfigFile = getFileToModify();

			FacesActionHandle handle = (FacesActionHandle) linkHandle.getTarget();
			ManagedBeanHandle managedBeanHandle = handle.getManagedBeanHandle();
			if (managedBeanHandle != null) {
				// A null compound means this is the first execution, so the bean-rename change is
				// built here; otherwise the branch below replays the earlier one.
				if (facesChangeCommand == null) {
					// The managed bean is renamed only when the bean part differs: "bean.save" to
					// "other.save" renames the bean, but "bean.save" to "bean.store" does not.
					if (!oldBeanName.equals(newBeanName) && handle != null &&
						facesConfigFile != null)
					{
						FacesChangeCommand tmp = new FacesChangeCommand (managedBeanHandle.getManagedBean()) {
							protected boolean doFacesChanges(FacesConfigType facesConfig) {
								managedBeanHandle.getManagedBean().setManagedBeanName(newBeanName);
								return true;
							}
						};
						if (facesChangeCommand == null) {
							facesChangeCommand = new CompoundCommand("RenameFacesActionInvocationResourceCommandCompound");  //$NON-NLS-1$
						}
						facesChangeCommand.append(tmp);
					}
					if (facesChangeCommand != null) {
						facesChangeCommand.execute();
					}	
				} else {
					facesChangeCommand.redo();
				}
				// The method is renamed only when the action part differs: "bean.save" to
				// "bean.store" renames save to store in the class reported by the bean handle.
				if (!oldActionName.equals(newActionName) && facesConfigFile != null && handle != null) {
					classname = managedBeanHandle.getClassname();
					FacesUtils.renameManagedBeanAction(facesConfigFile.getProject(), classname, oldActionName, newActionName, progressMonitor);
					renamedAction = true;
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Adapts the link to its diagram Item and asks FacesProvider for the file of the item's node.
	 * The result is cached in jspFile, so later calls skip the lookup.
	 */
	private IFile getJspFile() {
		if (jspFile == null) {
			IAdaptable linkHandleAdapter = this.linkHandleAdapter;
			Class itemType;
			if ((itemType = itemClass) == null) {
				try {
					itemType = itemClass = Class.forName ("com.ibm.etools.diagram.model.internal.emf.Item");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError (e.getMessage());
				}
			}
			Item item = (Item) linkHandleAdapter.getAdapter (itemType);
			jspFile = FacesProvider.getFileForNode(item.getNode());
		}
		return jspFile;
	}

	/**
	 * @param newActionName
	 * @return whether this is a valid Faces Action name
	 */
	private boolean
	isValidFacesActionName(String newBeanName, String newActionName) {

		// Checks run in order: both parts are non-empty, the action is a valid Java method name,
		// and the bean is a valid Java field name. The first failure picks the message.
		String errorMessage = null;
		if (newBeanName.length() == 0 || newActionName.length() == 0)
			errorMessage = ResourceHandler.FacesActionStringMustHaveTheFormat;
		else if (!JavaConventions.validateMethodName(newActionName).isOK())
			errorMessage = ResourceHandler.TheFacesActionMustHaveValidMethodName;
		else if (!JavaConventions.validateFieldName(newBeanName).isOK())
			errorMessage =  ResourceHandler.FacesBeanNameMustBeValidField;

		if (errorMessage == null)
			return true; // It fully validates

		// pop up an error message
		final String tErrorMessage = errorMessage;
		// asyncExec queues the dialog on the UI thread and returns at once, so the method returns
		// false before the user sees the message.
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			public void run() {
				MessageBox box = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK);
				box.setText(ResourceHandler.InvalidRename);
				box.setMessage(tErrorMessage);
				box.open();
			}
		});
		return false;
	}
	/**
	 * Finds the workspace file holding the managed bean through the bean's EMF resource. It
	 * returns null when the link has no handle or its target has no managed bean, and execution
	 * then skips both renames.
	 */
	protected IFile
	getFileToModify() {
		IFile facesConfigFile = null;
		IAdaptable linkHandleAdapter = this.linkHandleAdapter;
		Class handleClass;
		if ((handleClass = linkHandleClass) == null) {
			try {
				handleClass = linkHandleClass = Class.forName ("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		LinkToFacesActionHandle handle = (LinkToFacesActionHandle) linkHandleAdapter.getAdapter (handleClass);

		if (handle != null) {
			FacesActionHandle facesActionHandle = (FacesActionHandle) handle.getTarget();
			ManagedBeanHandle managedBeanHandle = facesActionHandle.getManagedBeanHandle();
			if (managedBeanHandle != null) {
				facesConfigFile =
					WorkspaceSynchronizer.getFile(
						managedBeanHandle.getManagedBean().eResource());
			}
		}
		return facesConfigFile;
	}

	public void
	dispose() {
		// Releases the bean-rename compound, if one was built, before the base class disposes.
		if (facesChangeCommand != null)
			facesChangeCommand.dispose();
		super.dispose();
	}
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws org.eclipse.core.commands.ExecutionException {
		// Redo re-parses the names and rewrites the link again; the bean rename is replayed from
		// the stored compound.
		return doExecuteWithResult(progressMonitor, info);
	}
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws org.eclipse.core.commands.ExecutionException {

		IAdaptable linkHandleAdapter = this.linkHandleAdapter;
		Class handleClass;
		if ((handleClass = linkHandleClass) == null) {
			try {
				handleClass = linkHandleClass = Class.forName ("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		LinkToFacesActionHandle linkHandle = (LinkToFacesActionHandle) linkHandleAdapter.getAdapter (handleClass);

		// The method rename is undone first, by swapping the new and old action names.
		if (renamedAction) {
			FacesUtils.renameManagedBeanAction(jspFile.getProject(), classname, newActionName, oldActionName, progressMonitor);
			renamedAction = false;
		}
		if (renamedFacesLink && linkHandle != null) {
			try {
				String tempAction = ""; //$NON-NLS-1$
				// To undo when the oldAction was empty, we have to pass in an
				// empty string to indicate that there will no longer be an 
				// action invocation
				if( oldAction.length() > 0 ){
					tempAction = FacesImageUtility.addMethodValueExpression( oldAction );
				}
				// The link is rewritten with the captured tagName and uri, and newAction is passed
				// where execution passed the link's from-action.
				FacesTargetUtilities.updateFacesLink( index, jspFile, newAction, tagName, uri, tempAction );
			}
			catch (Exception e){
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		// The bean rename is undone last, and only if the compound reports it can be undone.
		if (facesChangeCommand != null && facesChangeCommand.canUndo()) {
			facesChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}
}
