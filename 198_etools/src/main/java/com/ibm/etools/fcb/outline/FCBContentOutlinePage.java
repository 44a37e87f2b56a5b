/*
 * Shows the editor's flow in the outline either as a GEF tree, built by FCBTreeViewer, or as a
 * scrollable thumbnail of the diagram, with both controls held in one PageBook. createControl
 * makes the two controls and the toolbar actions but leaves them empty; their contents are built
 * lazily the first time showTreeviewMode or showOverviewMode picks a mode. The treeviewInitialized
 * and overviewInitialized flags make each initialize and dispose method run only once per cycle,
 * which lets revert and dispose call them freely. When the editor reports its loaded resource as
 * invalid, init and createControl stop early and the page stays an empty PageBook.
 */
package com.ibm.etools.fcb.outline;

import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.outline.actions.FCBShowOverviewAction;
import com.ibm.etools.fcb.outline.actions.FCBTreeviewSortAction;
import com.ibm.etools.fcb.outline.editparts.FCBTreeEditPartFactory;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.PageBook;

public class FCBContentOutlinePage extends ContentOutlinePage implements IAdaptable {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Supplies the action registry, primary viewer, selection synchronizer and menu provider that
	 * the page reuses.
	 */
	protected FCBGraphicalEditorPart editor;
	
	protected FCBOutlineMenuProvider menuProvider;
	/**
	 * Returned by getControl, so it is the page's control even when the resource was invalid and
	 * no children were created.
	 */
	protected PageBook pageBook;

	protected Control treeview;
	protected Canvas overview;
	
	protected Thumbnail thumbnail;
	/**
	 * The primary viewer's printable layers figure; it stays null until the first
	 * initializeOverview, so mode switches before then skip listener changes.
	 */
	protected IFigure thumbnailSource;
	
	protected boolean treeviewInitialized;
	protected boolean overviewInitialized;
	
	public FCBContentOutlinePage(FCBGraphicalEditorPart editor) {
		// The tree viewer is created here and handed to ContentOutlinePage, which returns it from
		// getViewer.
		super(new FCBTreeViewer(editor));
		this.editor = editor;
	}
	
	/** 
	 * init the action bars for the outline view
	 * @param site
	 */
	public void init(IPageSite site) {
		super.init(site);

		//  loaded model is no longer valid
		if (!editor.isLoadedResourceValid()) return;
		
		ActionRegistry registry = (ActionRegistry) editor.getAdapter(ActionRegistry.class);
		IActionBars actionBars = getSite().getActionBars();

		// Each editor action becomes the global handler under its own id, so the editor's commands
		// keep working while the outline has focus.
		Iterator actions = registry.getActions();
		while (actions.hasNext()) {
			IAction action = (IAction) actions.next();
			actionBars.setGlobalActionHandler(action.getId(), action);
		}
		
		// Needed for the new global handlers to take effect in the site's menus and toolbar.
		actionBars.updateActionBars();
	}
 
	public void createControl(Composite parent) {
		// Created before the validity check so that getControl has a control to return either way.
		pageBook = new PageBook(parent, SWT.NONE);
		if (!editor.isLoadedResourceValid()) return;

		// This only creates the tree widget; edit parts are made later in initializeTreeview.
		treeview = getViewer().createControl(pageBook);
		overview = new Canvas(pageBook, SWT.NONE);
 
		FCBTreeviewSortAction sortAction = new FCBTreeviewSortAction((FCBTreeViewer) getViewer());
		getSite().getActionBars().getToolBarManager().add(sortAction);
		getSite().getActionBars().getToolBarManager().add(new Separator());
		FCBShowOverviewAction showOverviewAction = new FCBShowOverviewAction(this);
		showOverviewAction.registerTreeviewModeAction(sortAction);
		getSite().getActionBars().getToolBarManager().add(showOverviewAction);
	}
	
	public void dispose() {
		// Each dispose method does nothing if its part was never initialized.
		disposeOverview();
		disposeTreeview();
		super.dispose();
	}

	public void showTreeviewMode() {
		if (thumbnailSource != null) {
			// Detaching the listener stops the hidden thumbnail from repainting on every diagram
			// update.
			thumbnailSource.getUpdateManager().removeUpdateListener(thumbnail);
		}		
		initializeTreeview();
		pageBook.showPage(treeview);
	}

