package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl.BuildSpecModelPackageImpl;

/** The build spec model's EMF package: the classes and features of a .ibuild build specification. */
public interface BuildSpecModelPackage extends EPackage {
	String eNAME = "BuildSpecModel"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/iseries/projects/ibuild/model/BuildSpecModel.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "BuildSpecModel"; //$NON-NLS-1$
	BuildSpecModelPackage eINSTANCE = BuildSpecModelPackageImpl.init();

	/** The containment features the edit commands name. */
	interface Literals {
		EReference BUILD_SPEC__TARGETS = BuildSpecModelPackageImpl.ref("BuildSpec", "targets"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference BUILD_SPEC__TASKS = BuildSpecModelPackageImpl.ref("BuildSpec", "tasks"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference BUILD_SPEC__PROJECTREFERENCES = BuildSpecModelPackageImpl.ref("BuildSpec", "projectreferences"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference INPUT__INCLUDE = BuildSpecModelPackageImpl.ref("Input", "include"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference INPUT__EXCLUDE = BuildSpecModelPackageImpl.ref("Input", "exclude"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference PROCESS__COMMANDS = BuildSpecModelPackageImpl.ref("Process", "commands"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference TARGET__INPUTS = BuildSpecModelPackageImpl.ref("Target", "inputs"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference TARGET__OUTPUT = BuildSpecModelPackageImpl.ref("Target", "output"); //$NON-NLS-1$ //$NON-NLS-2$
		EReference TASK__PROCESSES = BuildSpecModelPackageImpl.ref("Task", "processes"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
