/*
 * Maps a debugger stack frame to source by chaining locators built for a set of projects. For each
 * project, construction adds a JSP locator and then a Java locator, and getSourceElement queries
 * them in that order.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.etools.websphere.tools.jspdebug.JSPSourceLocator;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.sourcelookup.JavaSourceLocator;

public class ProjectsSourceLocator implements ISourceLocator {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	private ISourceLocator sourceLocatorLst[];

	public ProjectsSourceLocator(IProject[] projectLst) {
		initProjects(projectLst);
	}
	public Object getSourceElement(IStackFrame stackFrame) {
		Object sourceElement = null;
		int i = 0;
		// Stops at the first non-null answer. For projects A and B the order is JSP(A), Java(A),
		// JSP(B), Java(B), so JSP lookups win within a project.
		while (sourceElement == null && i < sourceLocatorLst.length) {
			sourceElement = sourceLocatorLst[i++].getSourceElement(stackFrame);
		}

		return sourceElement;
	}
	private void initProjects(IProject[] projectLst) {
		IJavaProject javaProject;
		IProject project;
		if (projectLst == null)
			return;

		Vector sourceLocatorVector = new Vector();
		JSPSourceLocator jspSourceLocator = null;
		JavaSourceLocator projectSourceLocator = null;
		for (int i = 0; i < projectLst.length; i++) {
			project = projectLst[i];
			try {
				// A project without the Java nature, or one whose locators cannot be built, throws
				// here and is skipped by the catch.
				javaProject = (IJavaProject) project.getNature(JavaCore.NATURE_ID);

				jspSourceLocator = new JSPSourceLocator(javaProject.getProject());
				sourceLocatorVector.addElement(jspSourceLocator);
				projectSourceLocator = new JavaSourceLocator(javaProject);
				sourceLocatorVector.addElement(projectSourceLocator);
			} catch (Exception exc) {
				continue;
			}
		}
		// May be shorter than twice the project count, or empty, in which case getSourceElement
		// returns null.
		sourceLocatorLst = new ISourceLocator[sourceLocatorVector.size()];
		sourceLocatorVector.copyInto(sourceLocatorLst);
	}
}
