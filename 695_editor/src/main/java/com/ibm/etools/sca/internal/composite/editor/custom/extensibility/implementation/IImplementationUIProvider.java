/*
 * Defines what a contributed implementation type supplies to the composite editor: whether it
 * applies to an object, an editor for an implementation, extra properties-section controls, add
 * actions for a component, a scalable image and a label.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Implementation;

import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.action.Action;

public interface IImplementationUIProvider {
	
	public boolean appliesTo( Object object );
	
	public void openImplementationEditor( Implementation impl); 
	
	public IPropertiesSectionAreaExtender getPropertiesSectionAreaExtender( );
	
	public Action getAddImplementationAction( Component comp );
	
	public Action getAddAndSetImplementationAction( Component comp );

	public RenderedImage getScalableImage();
	
	public String getLabel();
}
