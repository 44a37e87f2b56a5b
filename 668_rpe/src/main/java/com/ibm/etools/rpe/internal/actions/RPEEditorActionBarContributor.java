package com.ibm.etools.rpe.internal.actions;

import com.ibm.etools.rpe.internal.commands.CutCopyCommand;
import com.ibm.etools.rpe.internal.commands.PasteCommand;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.internal.ui.SelectionManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.w3c.dom.Node;

/**
 * Action bar contributor of the rich page editor. It offers retarget actions for cut, copy, paste, delete and
 * select all (the editor's menus show them) and sets the editor's handlers of these global actions after the
 * pane in focus: the design pane's node commands, or the source editor's text actions.
 */
public class RPEEditorActionBarContributor extends EditorActionBarContributor {

	private RetargetAction retargetCutAction;
	private RetargetAction retargetCopyAction;
	private RetargetAction retargetPasteAction;
	private RetargetAction retargetDeleteAction;
	private RetargetAction retargetSelectAllAction;

	private RichPageEditor activeEditor;

	/** design pane handler: cut the selected nodes */
	private final Action designCutAction = new Action() {
		public void run() {
			SelectionManager selectionManager = getSelectionManager();
			if (selectionManager != null) {
				activeEditor.executeCommand(new CutCopyCommand(false, selectionManager));
			}
		}
	};

	/** design pane handler: copy the selected nodes */
	private final Action designCopyAction = new Action() {
		public void run() {
			SelectionManager selectionManager = getSelectionManager();
			if (selectionManager != null) {
				activeEditor.executeCommand(new CutCopyCommand(true, selectionManager));
			}
		}
	};

	/** design pane handler: paste at the last selected node */
	private final Action designPasteAction = new Action() {
		public void run() {
			SelectionManager selectionManager = getSelectionManager();
			if (selectionManager != null) {
				Node lastSelected = selectionManager.getLastSelectedNode();
				activeEditor.executeCommand(new PasteCommand(lastSelected, activeEditor));
			}
		}
	};

	/** design pane handler: delete the selected nodes */
	private final DeleteAction designDeleteAction = new DeleteAction(ActionFactory.DELETE.getId());

	/** design pane handler: select the body's children */
	private final Action designSelectAllAction = new Action() {
		public void run() {
			SelectionManager selectionManager = getSelectionManager();
			if (selectionManager != null) {
				SelectAllAction selectAll = new SelectAllAction(ActionFactory.SELECT_ALL.getId());
				selectAll.setSelectionManager(selectionManager);
				selectAll.setDocument(activeEditor.getModelContainer().getPageModel().getDocument());
				selectAll.run();
			}
		}
	};

	public void init(IActionBars bars, IWorkbenchPage page) {
		retargetCutAction = createRetargetAction(ActionFactory.CUT, page);
		retargetCopyAction = createRetargetAction(ActionFactory.COPY, page);
		retargetPasteAction = createRetargetAction(ActionFactory.PASTE, page);
		retargetDeleteAction = createRetargetAction(ActionFactory.DELETE, page);
		retargetSelectAllAction = createRetargetAction(ActionFactory.SELECT_ALL, page);
		super.init(bars, page);
	}

	/**
	 * A retarget action with the workbench's id and label for the global action, following the active part.
	 */
	private RetargetAction createRetargetAction(ActionFactory factory, IWorkbenchPage page) {
		ActionFactory.IWorkbenchAction workbenchAction = factory.create(page.getWorkbenchWindow());
		RetargetAction action = new RetargetAction(factory.getId(), workbenchAction.getText());
		action.setActionDefinitionId(workbenchAction.getActionDefinitionId());
		action.setImageDescriptor(workbenchAction.getImageDescriptor());
		action.setDisabledImageDescriptor(workbenchAction.getDisabledImageDescriptor());
		workbenchAction.dispose();
		page.addPartListener(action);
		IWorkbenchPart activePart = page.getActivePart();
		if (activePart != null) {
			action.partActivated(activePart);
		}
		return action;
	}

