/*
 * Finds the composite files matching a composite QName. It searches first in the SCA project that
 * holds the context artifact's parent, then in each open SCA project that project references. A
 * model object (Composite, Deployable, Include or CompositeImplementation) is first reduced to a
 * QName. Each project's composites are filtered by comparing their getName() with that QName. Each
 * resolver remembers the names it has already resolved. getStatus reports the outcome of the
 * latest resolve call: an error when nothing matched, a warning when more than one did.
 */
package com.ibm.etools.sca.internal.composite.core.model.impl;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.internal.composite.core.Activator;
import com.ibm.etools.sca.internal.composite.core.Trace;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.utils.ComponentCoreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class CompositeResolver implements ISCAArtifactResolver {

	/* The SCA project that is the parent of this composite */
	private ISCAProject parentProject;
	
	/**
	 * Names already resolved by this instance. Resolving one of them again skips the search and
	 * returns an empty list with OK status.
	 */
	private List<QName> resolvedQNames = new ArrayList<QName>();
	
	/* A status object for information about resolution */
	private IStatus status;
	
	/**
	 * @param context
	 */
	public CompositeResolver(ISCAArtifact<?> context) {
		// Resolution is anchored on the SCA project of the context's parent, loaded or created
		// through getProject.
		this.parentProject = getProject(context.getParent());
	}

	/**
	 * The status is reset to OK first, so a null or already-resolved name ends with an empty list
	 * and OK status.
	 */
	public List<ISCAComposite> resolve(QName compositeName, IProgressMonitor monitor) throws CoreException {
		// TODO should honor progress monitor

		status = Status.OK_STATUS;
		List<ISCAComposite> found = new ArrayList<ISCAComposite>();
		if (compositeName != null && !resolvedQNames.contains(compositeName)) {

			if (Trace.COMPOSITE_RESOLVER) {
				Activator.getTrace().trace(null, NLS.bind(CompositeModelMessages.RESOLVING_QNAME, compositeName));
				Activator.getTrace().trace(null, NLS.bind(CompositeModelMessages.SEARCHING_PARENT_PROJECT, parentProject));
			}
			
			// The parent project is searched first, so its matches lead the list;
			// SCAComposite.resolveComposite relies on this by taking element 0.
			found.addAll(searchProject(parentProject, compositeName, monitor));
	
			List<IProject> importedProjects = ComponentCoreUtils.getReferencedProjects(parentProject.getProject());
			for (IProject importedProject : importedProjects) {
				ISCAProject importProject = getProject(importedProject);
				// Referenced projects that are not SCA projects, cannot be loaded, or are closed
				// are skipped.
				if (importProject != null && importProject.isOpen()) {
					if (Trace.COMPOSITE_RESOLVER) {
						Activator.getTrace().trace(null, NLS.bind(CompositeModelMessages.SEARCHING_REFERENCED_PROJECT, importProject));
					}
					found.addAll(searchProject(importProject, compositeName, monitor));
				}
			}
					
			// Recorded whether or not anything was found, so a name that failed is not searched
			// again by this resolver.
			resolvedQNames.add(compositeName);
			
			// For example, one match keeps the OK status, zero matches set an ERROR and two or
			// more a WARNING. The error and the warning each carry the QName and the type string.
			if (found.size() == 0) {
				ResolutionStatus status = new ResolutionStatus(IStatus.ERROR, NLS.bind(CompositeModelMessages.ERROR_UNRESOLVED_COMPOSITE, compositeName), compositeName);
				status.setType("com.ibm.etools.sca.core.composite");
				this.status = status;
			} else if (found.size() > 1) {
				ResolutionStatus status = new ResolutionStatus(IStatus.WARNING, NLS.bind(CompositeModelMessages.WARN_MULTIPLE_RESOLVED_COMPOSITE, compositeName), compositeName);
				status.setType("com.ibm.etools.sca.core.composite");
				this.status = status;
			}
			
			if (Trace.COMPOSITE_RESOLVER) {
				Activator.getTrace().trace(null, "Composites found: " + found.size());
			}
		
		}
		
		return found;
	}

	/**
	 * For a Composite the QName is built from its targetNamespace and name. Any other reference
	 * type leaves compositeName null, which the QName overload turns into an empty list.
	 */
	public List<ISCAComposite> resolve(Object reference, IProgressMonitor monitor) throws CoreException {
		QName compositeName = null;
		if (reference instanceof Composite) {
			Composite composite = (Composite) reference;
			compositeName = new QName(composite.getTargetNamespace(), composite.getName());
		} else if (reference instanceof Deployable) {
			Deployable deployable = (Deployable) reference;
			compositeName = deployable.getCompositeQName();
		} else if (reference instanceof Include) {
			Include include = (Include) reference;
			compositeName = include.getName();
		} else if (reference instanceof CompositeImplementation) {
			CompositeImplementation compositeImpl = (CompositeImplementation)reference;
			compositeName = compositeImpl.getName();
		}
		return resolve(compositeName, monitor);
	}
	
	public IStatus getStatus() {
		return status;
	}

	/**
	 * The project does the filtering. A composite matches when its QName equals the requested one,
	 * comparing both namespace URI and local part.
	 */
	private List<ISCAComposite> searchProject(ISCAProject project, final QName compositeName, IProgressMonitor monitor) {
		// TODO should honor progress monitor
		return project.getComposites(new ISCAFilter<ISCAComposite>() {
			public boolean accept(ISCAComposite object) {
				return object.getName().equals(compositeName);
			}
		});
	}

	private ISCAProject getProject(IProject project) {
		try {
			// An already loaded model is reused. Otherwise one is created only for projects the
			// platform recognises as SCA projects, and null is returned for the rest. Any
			// exception is logged and also yields null.
			ISCAProject scaProject = SCAModelManager.getLoadedProject(project);
			if (scaProject != null) {
				return scaProject;
			}
			if (SCAPlatform.isSCAProject(project)) {
				return SCAModelManager.createProject(project);
			}
			return null;
		} catch (Exception e) {
			Activator.log(new Status(
					IStatus.ERROR,
					Activator.PLUGIN_ID,
					CompositeModelMessages.ERROR_GETTING_PROJECT,
					e));
		}
		return null;
	}
}
