package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import com.ibm.etools.systems.app.model.Relationship;
import org.eclipse.emf.common.util.EList;

/** The build spec model's TaskReferenceRelation (an EMF class of BuildSpecModelPackage). */
public interface TaskReferenceRelation extends Relationship {
	String getRefid();
	void setRefid(String value);
	String getProjectRefID();
	void setProjectRefID(String value);
	EList<Variable> getVariables();
}
