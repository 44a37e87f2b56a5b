package com.ibm.etools.annotations.core.internal;

import com.ibm.etools.annotations.core.data.AnnotatedProjectInfo;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.TypeNameRequestor;

/**
 * Makes a project's annotation info ready: waits until the Java search index holds the project's
 * sources and libraries, then marks the info initialized.
 */
public class AnnotatedProjectInitializationJob extends Job {

	private final AnnotatedProjectInfo info;

	public AnnotatedProjectInitializationJob(AnnotatedProjectInfo info) {
		super("AnnotatedProjectInitializationJob"); //$NON-NLS-1$
		this.info = info;
		setSystem(true);
		setPriority(Job.BUILD);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			IJavaProject javaProject = info.getJavaProject();
			if (javaProject != null && javaProject.exists()) {
				IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject },
						IJavaSearchScope.SOURCES | IJavaSearchScope.APPLICATION_LIBRARIES);
				// a type name query that waits until the index is ready for the scope
				new SearchEngine().searchAllTypeNames(null, 0, null, 0, IJavaSearchConstants.ANNOTATION_TYPE, scope,
						new TypeNameRequestor() {
						}, IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, monitor);
			}
		} catch (CoreException e) {
			return e.getStatus();
		} finally {
			info.initializationDone();
		}
		return Status.OK_STATUS;
	}
}
