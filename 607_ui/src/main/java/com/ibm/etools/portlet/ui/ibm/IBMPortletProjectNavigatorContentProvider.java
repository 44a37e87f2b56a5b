/*
 * Hands only project nodes to the inherited portlet navigator content logic. Java project wrappers
 * are first unwrapped to their underlying project.
 */
package com.ibm.etools.portlet.ui.ibm;

import com.ibm.etools.portlet.navigator.PortletProjectNavigatorContentProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Content provider for Project Explorer view
 * 
 */
public class IBMPortletProjectNavigatorContentProvider extends PortletProjectNavigatorContentProvider {
	@Override
	public Object[] getChildren(Object parentElement) {
		Object[] children = null;
		// A Java project wrapper is replaced by its IProject so both forms of a project get the
		// same children. Any other element falls through and gets null.
		if (parentElement instanceof IJavaProject) {
			parentElement = ((IJavaProject) parentElement).getProject();
		}

		if (parentElement instanceof IProject) {
			children =  super.getChildren(parentElement);
		}
		return children;
	}
}
