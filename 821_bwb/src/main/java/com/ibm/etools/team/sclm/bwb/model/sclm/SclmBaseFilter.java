package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * What every filter of a project has: the project and the development group it works from.
 */
public interface SclmBaseFilter extends IAdaptable, EObject {

	SclmProject getProject();

	void setProject(SclmProject value);

	SclmGroup getDevelopmentGroup();

	void setDevelopmentGroup(SclmGroup value);
}
