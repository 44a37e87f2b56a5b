package com.ibm.etools.model2.faces.index.facesconfig;

import org.eclipse.core.resources.IProject;

/**
 * An action of a managed bean (a public no-argument method returning String) as the handle factory
 * keys it: the method name, the bean name and the project. Two objects with the same three values
 * are equal, so the key of an action handle can be made again to find or remove the handle.
 */
public final class FacesActionObject {

	private final String actionName;

	private final String beanName;

	private final IProject project;

	public FacesActionObject(String actionName, String beanName, IProject project) {
		this.actionName = actionName;
		this.beanName = beanName;
		this.project = project;
	}

	public String getActionName() {
		return actionName;
	}

	public String getBeanName() {
		return beanName;
	}

	public IProject getProject() {
		return project;
	}

	public boolean equals(Object o) {
		if (!(o instanceof FacesActionObject))
			return false;
		FacesActionObject other = (FacesActionObject) o;
		return same(actionName, other.actionName) && same(beanName, other.beanName) && same(project, other.project);
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		int h = actionName == null ? 0 : actionName.hashCode();
		h = 31 * h + (beanName == null ? 0 : beanName.hashCode());
		return 31 * h + (project == null ? 0 : project.hashCode());
	}
}
