package com.ibm.etools.iseries.dds.dom.dev;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'Coordinate' model object of the DDS model; CoordinateImpl is its implementation.
 */
public interface Coordinate extends EObject {

	int getRow();

	void setRow(int newRow);

	int getCol();

	void setCol(int newCol);

}
