package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import com.ibm.etools.systems.app.model.Artifact;
import org.eclipse.emf.common.util.EList;

/** The build spec model's BuildSpec (an EMF class of BuildSpecModelPackage). */
public interface BuildSpec extends Artifact {
	EList getTargets();
	EList getTasks();
	EList<Variable> getVariables();
	EList getProjectreferences();
}
