/*
 * Builds the build spec model's classes and features in code, once, then registers the package
 * under its namespace URI. init first creates every class with its supertypes, then adds
 * attributes and references, since references need their target classes to exist. eClass and ref
 * let the implementation classes and the Literals interface find classes and features by name
 * after init has run. Every reference made by one and many is a containment, and two of them get a
 * container reference back.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;
import com.ibm.etools.systems.app.model.ModelPackage;

/**
 * The build spec model's package, built in code: each class with its supertypes (the application
 * model's Artifact and Relationship) and features. Attributes and references the build spec adds
 * to the application model are dynamic features of the classes, kept by EMF in each object.
 */
public class BuildSpecModelPackageImpl extends EPackageImpl implements BuildSpecModelPackage {
	private static BuildSpecModelPackageImpl instance;

	private BuildSpecModelPackageImpl() {
		// The package gets this factory as its EFactory instance, which
		// BuildSpecModelFactory.eINSTANCE reads.
		super(eNS_URI, new BuildSpecModelFactoryImpl());
	}

	public static synchronized BuildSpecModelPackage init() {
		// Later calls return the first package, so the interface's eINSTANCE and any direct call
		// share one.
		if (instance != null) return instance;
		instance = new BuildSpecModelPackageImpl();
		instance.setName(eNAME);
		instance.setNsPrefix(eNS_PREFIX);
		instance.setNsURI(eNS_URI);
		EClass artifact = ModelPackage.eINSTANCE.getArtifact(), relationship = ModelPackage.eINSTANCE.getRelationship();
		EClass elem = instance.cls("BuildSpecElement", BuildSpecElement.class, true, artifact);
		EClass spec = instance.cls("BuildSpec", BuildSpec.class, false, artifact);
		EClass target = instance.cls("Target", Target.class, false, elem);
		EClass task = instance.cls("Task", Task.class, false, elem);
		EClass input = instance.cls("Input", Input.class, false, elem);
		// Output, Process, ProcessCommand, Variable and ProjectReference get no supertype, so they
		// hold only their own features.
		EClass output = instance.cls("Output", Output.class, false);
		EClass process = instance.cls("Process", com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process.class, false);
		EClass command = instance.cls("ProcessCommand", ProcessCommand.class, false);
		EClass variable = instance.cls("Variable", Variable.class, false);
		EClass projectRef = instance.cls("ProjectReference", ProjectReference.class, false);
		EClass resource = instance.cls("IInputResource", IInputResource.class, true, artifact);
		EClass member = instance.cls("MemberResource", MemberResource.class, false, resource);
		EClass object = instance.cls("ObjectResource", ObjectResource.class, false, resource);
		EClass ifs = instance.cls("IFSResource", IFSResource.class, false, resource);
		EClass targetRel = instance.cls("TargetReferenceRelation", TargetReferenceRelation.class, false, relationship);
		EClass taskRel = instance.cls("TaskReferenceRelation", TaskReferenceRelation.class, false, relationship);
		attrs(elem, "id", "label", "description");
		many(spec, "targets", target); many(spec, "tasks", task); many(spec, "variables", variable); many(spec, "projectreferences", projectRef);
		// inputs and processes are kept to pair each with its container reference below.
		EReference inputs = many(target, "inputs", input); one(target, "output", output); many(target, "variables", variable);
		EReference processes = many(task, "processes", process); bool(task, "checkObject");
		// Input.target is the container reference back to Target.inputs; include and exclude own
		// their resources.
		opposite(inputs, input, "target"); many(input, "include", resource); many(input, "exclude", resource);
		one(output, "outputObject", resource); bool(output, "deployable");
		opposite(processes, process, "task"); many(process, "commands", command); bool(process, "inherits"); attrs(process, "state");
		attrs(command, "label", "description", "commandString");
		attrs(variable, "name", "value", "type", "format");
		attrs(projectRef, "id", "type", "project");
		attrs(resource, "resourceType"); attrs(member, "library", "file"); attrs(object, "library"); attrs(ifs, "path");
		// Both relation classes get the same refid, projectRefID and variables features.
		for (EClass rel : new EClass[] { targetRel, taskRel }) { attrs(rel, "refid", "projectRefID"); many(rel, "variables", variable); }
		// All classes and features must be in place before the package is frozen.
		instance.freeze();
		// Registering lets EMF find this package by its namespace URI.
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}

	/** The class of the given name. */
	public static EClass eClass(String name) {
		// Looks the name up among the package's classifiers, e.g. "Task"; a name not defined here
		// gives null.
		return (EClass) ((BuildSpecModelPackageImpl) BuildSpecModelPackage.eINSTANCE).getEClassifier(name);
	}

	/** The reference of the given class and name. */
	public static EReference ref(String className, String name) {
		return (EReference) eClass(className).getEStructuralFeature(name);
	}

	/**
	 * Binds the EClass to its Java interface and adds it to this package; with no supers given it
	 * extends nothing here.
	 */
	private EClass cls(String name, Class<?> type, boolean isAbstract, EClass... supers) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(type);
		c.setAbstract(isAbstract);
		for (EClass s : supers) c.getESuperTypes().add(s);
		getEClassifiers().add(c);
		return c;
	}

	private static void attrs(EClass c, String... names) {
		for (String n : names) attr(c, n, EcorePackage.Literals.ESTRING);
	}

	private static void bool(EClass c, String name) {
		attr(c, name, EcorePackage.Literals.EBOOLEAN);
	}

	private static void attr(EClass c, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		c.getEStructuralFeatures().add(a);
	}

	private static EReference one(EClass c, String name, EClass type) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		// Containment makes the value owned by its holder; the default upper bound keeps this
		// reference single-valued.
		r.setContainment(true);
		c.getEStructuralFeatures().add(r);
		return r;
	}

	private static EReference many(EClass c, String name, EClass type) {
		EReference r = one(c, name, type);
		// An upper bound of -1 means unbounded, turning the containment into a list.
		r.setUpperBound(-1);
		return r;
	}

	/** The container reference back from a containment list's children. */
	private static void opposite(EReference containment, EClass child, String name) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		// The type is the class declaring the containment, so one must already have added it to
		// its class.
		r.setEType(containment.getEContainingClass());
		// Transient, so it is not serialized; both ends name each other so EMF keeps them in step:
		// adding an Input to a Target's inputs sets that Input's target.
		r.setTransient(true);
		r.setEOpposite(containment);
		containment.setEOpposite(r);
		child.getEStructuralFeatures().add(r);
	}
}
