/*
 * Toggle action that keeps a resource tree viewer and the workbench editors in step while it is
 * checked. Part activation reaches syncWithEditor through the page's part listener, and
 * syncWithEditor selects the edited file in the tree. Tree selections reach linkToEditor through
 * SelectionListener when a mouse button or key is released, and linkToEditor brings that file's
 * open editor to the front. The checked state is saved in the plugin preferences on each run and
 * read back in the constructor, and dispose removes the part listener from the page.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.interfaces.INavigatorSelectionChangedListener;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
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
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use," +
	  "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; 

    private final static NavigatorPlugin PLUGIN = NavigatorPlugin.getInstance();
    
	private static final String PROPERTY_PREFIX = "LinkWithEditorAction."; //$NON-NLS-1$
	/**
	 * Preference key holding the toggle state between sessions.
	 */
	private static final String PROPERTY_IS_CHECKED = PROPERTY_PREFIX + "isChecked"; //$NON-NLS-1$
    
    private static final String ACTION_LABEL = NavigatorMessages.getString("LinkWithEditorAction.label"); //$NON-NLS-1$
    private static final String ACTION_TOOLTIP = NavigatorMessages.getString("LinkWithEditorAction.tooltip"); //$NON-NLS-1$

    /**
     * Page whose editors are searched and raised, and which owns the part listener.
     */
    private IWorkbenchPage page;
	private ResourceTreeViewer viewer;
	private ActivationListener activationListener;
	
    public LinkWithEditorAction(IWorkbenchPage page, ResourceTreeViewer viewer) {
        this.page = page;
        this.viewer = viewer;
        
        setText(ACTION_LABEL);
        setToolTipText(ACTION_TOOLTIP);
        setImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/synced.gif")); //$NON-NLS-1$
        setHoverImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/synced.gif")); //$NON-NLS-1$
        setDisabledImageDescriptor(PLUGIN.getImageDescriptor("full/dlcl16/synced.gif")); //$NON-NLS-1$

        setEnabled(true);
        NavigatorPlugin plugin = NavigatorPlugin.getInstance();
        // Restores the saved toggle state; an unset boolean preference reads as false, so linking
        // then starts off.
        setChecked(plugin.getPluginPreferences().getBoolean(PROPERTY_IS_CHECKED));
        
        page.addPartListener(getActivationListener());
        
        // A single listener serves both selection changes and mouse or key releases, so the
        // selection is recorded first and acted on when the press ends.
        SelectionListener listener = new SelectionListener(this);
        viewer.addSelectionChangedListener(listener);
        //We need mouse listener to update the link when the mouse is pressed in an unchanged selection
        //(when mouse button is released the selectionChangedListener doesn't get called).
        viewer.getTree().addMouseListener(listener);
        viewer.getTree().addKeyListener(listener);
    }
    
    /**
     * Runs when the user toggles the action. Switching it on syncs at once with the active editor,
     * and the new state is saved whether it is on or off.
     */
    public void run() {
        if(isChecked()) {
            syncWithEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
        }
        NavigatorPlugin plugin = NavigatorPlugin.getInstance();
        plugin.getPluginPreferences().setValue(PROPERTY_IS_CHECKED,isChecked());
    }    
	
	
	/**
	 * Syncs the tree with the activated part; does nothing while the
	 * link with editor toggle action is off.
	 * 
	 */
	private class ActivationListener implements IPartListener {
        /**
         * Activation and bringing a part to the top both resync the tree, while the other part
         * events are ignored.
         */
        public void partActivated(IWorkbenchPart part) {
			syncWithEditor(part);
		}
		
		
		public void partBroughtToTop(IWorkbenchPart part) {
			syncWithEditor(part);
		}

		
		public void partClosed(IWorkbenchPart part) {
		}


		public void partDeactivated(IWorkbenchPart part) {
		}


		public void partOpened(IWorkbenchPart part) {
		}
	}


	/**
	 * Attempts to select the tree node associated with this part.
	 * 
	 */
	private void syncWithEditor(IWorkbenchPart part) {
	    if(!isChecked()) {
	        return;
	    }
		if (part instanceof IEditorPart) {
			IEditorInput editorInput = ((IEditorPart) part).getEditorInput();
			if (editorInput instanceof IFileEditorInput) {
			    IFile file = ((IFileEditorInput) editorInput).getFile();
			    // findResourcesInTree maps the file to its elements in the tree. The selection is
			    // set, and revealed, only when it differs from the current one, so an unchanged
			    // selection is left alone.
			    Object[] resources = viewer.findResourcesInTree(new IResource[]{file});
			    StructuredSelection selection = new StructuredSelection(resources);
			    if (!viewer.getSelection().equals(selection)) {
					viewer.setSelection(selection, true);
				}
			}
		}
	}
	
	
	/**
	 * Brings the open editor of the selected file to the top, if there is one.
	 * 
	 */
	protected void linkToEditor(IStructuredSelection selection) {
	    if(!isChecked()) {
            return;
        }
		// Only a single selected element is linked; empty or multiple selections are ignored.
		if (selection == null || selection.size() != 1) {
			return;
		}
		Object obj = selection.getFirstElement();
		// The viewer maps the element to its file, and an element with no file stops here.
		IFile file = viewer.getFile(obj);
		if (file == null) {
			return;
		}
		// Only an editor that is already open is brought forward; none is opened.
		IEditorPart editor = page.findEditor(new FileEditorInput(file));
		if (editor != null) {
			page.bringToTop(editor);
			// Editors implementing INavigatorSelectionChangedListener are also told which tree
			// element was chosen, not just its file.
			if (editor instanceof INavigatorSelectionChangedListener) {
				((INavigatorSelectionChangedListener)editor).navigatorSelectionChanged(obj);
			}
		}
	}
	
	
	/**
	 * Returns the part listener, creating it on first use.
	 * 
	 */
	private ActivationListener getActivationListener() {
		if (activationListener == null) {
			activationListener = new ActivationListener();
		}
		return activationListener;
	}
	
	
	/**
	 * Must be called when the view goes away, so the page stops calling into this action.
	 */
	public void dispose() {
	    page.removePartListener(getActivationListener());
	}

    
    /**
     * Holds the latest tree selection from selectionChanged until the next mouse-up or key
     * release. It then passes the selection to linkToEditor and clears it, so each recorded
     * selection is linked at most once.
     */
    private static class SelectionListener extends MouseAdapter implements KeyListener, ISelectionChangedListener {
        private IStructuredSelection selection;
        final LinkWithEditorAction linkAction;
        
        SelectionListener(LinkWithEditorAction action) {
            linkAction = action;
        }
        
        public void selectionChanged(SelectionChangedEvent event) {
            selection = (IStructuredSelection) event.getSelection();
        }
        
        public void mouseUp(MouseEvent e) {
            if(selection != null) {
                linkAction.linkToEditor(selection);
            }
            // don't hold a pointer to the selection, it could be stale later
            selection = null;
        }
        public void keyReleased(KeyEvent e) {
            if(selection != null) {
                linkAction.linkToEditor(selection);
            }
            // Cleared here as in mouseUp, so a key release without a new selection does nothing.
            selection = null;
        }
        public void keyPressed(KeyEvent e) {
        }
    }
}
