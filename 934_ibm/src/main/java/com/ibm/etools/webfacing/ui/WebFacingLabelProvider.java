package com.ibm.etools.webfacing.ui;

import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The label provider defines which images and text labels are used to 
 * represent objects in the viewer (Web_Facing Explorer). 
 */
public class WebFacingLabelProvider extends LabelProvider {
	
	private static final String copyRight = new String("(C) Copyright Sample Vendor Inc. 1999-2003 all rights reserved");
	
	// Used for resources and for the resources behind generated objects
	// WorkbenchLabelProvider grabs the label and image from the resource passed in
	private WorkbenchLabelProvider fWorkbenchLabelProvider = new WorkbenchLabelProvider();
	
	/**
	 * Creates an instance of LabelProvider.
	 */
	public WebFacingLabelProvider() {}
	/**
	 * Converts the object to a text label.
	 * <p>
	 * @param element the appropriate object
	 * <p>
	 * @return the text for the element.
	 */
	public String getText(Object element) {
		if (element instanceof IWebFacingElement) {
			IWebFacingElement welement = (IWebFacingElement)element;
			String elementName = welement.getElementName();
			// A null element name is shown as the text "null" instead of an empty label.
			if (elementName == null) return "null"; //$NON-NLS-1$
			return elementName;
		}
		// Otherwise ask the WorkbenchLabelProvider for resources
		if (element instanceof org.eclipse.core.resources.IResource) {
			return fWorkbenchLabelProvider.getText(element);
		}
		
		// Objects that are neither WebFacing elements nor resources also get the label "null".
		return "null";
	}
	/**
	 * Converts the object to an image.
	 * <p>
	 * @param element the appropriate object
	 * <p>
	 * @return the image for the element.
	 */
	public org.eclipse.swt.graphics.Image getImage(Object element) {
		// Generated objects use the icon of the resource behind them; if the workbench gives no
		// image they drop through and, as WebFacing elements, use their own image.
		if (element instanceof IGeneratedObject){
			IGeneratedObject gObject = (IGeneratedObject)element;
			IResource resource = gObject.getResource();
			Image gObjectImage = fWorkbenchLabelProvider.getImage(resource);
			if (gObjectImage != null) return gObjectImage;
			//if null, then drop through to our code
		}
		// Otherwise ask the WorkbenchLabelProvider for resources
		if (element instanceof org.eclipse.core.resources.IResource) {
			return fWorkbenchLabelProvider.getImage(element);
		} else if (element instanceof IWebFacingElement) {
			IWebFacingElement wfElement = (IWebFacingElement)element;
			Image image = wfElement.getImage();
			// A null image from the element is passed on unchanged, so no icon is shown.
			if (image == null) return null;
			return image;
		}
		return null;
	}
}
