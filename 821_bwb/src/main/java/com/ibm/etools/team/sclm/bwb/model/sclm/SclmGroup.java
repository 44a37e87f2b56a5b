package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A group of an SCLM project's hierarchy: its name, level, whether it is a development group, and its authorization codes.
 */
public interface SclmGroup extends IAdaptable, EObject {

	String getName();

	void setName(String value);

	Integer getLevel();

	void setLevel(Integer value);

	boolean isDevelopmentGroup();

	void setDevelopmentGroup(boolean value);

	EList<String> getAuthorizationCodes();
}
