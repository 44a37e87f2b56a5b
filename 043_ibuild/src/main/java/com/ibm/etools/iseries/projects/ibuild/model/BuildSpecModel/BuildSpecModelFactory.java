/*
 * Declares one create method per concrete class of the build spec model; eINSTANCE is the factory
 * the model's package was built with.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.ecore.EFactory;

/** Creates the build spec model's objects. */
public interface BuildSpecModelFactory extends EFactory {
	/**
	 * Reading this field loads the package first, since it is taken from
	 * BuildSpecModelPackage.eINSTANCE.
	 */
	BuildSpecModelFactory eINSTANCE = (BuildSpecModelFactory) BuildSpecModelPackage.eINSTANCE.getEFactoryInstance();
	BuildSpec createBuildSpec();
	Target createTarget();
	Task createTask();
	Input createInput();
	Output createOutput();
	Process createProcess();
	ProcessCommand createProcessCommand();
	Variable createVariable();
	ProjectReference createProjectReference();
	MemberResource createMemberResource();
	ObjectResource createObjectResource();
	IFSResource createIFSResource();
	TargetReferenceRelation createTargetReferenceRelation();
	TaskReferenceRelation createTaskReferenceRelation();
}
