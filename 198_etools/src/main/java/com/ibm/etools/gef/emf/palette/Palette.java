package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A whole palette: its categories. */
public interface Palette extends EObject {

	/** The categories of the palette (Category). */
	EList getCategories();
}
