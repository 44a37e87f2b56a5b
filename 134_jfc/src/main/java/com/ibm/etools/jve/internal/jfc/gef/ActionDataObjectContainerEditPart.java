/*
 * Edit part for a data object container that shows the plugin's data object icon and creates
 * group-flagged connections to visual components, passing the container's bean, binder and viewer.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.swt.graphics.Image;

public class ActionDataObjectContainerEditPart extends DataObjectContainerEditPart {
	
	/**
	 * Constructor for ActionDataObjectContainerEditPart.
	 * @param aModel
	 */
	public ActionDataObjectContainerEditPart(Object aModel) {
		super(aModel);
	}	
	/**
	 * Returns the data object icon.
	 */
	protected Image getIcon(){
		return JFCPlugin.getPlugin().getDataObjectImage();
	}

	
	
	protected VisualComponentConnection createConnection(IJavaInstance visualComponent, IJavaInstance binder) {
		VisualComponentConnection result = new VisualComponentConnection(visualComponent, getBean(), binder, getViewer());
		// Flags the connection as a group connection before returning it.
		result.isGroup(true);
		return result;
	}
	
}
