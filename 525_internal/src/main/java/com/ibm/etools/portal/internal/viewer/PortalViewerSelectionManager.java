package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.css.color.CurrentColorPaletteImpl;
import com.ibm.etools.portal.internal.edit.support.PortalScriptResolver;
import com.ibm.etools.portal.internal.editor.PortalDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.navigation.NavigationTagManager;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.selection.PortalSelectionListener;
import com.ibm.etools.portal.internal.selection.PortalSelectionManager;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portal.internal.selection.PortalSelectionNotification;
import com.ibm.etools.portal.internal.selection.PortalViewerFocusChangeListener;
import com.ibm.etools.portal.internal.selection.PortalViewerFocusChangedNotification;
import com.ibm.etools.portal.internal.selection.PortalViewerFocusChangedNotificationImpl;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.portal.internal.themepolicy.ThemePolicy;
import com.ibm.etools.portal.internal.themepolicy.ThemePolicyManagerImpl;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.FocusTarget;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Node;

/**
 * Handles selection, focus and updating all visible pages in the viewer.<br>
 * The selection is the class Model object {@link EObject} and is the current select of the page
 * view as delegated from the {@link PortalSelectionManager}</br>
 * The Focus on the other hand is the actual active object and it is an
 * instance of {@link EditPart} It might be active within a selection <br>
 */
public class PortalViewerSelectionManager implements PortalSelectionListener {
	
	/** The viewer whose edit parts are selected and focused */
	private HTMLGraphicalViewer viewer;
	
	/** The current focus  The edit part that has selection */
	private EditPart focus;

	private PortalSelectionManager selectionManager;
	
	/** The action factory that will be used to update the viewer */
	private PortalViewerActionFactory actionFactory;

	private List focusChangeListeners;
	
	/**the constructor needs to have the viewer for call back
	 * since the selection manager's one and only purpose is to manage the
	 * notification for selection and focus this class JUST set the current
	 * model selection object  and notify the PortalSelectionManager and
	 * nothing else 
	 * 
	 * @param viewer the viewer that display the navigation data
	 * @param actionFactory the factory to update the viewer thru
	 * @param selectionManager the manage to delegate to.
	 */
	public PortalViewerSelectionManager(HTMLGraphicalViewer viewer
									  , PortalViewerActionFactory actionFactory
									  , PortalSelectionManager selectionManager) {
		this.selectionManager = selectionManager;
		if (selectionManager != null) {
			selectionManager.addPortalSelectionChangeListener(this);
		}
		this.viewer = viewer;
		this.actionFactory = actionFactory;
	}
	
	/**Set the current selection to the given parameter and just set the focus as the given
	 * selection doe not imply figure (or the rendering)
	 * Indicate to the manager that the selection has changed.
	 * @param eSelection
	 * @param reveal
	 */
	public void setSelection(EObject eSelection,boolean reveal){
		updateSelection(eSelection, reveal);
		
		if (focus != null) {
			// Before the manager is notified, the newly focused figure is repainted straight away,
			// so the new focus is visible even if a listener does slow work.
			IFigure fig = ((GraphicalEditPart) focus).getFigure();
			Rectangle rect = fig.getBounds();
			UpdateManager updateManager = fig.getUpdateManager();
			if (updateManager != null) {
				updateManager.performUpdate(rect);
			}
		}
		
		// Indicate to the manager that the selection has changed.
		selectionManager.setSelection(eSelection, this);
	}
	
