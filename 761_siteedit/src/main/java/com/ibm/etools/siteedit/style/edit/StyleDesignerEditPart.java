/*
 * Abstract base for graphical parts of the style designer: each part holds a project, a model file
 * and an open/closed flag, and installs a layout policy that yields no commands. It has no child
 * or connection parts of its own. getTop climbs the parent chain to the outermost part of this
 * type, and getAllUrls walks down from there, collecting background image values from every
 * PropModel below it.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.gef.AccessibleEditPart;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.siteedit.style.figures.PropLayout;
import com.ibm.etools.siteedit.style.model.PropModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public abstract class StyleDesignerEditPart extends AbstractGraphicalEditPart {

	private IProject project;
	private IFile modelPath;
    /**
     * Starts true; switchOpened flips it and setOpened overwrites it.
     */
    private boolean isOpened = true;
	
	public StyleDesignerEditPart() {
		super();
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractGraphicalEditPart#activate()
	 */
	public void activate() {
			super.activate();
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractEditPart#createChild(Object)
	 */
	protected EditPart createChild(Object model) {
		// Child parts must not be built through this path; any model children reaching here raise
		// an exception.
		throw new RuntimeException("This object has no children");
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractGraphicalEditPart#createConnection(Object)
	 */
	protected ConnectionEditPart createConnection(Object model) {
		return null;
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		installEditPolicy("LayoutEditPolicy", new StyleXYLayoutEditPolicy());
	}
	
	/**
	 * @return the accessible helper for this edit part
	 */
	protected abstract AccessibleEditPart createAccessible();

	/**
	 * @see com.ibm.etools.gef.GraphicalEditPart#getAccessibleEditPart()
	 */
	protected AccessibleEditPart getAccessibleEditPart() {		
		// Created once on first request and cached in acc for later calls.
		if (acc == null) {
			acc = createAccessible();
		}
		return acc;
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractGraphicalEditPart#deactivate()
	 */
	public void deactivate() {
			super.deactivate();
	}

	public IProject getProject() {
		return this.project;
	}
	
	public void setProject(IProject project) {
		this.project = project;
	}
	private AccessibleEditPart acc;
	/**
	 * @return the outermost StyleDesignerEditPart above (or equal to) this one
	 */
	public EditPart getTop() {
		EditPart parent = this;
		EditPart current = this;

		// Stops at the first ancestor that is not a style designer part, or at null above the
		// root; parent then holds the last one that was, so the result is never null because this
		// itself qualifies.
		while (current instanceof StyleDesignerEditPart) {
			parent = current;
			current = current.getParent();
		}
		
		return parent;
	}

	/**
	 * @return a list of background image urls set on PropModels below the top part
	 */
	public List getAllUrls(){
		EditPart top = getTop();
		List urls = new ArrayList(0);
		IProject project = this.getProject();
			// The size check skips the search when the top part has no children, leaving the list
			// empty.
			if (top != null && top.getChildren().size() > 0){
				findChildren(top, urls, project);
			}

		return urls;
	}
	public void findChildren(EditPart ep, List urls, IProject project){
		for (int i = 0; i < ep.getChildren().size(); i++){
			EditPart child = (EditPart) ep.getChildren().get(i);
			// Every child's model must be a StyleComponent or this cast throws ClassCastException;
			// a null model skips that child and its whole subtree.
			StyleComponent model = (StyleComponent) child.getModel();
			if (model != null){
				if (model instanceof PropModel){
					String url = ((PropModel) model).getBGImage();
					// URLs are collected only when a project is set; each value is added as
					// returned, so repeats stay in the list.
					if(null!=project){
						urls.add(url);
					}
				}
				if (child != null && child.getChildren().size() > 0){
					findChildren(child, urls, project);
				}
			}
		}
	}

    public boolean getOpened() {
	    return isOpened;
    }
    
    public void switchOpened() {
    	isOpened = !isOpened;
    }

    public void setOpened(boolean val) {
    	isOpened = val;
    }
    
	public IFile getModelPath() {
		return modelPath;
	}
	public void setModelPath(IFile modelPath) {
		this.modelPath = modelPath;
	}
	protected PropLayout layoutManager = null;
}
