/*
 * Top-level edit part for a site that shows the site model as its single child on a white, opaque
 * figure laid out by PageLayout. While active it observes its SiteComponent model, and any
 * notification triggers a refresh that rebuilds children through getModelChildren and createChild.
 * createChild wraps that SiteModel in a PageEditPart that carries this part's project. Edit
 * policies add a container policy and install null under three other roles, and the accessible
 * object reports an empty name and value.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.gef.AccessibleEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.siteedit.site.figures.PageLayout;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class SiteDesignerContainerEditPart extends SiteDesignerEditPart implements Observer {

	public SiteDesignerContainerEditPart() {
		super();
	}

	/** 
	 * active by observable model
	 */
	public void activate() {
		super.activate();
		Object model = getModel();
		// The observer is added after super.activate and removed in deactivate, so only an active
		// part refreshes on model changes.
		if (model instanceof SiteComponent) {
			SiteComponent component = (SiteComponent) model;
			if (component != null)
				component.addObserver(this);
		}
	}

	/** 
	 * deactivate observable model
	 */
	public void deactivate() {
		super.deactivate();
		Object model = getModel();
		if (model instanceof SiteComponent) {
			SiteComponent component = (SiteComponent) model;
			if (component != null)
				component.deleteObserver(this);
		}
	}

	protected EditPart createChild(Object model) {
		EditPart editPart = null;
		// Only a SiteModel yields a child part; any other model makes this return null.
		if (model instanceof SiteModel) {
			SiteModel siteModel = (SiteModel) model;
			editPart = new PageEditPart(); // create each page model with an edit parts
			((PageEditPart)editPart).setProject(getProject());
			editPart.setModel(siteModel);
		} 
		return editPart;
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		// The three roles below are mapped to null, so no policy is kept under those keys.
		installEditPolicy("ComponentEditPolicy", new SiteDesignerContainerEditPolicy()); //$NON-NLS-1$
		installEditPolicy("NodeEditPolicy", null); //$NON-NLS-1$
		installEditPolicy("GraphicalNodeEditPolciy", null); //$NON-NLS-1$
		installEditPolicy("Selection Feedback", null); //$NON-NLS-1$
	}

	private List getAllModelChildren() {
		// The result has at most one element: the model itself when it is a SiteModel, otherwise
		// the list is empty.
		SiteComponent site = (SiteComponent) getModel();
		List res = new ArrayList(1); // set the capacity of the result to 1
		// the site model itself is the only child
		if (site instanceof SiteModel) {
			res.add(site);
		} 
		return res;
	}

	protected List getModelChildren() {
		return getAllModelChildren();
	}

	public void update(Observable o, Object arg) {
		// Every notification, whatever its argument, refreshes the part, which re-reads the model
		// children and adds or removes child parts to match.
		super.refresh(); // reflect children
	}
	
	protected IFigure createFigure() {
		Figure fig = new Figure(); // return a render to draw the shape
		fig.setLayoutManager(new PageLayout()); // set the layout manager of the figure
		fig.setOpaque(true); 
		fig.setBackgroundColor(ColorConstants.white); 
		return fig;
	}

	/**
	 * @see com.ibm.etools.gef.EditPart#doInitialize()
	 */
	protected void doInitialize() {
		super.doInitialize();
	}
	
	protected AccessibleEditPart createAccessible() {
		return new AccessibleGraphicalEditPart() {
			public void getName(AccessibleEvent e) {
				// Both the accessible name and value are reported as empty strings.
				e.result = "";
			}
			public void getValue(AccessibleControlEvent e) {
				e.result = "";
			}
		};
	}
}