	/** Set the selection and focus based on the selection as the given edit part
	 * <br>If a marker edit part is given(<b>tab stop</b>) then <b>selectModel</b> needs to
	 * be set in order to retrieve the focus model if given the selection is the focus selection
	 * otherwise it is the marker selection.
	 * @param editPart the edit part to select
	 * @param selectModel select The focus if indicated otherwise the selection is selected
	 * @param reveal pass to the manager as the reveal might take place before.
	 */
	public void setSelection(EditPart editPart,boolean selectModel,boolean reveal) {
		if(editPart != null){
			updateActiveDocument(editPart);
		}
		
		EObject eSelection = null;
		// If select model is needed then look for the marker that actually has a model associated as 
		// the editPart given might be nested within an actually portlet information
		org.w3c.dom.Node markerNode = selectModel ? PortalVCTNodeAdapterUtil.findModelMarkerNode(editPart, true) : PortalVCTNodeAdapterUtil.findMarkerNode(editPart, true);
		if(PortalVCTNodeAdapterUtil.tabStopNode(markerNode)){
			// determine the selection value based on the model marker or the edit part
			// if and select model is on if its a tab stop.
			eSelection = PortalVCTNodeAdapterUtil.getModel(markerNode);
			if(eSelection == null){
				// the marker has no model, so only move the focus to the marker's edit part
				EditPart focusPart = ViewerSelectionUtil.getEditPartFor(viewer, markerNode);
				if(focusPart != null){
					setFocus(focusPart, false);
				}
				return;
			}
		}
		// no model selection found, so fall back to the topology of the active editor
		if(eSelection == null){
			eSelection = TopologyModelUtil.getIbmPortalTopologyForActiveEditor();
		}
		setSelection(eSelection, reveal);
	}
	
	/**Focus is set per notification with auto reveal calc if the part is not visible yet
	 * This is not <b>fast unless the part is visible and revealed.</b>
	 * @param focus
	 * @param reveal
	 */
	public void setFocus(EditPart focus,boolean reveal){
		EditPart oldFocus = this.focus;
		// Clearing first switches off the old part's focus drawing before the new part takes over.
		if (this.focus != null) {
			clearFocus();
		}
		this.focus = focus;
		// A listener notification fires when the focus is cleared to null or moves to a different
		// part, and not when the same part is set again; the focus is still re-shown in every
		// case.
		if ((focus == null || oldFocus != focus) && focusChangeListeners != null) {
			PortalViewerFocusChangedNotification notification =
				new PortalViewerFocusChangedNotificationImpl(this, focus);
			Iterator itr = focusChangeListeners.iterator();
			while (itr.hasNext()) {
				PortalViewerFocusChangeListener listener = (PortalViewerFocusChangeListener) itr.next();
				listener.focusChanged(notification);
			}
		}
		showFocus(reveal);
	}
	
	/**Only as a copy back for listeners and the work area.
	 * @return the current edit part
	 */
	public EditPart getFocus() {
		return focus;
	}
	
	/*
	 * Re-applies the selection manager's current selection to the viewer focus.
	 */
	public void updateSelection(boolean reveal) {
		EObject eSelection = selectionManager.getSelection();
		updateSelection(eSelection, reveal);
	}
	
