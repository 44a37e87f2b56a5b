/*
 * Turns SCA Java model objects (interface, implementation, import, export) or a qualified name
 * into JDT wrappers. It derives a path, looks it up in the parent project and, if nothing is found
 * there, in the projects that parent references. Both the object and QName overloads end in
 * resolve(String). That method records each name in resolvedTypes and sets status, so getStatus
 * reflects the latest call. searchProject builds one wrapper per element it finds.
 * updateResolutionStatus turns zero hits into an error and several hits into a warning.
 */
package com.ibm.etools.sca.internal.java.core.model.impl;

import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.utils.ComponentCoreUtils;
import com.ibm.etools.sca.internal.java.core.Activator;
import com.ibm.etools.sca.internal.java.core.Trace;
import com.ibm.etools.sca.internal.java.core.model.ISCAJdtWrapper;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;

/**
 * Resolves SCA artifacts into JDT wrappers.
 */
@SuppressWarnings("restriction")
public class JdtWrapperResolver implements ISCAArtifactResolver {

	public static final String TYPE_ID = ISCAJdtWrapper.TYPE_ID;
	private IProject parentProject;
	/**
	 * Names already handled by this instance. A repeat request returns at once with an empty list.
	 */
	private List<String> resolvedTypes = new ArrayList<String>();
	/**
	 * Outcome of the latest resolve(String) call. It is null until the first call.
	 */
	private IStatus status;

	public JdtWrapperResolver(ISCAArtifact<?> context) {
		// The artifact's parent is used as the project where the search starts.
		this(context.getParent());
	}

	public JdtWrapperResolver(IProject project) {
		super();
		this.parentProject = project;
	}

	public List<? extends ISCAArtifact<?>> resolve(
			Object topLevelObject, IProgressMonitor monitor)
			throws CoreException {

		String typeName;

		// Class and interface names become source file paths, and package names become folder
		// paths.
		if (topLevelObject instanceof JavaInterface) {
			JavaInterface javaInterface = (JavaInterface) topLevelObject;
			typeName = javaInterface.getInterface();
			typeName = changeToJavaElementString(typeName, true);
		} else if (topLevelObject instanceof JavaImplementation) {
			JavaImplementation javaImplementation = (JavaImplementation) topLevelObject;
			typeName = javaImplementation.getClassName();
			typeName = changeToJavaElementString(typeName, true);
		} else if (topLevelObject instanceof JavaImport) {
			JavaImport javaImport = (JavaImport) topLevelObject;
			typeName = javaImport.getPackageName();
			typeName = changeToJavaElementString(typeName, false);
		} else if (topLevelObject instanceof JavaExport) {
			JavaExport javaExport = (JavaExport) topLevelObject;
			typeName = javaExport.getPackageName();
			typeName = changeToJavaElementString(typeName, false);
		} else {
			// Any other model kind is rejected. JdtWrapperResolverFactory.canResolve accepts only
			// these four.
			throw new IllegalArgumentException();
		}

		return resolve(typeName, monitor);
	}

	/**
	 * For example, "com.acme.Foo" with isJavaFile true gives "com/acme/Foo.java", and the package
	 * "com.acme" gives "com/acme". A null name throws a NullPointerException at replaceAll.
	 */
	private String changeToJavaElementString(String typeName,
			boolean isJavaFile) {
		typeName = typeName.replaceAll("\\.", String.valueOf('/')); //$NON-NLS-1$
		if (isJavaFile) {
			typeName += ".java"; //$NON-NLS-1$
		}

		return typeName;
	}

	public List<? extends ISCAArtifact<?>> resolve(
			QName qName, IProgressMonitor monitor)
			throws CoreException {

		if (qName == null) {
			throw new IllegalArgumentException();
		}

		// The namespace and the local part are joined with a dot and passed on as they are. For
		// example, namespace "a.b" with local part "C" gives "a.b.C".
		String typeName = qName.getNamespaceURI() + '.' + qName.getLocalPart();
		return resolve(typeName, monitor);
	}

