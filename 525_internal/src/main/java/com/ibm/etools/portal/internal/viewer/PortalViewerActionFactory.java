/*
 * Builds portal viewer actions for one graphical viewer and hands each one the viewer, the
 * selection manager and the marker node found from the current focus. createAction picks between
 * shift, expand, update-all and update-page actions. It uses the focus marker node, flags for
 * theme policy and color palette changes, and the current selection. The selection manager must be
 * set before any create method runs, because the marker node lookup dereferences it. The
 * controller keeps one factory per view pane and uses the isActive flag to find the factory in
 * use.
 */
package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.navigation.NavigationTagManager;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.viewer.HTMLViewPane;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Node;

/**
 * This action factory supports all the features a PortletElement in the navigation
 * element overlayed on the page needs to have.
 *
 */
public class PortalViewerActionFactory
{
	/**
	 * Viewer this factory serves; isFactoryFor compares against it by identity.
	 */
	private HTMLGraphicalViewer viewer;
	private PortalViewerSelectionManager selectionManager;
	/**
	 * Set externally; the controller returns the first factory flagged active.
	 */
	private boolean isActive;
	private ThemeUpdater themeUpdater;
	/**
	 * Theme policy and color palette flags stay set until their setters are called again;
	 * createAction does not clear them.
	 */
	private boolean themePolicyChanged;
	private boolean colorPaletteChanged;
	private NavigationTagManager navigationTagManager;

	public PortalViewerActionFactory(HTMLViewPane viewPane
	  , ThemeUpdater themeUpdater)
	{
		super();
		this.viewer = (HTMLGraphicalViewer)viewPane.getViewer();
		this.themeUpdater = themeUpdater;
	}

	void setSelectionManager(PortalViewerSelectionManager manager)
	{
		this.selectionManager = manager;
	}

	boolean isActive()
	{
		return isActive;
	}

	void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	/**
	 * True only when the pane holds the same viewer instance this factory was built with.
	 */
	boolean isFactoryFor(HTMLViewPane viewPane)
	{
		if (viewer == viewPane.getViewer())
		{
			return true;
		}
		else
		{
		    return false;
		}
	}

