package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.ecore.EObject;

/** A palette file's pointer to its control group (selection and connection tools). */
public interface PaletteRef extends EObject {

	GroupCmp getRefControlGroup();

	void setRefControlGroup(GroupCmp value);
}
