/*
 * Provides the GEF edit part for the whole TUI presentation model. It builds the top-level figure
 * and shifts it for right-to-left bidi display. It colours the figure and the root's grid from
 * editor preferences, and it decides which model children get edit parts. getModelChildren
 * consults the editor's active filter and uses the two private helpers to search nested containers
 * for matching items. The model-added and model-removed handlers update the editor's filter set
 * before passing each event to the superclass. The root is cast to TuiRootEditPart and the viewer
 * to TuiGraphicalViewer throughout, so this part only works under those types.
 */
package com.ibm.etools.tui.ui.editparts;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterable;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.filters.TuiFilter;
import com.ibm.etools.tui.filters.TuiFilterItem;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.TuiModelEvent;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editparts.figures.TuiPresentationModelFigure;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiXYLayoutEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The TUI Presentation Model edit part
 */
public class TuiPresentationModelEditPart extends TuiEditPart {

	/**
	 * Constructor
	 */
	public TuiPresentationModelEditPart() {
		super();
	}

    /**
	 * Method declared on GraphicalEditPart.
	 *
	 * @see org.eclipse.gef.editparts.GraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		// The figure is opaque, so the background colour chosen in refreshVisuals is painted; its
		// layout manager is built with the root edit part.
		TuiPresentationModelFigure f = new TuiPresentationModelFigure();
		f.setOpaque(true);
		f.setForegroundColor(
			TuiResourceManager.getInstance().getColor(new RGB(40,40,40)));
		f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
		return f;
	}

	/**
	 * Subclasses should override this method to return an appropriate
	 * <code>AccessibleEditPart</code> implementation.
	 *
	 * @see AccessibleEditPart
	 */
	protected AccessibleEditPart createAccessible() {
		return new AbstractGraphicalEditPart.AccessibleGraphicalEditPart() {
			/**
			 * @see AccessibleEditPart#getName(AccessibleEvent)
			 */
			public void getName(AccessibleEvent e) {
				// Accessibility clients get the model element's name and an empty value.
				e.result = ((ITuiElement) getModel()).getName();
			}

			/**
			 * @see AccessibleControlListener#getValue(AccessibleControlEvent)
			 */
			public void getValue(AccessibleControlEvent e) {
				e.result = "";
			}
		};
	}

    /**
	 * Install edit policies specific to the presentation model edit part
	 * @see org.eclipse.gef.EditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new TuiContainerEditPolicy());
		
		// Create and install layout policy specific to the presentation model edit part
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new TuiXYLayoutEditPolicy());
	}

    /**
     * Model-Edit part: isOnTop method
     * Determines whether the TUI element is rendered on top of the parent
	 * @see org.eclipse.gef.GraphicalEditPart#isOnTop()
	 */
	public boolean isOnTop() {
		return false;
	}

    /**
	 * Get the 'actual' location of the model (as an offset from the parent edit part)
	 *
	 * @see org.eclipse.gef.GraphicalEditPart#getLocation()
	 */
	public Point getLocation() {
		// The presentation model is positioned at the top-left of the canvas
		return new Point();
	}

	/**
	 * Moves the figure horizontally when bidi is right-to-left, then copies the resulting bounds
	 * to the root's grid layer. Dividing the canvas width by the zoom gives model-space width. For
	 * example, a 1200 pixel canvas at zoom 2.0 gives 600, and with a client width of 500 the x
	 * offset is 600 - 500 - 6 = 94. In left-to-right mode, or when the canvas is not wider than
	 * the client area, x stays 0.
	 */
	protected void updateBidiBounds()
	{
	    	//get the canvas width
		double magnification = 
			((TuiRootEditPart) getRoot()).getZoomManager().getZoom(); 
		double width = 
			((TuiGraphicalViewer) getViewer()).getCanvasWidth() /magnification;

	    	//calulate difference and offset
	    	TuiPresentationModelFigure figure =
		    (TuiPresentationModelFigure) getFigure();

	    	//Screen Bidi setting
		int bidiproperties = BidiTools.reflectBidiSettings(getTuiEditorPreferences().getPreferenceStore());

		// Only the bit with value 2 of the reflected settings is tested; no other bit affects
		// placement here.
		boolean isRTL = false;
		if ((bidiproperties & 2) != 0)
		{
			isRTL = true;
		}

	    	//get clientArea instead of initial bounds when it's enabled
	   	figure.getParent().getClientArea();
	    	// This is a copy, so reading it does not change the figure. The new height is the old
	    	// bottom edge because the new y is 0.
	    	Rectangle currentBound = new Rectangle(figure.getBounds());
	   	int ClientWidth = figure.getClientArea().width;
		
		int XPosition;

	    	if (isRTL)
		{
	    		//RTL: If canvas is larger than client area, set offset
			XPosition = (width > ClientWidth) ? 
				(int) (width - ClientWidth - 6) : 0;
			
		}
	    	else
	    	{
	    		//LTR: align to left
			XPosition = 0;
	    	}
		
	    	//set new bounds
		figure.setBounds(new Rectangle(XPosition,0,ClientWidth,
					       currentBound.bottom())); 

	   	//update the grid bounds to match
		((TuiRootEditPart) getRoot()).updateBidiBounds(figure.getBounds()); 
	}