	/*
	 * Re-applies the selection manager's current selection to the viewer focus,
	 * optionally validating it first.
	 */
	private void updateSelection(boolean reveal, boolean validation) {
		EObject eSelection = selectionManager.getSelection();
		updateSelection(eSelection, reveal, validation);
	}
	
	
	@Override
	public void selectionChanged(PortalSelectionNotification notification) {
		// Set default setting for theme and color palette update actions
		actionFactory.setThemePolicyChanged(false);
		actionFactory.setColorPaletteChanged(false);
		// Reset the navigation tag manager to null, so the navigation tag manager would not be reset
		// when any action is done.
		actionFactory.setNavigationTagManager(null);
		// get the selection.
		EObject eSel = notification.getSelection();
		// make sure its a feasible object to be viewed if not then map the selection to the
		// parent object that is a marker such as a block
		// if not then map it to the portlet or a blueprint
		if(notification.getSenderData() != this){
			eSel = ViewerSelectionUtil.validateFocusSelection(eSel, selectionManager);
			if(eSel != null && TopologyModelUtil.isMarkerObject(eSel) == false){
				// its not a marker.
				eSel = TopologyModelUtil.getParentMarkerObject(eSel);
			} 
		}
		NavigationElement navElement = TopologyModelUtil.getNavigationElementForObject(eSel, selectionManager);
		
		// For selections that came from this viewer, only the navigation state and the theme,
		// palette and tag-manager flags are refreshed, and the focus is re-shown without
		// scrolling; no page rebuild happens here.
		if(notification.getSenderData() == this){
			// Navigation change and click event.
			if(navElement != null){
				((PortalSelectionManagerImpl)selectionManager).updateNavigationSelection(navElement, true, true);
				
				NavigationElement leafElement = ((PortalSelectionManagerImpl)selectionManager).getActiveNavigationElementLeaf();
				actionFactory.setThemePolicyChanged(setThemePolicy(leafElement));
				actionFactory.setColorPaletteChanged(setColorPalette(leafElement));
				actionFactory.setNavigationTagManager(getNavigationTagManager());
			}
			
			showFocus(false);
			return;
		}
		
		// Cost order of the refresh paths: a navigation structure change rebuilds everything, a
		// screen change rebuilds the screen unless the page differs, and the first open only
		// refreshes colours.
		if(navElement != null){
			if(((PortalSelectionManagerImpl)selectionManager).isNavigationStructureChanged()) {
				/* need to update whole based on the new selection navigation element */
				((PortalSelectionManagerImpl)selectionManager).resetNavigationStructureChanged();
				updateAll(navElement);
			} else if(((PortalSelectionManagerImpl)selectionManager).isScreenStructureChanged()){
				/* Just update the screen area */
				((PortalSelectionManagerImpl)selectionManager).resetScreenStructureChanged();
				NavigationElement currentElement =((PortalSelectionManagerImpl)selectionManager).getCurrentNavigationElement();
				if(!navElement.equals(currentElement)){
					updateAll(navElement);
				} else {
					updateScreen();
				}
			}			
			else {
				if (((PortalSelectionManagerImpl)selectionManager).isInit()) {
					((PortalSelectionManagerImpl)selectionManager).resetInit();
					
					if(navElement.getLayoutElementRef() == null){
						// No layout is associated with the selected navigation therefore
						// revert back to update all.
						updateAll(navElement);				
					} else {
						// only in this case we've a layout and since we are opening the page we might need
						// to revert back to the blueprint information.
						
						NavigationElement leafElement = ((PortalSelectionManagerImpl)selectionManager).getActiveNavigationElementLeaf();
						
						// update color palette
						// Check if the previous color palette is different from the current one
						boolean colorPaletteChanged = setColorPalette(leafElement);
						if(colorPaletteChanged){
							updateColor();
						}
						revealFocus(navElement);
					}
				} else {
					NavigationElement targetElement = navElement;
					NavigationElement currentElement = ((PortalSelectionManagerImpl)selectionManager).getCurrentNavigationElement();
					// Both levels and the level-1 ancestors are captured before
					// updateNavigationSelection, because that call changes what counts as current.
					int levelCurrent = TopologyModelUtil.getLevel(currentElement);
					int levelNew = TopologyModelUtil.getLevel(targetElement);
		
					NavigationElement currentLevel1Element = TopologyModelUtil.getCurrentLevel1NavigationElement();
					NavigationElement newLevel1Element = TopologyModelUtil.getLevel1NavigationElement(targetElement);
		
					((PortalSelectionManagerImpl)selectionManager).updateNavigationSelection(navElement,true,false);
					
					NavigationElement leafElement = ((PortalSelectionManagerImpl)selectionManager).getActiveNavigationElementLeaf();
					
					// update the Theme Policy and color palette
					// Check if the previous color palette is different from the current one
					boolean themePolicyChanged = setThemePolicy(leafElement);
					boolean colorPaletteChanged = setColorPalette(leafElement);
					
					// When the designer reports a pending theme switch, that switch handles the
					// redraw, so the rest of this method is skipped, including the refocus.
					if(updateTheme(leafElement != null ? leafElement : targetElement)){
						return;
					}
		
					// check if the two navigation is from the same uber page.
					if (currentLevel1Element != newLevel1Element || levelCurrent < levelNew) {
						updateAll(targetElement);
					} else {
						if(themePolicyChanged){
							// no need to do to update screen/page since we will be updating everything anyway,
							// so we will just update everything directly
							updateAll(targetElement);
						}else if(!targetElement.equals(currentElement) ||
							!(eSel instanceof Window || eSel instanceof Container || eSel instanceof LayoutElement
								|| eSel instanceof NavigationElement)
						) {
							// a selection within the same page needs no page update
							if(colorPaletteChanged) {
								updateColor();
							} else {
								updatePage(navElement);
							}
						}
					}
				}
			}
		}
		// re perform the hit test as the page might have changed.
		List list = null;
		org.w3c.dom.Node node = ((PortalSelectionManagerImpl)selectionManager).getTopologyNodeMapper().getNodeFor(eSel);
		if(node != null){
			list = viewer.getEditPartsFor(node);
		}
		if(list != null && (list.isEmpty() == false)){
			updateActiveDocument((EditPart)list.get(0));
		}
			
		updateSelection(true, true);
	}
	