	/**
	 * Checks the shift marker before the expand marker, so a node marked for both yields a shift
	 * action. Without either marker, it returns an update-all action when the designer needs no
	 * update for the active leaf and a theme or palette change is pending. Otherwise it returns an
	 * update-page action when the selection is a navigation element, and otherwise null.
	 */
	public PortalViewerAction createAction()
	{

		// Shift and expand actions are chosen from the marker node of the focus (16 = shift, 512 = expand).
		PortalViewerAction action = null;
		Node node = getMarkerNode();
		if (node != null && PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 16))
		{
			action = new NavigationShiftAction();
		}
		else
		if(node != null && PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 512))
		{
			action = new NavigationExpandAction();
		}
		else
		{
			// The navigation tag manager passed here is null unless setNavigationTagManager was
			// called.
			if(!ActionUtil.getActivePortalDesigner().isUpdateNeeded(((PortalSelectionManagerImpl)selectionManager.getSelectionManager()).getActiveNavigationElementLeaf()) && (themePolicyChanged || colorPaletteChanged))
				return createUpdateAllAction(navigationTagManager);
			EObject eSelection = selectionManager.getSelectionManager().getSelection();
			if(eSelection instanceof NavigationElement)
				return createUpdatePageAction((NavigationElement)eSelection);
		}

		// Only shift and expand actions reach here; the early returns above build already wired
		// actions.
		if (action != null)
		{
			action.setHTMLGraphicalViewer(this.viewer);
			action.setPortalViewerSelectionManager(this.selectionManager);
			action.setMarkerNode(node);
		}

		return action;

	}
	
	public PortalViewerAction createUpdatePageAction(NavigationElement navigationElement)
	{
		PortalViewerAction action = new UpdatePageAction(navigationElement,themeUpdater);
		action.setHTMLGraphicalViewer(this.viewer);
		action.setPortalViewerSelectionManager(this.selectionManager);
		action.setMarkerNode(getMarkerNode());
		return action;
	}

	public PortalViewerAction createRevealFocusAction(NavigationElement navigationElement)
	{
		PortalViewerAction action = new RevealFocusAction(navigationElement);
		action.setHTMLGraphicalViewer(this.viewer);
		action.setPortalViewerSelectionManager(this.selectionManager);
		action.setMarkerNode(getMarkerNode());
		return action;

	}

	public PortalViewerAction createUpdateAllAction()
	{
		PortalViewerAction action = new UpdateAllPageAction();
		action.setHTMLGraphicalViewer(this.viewer);
		action.setPortalViewerSelectionManager(this.selectionManager);
		action.setMarkerNode(getMarkerNode());
		return action;
	}

	/**
	 * Same wiring as the no-argument form, plus the navigation tag manager for the update-all
	 * action.
	 */
	public PortalViewerAction createUpdateAllAction(NavigationTagManager navigationTagManager)
	{
		PortalViewerAction action = new UpdateAllPageAction();
		action.setHTMLGraphicalViewer(this.viewer);
		action.setPortalViewerSelectionManager(this.selectionManager);
		action.setMarkerNode(getMarkerNode());
		((UpdateAllPageAction)action).setNavigationTagManager(navigationTagManager);
		return action;
	}
	
	public PortalViewerAction createUpdateScreenAction()
	{
		PortalViewerAction action = new UpdateScreenAction();
		action.setHTMLGraphicalViewer(this.viewer);
		action.setPortalViewerSelectionManager(this.selectionManager);
		action.setMarkerNode(getMarkerNode());
		return action;
	}
	
	/**
	 * Returns null for a null title, a title with no container, or a container that is neither an
	 * application nor a layout element. For application elements, types 7 and 8 refresh the owning
	 * navigation element and type 1 refreshes the title of the portlet's window. Any other type,
	 * or a failed lookup, leaves the result null.
	 */
	public PortalViewerAction createUpdateTitleAction(Title title)
	{
		if (title == null) return null;
		EObject eContainer = title.eContainer();
		if (eContainer == null) return null;

		PortalViewerAction action = null;
		if (eContainer instanceof ApplicationElement)
		{
			ApplicationElement app = (ApplicationElement) eContainer;
			switch (app.getType().getValue())
			{
				case 7:
				case 8:
					NavigationElement eNavElement = TopologyModelUtil.getNavigationElement(eContainer);
					if (eNavElement != null)
					{
						action = new UpdateNavigationElementAction(eNavElement);
					}

					break;
				case 1:
					Window eWindow = TopologyModelUtil.getWindowForPortletEntity(app, selectionManager.getSelectionManager());
					if (eWindow != null)
					{
						action = new UpdatePortletTitleAction(eWindow);
					}

					break;
				default:
					break;
			}
		}
		else if (eContainer instanceof LayoutElement)
		{	
			NavigationElement eNavElement = TopologyModelUtil.getNavigationElement(eContainer);
			if (eNavElement != null)
			{
				action = new UpdateNavigationElementAction(eNavElement);
			}
		}

		if(action != null) {
			action.setHTMLGraphicalViewer(this.viewer);
			action.setPortalViewerSelectionManager(this.selectionManager);
			action.setMarkerNode(getMarkerNode());
		}
		return action;
	}

	/**
	 * Returns null when nothing has focus; otherwise it returns the marker node found for the
	 * focused edit part.
	 */
	private Node getMarkerNode()
	{
		final NodeEditPart focus = (NodeEditPart)this.selectionManager.getFocus();
		return (focus != null)?PortalVCTNodeAdapterUtil.findMarkerNode(focus, true): null;
	}

	public void setThemePolicyChanged(boolean themePolicyChanged) {
		this.themePolicyChanged = themePolicyChanged;
	}

	public void setColorPaletteChanged(boolean colorPaletteChanged) {
		this.colorPaletteChanged = colorPaletteChanged;
	}

	public void setNavigationTagManager(
			NavigationTagManager navigationTagManager) {
		this.navigationTagManager = navigationTagManager;
	}

}
