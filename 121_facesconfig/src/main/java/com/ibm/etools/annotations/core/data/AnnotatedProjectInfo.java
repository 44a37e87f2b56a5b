package com.ibm.etools.annotations.core.data;

import com.ibm.etools.annotations.core.internal.AnnotatedProjectInitializationJob;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;

/**
 * The annotation info of one project: the project's Java types that carry a given annotation, read
 * from the Java search index of the project's sources and libraries.
 */
public class AnnotatedProjectInfo {

	private final IProject project;

	private AnnotatedProjectInitializationJob initializationJob;

	private boolean initialized;

	AnnotatedProjectInfo(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	/** The job that is making the project's index ready, or null when none runs (any more). */
	public synchronized AnnotatedProjectInitializationJob getInitializationJob() {
		return initializationJob;
	}

	synchronized void setInitializationJob(AnnotatedProjectInitializationJob job) {
		initializationJob = job;
	}

	public synchronized boolean isInitialized() {
		return initialized;
	}

	/** Called by the initialization job when it is done: the info is ready and the job is dropped. */
	public synchronized void initializationDone() {
		initialized = true;
		initializationJob = null;
	}

	/**
	 * The types of the project (its sources and libraries) that carry the annotation of the given
	 * qualified name, one info a type, in the order the search finds them; empty when the project is
	 * no Java project.
	 */
	public AnnotatedClassInfo[] getAnnotatedClassInfos(String annotationName) {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null || !javaProject.exists())
			return new AnnotatedClassInfo[0];
		int lastDot = annotationName.lastIndexOf('.');
		final String simpleName = annotationName.substring(lastDot + 1);
		final String qualifiedName = annotationName;
		final Set<IType> types = new LinkedHashSet<IType>();
		SearchPattern pattern = SearchPattern.createPattern(annotationName, IJavaSearchConstants.ANNOTATION_TYPE,
				IJavaSearchConstants.REFERENCES, SearchPattern.R_EXACT_MATCH | SearchPattern.R_CASE_SENSITIVE);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject },
				IJavaSearchScope.SOURCES | IJavaSearchScope.APPLICATION_LIBRARIES);
		SearchRequestor requestor = new SearchRequestor() {
			public void acceptSearchMatch(SearchMatch match) throws CoreException {
				// only a reference that annotates a type counts (not an import, field type, ...)
				if (match.getElement() instanceof IType) {
					IType type = (IType) match.getElement();
					if (type.getAnnotation(simpleName).exists() || type.getAnnotation(qualifiedName).exists())
						types.add(type);
				}
			}
		};
		try {
			new SearchEngine().search(pattern, new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant() },
					scope, requestor, null);
		} catch (CoreException e) {
			JavaCore.getPlugin().getLog().log(e.getStatus());
		}
		List<AnnotatedClassInfo> infos = new ArrayList<AnnotatedClassInfo>();
		for (IType type : types)
			infos.add(new AnnotatedClassInfo(type));
		return infos.toArray(new AnnotatedClassInfo[infos.size()]);
	}

	/** The project as a Java project (for the initialization job). */
	public IJavaProject getJavaProject() {
		return JavaCore.create(project);
	}
}