	/**
	 * Clears both the drawn focus and the field. Callers that keep the old part must read it
	 * before calling this.
	 */
	private void clearFocus() {
		if (focus instanceof FocusTarget) {
			((FocusTarget) focus).setFocus(false, true);
		}
		focus = null;
	}
	
	private void updateSelection(EObject eSelection,boolean reveal) {
		updateSelection(eSelection, reveal, false);
	}
	
	private void updateSelection(EObject eSelection,boolean reveal, boolean validation) {
		clearFocus();
		
		if(validation) {
			eSelection = ViewerSelectionUtil.validateFocusSelection(eSelection,selectionManager);
		}
		
		if (eSelection != null) {
			EditPart sel = ViewerSelectionUtil.getEditPartFor(viewer, eSelection);
			setFocus(sel, reveal);
		}

	}
	
	private void showFocus(final boolean reveal) {
		if (focus != null && !PartAnalyzer.isOrphan(focus)) {
			// Walks up from the focused part to the first FocusTarget ancestor; the field keeps
			// that ancestor, or becomes null if none exists.
			while (focus != null) {
				if (focus instanceof FocusTarget){
					updateActiveDocument(focus);
					
					((FocusTarget) focus).setFocus(true, true);
					setFocusForAccessibility(focus);
					
					break;
				}
				focus = focus.getParent();
			}

			if(reveal && focus != null && focus.getViewer() != null){
				final EditPartViewer editPartViewer = focus.getViewer();
				final Canvas canvas = (Canvas)editPartViewer.getControl();
				// show the focused part if possible
				if(canvas instanceof FigureCanvas){
					final GraphicalEditPart focusPart = (GraphicalEditPart)focus;
					// The reveal runs asynchronously, after the pending layout, so the figure
					// bounds are current. Disposal is checked again because the canvas may close
					// in between.
					canvas.getDisplay().asyncExec(new Runnable(){
						@Override
						public void run(){
							if(canvas.isDisposed() == false){
								org.eclipse.swt.graphics.Rectangle cliRect = canvas.getClientArea();
								IFigure fig = focusPart.getFigure();
								if(fig != null){
									Rectangle partRect = fig.getBounds().getCopy();
									fig.translateToAbsolute(partRect);
									
									// only scroll when the part lies outside the visible client area
									if(partRect.getIntersection(new Rectangle(cliRect.x,cliRect.y,cliRect.width,cliRect.height)).isEmpty()){
										editPartViewer.reveal(focusPart);
									}
								}
							}							
						}
					});
				}
			}
		} else {
			setFocusForAccessibility(null);
		}
	}

