/*
 * Creates build spec objects: the generic create picks the matching typed create method by the
 * EClass's name, and each typed method returns a new implementation object. The package hands an
 * instance of this factory to EMF when it is built, so EMF calls create whenever it needs an
 * object of one of this model's classes.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process;

/** The build spec model's factory. */
public class BuildSpecModelFactoryImpl extends EFactoryImpl implements BuildSpecModelFactory {
	public EObject create(EClass eClass) {
		// Only the class name is compared; for example create(eClass("Task")) reaches createTask
		// and returns a new TaskImpl.
		switch (eClass.getName()) {
		case "BuildSpec": return createBuildSpec(); //$NON-NLS-1$
		case "Target": return createTarget(); //$NON-NLS-1$
		case "Task": return createTask(); //$NON-NLS-1$
		case "Input": return createInput(); //$NON-NLS-1$
		case "Output": return createOutput(); //$NON-NLS-1$
		case "Process": return createProcess(); //$NON-NLS-1$
		case "ProcessCommand": return createProcessCommand(); //$NON-NLS-1$
		case "Variable": return createVariable(); //$NON-NLS-1$
		case "ProjectReference": return createProjectReference(); //$NON-NLS-1$
		case "MemberResource": return createMemberResource(); //$NON-NLS-1$
		case "ObjectResource": return createObjectResource(); //$NON-NLS-1$
		case "IFSResource": return createIFSResource(); //$NON-NLS-1$
		case "TargetReferenceRelation": return createTargetReferenceRelation(); //$NON-NLS-1$
		case "TaskReferenceRelation": return createTaskReferenceRelation(); //$NON-NLS-1$
		// BuildSpecElement and IInputResource, the abstract classes, have no case and end here, as
		// does any name this model does not define.
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Each call makes a new object that nothing contains yet; BuildSpecImpl's constructor binds it
	 * to its EClass, so its dynamic features are ready at once.
	 */
	public BuildSpec createBuildSpec() { return new BuildSpecImpl(); }
	public Target createTarget() { return new TargetImpl(); }
	public Task createTask() { return new TaskImpl(); }
	public Input createInput() { return new InputImpl(); }
	public Output createOutput() { return new OutputImpl(); }
	/**
	 * The full name makes clear this is the model's Process, not java.lang.Process.
	 */
	public com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process createProcess() { return new ProcessImpl(); }
	public ProcessCommand createProcessCommand() { return new ProcessCommandImpl(); }
	public Variable createVariable() { return new VariableImpl(); }
	public ProjectReference createProjectReference() { return new ProjectReferenceImpl(); }
	public MemberResource createMemberResource() { return new MemberResourceImpl(); }
	public ObjectResource createObjectResource() { return new ObjectResourceImpl(); }
	public IFSResource createIFSResource() { return new IFSResourceImpl(); }
	public TargetReferenceRelation createTargetReferenceRelation() { return new TargetReferenceRelationImpl(); }
	public TaskReferenceRelation createTaskReferenceRelation() { return new TaskReferenceRelationImpl(); }
}