	public List<ISCAJdtWrapper> resolve(String typeName,
			IProgressMonitor monitor) throws CoreException {
		// Status is reset first, so an earlier error does not carry over, even into the early
		// return below.
		this.status = Status.OK_STATUS;
		List<ISCAJdtWrapper> jdtWrappers = new ArrayList<ISCAJdtWrapper>();
		ISCAJdtWrapper jdtWrapper;

		// Each type name is only resolved once per resolver
		if (typeName == null || this.resolvedTypes.contains(typeName)) {
			// A null or repeated name returns an empty list with OK status.
			return jdtWrappers;
		}

		if (Trace.JAVA_RESOLVER)
			Activator.getTrace().trace(null,
					NLS.bind(JdtWrapperMessages.RESOLVING_TYPE, typeName));

		jdtWrapper = null;

		// Search the parent project
		if (hasJavaNature(this.parentProject)) {
			if (Trace.JAVA_RESOLVER)
				Activator
						.getTrace()
						.trace(
								null,
								NLS
										.bind(
												JdtWrapperMessages.SEARCHING_PARENT_PROJECT,
												this.parentProject));
			jdtWrapper = searchProject(this.parentProject, typeName,
					monitor);
			addToList(jdtWrappers, jdtWrapper);
		}

		// Found it?
		if (jdtWrapper == null) {

			// Didn't find it in parent project, search referenced projects
			// (visibility)
			List <IProject> referencedProjects = ComponentCoreUtils.getReferencedProjects(parentProject);
			// This loop runs only when the parent project gave no hit. It searches every
			// referenced Java project, so a type found in two of them can give two wrappers and a
			// warning.
			for (IProject referencedProject : referencedProjects) {
				if (hasJavaNature(referencedProject)) {
					if (Trace.JAVA_RESOLVER)
						Activator
								.getTrace()
								.trace(
										null,
										NLS
												.bind(
														JdtWrapperMessages.SEARCHING_REFERENCED_PROJECT,
														referencedProject));
					jdtWrapper = searchProject(referencedProject, typeName,
							monitor);
					addToList(jdtWrappers, jdtWrapper);
				}
			}
		}

		// The name is recorded even when nothing was found, so this resolver never retries a name
		// that failed.
		this.resolvedTypes.add(typeName);

		int typesCount = jdtWrappers.size();
		// Exactly one hit keeps the OK status. Zero hits or several hits replace it.
		if (typesCount != 1) {
			updateResolutionStatus(typeName, jdtWrappers);
		}

		if (Trace.JAVA_RESOLVER)
			Activator.getTrace().trace(null,
					JdtWrapperMessages.JAVA_TYPES_FOUND + jdtWrappers);

		return jdtWrappers;
	}

	public IStatus getStatus() {
		return this.status;
	}

	private boolean hasJavaNature(IProject project) {
		// A null, closed or missing project counts as non-Java. So does a project whose nature
		// check throws.
		if (project != null && project.isAccessible()) {
			try {
				return project.hasNature(JavaCore.NATURE_ID);
			} catch (CoreException e) {
				if (Trace.JAVA_RESOLVER)
					Activator.getTrace().trace(null, NLS.bind(JdtWrapperMessages.EXCEPTION_CHECKING_FOR_JAVA_NATURE, project), e);
			}
		}
		return false;
	}

	private ISCAJdtWrapper searchProject(IProject project, String typeName,
			IProgressMonitor monitor) {
		IJavaProject javaProject = JavaCore.create(project);
		try {
			IPath path = new Path(typeName);
			// findElement takes a path relative to the source folders, such as
			// "com/acme/Foo.java", and returns null when nothing matches.
			IJavaElement type = javaProject.findElement(path);
			if (type == null) {
				return null;
			}
			return new SCAJdtWrapper(type);
		} catch (JavaModelException e) {
			// A lookup failure is only traced. The project is then treated as not containing the
			// type.
			if (Trace.JAVA_RESOLVER)
				Activator.getTrace().trace(null, NLS.bind(JdtWrapperMessages.EXCEPTION_SEARCHING_FOR_TYPE, typeName, e));
			return null;
		}
	}

	private void addToList(List<ISCAJdtWrapper> list, ISCAJdtWrapper artifact) {
		// Null results, and wrappers equal to one already in the list, are skipped.
		if (artifact == null || list.contains(artifact)) {
			return;
		}

		list.add(artifact);
	}

	private void updateResolutionStatus(String typeName,
			List<ISCAJdtWrapper> jdtWrappers) {
		int severity;
		String message;
		int artifactsCount = jdtWrappers.size();

		assert (jdtWrappers != null && artifactsCount != 1);

		// For example, no hits give an ERROR and three hits give a WARNING. In both cases the
		// message is bound with the type name, and the status is tagged with TYPE_ID.
		if (artifactsCount == 0) {
			severity = IStatus.ERROR;
			message = JdtWrapperMessages.ERR_UNRESOLVED_JAVA_TYPE;
		} else if (artifactsCount > 1) {
			severity = IStatus.WARNING;
			message = JdtWrapperMessages.WARN_MULTIPLE_RESOLVED_JAVA_TYPES;
		} else {
			throw new IllegalArgumentException();
		}

		ResolutionStatus resolutionStatus = new ResolutionStatus(severity, NLS
				.bind(message, typeName), typeName);
		resolutionStatus.setType(TYPE_ID);
		this.status = resolutionStatus;
	}
}