	/**
	 * @param editPart EditPart to which accessible focus will be set.
	 * If null, then the focus will be set to a first valid EditPart in a viewer
	 * (EditPart with defined AccessibleEditPart)
	 */
	public void setFocusForAccessibility(EditPart editPart) {
		// A null argument falls back to the first ElementEditPart found by depth-first search.
		// Nothing happens unless the control has keyboard focus.
		if (editPart == null) {
			editPart = getTopElementEditPart(viewer.getRootEditPart());
			if (editPart == null) {
				return;
			}
		}
		AccessibleEditPart accEditPart =
			(AccessibleEditPart) editPart.getAdapter(AccessibleEditPart.class);
		if (accEditPart != null) {
			Control control = viewer.getControl();
			if (control != null && !control.isDisposed()) {
				if (control.isFocusControl() && control.getAccessible() != null) {
					control.getAccessible().setFocus(accEditPart.getAccessibleID());					
				}
			}
		}
	}

	/**
	 * Depth-first, pre-order search. The first ElementEditPart found, starting with the root
	 * itself, is returned, or null if the tree has none.
	 */
	private EditPart getTopElementEditPart(EditPart root) {
		if (root == null) {
			return null;
		}
		if (root instanceof ElementEditPart) {
			return root;
		}
		Iterator itr = root.getChildren().iterator();
		EditPart p;
		while (itr.hasNext()) {
			Object obj = itr.next();
			if (obj instanceof ElementEditPart) {
				return (EditPart) obj;
			}
			p = getTopElementEditPart((EditPart) obj);
			if (p != null) {
				return p;
			}
		}
		return null;
	}
	
	/**
	 * Makes the nearest enclosing DocumentEditPart the active document. It does nothing if there
	 * is no such ancestor or it is already active.
	 */
	private void updateActiveDocument(EditPart editPart){
		DocumentEditPart activeDocPart = viewer.getActiveDocumentEditPart();
		EditPart part = editPart;
		while(part != null){
			if(part instanceof DocumentEditPart == false){
				part = part.getParent();
				continue;
			}
			if(part != activeDocPart){
				((HTMLGraphicalViewerImpl)viewer).setActiveDocumentEditPart((DocumentEditPart)part);
			}
			break;
		}		
	}
	
	public PageViewState getPageViewState() {
		return (PageViewState) selectionManager;
	}
	
	public PortalSelectionManager getSelectionManager() {
		return selectionManager;
	}
	
	/**
	 * Order matters here: the navigation selection, then the theme policy and palette, then
	 * resetting the tag manager and script resolver, and only then rebuilding from those settings.
	 */
	private void updateAll(NavigationElement navElement) {
		((PortalSelectionManagerImpl)selectionManager).updateNavigationSelection(navElement);
		
		NavigationElement leafElement = ((PortalSelectionManagerImpl)selectionManager).getActiveNavigationElementLeaf();
		
		// update the Theme Policy and color palette
		// Check if the previous color palette is different from the current one
		setThemePolicy(leafElement);
		setColorPalette(leafElement);
		
		// reset the navigation tag manager.
		NavigationTagManager navigationTagManager = getNavigationTagManager();
		if (navigationTagManager != null) {
			navigationTagManager.reset();
		}
		
		// reset the resolver results
		if(navElement != null){
	      IProject project = ProjectUtilities.getProject(navElement);
	      IVirtualComponent component = ComponentCore.createComponent(project);
	      PortalScriptResolver resolver = PortalPlugin.getDefault().getPortalScriptResolverManager()
	      																			.getPortalScriptResolver(component);
	      if (resolver != null) {
	        resolver.reset();
	      }
		}
		
		// Update view by showing correct visuals for the theme
		if(ActionUtil.getActivePortalDesigner().updateTheme(leafElement)) return;
		
		PortalViewerAction action = actionFactory.createUpdateAllAction();
		if (action != null) {
			action.run();
		}
		
		revealFocus(navElement);
        
	}
	/**
	 *  Update the activated page 
	 */
	private void updatePage(NavigationElement navElement) {
		PortalViewerAction action = actionFactory.createUpdatePageAction(navElement);
		if (action != null) {
			action.run();
		}
		revealFocus(navElement);
	}
	
