/*
 * Keeps a map composite's edit part in step with the editor's filter set and shows only the
 * children that filter lets through. Model add and remove events register or drop filter items,
 * and a rename event rewrites matching ids in every filter, with the updatingFilter flag stopping
 * the change event fired here from re-entering that work. isOnTop decides from the active filter's
 * active item whether the figure gets its full colours or a grey dotted border. getModelChildren,
 * recurseFilterableItems and getFilterableItemList walk the model tree and collect filterable
 * items whose names match the active filter's ordered ids.
 */
package com.ibm.etools.tui.ui.editparts;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterItem;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterable;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.filters.TuiFilter;
import com.ibm.etools.tui.filters.TuiFilterItem;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiMapComposite;
import com.ibm.etools.tui.models.events.TuiModelEvent;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editparts.figures.TuiMapCompositeFigure;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiXYLayoutEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Superclass for Maps
 */

public class TuiMapCompositeEditPart extends TuiEditPart
{
	/**
	 * Last name seen for the model; modelChanged compares against it to detect a rename, so it
	 * must hold the name from before the change.
	 */
	protected String currentName="";
	
	/**
	 * Re-entrancy guard held true while modelChanged rewrites filter ids and fires its change
	 * event.
	 */
	protected boolean updatingFilter = false;

	/** 
	 * overridden method on this class.
	 * @see org.eclipse.gef.GraphicalEditPart#activate()
	 */

	public void activate()
	{
		// Captured before super.activate so that the first modelChanged compares against the name
		// the part started with.
		currentName = ((ITuiElement)getModel()).getName();	
		super.activate();
	}
	

	/**  
	 * Overriding method on this class
	 * @see com.ibm.etools.tui.ui.editparts.IModelEventListener#modelAdded(TuiModelEvent)
	 */	
	public void modelAdded(TuiModelEvent modelEvent)
	{
		// Only runs when at least one filter exists; the new element is added as a filter item
		// with both flags true before the normal add handling runs.
		ITuiFilterSet filterSet = ((TuiGraphicalViewer)getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
		if (filterSet != null && filterSet.getFilters().size() > 0)
		{
			if (modelEvent.element instanceof ITuiFilterableItem)
				((TuiFilterSet)filterSet).addFilterItem(new TuiFilterItem(((ITuiFilterableItem)modelEvent.element).getFilterableItemId(), (ITuiFilterableItem)modelEvent.element, true), true);
		}
		super.modelAdded(modelEvent);
	}

	/**  
	 * Overriding method on this class
	 * @see com.ibm.etools.tui.ui.editparts.IModelEventListener#modelRemoved(TuiModelEvent)
	 */
	public void modelRemoved(TuiModelEvent modelEvent)
	{
		// Same guard as modelAdded: nothing is removed when there are no filters or the element is
		// not a filterable item.
		ITuiFilterSet filterSet = ((TuiGraphicalViewer)getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
		if (filterSet != null && filterSet.getFilters().size() > 0)
		{
			if (modelEvent.element instanceof ITuiFilterableItem)
			{
				int i = ((TuiFilterSet)filterSet).removeFilterItem(((ITuiFilterableItem)modelEvent.element).getFilterableItemId(), true);
				// A change event (code 0) is fired only when removeFilterItem returns a positive
				// count, so removing an id no filter holds stays silent.
				if (i > 0)
					((TuiFilterSet)filterSet).fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterSet, 0));
			}
		}
		super.modelRemoved(modelEvent);
	}

