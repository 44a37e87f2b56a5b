// Stand-in for org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit of Eclipse Web Tools
// (org.eclipse.jst.j2ee.ejb), which no registry serves. The edit of a project's J2EE 1.x EJB
// deployment descriptor: here no project holds one loaded through Web Tools, so getEJBJar() is null
// (the callers then read the Java EE 5+ model through the model provider).
package org.eclipse.jst.j2ee.ejb.componentcore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.ejb.EJBJar;

public class EJBArtifactEdit {

	private final IProject project;

	protected EJBArtifactEdit(IProject project) {
		this.project = project;
	}

	public static EJBArtifactEdit getEJBArtifactEditForRead(IProject project) {
		return new EJBArtifactEdit(project);
	}

	public IProject getProject() {
		return project;
	}

	/** The J2EE 1.x EJB deployment descriptor; null: none is loaded. */
	public EJBJar getEJBJar() {
		return null;
	}

	public void dispose() {
		// nothing held
	}
}