	private void updateScreen() {
		PortalViewerAction action = actionFactory.createUpdateScreenAction();
		if (action != null) {
			action.run();
		}
	}
	
	private void revealFocus(NavigationElement navElement) {
		PortalViewerAction action = actionFactory.createRevealFocusAction(navElement);
		if (action != null) {
			action.run();
		}
	}

	private boolean updateTheme(NavigationElement navElement) {
	  return ActionUtil.getActivePortalDesigner().updateTheme(navElement);
	}
	
 /**
  * Only the cached colours are refreshed here; the model data and theme policy are already
  * current.
  */
 private void updateColor() {
  // refreshing the get data as well as theme policy and sections aspects is already done
  // Just ask to reset the cached colors in other words call updateView
  viewer.updateView(false);
	}

	
  private boolean setThemePolicy(NavigationElement navElement) {
    boolean themePolicyChanged = false;
    PortalDesigner pd = ActionUtil.getActivePortalDesigner();
    if (pd != null) {
      ThemePolicyManagerImpl themePolicyManager = (ThemePolicyManagerImpl) pd
          .getThemePolicyManager();
      if (themePolicyManager != null) {
        String currentThemePolicyPath = null;
        ThemePolicy currentThemePolicy = themePolicyManager.getCurrentThemePolicy();
        if (currentThemePolicy != null) {
          currentThemePolicyPath = currentThemePolicy.getThemePolicyPath();
        }
        
        // Only replace the current Theme Policy Path if the current page's path is different from
        // the new one 
        String newThemePolicyPath =  ModelUtil.getCurrentThemePolicyPath(navElement);
        // The result is true only when both paths are known and differ; an unknown current or new
        // path never changes the policy.
        if (currentThemePolicyPath != null && newThemePolicyPath != null &&
            !currentThemePolicyPath.equals(newThemePolicyPath)) {
        	themePolicyManager.setCurrentThemePolicy(newThemePolicyPath);
        	themePolicyChanged = true; 
        }
      }
    }
    return themePolicyChanged;
  }

  private boolean setColorPalette(NavigationElement navElement) {
    OptionSet optionSet = (OptionSet) viewer.getAdapter(OptionSet.class);
    CurrentColorPaletteImpl currentColorPalette = (CurrentColorPaletteImpl) optionSet
        .getOption("currentColorPalette");
	if (currentColorPalette != null) {
	  return currentColorPalette.setNavigationElement(navElement);				
	}
    return false;
  }

	private NavigationTagManager getNavigationTagManager() {
		OptionSet optionSet = (OptionSet)viewer.getAdapter(OptionSet.class);
		NavigationTagManager navigationTagManager = (NavigationTagManager)optionSet.getOption("navigationTagManager");
		return navigationTagManager;
	}

	public void addFocusChangeListeners(PortalViewerFocusChangeListener listener) {
		// The list is created on first use; adding a listener twice does nothing, so each listener
		// is notified only once.
		if (focusChangeListeners == null) {
			focusChangeListeners = new ArrayList(3);
		} else if (focusChangeListeners.contains(listener)) {
			return;
		}
		focusChangeListeners.add(listener);
	}
	
	public void removeFocusChangeListeners(PortalViewerFocusChangeListener listener) {
		if (focusChangeListeners != null) {
			if (focusChangeListeners.contains(listener)) {
				focusChangeListeners.remove(listener);
			}
		}
	}
}
