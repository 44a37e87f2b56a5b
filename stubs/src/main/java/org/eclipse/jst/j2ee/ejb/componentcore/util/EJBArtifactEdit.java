// Stand-in for org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit of Eclipse Web Tools
// (org.eclipse.jst.j2ee.ejb), which no registry serves. The edit of a project's J2EE 1.x EJB
// deployment descriptor: here no project holds one loaded through Web Tools, so getEJBJar() is null
// (the callers then read the Java EE 5+ model through the model provider).
package org.eclipse.jst.j2ee.ejb.componentcore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class EJBArtifactEdit {

	private final IProject project;

	protected EJBArtifactEdit(IProject project) {
		this.project = project;
	}

	public static EJBArtifactEdit getEJBArtifactEditForRead(IProject project) {
		return new EJBArtifactEdit(project);
	}

	/** The edit of the component's project. */
	public static EJBArtifactEdit getEJBArtifactEditForRead(IVirtualComponent component) {
		return new EJBArtifactEdit(component.getProject());
	}

	/**
	 * The component the project references under the EJB client JAR name of its deployment
	 * descriptor; null when no descriptor is loaded, it names no client JAR or no reference has
	 * that archive name.
	 */
	public IVirtualComponent getEJBClientJarModule() {
		EJBJar jar = getEJBJar();
		String clientJar = jar == null ? null : jar.getEjbClientJar();
		if (clientJar == null)
			return null;
		IVirtualReference[] references = ComponentCore.createComponent(project).getReferences();
		for (int i = 0; i < references.length; i++) {
			if (clientJar.equals(references[i].getArchiveName()))
				return references[i].getReferencedComponent();
		}
		return null;
	}

	/** The edit of the component's project, for a caller that saves what it changes. */
	public static EJBArtifactEdit getEJBArtifactEditForWrite(IVirtualComponent component) {
		return new EJBArtifactEdit(component.getProject());
	}

	/** Saves the descriptor when it was changed: none is loaded here, so there is nothing to save. */
	public void saveIfNecessary(org.eclipse.core.runtime.IProgressMonitor monitor) {
		// nothing loaded, nothing changed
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
