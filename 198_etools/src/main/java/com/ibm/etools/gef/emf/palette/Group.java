package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.ibm.etools.gef.emf.utility.AbstractString;

/** A group of palette entries. */
public interface Group extends EObject {

	AbstractString getGroupLabel();

	void setGroupLabel(AbstractString value);

	/** The entries of the group (Entry). */
	EList getEntries();
}
