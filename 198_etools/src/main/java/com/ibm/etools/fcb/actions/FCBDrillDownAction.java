package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.MultiplyResolvedPublicSymbolException;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.io.FileNotFoundException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.ide.IDE;

/**
 * Drills down from an FCMComposite instance to the associated Composition.
 * Requires that an FCMComposite is selected; does nothing
 * otherwise. 
 */
public class FCBDrillDownAction extends SelectionAction {

	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private static final String ACTION_LABEL = FCBPlugin.getString("DrillDownAction.label"); //$NON-NLS-1$
	private static final String ACTION_TOOLTIP = FCBPlugin.getString("DrillDownAction.tooltip"); //$NON-NLS-1$
	
	/**
	 * Creates a DrillDownAction DrillDown action with the given editor.
	 * 
	 * @param part the workbench part for the DrillDown action.  Must not be <code>null</code>.
	 */
	public FCBDrillDownAction(FCBGraphicalEditorPart part) {
		super(part);
	}

	/** The composite to drill into, when given at construction instead of read from the selection. */
	private FCMComposite composite;

	/**
	 * Creates a DrillDown action that drills into the given composite (the type of the block the
	 * caller has already picked) rather than the block selected when it runs.
	 */
	public FCBDrillDownAction(FCBGraphicalEditorPart part, FCMComposite composite) {
		this(part);
		this.composite = composite;
	}
	
	/**
	 * Create a RetargetAction for the FCBDrillDownAction and initialize it.
	 */
	public static RetargetAction createRetargetAction(){
		return (RetargetAction)init(new RetargetAction(null,null));
	}
	
	/**
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#init()
	 */
	@Override
	protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
	}
	/**
	 * Sets the ID, label, tooltip and action definition ID for the action instance specified by <code>action</code> and disables it.
	 * @param action The FCBDrillDownAction or RetargetAction to be initialized.
	 * @return The action instance that was passed as an argument with ID, label and tooltip already set.
	 */
	private static IAction init(IAction action){
		action.setId("com.ibm.etools.mft.fcb.action.DrillDown"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		// The definition ID ties the action to a command, so key bindings can trigger it.
		action.setActionDefinitionId("com.ibm.etools.mft.fcb.action.DrillDown"); //$NON-NLS-1$
		
		action.setEnabled(false);
		return action;
	}
	
	/**
	 * @see Action#run()
	 */
	@Override
	public void run() { 
		boolean	dependentResourceLocated = false;
		URI						dependentResourceURI = null;
		Resource			dependentResource = null;
		// Runs only when enabled, which means a block is selected, so getSelectedBlock is not null
		// here.
		EClass eClass = composite != null ? composite : getSelectedBlock().eClass();
		
		// Precondition
		if (eClass instanceof FCMComposite) {
			// Find and open the dependent Composition resource.
			Composition composition = ((FCMComposite) eClass).getComposition();
			if ( composition!=null ) {
				dependentResourceLocated = true;
				dependentResource = composition.eResource();
			}
		}
		if ( dependentResourceLocated ) {
			try {
				IEditorInput editorInput = ((IEditorPart)this.getWorkbenchPart()).getEditorInput();
				
				// The jump to the catch logs the error when the editor is not editing a workspace
				// file, since a project is needed for the search path.
				if ( !(editorInput instanceof IFileEditorInput) ) throw new IllegalArgumentException();
				
				IProject project = ((IFileEditorInput)editorInput).getFile().getProject();
				
				WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
				IProtocolResolver protocolResolver = new FileProtocolResolver();
				
				URI resolverURI = dependentResource.getURI();
				// The composition's resource URI is resolved against the current project's search
				// path to find its file in the workspace.
				ISearchMatch[] matches = protocolResolver.resolveURI(resolverURI, searchPath);
				if ( matches.length==0 ) throw new FileNotFoundException();
				// An ambiguous URI is reported as an error instead of opening an arbitrary match.
				if ( matches.length>1 ) {
					String localizedMsg = protocolResolver.getLocalizedUnresolvedURIMessage(resolverURI, true);
					throw new MultiplyResolvedPublicSymbolException(resolverURI, localizedMsg);
				}
				
				IFile resolvedFile = ((WorkspaceSearchMatch)matches[0]).getFileHandle();
				IWorkbenchPage workbenchPage = FCBPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();

				// Files in closed projects are not opened; nothing else happens in that case.
				if (resolvedFile.getProject() != null && 
						resolvedFile.getProject().isOpen()) {
					IDE.openEditor(workbenchPage, resolvedFile, true);
				}
			} catch ( Exception e ) {
				FCBUtils.writeToLog(IStatus.ERROR, IStatus.OK, FCBPlugin.getString("dbug0015"), e);		 //$NON-NLS-1$
			}
		}
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	@Override
	protected boolean calculateEnabled() {
		FCMBlock block = getSelectedBlock();
		// Opaque blocks cannot be drilled into, so they keep the action disabled.
		return block != null && !FCBUtils.isOpaque(block);
	}
	/**
	 * Returns the FCMBlock that is selected, if one is selected.  Otherwise return <code>null</code>.
	 * @return FCMBlock instance that is selected, or <code>null</code>.
	 */
	private FCMBlock getSelectedBlock(){
		// super is used so the selection is read without any override in this class.
		List selectedObjects = super.getSelectedObjects();
		if (selectedObjects.size() == 1 && selectedObjects.get(0) instanceof EditPart) {
			Object model = ((EditPart)selectedObjects.get(0)).getModel();
			if(model instanceof FCMBlock)
				return (FCMBlock)model;
		}
		return null;
	}
	
}
