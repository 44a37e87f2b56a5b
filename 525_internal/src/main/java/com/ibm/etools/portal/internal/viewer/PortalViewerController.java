/*
 * Attaches portal editing behavior to each view pane as it is initialized and removes it when the
 * pane is disposed. For every pane, initialized installs a design-time tag manager and publishes
 * designer services in the viewer's option set under string keys. It also adds a context menu, a
 * selection tool paired with a new action factory, drag and drop, and an arrow-key traverse
 * listener. The lists of panes and factories are created lazily and shared across panes, as are
 * the highlighter and the view option. disposed must remove the same option keys that initialized
 * added.
 */
package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.dnd.PortalDragSourceAdapter;
import com.ibm.etools.portal.internal.dnd.PortalDropTargetAdapter;
import com.ibm.etools.portal.internal.editor.PortalContextMenuProvider;
import com.ibm.etools.portal.internal.editor.PortalDesigner;
import com.ibm.etools.portal.internal.navigation.ItemFinderFactory;
import com.ibm.etools.portal.internal.selection.PortalSelectionManager;
import com.ibm.etools.webedit.editparts.ElementHighlighter;
import com.ibm.etools.webedit.editparts.vct.DesignTimeTagManagerImpl;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.DefaultHTMLViewerController;
import com.ibm.etools.webedit.viewer.HTMLViewPane;
import com.ibm.etools.webedit.viewer.vct.OptionSet;
import com.ibm.etools.xve.viewer.XMLGraphicalViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Control;

/**
 *
 * Controller used to coordinate selection as part of PortalDesigner.
 */
public class PortalViewerController extends DefaultHTMLViewerController {

	private PortalElementHilighter highlighter;
	private List actionFactories;
	private List viewPanes;
	private PortalSelectionManager selectionManager;
	private PortalDesigner portalDesigner;
	private ViewOption option;
	private ThemeUpdater themeUpdater;

	/**
	 * Cancels arrow traversal unless Ctrl is held, so SWT does not move focus away from the viewer
	 * and the viewer gets the arrow keys.
	 */
	private TraverseListener traverseListener = new TraverseListener() {

		public void keyTraversed(TraverseEvent e) {
			// Traverse listener used to prevent SWT from processing arrows on Diagram
			if ((e.stateMask & SWT.CONTROL) != SWT.CONTROL) {
				if (e.detail == SWT.TRAVERSE_ARROW_NEXT || e.detail == SWT.TRAVERSE_ARROW_PREVIOUS)
					e.doit = false;
			}
		}
	}; 

	public PortalViewerController(
	  final PortalDesigner portalDesigner
	  , final PortalSelectionManager selectionManager
	  , final ThemeUpdater themeUpdater)
	{
		super();
		this.portalDesigner = portalDesigner;
		this.selectionManager = selectionManager;
		this.themeUpdater = themeUpdater;
	}

