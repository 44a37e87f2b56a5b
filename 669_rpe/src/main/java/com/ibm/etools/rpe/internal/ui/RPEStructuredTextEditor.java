/*
 * Extends the structured text editor so that its context menu, adapter lookup, drop handling and
 * save notification all go through the design pane controller given at construction. The context
 * menu gets a Focus submenu of zoom and step actions and a node-specific submenu, both ahead of
 * the inherited items. When a node is selected, registered contributors rename that submenu, fill
 * it with direct-edit actions and add their own items. Drops onto the text widget pass through a
 * drag-over effect listener and a read-only-aware adapter, and each save is forwarded to the
 * owning editor.
 */
package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dnd.IDragOverHelper;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.MarkerActions;
import com.ibm.etools.rpe.internal.actions.StepOutAction;
import com.ibm.etools.rpe.internal.actions.ZoomInAction;
import com.ibm.etools.rpe.internal.actions.ZoomOutAction;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.menu.ContextMenuManager;
import com.ibm.etools.rpe.internal.menu.MenuContributorRegistryReader;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.palette.dnd.SourceTextDragOverEffect;
import com.ibm.etools.rpe.menu.AbstractContextMenuContributor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.ExtendedEditorDropTargetAdapter;
import org.eclipse.wst.sse.ui.internal.ReadOnlyAwareDropTargetAdapter;
import org.w3c.dom.Node;

public class RPEStructuredTextEditor extends StructuredTextEditor {

	private DesignPaneController designPaneController;
	private MenuManager focusMenu;
	private DropTarget fDropTarget;
	private ExtendedEditorDropTargetAdapter fDropAdapter;

	public RPEStructuredTextEditor(DesignPaneController designPaneController) {
		this.designPaneController = designPaneController;
	}

	@Override
	protected void addContextMenuActions(IMenuManager menu) {
		// Each prependToGroup call inserts at the start of the undo group, so the final order is
		// reversed: node submenu, then Focus menu, then this separator, all before the undo items.
		menu.prependToGroup(ITextEditorActionConstants.GROUP_UNDO, new Separator());

		//Focus menu
		this.focusMenu = new MenuManager(Messages.RPEStructuredTextEditor_Focus);
		Action zoomInAction = new ZoomInAction(this.designPaneController);
		this.focusMenu.add(zoomInAction);
		Action zoomOutAction = new ZoomOutAction(this.designPaneController);
		this.focusMenu.add(zoomOutAction);
		Action stepOutAction = new StepOutAction(this.designPaneController);
		this.focusMenu.add(stepOutAction);
		menu.prependToGroup(ITextEditorActionConstants.GROUP_UNDO, this.focusMenu);

		// The submenu is added while still empty; its title and entries are filled in below only
		// when a node is selected, and the title keeps its default otherwise.
		ContextMenuManager.NodeSpecificMenuManager nodeSpecificSubMenu = new ContextMenuManager.NodeSpecificMenuManager();
		menu.prependToGroup(ITextEditorActionConstants.GROUP_UNDO, nodeSpecificSubMenu);

		super.addContextMenuActions(menu);

		// support custom node names
		Node lastSelected = this.designPaneController.getSelectionManager().getLastSelectedNode();
		if (lastSelected != null) {
			String nodeName = lastSelected.getNodeName();
			Iterator<AbstractNodeEditContributor> handlers = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(
							this.designPaneController.getDesignPane().getEditor().getProject()).iterator();
			// The first contributor returning a non-null alternate name wins and ends the search;
			// if none does, the DOM node name is kept as the submenu title.
			while (handlers.hasNext()) {
				AbstractNodeEditContributor contributor = handlers.next();
				contributor.setup(this.designPaneController.getDesignPane().getEditor());
				try {
					String alternateNodeName = contributor.getAlternateNodeName(lastSelected);
					if (alternateNodeName != null) {
						nodeName = alternateNodeName;
						break;
					}
				}
				// a failing contributor must not break the menu
				catch (Exception nsmex) {
					continue;
				}
			}
			nodeSpecificSubMenu.setMenuText(nodeName);

			IEditorContext context = this.designPaneController.getDesignPane().getEditor();

			//Handle contributors that use the formal contribution API
			Iterator<AbstractNodeEditContributor> contributors = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(
							((RichPageEditor) context).getProject()).iterator();
			while (contributors.hasNext()) {
				AbstractNodeEditContributor contributor = contributors.next();
				contributor.setup(this.designPaneController.getDesignPane().getEditor());
				List<IAction> actions = contributor.getDirectEditActions(lastSelected, context);
				if (actions != null) {
					int size = actions.size();
					// Returning here also skips every later contributor and all menu contributors
					// below, while actions added by earlier contributors stay in the submenu.
					if (size == 1 && MarkerActions.NO_ACTION.equals(actions.get(0))) {
						// the contributor doesn't allow ANY direct editing
						return;
					}
					for (int i = 0; i < size; i++) {
						IAction action = actions.get(i);
						// The SEPARATOR_ACTION marker is turned into a real separator; every other
						// action is wrapped together with the controller before being added.
						if (MarkerActions.SEPARATOR_ACTION.equals(action)) {
							nodeSpecificSubMenu.add(new Separator());
						} else {
							nodeSpecificSubMenu.add(new ContextMenuManager.ActionWrapperContributionItem(actions.get(i),
											this.designPaneController));
						}
					}
				}
			}

			// Menu contributors receive the whole context menu rather than the node submenu, and
			// they are only called when a node is selected.
			List<AbstractContextMenuContributor> menus = MenuContributorRegistryReader.getInstance().getMenuContributor();
			for (int i = 0; i < menus.size(); i++) {
				AbstractContextMenuContributor menuContributor = menus.get(i);
				menuContributor.addMenuItems(this.designPaneController.getDesignPane().getEditor(), menu, lastSelected);
			}
		}
	}

	@Override
	public Object getAdapter(Class required) {
		// Only IDragOverHelper lookups are delegated to the owning editor; all other types fall
		// through to the superclass.
		if (required == IDragOverHelper.class) {
			Object e = this.designPaneController.getDesignPane().getEditor().getAdapter(required);
			return e;
		}
		return super.getAdapter(required);
	}

	// the drop target gets a drag over effect in addition to the drop adapter
	protected void initializeDrop(ITextViewer textViewer) {
		int ops = DND.DROP_COPY | DND.DROP_MOVE;
		this.fDropTarget = new DropTarget(textViewer.getTextWidget(), ops);
		// This listener is registered before the drop adapter, so SWT notifies it first for each
		// drag event.
		this.fDropTarget.addDropListener(new SourceTextDragOverEffect(this.designPaneController.getDesignPane().getEditor()));
		this.fDropAdapter = new ReadOnlyAwareDropTargetAdapter(true);
		this.fDropAdapter.setTargetEditor(this);
		this.fDropAdapter.setTargetIDs(new String[] { "com.ibm.etools.rpe.RichPageEditor" });
		this.fDropAdapter.setTextViewer(textViewer);
		// The accepted transfer types come from the adapter, so the drop target and the adapter
		// agree on the formats they handle.
		this.fDropTarget.setTransfer(this.fDropAdapter.getTransfers());
		this.fDropTarget.addDropListener(this.fDropAdapter);
	}

	/**
	 * @see org.eclipse.wst.sse.ui.StructuredTextEditor#editorSaved()
	 */
	@Override
	protected void editorSaved() {
		// The superclass finishes its own save handling before the owning editor is notified.
		super.editorSaved();
		this.designPaneController.getDesignPane().getEditor().editorSaved();
	}
}
