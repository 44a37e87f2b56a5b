/*
 * Points the to-view-id of an existing faces-config navigation case at the path reported by the
 * target node adapter. On execute, the command looks up a FacesNavigation on the source item and
 * builds a FacesChanges callback. That callback creates a new ToViewIdType and sets it on the
 * matching navigation case. The callback is handed to a FacesChangeCommand for the navigation
 * rule's file, which is then executed. That inner command is kept in a field, and undo, redo and
 * dispose delegate to it only when it is non-null.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;

public class UpdateToViewCommand extends AbstractCommand {
	private final TargetNodeAdapter targetNodeAdapter;
	private final Item sourceItem;
	private FacesChangeCommand facesChangeCommand;

	public UpdateToViewCommand(Item sourceItem, TargetNodeAdapter targetNodeAdapter) {
		// The label reuses the create-navigation-rule text. The affected-files list holds the
		// single workspace file behind the source item's EMF resource.
		super(ResourceHandler.CreateNavigationRule, Collections.singletonList((IFile)WorkspaceSynchronizer.getFile(sourceItem.eResource())));
		this.sourceItem = sourceItem;
		this.targetNodeAdapter = targetNodeAdapter;
	}
	
	@Override
	public void dispose() {
		if (facesChangeCommand != null)
			facesChangeCommand.dispose();
		super.dispose();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {

		// If the item does not adapt to FacesNavigation, nothing is edited and facesChangeCommand
		// stays null. The result is still OK, so a later undo or redo does nothing.
		FacesNavigation handle = (FacesNavigation)sourceItem.getAdapter(FacesNavigation.class);
		if (handle != null) {
			FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {
				@Override
				protected boolean doFacesChanges(FacesConfigType facesConfig) {
					FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
					FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
					ToViewIdType toViewId = facesConfigFactory.createToViewIdType();
					toViewId.setTextContent(getToView());
					// The case is found by matching handle.toView against the navigation cases in
					// the loaded config. If none matches, the callback still returns true without
					// changing anything.
					NavigationCaseType navCase = 
					(NavigationCaseType) FacesLinkUtil.getCorrespondingEObject(facesConfigPackage.getNavigationCaseType(),
							facesConfig, handle.toView);
					if (navCase != null) {
						navCase.setToViewId(toViewId);
					}
					return true;
				}
			};
			// The edit targets the file that contains the navigation rule the handle came from.
			// The command is stored so that undo and redo replay this same change.
			facesChangeCommand = FacesChangeCommand.getFacesCommand(
					(IFile)handle.navRule.getContainer().getResource(), changes, true);
				facesChangeCommand.execute();
		}
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (facesChangeCommand != null)
			facesChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}
	
	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// canUndo is checked first, so an inner command that cannot be undone is left alone and OK
		// is still returned.
		if ((facesChangeCommand != null) && facesChangeCommand.canUndo())
			facesChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Runs inside the change callback, so it reads the adapter's target path at execute time
	 * rather than at construction. It passes the path through FacesLinkUtil.addLeadingSlash before
	 * it becomes the to-view-id text.
	 */
	private String getToView() {
		String toView = targetNodeAdapter.getTargetPath();
		toView = FacesLinkUtil.addLeadingSlash(toView);
		return toView;
	}

}
