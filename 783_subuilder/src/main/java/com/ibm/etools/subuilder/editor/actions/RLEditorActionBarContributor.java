/*
 * Switches the editing actions in the workbench menus and status line to follow whichever page of
 * a multi-page routine editor is showing. When the editor or its page changes, setActions reads
 * the recorded RLEditor's active page type. For the DDL page (1) or the Java source page (2), it
 * rebinds the global Undo, Cut, Find and similar handlers to that page's text editor and shows the
 * source menu and status entries. For any other page it hides those entries and detaches the
 * shared text-editor contributor. The sub managers it toggles are created in contributeToMenu and
 * contributeToStatusLine, and setActions uses them without null checks, so those two calls must
 * run before any editor or page is activated.
 */
package com.ibm.etools.subuilder.editor.actions;

import com.ibm.etools.subuilder.editor.RLEditor;
import com.ibm.etools.subuilder.editor.RoutineEditor;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.BasicTextEditorActionContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

public class RLEditorActionBarContributor extends MultiPageEditorActionBarContributor
														implements IMenuListener {
														
	private IEditorPart activeEditorPart;
	private IEditorPart lastActiveEditor = null;
	private ITextEditor lastSourceEditor = null; 
	/**
	 * One shared text-editor contributor is pointed at whichever source page is showing; its items
	 * go through the sub managers so they can be hidden as a group.
	 */
	private BasicTextEditorActionContributor sourceContributor;
	private RoutineEditor lastDDLEditor = null;
	private CompilationUnitEditor lastJavaEditor = null;
	IEditorPart fActiveEditor;
	private IStatusLineManager statusLineManager;
	private SubStatusLineManager sourceSubStatusManager;
	/**
	 * Holds the last editor passed to setActiveEditor that was an RLEditor; a target of another
	 * type leaves the previous value in place.
	 */
	private RLEditor rlEditor = null;
	private SubMenuManager sourceSubMenuManager;
	private IEditorPart fActiveEditorPart;

/**
 * Default constuctor
 */
public RLEditorActionBarContributor() {
	super();
	sourceContributor = new BasicTextEditorActionContributor();
}


/**
 * Records the target only when it is an RLEditor, then rebuilds the actions from that editor's
 * current page.
 */
public void setActiveEditor(IEditorPart targetEditor) {
	if (targetEditor instanceof RLEditor)
		rlEditor = (RLEditor)targetEditor;
	IActionBars bars = getActionBars();
	IMenuManager menuMgr = null;
	if (bars != null)
		menuMgr = bars.getMenuManager();
	setActions(false, targetEditor);
}


/**
 * Returns null when editor is null, so a page that is not a text editor gets a null handler for
 * every action id.
 */
protected IAction getAction(ITextEditor editor, String actionId) {
	IAction action = null;	
	action = (editor == null ? null : editor.getAction(actionId));	
	action = (editor == null ? null : editor.getAction(actionId));
	return action;
}


/**
 * Returns early, changing nothing, when there are no action bars, no menu manager, or no RLEditor
 * recorded yet.
 */
private void setActions(boolean activePageChange, IEditorPart editorPart) {
	int whichPage;
	IActionBars bars = getActionBars();
	if (bars == null) 
		return;
		
	IMenuManager menuMgr = bars.getMenuManager();
	if (menuMgr == null)
		return;
		
	if (rlEditor == null)
		return;
			
	// For example, type 2 binds the handlers to getJavaSourceEditor(), while a type of 0 or 3
	// falls to the default branch.
	whichPage = rlEditor.getActivePageType();
			
	switch (whichPage) {
		case 1: // DDL page
			setSourceActions(menuMgr, rlEditor.getDDLEditor(), activePageChange);
				
			sourceSubStatusManager.setVisible(true);
			sourceSubMenuManager.setVisible(true);
			sourceContributor.setActiveEditor(rlEditor.getDDLEditor());
			break;
				
		case 2: // Java source page
			setSourceActions(menuMgr, rlEditor.getJavaSourceEditor(), activePageChange);

			sourceSubStatusManager.setVisible(true);
			sourceSubMenuManager.setVisible(true);
			sourceContributor.setActiveEditor(rlEditor.getJavaSourceEditor());
			break;
			  
		// Hides the source items and detaches the contributor, so its actions no longer act on a
		// source page that is not showing.
		default:
	 		sourceSubStatusManager.setVisible(false);
			sourceSubMenuManager.setVisible(false);
			sourceContributor.setActiveEditor(null); 	 
			break;
	}

	// Makes the workbench refresh its menus and toolbars with the new handlers and visibility.
	bars.updateActionBars();
}

/**
 * Returns false only when menuMgr is null; otherwise it rebinds the edit handlers and adds the
 * contributor's items to the sub menu manager.
 */
private boolean setSourceActions(IMenuManager menuMgr, IEditorPart editorPart,
												boolean activePageChange) {
	if (null == menuMgr)
		return false;

	setSourceEditMenuItems (menuMgr, editorPart);
	
	sourceContributor.contributeToMenu(sourceSubMenuManager);		
	return true;
}

/**
 * When editorPart is not an ITextEditor, editor is null and every handler below is set to null,
 * which disables those global actions.
 */
protected void setSourceEditMenuItems(IMenuManager menuMgr, IEditorPart editorPart) {

	IActionBars bars = getActionBars();
	if (null == bars)
		return;

	ITextEditor editor = (editorPart instanceof ITextEditor) ? (ITextEditor) editorPart : null;
	
	IAction action;
	
	action = getAction(editor, ITextEditorActionConstants.UNDO);
	bars.setGlobalActionHandler(ITextEditorActionConstants.UNDO, action);

	action = getAction(editor, ITextEditorActionConstants.REDO);
	bars.setGlobalActionHandler(ITextEditorActionConstants.REDO, action);

	action = getAction(editor, ITextEditorActionConstants.CUT);
	bars.setGlobalActionHandler(ITextEditorActionConstants.CUT, action);

	action = getAction(editor, ITextEditorActionConstants.COPY);
	bars.setGlobalActionHandler(ITextEditorActionConstants.COPY, action);
	
	action = getAction(editor, ITextEditorActionConstants.PASTE);
	bars.setGlobalActionHandler(ITextEditorActionConstants.PASTE, action);

	action = getAction(editor, ITextEditorActionConstants.DELETE);
	bars.setGlobalActionHandler(ITextEditorActionConstants.DELETE, action);

	action = getAction(editor, ITextEditorActionConstants.SELECT_ALL);
	bars.setGlobalActionHandler(ITextEditorActionConstants.SELECT_ALL, action);

	action = getAction(editor, ITextEditorActionConstants.FIND);
	bars.setGlobalActionHandler(ITextEditorActionConstants.FIND, action);

	action = getAction(editor, IWorkbenchActionConstants.BOOKMARK);
	bars.setGlobalActionHandler(IWorkbenchActionConstants.BOOKMARK, action);

	action = getAction(editor, IWorkbenchActionConstants.ADD_TASK);
	bars.setGlobalActionHandler(IWorkbenchActionConstants.ADD_TASK, action);
	
	action = getAction(editor, ITextEditorActionConstants.PRINT);
	bars.setGlobalActionHandler(ITextEditorActionConstants.PRINT, action);

	action = getAction(editor, ITextEditorActionConstants.REVERT);
	bars.setGlobalActionHandler(ITextEditorActionConstants.REVERT, action);

	IMenuManager editMenu = menuMgr.findMenuUsingPath(
						IWorkbenchActionConstants.M_EDIT);

	// If there is no Edit menu, the handlers set above stay bound and only the menu steps are
	// skipped.
	if (null == editMenu)										
		return;
			
	// Clear the Edit menu
	editMenu.removeAll();
	editMenu.addMenuListener(this);
	editMenu.setVisible(true);						
}

/**
 * The page is taken from the recorded rlEditor's active page type, not from activeEditor.
 */
public void setActivePage(IEditorPart activeEditor) {
	setActions(true, activeEditor);
}

public void menuAboutToShow(IMenuManager menuManager) {
}

public void contributeToMenu(IMenuManager menuMgr) {
	// Only creates the wrapper here; items are added later by setSourceActions when a source page
	// becomes active.
	sourceSubMenuManager = new SubMenuManager(menuMgr);
}

public void contributeToStatusLine(IStatusLineManager statusLineMgr) {
	super.contributeToStatusLine(statusLineMgr);
	statusLineManager = statusLineMgr;
	// Wraps the real status line so setActions can show or hide the source contributor's entries
	// together.
	sourceSubStatusManager = new SubStatusLineManager(statusLineManager);
	sourceContributor.contributeToStatusLine(sourceSubStatusManager);
}

public void dispose() {
	// Releases the shared text-editor contributor created in the constructor.
	sourceContributor.dispose();
}
}