	/** 
	 * overridden method on this class.
	 * @see com.ibm.etools.tui.ui.editparts.IModelEventListener#modelChanged(com.ibm.etools.tui.models.events.TuiModelEvent)
	 * when the map name is changed, update the names of its current map items and non-map filters.
	 */
	public void modelChanged(TuiModelEvent modelEvent)
	{
		// Super runs first, so the rename handling below sees the model's updated name.
		super.modelChanged(modelEvent);
	   	
	   // A rename is detected by comparing with currentName; for example old "MAP1" and new "MAP2"
	   // makes every filter item id "MAP1" become "MAP2".
	   if (!updatingFilter && !currentName.equals(((ITuiElement)getModel()).getName())) {
			updatingFilter = true; // set boolean to true, so that the filter set change event doesnt trigger it again
			ITuiFilterSet filterSet = ((TuiGraphicalViewer)getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
			// The active filter is updated on its own as well as through the list loop below.
			if (filterSet.getActiveFilter()!= null) {
				updateFilter(filterSet.getActiveFilter(), currentName, ((ITuiElement)getModel()).getName());				
			}
			List filters = filterSet.getFilters();
			for (int i=0;filters!=null && i<filters.size();i++)
			{
				ITuiFilter filter = (ITuiFilter)filters.get(i);
				updateFilter(filter, currentName, ((ITuiElement)getModel()).getName());	
	
			}
			// Stored only after all filters are rewritten, because updateFilter needs the old name
			// to find the ids to replace.
			currentName = ((ITuiElement)getModel()).getName();
			// fire a filter set change event to ensure that the changes are propagated to the outline view
			if (filterSet instanceof TuiFilterSet)
				 ((TuiFilterSet)filterSet).fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterSet, 2));
			updatingFilter = false;
	   }
	}


	/** Creates the top level figure for the map composite.  It fills the entire map
	 * and is transparent.  It is constructed without children.
	 */
	protected IFigure createFigure() {
		// Transparent with a dark red background, laid out by TuiLayout against the root part and
		// sized from getInitialBounds.
		TuiMapCompositeFigure f = new TuiMapCompositeFigure();
		f.setOpaque(false);
		Color bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED);
		f.setBackgroundColor(bgColor);
		f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
		f.setBounds(getInitialBounds());		
		return f;
	}

	/**
	 * Accessibility name is the model's name; the value is always empty.
	 */
	protected AccessibleEditPart createAccessible() {
		return new AccessibleGraphicalEditPart() {
			public void getName(AccessibleEvent e) {
				e.result = ((ITuiElement)getModel()).getName();
			}
			public void getValue(AccessibleControlEvent e) {
				e.result = "";
			}
		};
	}


	protected void refreshVisuals() {
		Color bgColor = null;
		Color fgColor = null;		

		// Black-and-white preference forces white background and black border; otherwise the
		// background comes from the bgColor preference.
		if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) {
			bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
			fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
		} else {
			RGB rgb = getTuiEditorPreferences().getRGB("com.ibm.etools.tui.ui.preferences.bgColor");
			// The figure's current colour is reused when its RGB already equals the preference, so
			// the resource manager is only asked for a colour when it differs.
			if (figure.getBackgroundColor() != null && figure.getBackgroundColor().getRGB().equals(rgb))
				bgColor = figure.getBackgroundColor();
			else
				bgColor = TuiResourceManager.getInstance().getColor(rgb);
			fgColor = getViewer().getControl().getDisplay().getSystemColor(SWT.COLOR_DARK_CYAN);
		}

		// When not on top the background is left unchanged and only a dark grey dotted border is
		// set.
		if (!isOnTop()) {
			// area is not on top so draw its border in grey
			fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
			getFigure().setBorder(new StyledLineBorder(fgColor, 1, SWT.LINE_DOT));
		} else {
			// area is on top, so give it colors to display
			if (bgColor != null)
				getFigure().setBackgroundColor(bgColor);
			
			getFigure().setBorder(new StyledLineBorder(fgColor, 1, SWT.LINE_DOT));
		}

		// set transparency
		if (getModel() instanceof ITuiMapComposite)
			getFigure().setOpaque(((ITuiMapComposite)getModel()).isOpaque());
		// Opacity follows the model only for ITuiMapComposite models; otherwise the figure keeps
		// its opacity.
		figure.repaint();
		super.refreshVisuals();
	}
	
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new TuiXYLayoutEditPolicy());
		installEditPolicy("ContainerEditPolicy", new TuiContainerEditPolicy());
	}

	/**
	 * Renames every item whose id equals oldName, then the active item id if it matches too.
	 */
	protected void updateFilter(ITuiFilter filter, String oldName, String newName)
	{
		List items = filter.getItems();
		for (int i=0;i<items.size();i++)
		{
			ITuiFilterItem filterItem = (ITuiFilterItem)items.get(i);
			if (filterItem.getId().equals(oldName))
				filterItem.setId(newName);
		}
		if (filter.getActiveItemId()!=null && filter.getActiveItemId().equals(oldName))
			filter.setActiveItemId(newName);
	}

  /**
   * Returns false when there is no filter set or active filter. A model that is not a filterable
   * item is always on top; otherwise it is on top only when the active item id equals its
   * filterable id, e.g. active "MAP2" against id "MAP2".
   */
  public boolean isOnTop() {
	// find out from the active filter when the active map is this one
	ITuiFilterSet filterSet = ((TuiGraphicalViewer)getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
	if (filterSet != null && filterSet.getActiveFilter() != null) {
	  String activeMap = filterSet.getActiveFilter().getActiveItemId();
	  if (getModel() instanceof ITuiFilterableItem) {
		String thisName = ((ITuiFilterableItem)getModel()).getFilterableItemId();
		if (activeMap != null && activeMap.equals(thisName))
		  return true;
		else
		  return false;
	  }
	  else
		return true;
	} else {
	  return false;
	}
  }

// override getModelChildren, so that if the active filter has items
// then it only accepts filterable items that are selected AND reorders
// filterable items according to the filter's order
	public List getModelChildren()
	{
		// With no filter set, no active filter, or an active filter with no items, all model
		// children are returned unfiltered.
		ITuiFilterSet filterSet = ((TuiGraphicalViewer)getViewer()).getTuiDesignPage().getTuiEditor().getFilterSet();
		if (filterSet == null || filterSet.getActiveFilter() == null || filterSet.getActiveFilter().getItems().size() == 0)
		{
			return ((ITuiContainer)getModel()).getChildren();
		}
		else
		{

			// first check if there are any filterable items hidden in lower levels of the model

			List children = ((ITuiContainer)getModel()).getChildren();
			// Non-filterable model: a container child is kept when a recursive search finds
			// matching filterable items under it; the first non-container child ends the loop and
			// returns the full child list.
			if (!(getModel() instanceof ITuiFilterable))
			{
				Iterator it = children.iterator();
				List newList = new ArrayList();
				while (it.hasNext())
				{
					ITuiElement child = (ITuiElement)it.next();
					if (child instanceof ITuiContainer)
					{
						List filteredList = recurseFilterableItems(child, filterSet, new ArrayList());
						if (filteredList.size() > 0)
							newList.add(child);
					}
					else
						return children;
				}
				return newList;
			}

			ITuiFilterable filterable = (ITuiFilterable)getModel();
			List filterableItems = filterable.getFilterableItems();
			if (filterableItems.size() > 0)
			{
				// sort the map items according to the userlist order
				filterableItems = TuiFilter.getOrderedFilterableItemsList(((ITuiFilterable)getModel()).getFilterableItems(), filterSet.getActiveFilter(), false, false);
				List filteredList = new ArrayList();

				// Each filterable item is matched against every child by name; matches are
				// inserted at index 0, so ordered items A then B produce B then A.
				for (int i=0;i<filterableItems.size();i++)
				{
					ITuiFilterableItem filterableItem = (ITuiFilterableItem)filterableItems.get(i);
					for (int j=0;j<children.size();j++)
					{
						// filter out the fields that aren't in the user list
						ITuiElement child = (ITuiElement)children.get(j);
						if (child instanceof ITuiFilterableItem)
						{
							String childName = ((ITuiElement)children.get(j)).getName();
							if (childName.equals(filterableItem.getFilterableItemId()))
									filteredList.add(0, children.get(j));
						}
						else
						{
							// Non-filterable children are searched in depth for descendants with
							// the current item's name.
							filteredList = getFilterableItemList(child,filterableItem,filteredList);
						}
					}
				}
				return filteredList;
			}
			else
				return children;
		}	
	}

	/**
	 * Accumulates into the caller's list: non-filterable models are descended through their
	 * children, and filterable ones are matched the same way as in getModelChildren.
	 */
	private List recurseFilterableItems(ITuiElement model, ITuiFilterSet filterSet, List filteredList)
	{
		if (!(model instanceof ITuiFilterable))
		{
			Iterator it = ((ITuiContainer)model).getChildren().iterator();
			while (it.hasNext())
			{
				Object item = it.next();
				recurseFilterableItems((ITuiElement)item, filterSet, filteredList);
			}
			return filteredList;
		}

		ITuiFilterable filterable = (ITuiFilterable)model;
		List filterableItems = filterable.getFilterableItems();

		// A filterable model with no filterable items adds nothing.
		if (filterableItems.size() > 0)
		{
			// sort the map items according to the userlist order
			filterableItems = TuiFilter.getOrderedFilterableItemsList(((ITuiFilterable)filterable).getFilterableItems(), filterSet.getActiveFilter(), false, false);
  			List children = ((ITuiContainer)model).getChildren();

			for (int i=0;i<filterableItems.size();i++)
			{
				ITuiFilterableItem filterableItem = (ITuiFilterableItem)filterableItems.get(i);
				for (int j=0;j<children.size();j++)
				{
					// filter out the fields that aren't in the user list
					ITuiElement child = (ITuiElement)children.get(j);
					if (child instanceof ITuiFilterableItem)
					{
						String childName = ((ITuiElement)children.get(j)).getName();
						if (childName.equals(filterableItem.getFilterableItemId()))
								filteredList.add(0, children.get(j));
					}
					else
					{
						filteredList = getFilterableItemList(child,filterableItem,filteredList);
					}
				}
			}
			return filteredList;
		}
		else
			return filteredList;
	
	}

	/**
	 * Depth-first search of a container's descendants for filterable items named like
	 * filterableItem, each inserted at the front of filteredList; a filterable item that does not
	 * match is not descended into.
	 */
	private List getFilterableItemList(ITuiElement child, ITuiFilterableItem filterableItem, List filteredList)
	{
			// Non-container elements have no children, so the list comes back unchanged.
			if (child instanceof ITuiContainer)
			{
				List children = ((ITuiContainer)child).getChildren();
				for (int i=0; i< children.size();i++)
				{
					ITuiElement gChild = (ITuiElement)children.get(i);
					if (gChild instanceof ITuiFilterableItem)
					{
						String childName = gChild.getName();
						if (childName.equals(filterableItem.getFilterableItemId()))
							filteredList.add(0, gChild);
					}
					else
					{
						filteredList = getFilterableItemList(gChild,filterableItem,filteredList);
					}
				}
				
				return filteredList;
			}
			else
				return filteredList;
	}	

}