	public RetargetAction getRetargetCutAction() {
		return retargetCutAction;
	}

	public RetargetAction getRetargetCopyAction() {
		return retargetCopyAction;
	}

	public RetargetAction getRetargetPasteAction() {
		return retargetPasteAction;
	}

	public RetargetAction getRetargetDeleteAction() {
		return retargetDeleteAction;
	}

	public RetargetAction getRetargetSelectAllAction() {
		return retargetSelectAllAction;
	}

	public void setActiveEditor(IEditorPart targetEditor) {
		if (targetEditor instanceof RichPageEditor) {
			setActiveEditor((RichPageEditor) targetEditor);
		} else {
			activeEditor = null;
		}
	}

	/** Makes the editor the one whose global action handlers this contributor sets, and sets them. */
	public void setActiveEditor(RichPageEditor editor) {
		activeEditor = editor;
		designDeleteAction.setSelectionManager(getSelectionManager());
		setMenuActions();
	}

	/**
	 * Sets the editor's handlers of the global edit actions after the pane in focus: with the design pane in
	 * focus, cut, copy and delete act on the selected nodes (enabled when nodes are selected); with the
	 * source pane in focus, the source editor's text actions run.
	 */
	public void setMenuActions() {
		if (activeEditor == null) {
			return;
		}
		IActionBars bars = getActionBars();
		if (activeEditor.getActivePaneType() == RichPageEditor.DESIGN) {
			SelectionManager selectionManager = getSelectionManager();
			enableRetargetActions(selectionManager != null && !selectionManager.getSelectedNodes().isEmpty());
			bars.setGlobalActionHandler(ActionFactory.CUT.getId(), designCutAction);
			bars.setGlobalActionHandler(ActionFactory.COPY.getId(), designCopyAction);
			bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), designPasteAction);
			bars.setGlobalActionHandler(ActionFactory.DELETE.getId(), designDeleteAction);
			bars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), designSelectAllAction);
		} else {
			ITextEditor sourceEditor = activeEditor.getSourcePage().getSourceEditor();
			bars.setGlobalActionHandler(ActionFactory.CUT.getId(), getTextAction(sourceEditor, ITextEditorActionConstants.CUT));
			bars.setGlobalActionHandler(ActionFactory.COPY.getId(), getTextAction(sourceEditor, ITextEditorActionConstants.COPY));
			bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), getTextAction(sourceEditor, ITextEditorActionConstants.PASTE));
			bars.setGlobalActionHandler(ActionFactory.DELETE.getId(), getTextAction(sourceEditor, ITextEditorActionConstants.DELETE));
			bars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getTextAction(sourceEditor, ITextEditorActionConstants.SELECT_ALL));
		}
		bars.updateActionBars();
	}

	/**
	 * Enables or disables the design pane's cut, copy and delete (they need selected nodes); paste and select
	 * all stay enabled.
	 */
	public void enableRetargetActions(boolean enable) {
		designCutAction.setEnabled(enable);
		designCopyAction.setEnabled(enable);
		designDeleteAction.setEnabled(enable);
	}

	private IAction getTextAction(ITextEditor editor, String actionId) {
		return editor == null ? null : editor.getAction(actionId);
	}

	private SelectionManager getSelectionManager() {
		if (activeEditor == null || activeEditor.getDesignPaneController() == null) {
			return null;
		}
		return activeEditor.getDesignPaneController().getSelectionManager();
	}

	public void dispose() {
		IWorkbenchPage page = getPage();
		RetargetAction[] actions = { retargetCutAction, retargetCopyAction, retargetPasteAction, retargetDeleteAction,
				retargetSelectAllAction };
		for (RetargetAction action : actions) {
			if (action != null) {
				if (page != null) {
					page.removePartListener(action);
				}
				action.dispose();
			}
		}
		activeEditor = null;
		super.dispose();
	}
}
