/*
 * Builds an ordered chain of source locators, a JSP locator followed by a Java locator for each
 * given project, and answers a debug stack frame's source lookup with the first non-null result in
 * that order.
 */
package com.ibm.etools.weblogic.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.sourcelookup.JavaSourceLocator;

public class WeblogicProjectsSourceLocator implements ISourceLocator {
	
	
	/**
	 * Order matters: for a project P1 followed by P2, the order is P1 JSP, P1 Java, P2 JSP, P2
	 * Java, and earlier locators win.
	 */
	private ISourceLocator[]	sourceLocators;

	public WeblogicProjectsSourceLocator(IProject[] projects) {
		if (projects != null) {
			int size = projects.length;
			List locators = new ArrayList(size);
			for (int i = 0; i < size; i++) {
				try {
					locators.add(new WeblogicJSPSourceLocator(projects[i]));
					locators.add(new JavaSourceLocator((IJavaProject)projects[i].getNature(JavaCore.NATURE_ID)));
				} catch (Exception e) {
				}
			}
			sourceLocators = new ISourceLocator[locators.size()];
			locators.toArray(sourceLocators);
		} else {
			sourceLocators = new ISourceLocator[0];
		}
	}

	/**
	 * @see org.eclipse.debug.core.model.ISourceLocator#getSourceElement(IStackFrame)
	 */
	public Object getSourceElement(IStackFrame stackFrame) {
		Object sourceElement = null;
		int length = sourceLocators.length;
		for (int i = 0; i < length; i++) {
			sourceElement = sourceLocators[i].getSourceElement(stackFrame);
			if (sourceElement != null)
				return sourceElement;
		}
		// Also reached when no project was given, since the array is then empty.
		return null;
	}


}
