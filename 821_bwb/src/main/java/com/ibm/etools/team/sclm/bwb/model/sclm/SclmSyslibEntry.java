package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A cached SYSLIB concatenation of a project, by key.
 */
public interface SclmSyslibEntry extends EObject {

	String getKey();

	void setKey(String value);

	EList<String> getSyslibConcatenation();
}
