package com.ibm.etools.systems.application.visual.editor.view.factories;

/**
 * Interface for system view factory constants.
 * 
 */
public interface SystemViewFactoryConstants {
	
	/* Standard copyright */
	public static String copyright = "© Copyright IBM Corp 2007."; //$NON-NLS-1$
	/** the source container shape compartment semantic hint */
	public static final String SOURCECONTAINER_SHAPE_COMPARTMENT = "SourceContainerShapeCompartment"; //$NON-NLS-1$


}