	/**
	 * A pane is listed at most once, but each call creates and adds another action factory, even
	 * for a pane already listed.
	 */
	public void initialized(HTMLViewPane viewPane)
	{
		if (this.viewPanes == null)
		{
			this.viewPanes = new ArrayList();
		}

		if (!this.viewPanes.contains(viewPane))
		{
			this.viewPanes.add(viewPane);
		}

		// Set a DesignTimeTagManager.
		DesignTimeTagManagerImpl designTimeTagManager = new DesignTimeTagManagerImpl(viewPane.getViewer());
		viewPane.setDesignTimeTagManager(designTimeTagManager);

		// Set the state for visualizing the tags.
		viewPane.getViewOption().setVisualizingTagMode(true);

		// These option keys must stay in step with the removals in disposed.
		OptionSet optionSet = (OptionSet)((XMLGraphicalViewer)viewPane.getViewer()).getAdapter(OptionSet.class);

		// Make the selection manager and editor services available through the viewer's option set.
		optionSet.addOption("viewState", selectionManager);
		optionSet.addOption("navigationTagManager", portalDesigner.getDesignPane().getNavigationTagManager());
		optionSet.addOption("nodeMapperFactory",portalDesigner.getNodeMapperAdapterFactory());
		optionSet.addOption("themePolicyManager",portalDesigner.getThemePolicyManager());
		optionSet.addOption("itemFinderFactory",new ItemFinderFactory(viewPane.getViewer()));
		optionSet.addOption("currentColorPalette", portalDesigner.getCurrentColorPalette());

		ContextMenuProvider menuProvider = new PortalContextMenuProvider(viewPane.getViewer());
		viewPane.getViewer().setContextMenu(menuProvider);

		// Set PortalSelectionTool
		PortalViewerActionFactory actionFactory = new PortalViewerActionFactory(viewPane, themeUpdater);
		PortalSelectionTool selectionTool = 
		new PortalSelectionTool(this, viewPane, actionFactory, selectionManager);
		if (this.actionFactories == null)
		{
			this.actionFactories = new ArrayList(3);
		}
		this.actionFactories.add(actionFactory);

		// Set SelectionTool of the viewer.
		viewPane.setTool(selectionTool);

		// Each newly initialized pane replaces the designer's theme component info provider, so
		// the last pane initialized supplies it.
		portalDesigner.setPortalThemeComponentInfoProvider(selectionTool.getPortalThemeComponentInfoProvider());
		selectionTool.getDragHandler().setPortalDesigner(portalDesigner);
		
		// Initialize DnD
		int op = DND.DROP_MOVE;
		
		// DragSource
		PortalDragSourceAdapter sourceAdapter = new PortalDragSourceAdapter(selectionTool.getDragHandler());
		// The drag source allows only move, while the drop target accepts move or copy.
		DragSource dragSource = new DragSource(viewPane.getViewer().getControl(), op);
		dragSource.setTransfer(sourceAdapter.getTransfers());
		// sourceAdapter only supplies the transfer types; a second adapter over the same drag
		// handler is registered as the listener.
		dragSource.addDragListener(new PortalDragSourceAdapter(selectionTool.getDragHandler()));

		// DropTarget
		PortalDropTargetAdapter dropAdapter = new PortalDropTargetAdapter(portalDesigner, selectionTool.getDragHandler());
		DropTarget dropTarget = new DropTarget(viewPane.getViewer().getControl(), op | DND.DROP_COPY);
		dropTarget.setTransfer(dropAdapter.getTransfers());
		dropTarget.addDropListener(dropAdapter);

		// Add Listener to disable arrow keys (to prevent SWT from moving cursor)
		Control control = viewPane.getViewer().getControl();
		if (control != null && !control.isDisposed())
			control.addTraverseListener(traverseListener);

	}

	/**
	 * The traverse listener is removed before the registration check, so it is detached even from
	 * a pane that was never listed.
	 */
	public void disposed(HTMLViewPane viewPane)
	{
		
		Control control = viewPane.getViewer().getControl();
		if (control != null && !control.isDisposed()) 
			control.removeTraverseListener(traverseListener);
		
		if (this.viewPanes == null || !this.viewPanes.contains(viewPane))
		{
			return;
		}

		// The labeled break leaves the block right after the removal, so the iterator is not
		// advanced over the changed list, which would fail with a ConcurrentModificationException.
		loop:
		if (this.actionFactories != null)
		{
			for (Iterator itr = this.actionFactories.iterator(); itr.hasNext();)
			{
				PortalViewerActionFactory factory = (PortalViewerActionFactory)itr.next();
				if (factory.isFactoryFor(viewPane))
				{
					this.actionFactories.remove(factory);
					break loop;
				}
			}
		}
		this.viewPanes.remove(viewPane);
		OptionSet optionSet = (OptionSet)((XMLGraphicalViewer)viewPane.getViewer()).getAdapter(OptionSet.class);
		optionSet.removeOption("viewState");
		optionSet.removeOption("navigationTagManager");
		optionSet.removeOption("nodeMapperFactory");
		optionSet.removeOption("themePolicyManager");
		optionSet.removeOption("itemFinderFactory");
		optionSet.removeOption("currentColorPalette");
	}

	/**
	 * @see com.ibm.etools.webedit.viewer.DefaultHTMLViewerController#getElementHighlighter()
	 */
	public ElementHighlighter getElementHighlighter()
	{
		// One highlighter is created lazily and shared by all panes of this controller.
		if (this.highlighter == null)
		{
			this.highlighter = new PortalElementHilighter();
		}
		return this.highlighter;
	}

	/**
	 * This method returns the option of the viewer.
	 * Subclass returns the instance of PortalViewOption now, which has editor specific options.
	 */
	public ViewOption getViewOption()
	{
		// Created once; its constructor reads the designer preferences at that moment, so later
		// preference changes need update().
		if (this.option == null)
		{
			this.option = new PortalViewOption();
		}
		return this.option;
	}
	
	/**
	 * Returns the first factory flagged active, or null if none is active or none has been
	 * created.
	 */
	public PortalViewerActionFactory getActivePortalViewerActionFactory()
	{
		if (this.actionFactories != null)
		{
			for (Iterator itr = this.actionFactories.iterator(); itr.hasNext();)
			{
				PortalViewerActionFactory factory = (PortalViewerActionFactory) itr.next();
				if (factory.isActive())
				{
					return factory;
				}
			}
		}
		return null;
	}

}
