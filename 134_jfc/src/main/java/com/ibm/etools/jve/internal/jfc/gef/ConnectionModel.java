package com.ibm.etools.jve.internal.jfc.gef;

/**
 * This interface is used by registry to find connection associated with a visual component.
 * 
 */

public interface ConnectionModel {	
	
/**
 * Allow access to edit part.
 */
VEConnectionEditPart getEditPart();	
}