	public void showOverviewMode() {
		if (thumbnailSource != null) {
			thumbnailSource.getUpdateManager().addUpdateListener(thumbnail);
		}		
		initializeOverview();
		pageBook.showPage(overview);
	}
	
	protected void initializeTreeview() {
		// Runs once until disposeTreeview clears the flag.
		if (treeviewInitialized) return;
		
		// Captured before the viewer joins the synchronizer so the same selection can be replayed
		// into the tree.
		ISelection lastSelection = editor.getPrimaryViewer().getSelection();

		getViewer().setEditPartFactory(new FCBTreeEditPartFactory(editor));
		getViewer().setContextMenu(new FCBOutlineMenuProvider(editor.getFCBMenuProvider(), getViewer()));
		// The factory must be set first, because setting contents uses it to build the tree edit
		// parts from the editor.
		getViewer().setContents(editor);
		editor.getSelectionSynchronizer().addViewer(getViewer());
		// Replays the primary viewer's selection so the tree opens with the same elements
		// selected.
		editor.getSelectionSynchronizer().selectionChanged(new SelectionChangedEvent(editor.getPrimaryViewer(), lastSelection));

		treeviewInitialized = true;
	}
	
	protected void disposeTreeview() {
		if (!treeviewInitialized) return;
		
		editor.getSelectionSynchronizer().removeViewer(getViewer());
		// Clearing contents drops the tree edit parts; the next initializeTreeview rebuilds them.
		getViewer().setContents(null);
		
		treeviewInitialized = false;
	}
	
	protected void initializeOverview() {
		if (overviewInitialized) return;
		
		ScalableFreeformRootEditPart rootEditPart = (ScalableFreeformRootEditPart) editor.getPrimaryViewer().getRootEditPart();
		thumbnailSource = rootEditPart.getLayer(LayerConstants.PRINTABLE_LAYERS); 

		// The thumbnail scrolls the root figure's viewport and draws the printable layers as its
		// image.
		thumbnail = new ScrollableThumbnail((Viewport) rootEditPart.getFigure());
		thumbnail.setSource(thumbnailSource);

		// LightweightSystem hosts the draw2d thumbnail figure inside the SWT canvas.
		new LightweightSystem(overview).setContents(thumbnail);
		overviewInitialized = true;
	}
	
	protected void disposeOverview() {
		if (!overviewInitialized) return;
		
		// Only the thumbnail is released; the canvas stays, so a later initializeOverview builds a
		// new thumbnail on it.
		thumbnail.deactivate();
		overviewInitialized= false;
	}
	
	public Control getControl() {
		return pageBook;
	}
	
	/**
	 * Returns the ZoomManager of the editor's primary viewer when it is requested,
	 * otherwise null.
	 */
	public Object getAdapter(Class type) {
		if (type == ZoomManager.class)
			return ((ScalableFreeformRootEditPart) editor.getPrimaryViewer().getRootEditPart()).getZoomManager();

		return null;
	}
	
	public void refreshNode(Node node) {
		
		// Tree edit parts exist only after initializeTreeview, so nothing is refreshed before
		// then.
		if ((getViewer() == null) || !treeviewInitialized) return;
		
		Map editPartRegistry = getViewer().getEditPartRegistry();
		EditPart editPart = (EditPart) editPartRegistry.get(node);
		
		// The node and each of its inbound and outbound neighbours are refreshed, so labels that
		// depend on the connections between them are redrawn too.
		editPart.refresh();
		
		List inboundNodes = node.getInbound();
		for (Object currentInboundNode: inboundNodes) {
			EditPart currentEditPart = (EditPart) editPartRegistry.get(currentInboundNode);
			currentEditPart.refresh();
		}
		
		List outboundNodes = node.getOutbound();
		for (Object currentOutboundNode: outboundNodes) {
			EditPart currentEditPart = (EditPart) editPartRegistry.get(currentOutboundNode);
			currentEditPart.refresh();
		}		
	}

	public void revert() {
		disposeTreeview();
		disposeOverview();

		// Both views are rebuilt, whichever mode was showing.
		initializeTreeview();
		initializeOverview();
	}

	public boolean getTreeviewInitialized() {
		return treeviewInitialized;
	}

	public boolean getOverviewInitialized() {
		return overviewInitialized;
	}
}
