/*
 * Hidden root of the function selection tree. It creates the shared helper from the offered
 * functions and keeps one entry per distinct project, sorted by name, as its model children.
 */
package com.ibm.etools.mapping.dialogs.callfunc.tree;

import com.ibm.etools.mapping.actions.map.ICalledFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A root node within an
 * {@link FCTreeViewer selection tree}.
 * <p>
 * The specified root is a dummy node whos
 * only child list is the  nodes representing project model objects.
 * </p>
 *
 */
public class FCRootTreeNode extends AbstractFCTreeNode {

	protected List fChildrenList;

	public FCRootTreeNode(List validFunctions) {
		super(new FCTreeNodeHelper(validFunctions)); 
		Iterator functionIter = validFunctions.iterator();
		
		fChildrenList = new ArrayList();
		while(functionIter.hasNext()) {
			ICalledFunction function = (ICalledFunction) functionIter.next();
			// Only the first required project groups a function, which matches how the content
			// provider assigns functions to projects.
			IProject project = (IProject) function.getRequiredProjects().get(0);
			if(!fChildrenList.contains(project))
				fChildrenList.add(project);
			Collections.sort(fChildrenList, new ProjectComparator());
		}
	}
 
	protected List getModelChildren() {
		return fChildrenList;
	}

	protected AbstractFCTreeNode createModelChildNode(Object child) {
		return getHelper().getTreeNodeFactory().createAbstractFCTreeNode(child);
	}

	public final Object getModelObject() {
		return null;
	}

	/**
	 * The base class decides whether children exist by populating them from getModelChildren, so
	 * returning false here does not hide the projects.
	 */
	public final boolean hasModelChildren() {
		return false;
	}

	private class ProjectComparator implements Comparator {
		public int compare(Object arg0, Object arg1) {
			IProject p0 = (IProject) arg0;
			IProject p1 = (IProject) arg1;
			// Plain String order is case-sensitive, so a project named "Beta" sorts before
			// "alpha".
			return p0.getName().compareTo(p1.getName());
		}
    }
}