	/**
	 * Reapplies bidi placement and grid bidi mode, then picks the background colour. It resizes
	 * the figure to its initial bounds and lets the superclass refresh before repainting.
	 */
	protected void refreshVisuals() {
		//Check Bidi is enabled
		if(getTuiEditorPreferences().getPreferenceStore().getBoolean("com.ibm.etools.biditools.bidiDefEnable"))
		    updateBidiBounds();
		
		((TuiRootEditPart) getRoot()).updateGridBidi();

		TuiPresentationModelFigure figure =
			(TuiPresentationModelFigure) getFigure();

		Color bgColor = null;
		
		// In black-and-white view the background is always white and the grid is light grey; the
		// root XORs the grid colour with the background.
		if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) {
			bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
			((TuiRootEditPart) getRoot()).setGridColor(new RGB(0xC0, 0xC0,0xC0));
		}
		else {
			RGB rgb = getTuiEditorPreferences().getRGB("com.ibm.etools.tui.ui.preferences.bgColor");
			// A colour is fetched only when the preference differs from the current background;
			// otherwise bgColor stays null and the background is left unchanged.
			if ((figure.getBackgroundColor() == null)
				|| !figure.getBackgroundColor().getRGB().equals(rgb)) {
				bgColor = TuiResourceManager.getInstance().getColor(rgb);
			}
			((TuiRootEditPart) getRoot()).setGridColor(
				getTuiEditorPreferences().getRGB("com.ibm.etools.tui.ui.preferences.gridColor"));
		}
		
