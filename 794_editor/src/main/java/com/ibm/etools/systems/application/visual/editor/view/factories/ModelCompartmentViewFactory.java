package com.ibm.etools.systems.application.visual.editor.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.ResizableCompartmentViewFactory;

/**
 * View factory to produce view of a compartment which can expand/collapse to reveal/hide
 * child elements
 * 
 *
 */
public class ModelCompartmentViewFactory extends ResizableCompartmentViewFactory {

	/** standard copyright */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public ModelCompartmentViewFactory() {
		// Adds no behaviour of its own; all expand and collapse handling is inherited from the
		// resizable compartment factory.
		super();
	}
	
		
}
