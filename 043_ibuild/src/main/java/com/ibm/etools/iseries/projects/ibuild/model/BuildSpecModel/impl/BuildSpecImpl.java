/*
 * Exposes a build spec's targets, tasks, variables and project references as the lists EMF stores
 * for its features.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.common.util.EList;
import com.ibm.etools.systems.app.model.impl.ArtifactImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** BuildSpec: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class BuildSpecImpl extends ArtifactImpl implements BuildSpec {
	protected BuildSpecImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("BuildSpec")); }
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	/**
	 * Each getter returns the list EMF keeps for the feature, not a copy, so adding to it puts the
	 * child inside this spec.
	 */
	public EList getTargets() { return get("targets"); }
	public EList getTasks() { return get("tasks"); }
	public EList<Variable> getVariables() { return get("variables"); }
	public EList getProjectreferences() { return get("projectreferences"); }
}
