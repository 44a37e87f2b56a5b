package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.ibm.etools.gef.emf.utility.AbstractString;

/** A drawer of the palette: a labelled list of groups. */
public interface Category extends EObject {

	AbstractString getCategoryLabel();

	void setCategoryLabel(AbstractString value);

	/** The groups of the category (Group). */
	EList getGroups();
}
