package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.gef.AccessibleEditPart;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.gef.editpolicies.AbstractEditPolicy;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;
import com.ibm.etools.siteedit.site.figures.PageLayout;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Base edit part for site views, holding the project, model file and an opened flag that starts
 * true.
 */
public abstract class SiteDesignerEditPart extends AbstractGraphicalEditPart {

	private IProject project; // project explored in site view
	private IFile modelPath; // model file
	private boolean isOpened = true; // Initially this has been opened
	protected PageLayout layoutManager = null;
	protected SitePreferenceManager prefMgr = SitePreferenceManager.getInstance();
	
	private AccessibleEditPart acc; // accessible object, created lazily
	/**
	 * Constructor for SiteDesignerEditPart.
	 */
	public SiteDesignerEditPart() {
		super();
	}

	/**
	 * active by observable source model
	 */
	public void activate() {
		super.activate();
	}

	/**
	 * Edit parts of this kind have no children.
	 */
	protected EditPart createChild(Object model) {
		// Subclasses that have model children must override this; otherwise any child model makes
		// refresh fail with this exception.
		throw new RuntimeException("This object has no children"); //$NON-NLS-1$
	}

	/**
	 * No connections are created.
	 */
	protected ConnectionEditPart createConnection(Object model) {
		return null;
	}

	/**
	 * This will be overridden by some subclasses.
	 */
	protected void createEditPolicies() {
		AbstractEditPolicy ep = null;
		// Every subclass gets the XY layout policy unless it overrides this method without calling
		// super.
		ep = new SiteXYLayoutEditPolicy();
		((SiteXYLayoutEditPolicy)ep).setHost(this);

		installEditPolicy("LayoutEditPolicy", ep); //$NON-NLS-1$
	}

	/** 
	 * deactivate
	 */
	public void deactivate() {
		super.deactivate();
	}

	/**
	 * Returns the IProject.
	 * @return IProject
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Sets the project.
	 * @param project The project to set
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Get top EditPart in case of sub-page edit part
	 */
	public EditPart getTop() {
		// Walks parents while they are SiteDesignerEditPart; returns the outermost one, or this
		// part when its parent is of another type or null.
		EditPart current = this;
		EditPart top = this;
		while (current instanceof SiteDesignerEditPart) {
			top = current;
			current = current.getParent();
		}
		return top;
	}

	/**
	 * Collects the SRC of every page below the top edit part
	 */
	public List getAllUrls() {
		// Always collects from the outermost site part, so the result is the same from any page in
		// the tree.
		EditPart part = getTop(); // always search from top page
		List urls = new ArrayList(0);
		IProject project = getProject();
		// Returns an empty list when the top part has no children.
		if ((part != null) && (part.getChildren().size() > 0)) {
			findChildren(part, urls, project);
		}
		return urls;
	}

	/**
	 * Depth-first, pre-order walk adding each PageModel's SRC; nothing is added when project is
	 * null, though the walk still recurses. Children whose model is null are skipped together with
	 * their subtrees.
	 */
	public void findChildren(EditPart editPart, List urls, IProject project) {
		EditPart part = null;
		SiteComponent model = null;
		for (int i = 0; i < editPart.getChildren().size(); i++) {
			part = (EditPart) editPart.getChildren().get(i);
			// Throws ClassCastException when a child's model is not a SiteComponent.
			model = (SiteComponent) part.getModel();
			if (model != null) {
				if (model instanceof PageModel) {
					PageModel pageModel = (PageModel) model;
					String src = pageModel.getSRC();
					if (project != null)
						urls.add(src);
				}
				if ((part != null) && (part.getChildren().size() > 0)) {
					findChildren(part, urls, project);
				}
			}
		}
	}
	
	/**
	 * Get the parent SiteModel.
	 */
	public SiteModel getSiteModel(SiteComponent site) {
		// Returns the nearest SiteModel ancestor, including site itself, or null when none exists
		// or site is null.
		SiteComponent parent = site;
		while (parent != null) {
			if (parent instanceof SiteModel)
				return (SiteModel)parent;
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * Returns the isOpened.
	 * @return boolean
	 */
	public boolean getOpened() {
		return isOpened;
	}

	/**
	 * Toggles the isOpened.
	 */
	public void switchOpened() {
		isOpened = isOpened ? false : true;
	}

	/**
	 * Sets the isOpened.
	 * @param isOpened The isOpened to set
	 */
	public void setOpened(boolean isOpened) {
		this.isOpened = isOpened;
	}

	/**
	 * Returns the modelPath.
	 * @return IFile
	 */
	public IFile getModelPath() {
		return modelPath;
	}

	/**
	 * Sets the modelPath.
	 * @param modelPath The modelPath to set
	 */
	public void setModelPath(IFile modelPath) {
		this.modelPath = modelPath;
	}

	protected abstract AccessibleEditPart createAccessible();
	
	/**
	 * This implementation lazily creates the accessible object for this edit
	 * part. Subclasses must implement the #createAccessible method.
	 * @return AccessibleEditPart
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		// Created on first use and reused afterwards.
		if ( acc == null )
			acc = createAccessible(); // override by subclass
		return acc;
	}
}
