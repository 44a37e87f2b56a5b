/*
 * Reports only whether an edit part currently shows its grid.
 */
package com.ibm.etools.ocb.editparts;

public interface IAlignableEditPart {
	
public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

public boolean isShowingGrid();

}
