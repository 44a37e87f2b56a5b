package com.ibm.etools.mft.admin.workbenchpart;

import com.ibm.etools.mft.admin.IAdminEditor;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.BAActionContext;

import java.util.Iterator;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.part.EditorActionBarContributor;

public abstract class EditorSelectionActionContributor extends
			EditorActionBarContributor implements
			ISelectionChangedListener {
	
	public static final String copyright =
	    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26" //$NON-NLS-1$
	  + " (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - "
	  + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
	
	// Represent current editor.
	private IEditorPart m_editorPart;
	
	private AdminMainActionGroup m_actionGroup;
	
	/***
	 * Gibt die ActionGroup zurück
	 * 
	 * Diese wird zum Setzen der ActionContexts usw. gebraucht
	 * 
	 * @return die aktuelle ActionGroup
	 */
	public AdminMainActionGroup getActionGroup() {
		return m_actionGroup;
	}

	public IEditorPart getEditorPart() {
		return m_editorPart;
	}
	
	/**
	 * Setzt die ActionGroup
	 * 
	 * @param group
	 */
	public void setActionGroup(AdminMainActionGroup group) {
		m_actionGroup = group;
	}

	/**
	 * Setzt den aktuellen EditorPart
	 * 
	 * @param editorPart
	 *            Der EditorPart
	 */
	public void setEditorPart(IEditorPart editorPart) {
		m_editorPart = editorPart;
	}

	/**
	 * Creates the action group used by this contributor.
	 */
	protected abstract void createActionGroup();

	/**
	 * Initialisiert die ActionGroup mit der aktuellen Selektion und füllt
	 * die ActionBars.
	 */
	protected void initActionGroup() {
		BAActionContext actionContext = new BAActionContext(getStructuredSelection());
		actionContext.setInput(m_editorPart);
		// The context must be set before the action bars are filled and updated, because the
		// actions read their enablement from it.
		getActionGroup().setContext(actionContext);
		// fill the action bars
		getActionGroup().fillActionBars(getActionBars());
		updateActionBars(getStructuredSelection());
	}

	/**
	 * Wird aufgerufen wenn sich die Selektion des aktuellen Editors ändert.
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		
		BAActionContext actionContext = new BAActionContext(selection);
		actionContext.setInput(m_editorPart);

		// Give the action context to the action group before
		// updating the action bars.
		getActionGroup().setContext(actionContext);
		
		updateActionBars(selection);
	}

	/**
	 * Um die Buttons entsprechend enabled zu machen etc.
	 * 
	 * @param selection
	 */
	protected void updateActionBars(ISelection selection) {
		// When the selection is not structured, the status line and action enablement keep their
		// old state, but the main menu is still updated.
		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection)selection;
			
			// Update status bar with a description of the current selection.
			updateStatusLine(sel);

			// set the enablement of our actions
			getActionGroup().updateActionBars();
		}
		// The main menu manager is optional; it is updated only when one exists.
		if (getActionGroup().getMainMenuManager() != null) {
			IContributionManager cm = (IContributionManager) getActionGroup().getMainMenuManager();
			cm.update(false);
		}
	}

	/**
	 * Wird aufgerufen um die StatusBar zu aktualisieren...
	 * 
	 * @param sel
	 */
	protected void updateStatusLine(IStructuredSelection sel) {
	}

	/**
	 * Um das ContextMenu einer Viewer zu machen
	 * 
	 * @param viewer
	 *            Der Viewer (z.B. TableViewer, TreeViewer...)
	 */
	protected void createContextMenu(final StructuredViewer viewer) {
		// Viewers that already have a menu are skipped, so calling this again for every editor
		// change does not add duplicate menus.
		if(viewer.getControl().getMenu() == null)
		{
			MenuManager manager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
			// The menu is cleared each time before it is shown and rebuilt by fillContextMenu from
			// the current selection.
			manager.setRemoveAllWhenShown(true);
			
			manager.addMenuListener(new IMenuListener() {
				public void menuAboutToShow(IMenuManager manager) {
					fillContextMenu(manager);
				}
			});
			
			Menu menu = manager.createContextMenu(viewer.getControl());
			
			viewer.getControl().setMenu(menu);
			
			// Registering with the site lets other plug-ins contribute to this menu.
			getEditorPart().getSite().registerContextMenu(manager, viewer);
		}
	}

	/**
	 * Gibt den current SelectionProvider zurück.
	 * 
	 * @return Den SelectionProvider
	 */
	protected ISelectionProvider getSelectionProvider() {
		return ((IWorkbenchSite) getEditorPart().getSite()).getSelectionProvider();
	}

	/**
	 * Gibt die aktuelle StructuredSelection zurück.
	 * 
	 * @return Die StructuredSelection.
	 */
	protected IStructuredSelection getStructuredSelection() {
		ISelection selection = getSelectionProvider().getSelection();
		if (selection instanceof IStructuredSelection) 
		{
			return (IStructuredSelection) selection;
		}
		else
		{
			return new StructuredSelection();
		}
	}

	/**
	 * Füllt das ContextMenu für die aktuelle Selektion.
	 *  
	 * @param manager
	 *            Der MenuManager
	 */
	protected void fillContextMenu(IMenuManager manager) {
		IStructuredSelection sel = getStructuredSelection();
		if (sel != null) {
			// Set selection before offering the context menu so that
			// the action groups can use the current selection.
			
			BAActionContext actionContext = new BAActionContext(sel);
			actionContext.setInput(m_editorPart);
			getActionGroup().setContext(actionContext);
			
			getActionGroup().fillContextMenu(manager);
		}
		if (getActionGroup().getMainMenuManager() != null) {
			IContributionManager cm = (IContributionManager) getActionGroup().getMainMenuManager();
			cm.update(false);
		}
	}

	/**
	 * Wird aufgerufen wenn der aktuelle Editor gewechselt wurde
	 * 
	 * @see org.eclipse.ui.part.EditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IEditorPart part) {
		// When the same editor is activated again, nothing is done, so listeners are not added
		// twice.
		if(getEditorPart() != null && getEditorPart() == part)
		{
			// das gleiche nur ignorieren...
			return;
		}

		if (part instanceof IAdminEditor) {
			IAdminEditor editor = (IAdminEditor)part;
			
			IStructuredSelection sel;

			// The action group is created only for the first editor and reused for every later
			// one.
			if(getEditorPart() == null) {
				// Set the new editor
				setEditorPart(part);
			
				// Listen to selection changes of the new editor.
				getSelectionProvider().addSelectionChangedListener(this);
				
				// Allgemeine ActionGroup initialiseren
				createActionGroup();
				// Requires createActionGroup to have set the group; otherwise getActionGroup() is
				// null.
				initActionGroup();
			} else {
				// Remove the selection change listener
				getSelectionProvider().removeSelectionChangedListener(this);
			
				// Set the new editor
				setEditorPart(part);
			
				// Listen to selection changes of the new editor.
				getSelectionProvider().addSelectionChangedListener(this);
			
				// Update the action context and action bars for the new selection
				sel = getStructuredSelection();
				if(sel != null){
					BAActionContext actionContext = new BAActionContext(sel);
					actionContext.setInput(m_editorPart);
					getActionGroup().setContext(actionContext);
				
					updateActionBars(sel);
				}
			}
			
			// ContextMenu für jeden bei diesem Editor vorhandenen Viewer registrieren
			Iterator viewerIter = editor.getActionRelatedViewers().iterator();
			while(viewerIter.hasNext())
			{
				StructuredViewer viewer = (StructuredViewer)viewerIter.next();
				createContextMenu(viewer);
			}
		}
	}
	
	public void doSaveAs() {
		// Throws NullPointerException if no admin editor has been activated yet.
		getActionGroup().doSaveAs();
	}
	
}
