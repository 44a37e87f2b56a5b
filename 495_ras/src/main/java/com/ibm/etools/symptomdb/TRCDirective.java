package com.ibm.etools.symptomdb;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** A directive of a solution. */
public interface TRCDirective extends EObject {
	String getDescription();
	void setDescription(String description);
	String getDirectiveString();
	void setDirectiveString(String directiveString);
	/** of TRCSolution: the solutions that use this directive */
	List getSolutions();
}