			if (bgColor != null) {
				getFigure().setBackgroundColor(bgColor);
			}
		
				
    		// setSize keeps the figure's location, so any bidi x offset set above survives while
    		// width and height reset to the initial bounds.
    		figure.setSize(getInitialBounds().getSize());
		super.refreshVisuals();
		figure.repaint();
	}

    /**
     * Returns the model children, filtered by the active filter if there is one
     */
	public List getModelChildren() {
		ITuiFilterSet filterSet = null;
		filterSet	= ((TuiGraphicalViewer) getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
		// The model's own children list is returned unfiltered when there is no filter set, no
		// active filter, or an active filter with no items.
		if(filterSet == null || filterSet.getActiveFilter() == null || filterSet.getActiveFilter().getItems().size() == 0)
			return ((ITuiContainer) getModel()).getChildren();
		List children = ((ITuiContainer) getModel()).getChildren();	
		// if the children don't have tuifilterableitems , don't filter them in one go, but actually filter one by one
		// and add the filtered items accordingly
		
		if(children.size() > 0 && !(children.get(0) instanceof ITuiFilterableItem)) {
			Iterator it = children.iterator();
			List newList = new ArrayList();
			while(it.hasNext()) {
				ITuiElement child = (ITuiElement)it.next();
				if(recurseFilterableItems(child,filterSet, new ArrayList()).size() > 0)
					newList.add(child);
			}
			return newList;
		} else {
			ITuiFilterable filterable = (ITuiFilterable)getModel();
			List filterableItems = filterable.getFilterableItems();
			if(filterableItems.size() > 0) {
				// The result follows the order the filter gives its items. For each item, every
				// child is scanned: a filterable child is matched by its name against the item id,
				// and any other child is searched recursively.
				filterableItems = TuiFilter.getOrderedFilterableItemsList(filterable.getFilterableItems(), filterSet.getActiveFilter(), false, false);
				List filteredList = new ArrayList();
				for(int i =0; i < filterableItems.size(); i++) {
					ITuiFilterableItem filterableItem = (ITuiFilterableItem)filterableItems.get(i);
					for(int j = 0; j < children.size(); j++) {
						ITuiElement child = (ITuiElement)children.get(j);
						if(child instanceof ITuiFilterableItem) {
							String childName = ((ITuiElement)children.get(j)).getName();
							if(childName.equals(filterableItem.getFilterableItemId()))
								filteredList.add(children.get(j));
						} else {
							filteredList = getFilterableItemList((ITuiElement)child, filterableItem, filteredList);
						}
					}
				}
				return filteredList;
			} else return children;
		} 
	}
	
	/**
	 * Collects into the shared filteredList the descendants of model whose names match an
	 * active-filter item. A filterable model is searched like getModelChildren but with matches
	 * inserted at index 0. A non-filterable model is recursed into child by child with the same
	 * list. The caller only tests whether the result is empty.
	 */
	private List recurseFilterableItems(ITuiElement model, ITuiFilterSet filterSet, List filteredList) {
		if(model instanceof ITuiFilterable) {
			ITuiFilterable filterable = (ITuiFilterable)model;
			List filterableItems = filterable.getFilterableItems();
			if(filterableItems.size() > 0) {
				filterableItems = TuiFilter.getOrderedFilterableItemsList(filterable.getFilterableItems(), filterSet.getActiveFilter(), false, false);
				List modelChildren = ((ITuiContainer)model).getChildren();
				for(int i =0; i < filterableItems.size(); i++) {
					ITuiFilterableItem filterableItem = (ITuiFilterableItem)filterableItems.get(i);
					for(int j = 0; j < modelChildren.size(); j++) {
						ITuiElement child = (ITuiElement)modelChildren.get(j);
						if(child instanceof ITuiFilterableItem) {
							String childName = ((ITuiElement)modelChildren.get(j)).getName();
							if(childName.equals(filterableItem.getFilterableItemId()))
								filteredList.add(0,modelChildren.get(j));
						} else {
							filteredList = getFilterableItemList((ITuiElement)child, filterableItem, filteredList);
						}		   	
					}   
				}
				return filteredList;
			} else return filteredList;
		} else {
			Iterator it = ((ITuiContainer)model).getChildren().iterator();
			while(it.hasNext()) {
				Object item = it.next();
			    recurseFilterableItems((ITuiElement)item,filterSet, filteredList);
	    	}
		}
		return filteredList;
	}

	/**
	 * Depth-first search under child for filterable elements whose name equals the item id. Each
	 * match is inserted at index 0, and the same list is returned so callers can reassign it. A
	 * child that is not a container adds nothing.
	 */
	private List getFilterableItemList(ITuiElement child, ITuiFilterableItem filterableItem, List filteredList) {
		if(child instanceof ITuiContainer) {
			List children = ((ITuiContainer)child).getChildren();
			for(int i = 0; i < children.size(); i++) {
				ITuiElement gChild = (ITuiElement)children.get(i);
				if(gChild instanceof ITuiFilterableItem) {
					String childName = ((ITuiElement)gChild).getName();
					if(childName.equals(filterableItem.getFilterableItemId()))
						filteredList.add(0,gChild);
				}
				else {
					filteredList = getFilterableItemList((ITuiElement)gChild, filterableItem, filteredList);
				}
			}
			return filteredList;
		} else return filteredList;
	}


	/**
	 * Notification processing for ModelEvent.MODEL_ADDED
	 * @param modelEvent  the model event
	 */
	public void modelAdded(TuiModelEvent modelEvent) {
		ITuiFilterSet filterSet = null;
		filterSet	= ((TuiGraphicalViewer) getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
		// Only when the filter set already has filters, an added filterable element is registered
		// under its id as a filter item with the flag true, before the superclass handles the
		// event.
		if(filterSet!= null && filterSet.getFilters().size() > 0 && modelEvent.element instanceof ITuiFilterableItem) {
			((TuiFilterSet)filterSet).addFilterItem(new TuiFilterItem(((ITuiFilterableItem)modelEvent.element).getFilterableItemId(),(ITuiFilterableItem)modelEvent.element,true),true);
		}
		super.modelAdded(modelEvent);
	};
   /**
	 * Notification processing for ModelEvent.MODEL_REMOVED
	 * @param modelEvent  the model event
	 */
	public void modelRemoved(TuiModelEvent modelEvent) {
		ITuiFilterSet filterSet = null;
		filterSet	= ((TuiGraphicalViewer) getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
		if(filterSet!= null && filterSet.getFilters().size() > 0 && modelEvent.element instanceof ITuiFilterableItem) {
			int elem = ((TuiFilterSet)filterSet).removeFilterItem(((ITuiFilterableItem)modelEvent.element).getFilterableItemId(),true);
			// A change event with code 0 is fired only when the removal reports more than zero
			// items removed.
			if(elem > 0) {
				((TuiFilterSet)filterSet).fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterSet,0));
			}
		}
		super.modelRemoved(modelEvent);
	}
	

};
