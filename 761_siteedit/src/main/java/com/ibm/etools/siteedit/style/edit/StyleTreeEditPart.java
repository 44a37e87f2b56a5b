/*
 * Tree-view part for the style model. Each part labels itself by model type with a shared icon and
 * builds child parts for the model's children. It also observes its StyleComponent, so any model
 * change refreshes its children and label; registration happens in activate and is removed in
 * deactivate. For the properties view it adapts to a StyleResourcePropertySource built on the
 * model.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.gef.editparts.AbstractTreeEditPart;
import com.ibm.etools.siteedit.style.model.PropModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.StyleModel;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.style.util.StyleUtility;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

public class StyleTreeEditPart extends AbstractTreeEditPart implements Observer {

	protected boolean expanded = true;
	/**
	 * Static and loaded once in the static block, so all instances share this single image.
	 */
	private static Image styleImg;

	static {
    	styleImg = ImageDescriptorUtil.createImageFromPath("icons/full/obj16/style_sample.gif"); //$NON-NLS-1$
	}
	
	/**
	 * @param model
	 */
	public StyleTreeEditPart(Object model) {
		super(model);
	}

	public void dispose(){
    	// Because the image is shared and never reloaded, disposing it here affects every part of
    	// this class still showing it.
    	if(styleImg!=null && !styleImg.isDisposed()){
    		styleImg.dispose();
    	}
	}
	
	/**
	 * @see AbstractEditPart#createChild(Object)
	 */
	protected EditPart createChild(Object model) {
		EditPart child = null;
		// Children are always tree parts of this same class, labelled first with the model's
		// toString until activate sets the real text.
		child = new StyleTreeEditPart(model);
		((StyleTreeEditPart) child).setWidgetText(model.toString());
		return child;
	}

	/**
	 * @see AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		// Three separate StyleTreeEditPolicy instances fill the three roles.
		installEditPolicy("ComponentEditPolicy", new StyleTreeEditPolicy());
		installEditPolicy("PrimaryDrag Policy", new StyleTreeEditPolicy());
			installEditPolicy("NodeEditPolicy", new StyleTreeEditPolicy());
	}

	
	/**
	 * @see AbstractEditPart#activate()
	 */
	public void activate() {
		// The tree item opens or closes according to expanded, which starts true.
		if(getWidget() instanceof TreeItem) 
			((TreeItem)getWidget()).setExpanded(expanded);

		Object model = getModel();
		if (model instanceof StyleComponent) {
			Observable modelToObserve = (StyleComponent) model;
			if (modelToObserve != null) {
				// Registers for model notifications; update then refreshes this part until
				// deactivate removes it.
				modelToObserve.addObserver(this);
			}
			if (model instanceof PropModel) {
				setWidgetText(((PropModel) modelToObserve).getTagname());
				setWidgetImage(styleImg); 
			} else if (model instanceof StyleModel) {
				setWidgetText(((StyleModel) modelToObserve).getTitle());
				setWidgetImage(styleImg); 
			} else if (model instanceof ThemeModel){
				setWidgetText("theme");
				setWidgetImage(styleImg); 
 			} else {
				setWidgetText(StyleUtility.getTagname(modelToObserve));
				setWidgetImage(styleImg);
			}
		}
		
		super.activate();
	}

	/** 
	 * @see AbstractEditPart#deactivate()
	 */
	public void deactivate() {
		super.deactivate();
		Object model = getModel();
		if (model instanceof StyleComponent) {
			Observable modelToObserve = (StyleComponent) model;
			if (modelToObserve != null) {
				modelToObserve.deleteObserver(this);
			}
		}
	}

	protected List getModelChildren() {
		return getAllModelChildren();
	}
	
	private List getAllModelChildren(){
		List allChildren = new ArrayList(1);

		// The model must be a StyleComponent; its children are copied in index order.
		StyleComponent parsedFile = (StyleComponent) getModel();
		for (int i = 0; i < parsedFile.numberOfChildren(); i++) {
			allChildren.add(parsedFile.getChildAt(i));
		}
		return allChildren;
	}
	
	/** 
	 * @see Observer#update(Observable, Object)
	 */
	public void update(Observable o, Object arg) {
		refreshChildren();
		refreshVisuals();
	}

	/**
	 * @see com.ibm.etools.gef.EditPart#getAdapter(java.lang.Class)
	 */
	static Class propertySourceClass;
 	public Object getAdapter(Class key) {	
			// The IPropertySource class is looked up once and cached in propertySourceClass; a new
			// property source is returned on each call, or null when the model is null.
			if (key.equals(propertySourceClass==null?(propertySourceClass = classForName("org.eclipse.ui.views.properties.IPropertySource")):propertySourceClass)) {
				StyleComponent model = (StyleComponent) getModel();
				StyleResourcePropertySource stylePropertySource = null;
				if(model != null){
					stylePropertySource = new StyleResourcePropertySource(model);
				}
				return stylePropertySource;
			} else
				return null;
	}
 	
 	static Class classForName(String className){
 		 try {
 			 return Class.forName(className);
 		 } catch(ClassNotFoundException x) {
 			 // A missing class is rethrown as NoClassDefFoundError carrying the original message.
 			 throw new NoClassDefFoundError(x.getMessage());
 		 }
 	 }
}
