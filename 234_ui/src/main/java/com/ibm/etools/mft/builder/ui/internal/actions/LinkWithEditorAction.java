/*
 * Toolbar toggle that keeps a resource tree and the workbench editors in step in both directions
 * while it is checked. A part listener on the workbench page reacts when an editor is activated or
 * brought to the top by selecting that editor's file in the tree. A listener on the tree reacts to
 * a finished mouse click or key release by bringing an editor already open on the selected file to
 * the front. The checked state is read from plugin preferences at construction and written back on
 * each run, and both sync paths return at once while the action is unchecked. dispose must be
 * called to detach the part listener from the page.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.BuilderUiPlugin;
import com.ibm.etools.mft.builder.ui.navigator.INavigatorSelectionChangedListener;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class LinkWithEditorAction extends Action {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor "+ //$NON-NLS-1$
		"5724-E11, 5724-E26 "+ //$NON-NLS-1$
		"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	private static final BuilderUiPlugin PLUGIN = BuilderUiPlugin.getInstance();
	/**
	 * The labels below come from the plugin's resource bundle when the class loads; a missing key
	 * makes ResourceBundle.getString throw, so the class would fail to initialise.
	 */
	private static final ResourceBundle BUNDLE = Platform.getResourceBundle(PLUGIN.getBundle());

	private static final String PROPERTY_PREFIX = "LinkWithEditorAction."; //$NON-NLS-1$		
	/**
	 * Preference key that carries the toggle state across sessions; the constructor reads it and
	 * run writes it.
	 */
	private static final String PROPERTY_IS_CHECKED = PROPERTY_PREFIX + "isChecked"; //$NON-NLS-1$
	private final static String ACTION_LABEL = BUNDLE.getString(PROPERTY_PREFIX + "label"); //$NON-NLS-1$
	private final static String ACTION_TOOLTIP = BUNDLE.getString(PROPERTY_PREFIX + "tooltip"); //$NON-NLS-1$
	
	private IWorkbenchPage page;
	private ResourceTreeViewer viewer;
	/**
	 * Created lazily by getActivationListener, so dispose removes the very instance the
	 * constructor registered.
	 */
	private ActivationListener activationListener;
	
	/**
	 * Syncs the tree whenever a part is activated or brought to the top; close, deactivate and
	 * open events are ignored, and parts that are not file editors are skipped in syncWithEditor.
	 */
	private class ActivationListener implements IPartListener {
				
		 public void partActivated(IWorkbenchPart part){			
	        syncWithEditor(part);
        }
        
		public void partBroughtToTop(IWorkbenchPart part){			
	        syncWithEditor(part);
        }
		
		public void partClosed(IWorkbenchPart part){	
		}		
		public void partDeactivated(IWorkbenchPart part){    
		}
		public void partOpened(IWorkbenchPart part){
		}
		
	}
	
	/**
	 * Remembers the latest selection change and acts on it only when the mouse button or a key is
	 * released, then forgets it, so a release that follows no new selection change does nothing.
	 */
	private class SelectionListener extends MouseAdapter implements KeyListener, ISelectionChangedListener {

		private IStructuredSelection selection;

		public void selectionChanged(SelectionChangedEvent event) {
			selection = (IStructuredSelection)event.getSelection();
		}

		public void mouseUp(MouseEvent e) {
			if (selection != null)
				linkToEditor(selection);
			selection = null;			
		}

		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
			if (selection != null)
				linkToEditor(selection);
			selection = null;			
		}
	}
	
	
	
	public	LinkWithEditorAction(IWorkbenchPage page, ResourceTreeViewer viewer) {
	
		this.page = page;
		this.viewer = viewer;

		this.setText(ACTION_LABEL);
		this.setToolTipText(ACTION_TOOLTIP);
		setImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/synced.gif")); //$NON-NLS-1$
		setHoverImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/synced.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(PLUGIN.getImageDescriptor("full/dlcl16/synced.gif")); //$NON-NLS-1$		
		
		setEnabled(true);
		// Restores the state saved by run, so the toggle survives restarts; a key that was never
		// stored reads as false.
		setChecked(PLUGIN.getPluginPreferences().getBoolean(PROPERTY_IS_CHECKED));

		page.addPartListener(getActivationListener());
		
        // One instance serves all three registrations because the mouse and key handlers read the
        // selection that the selection handler stored.
        SelectionListener selectionListener = new SelectionListener();
        viewer.addSelectionChangedListener(selectionListener);
        viewer.getTree().addMouseListener(selectionListener);
        viewer.getTree().addKeyListener(selectionListener);
        
	}

	public void run()
	{
		// The toggle has already flipped when run is called, so turning it on syncs the tree at
		// once to the active editor rather than waiting for the next activation.
		if (isChecked()) {
			// select tree to match active editor
			syncWithEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
		}
		
		// persist the last state of Link With Editor
		PLUGIN.getPluginPreferences().setValue(PROPERTY_IS_CHECKED, isChecked());
	}
	
	/**
	 * Make the tree match the editor
	 */
	private void syncWithEditor(IWorkbenchPart part) {
		if (!isChecked())
			return;

		if (part instanceof IEditorPart) {
			IEditorPart editor = (IEditorPart)part;
			IEditorInput input = editor.getEditorInput();
			if (input instanceof IFileEditorInput) {
				IFileEditorInput fileInput = (IFileEditorInput)input;
				IFile file = fileInput.getFile();
				// The open file is mapped to the tree objects that show it, and the tree selection
				// is replaced with them.
				Object[] treeObjs = viewer.findResourcesInTree(new IResource[] {file});
				ISelection newSelection = new StructuredSelection(treeObjs);
				// Skipping an equal selection avoids firing selection events and scrolling the
				// tree again each time the same editor is reactivated; the true argument reveals
				// the new items.
				if (!viewer.getSelection().equals(newSelection)) {
					viewer.setSelection(newSelection,true);
				}
			}
		}
	}

	protected void linkToEditor(IStructuredSelection selection) {
		
		if (!isChecked())
			return;

		if (selection != null && selection.size() == 1) {
			Object element = selection.getFirstElement();
			IFile file = viewer.getFile(element);
			if (file == null)
				return;
			
			// findEditor only finds an editor already open on the file, so linking never opens
			// one; a file with no open editor leaves the workbench unchanged.
			IEditorPart editor = page.findEditor(new FileEditorInput(file));
			if (editor != null){
				
				// Bringing the editor up can fire partBroughtToTop on the activation listener,
				// which then calls syncWithEditor with this editor.
				page.bringToTop(editor);
				// Editors implementing this interface are also handed the selected tree element
				// itself, not just its file.
				if (editor instanceof INavigatorSelectionChangedListener){
					((INavigatorSelectionChangedListener)editor).navigatorSelectionChanged(element);					
				}
			}
	    }
	}

	private LinkWithEditorAction.ActivationListener getActivationListener() {
		if(activationListener == null){
			activationListener = new ActivationListener();
		}
		return activationListener;
	}
	
	public void dispose(){
		// Without this call the page keeps calling into this action after its view is gone.
		page.removePartListener(getActivationListener());
	}
}
