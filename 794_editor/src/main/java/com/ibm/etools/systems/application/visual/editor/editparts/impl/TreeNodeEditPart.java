/*
 * Builds a flattened tree of notation nodes: compartment nodes (those carrying a drawer style)
 * never appear themselves, and their contents are lifted up to the owning node. activate
 * subscribes this part to every compartment child through the diagram event broker and keeps those
 * views, so deactivate can unsubscribe the same ones. Visibility or collapse notifications from
 * them trigger refreshChildren, which re-runs getNodeChildren.
 */
package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class TreeNodeEditPart extends TreeContainerEditPart
{
	/**
	 * Filled by activate so deactivate removes exactly the listeners that were added; stays null
	 * when no compartments were found.
	 */
	private View[] compartmentObjects = null;

	public TreeNodeEditPart(Object model) 
	{
		super(model);
	}

	@Override
	protected List getModelChildren() 
	{
		if(!(getModel() instanceof Node))
			return super.getModelChildren();
		return getNodeChildren((Node)getModel());
	}
	
	protected boolean isCompartment(Node node)
	{
		if(node.getStyle(NotationPackage.eINSTANCE.getDrawerStyle()) != null)
			return true;
		return false;
	}
	
	@Override
	protected void handleNotificationEvent(Notification event) 
	{
		Object feature = event.getFeature();
		// Collapse events reach this part because activate also subscribes it to each compartment
		// view.
		if(NotationPackage.eINSTANCE.getView_Visible() == feature ||
		   NotationPackage.eINSTANCE.getDrawerStyle_Collapsed() == feature)  // when a compartment is visible/collapsed, reload children
		{
			refreshChildren();
		}
		else
		{
			super.handleNotificationEvent(event);
		}
	}

	/**
	 * Recursive: a compartment child is expanded in place, and a plain child is kept only when the
	 * node passed in is an expanded compartment. For example, a node holding an expanded
	 * compartment with two nodes yields those two; if the compartment is collapsed, it yields
	 * none.
	 */
	protected List getNodeChildren(Node node)
	{
		List children = new ArrayList(node.getVisibleChildren().size());
		ListIterator iter = node.getVisibleChildren().listIterator();
		while(iter.hasNext())
		{
			Object element = iter.next();
			if(element instanceof Node)
			{
				Node child = (Node)element;
				if(isCompartment(child))
				{
					children.addAll(getNodeChildren(child));
				}
				else if(isCompartment(node) &&
						!((DrawerStyle)node.getStyle(NotationPackage.eINSTANCE.getDrawerStyle())).isCollapsed())
				{
					children.add(child);
				}
			}
		}
		return children;
	}
	
	public void activate() 
	{
		super.activate();

		// Uses all children, not only visible ones, so a hidden compartment becoming visible still
		// notifies this part.
		List compartmentViews = getCompartmentChildren();
		if(compartmentViews == null || compartmentViews.isEmpty())
			return;
		
		compartmentObjects = new View[compartmentViews.size()];
		int index = 0;
		ListIterator iter = compartmentViews.listIterator();
		while(iter.hasNext())
		{
			View view = (View)iter.next();
			getDiagramEventBroker().addNotificationListener(view, this);
			compartmentObjects[index++] = view;
		}
	}

	public void deactivate() 
	{
		super.deactivate();
		
		if(compartmentObjects == null)
			return;

		for(int index = 0;index < compartmentObjects.length;index++)
		{
			getDiagramEventBroker().removeNotificationListener(compartmentObjects[index], this);
		}
	}

	private List getCompartmentChildren() 
	{
		ArrayList compartments = new ArrayList();
		ListIterator iter = ((Node)getModel()).getChildren().listIterator();
		while(iter.hasNext())
		{
			Object obj  = iter.next();
			if(obj instanceof Node &&
			   isCompartment((Node)obj))
			{
				compartments.add(obj);
			}
		}
		return compartments;
	}
}
