package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.common.util.EList;

/** A palette file's pointer to its control group (selection and connection tools). */
public interface PaletteRef extends Palette {

	GroupCmp getRefControlGroup();

	void setRefControlGroup(GroupCmp value);

	/** Categories added to the palette by reference (not contained), as CategoryCmp objects. */
	EList getRefCategories();
}
