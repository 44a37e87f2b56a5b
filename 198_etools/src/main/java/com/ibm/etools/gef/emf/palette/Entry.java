package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.ecore.EObject;

import com.ibm.etools.gef.emf.utility.AbstractString;

/** An entry of an editor palette (model of the palette .xmi files). Written from its callers. */
public interface Entry extends EObject {

	AbstractString getEntryLabel();

	void setEntryLabel(AbstractString value);

	AbstractString getEntryShortDescription();

	void setEntryShortDescription(AbstractString value);
}
