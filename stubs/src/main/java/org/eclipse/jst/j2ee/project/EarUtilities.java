// Stand-in for org.eclipse.jst.j2ee.project.EarUtilities of Eclipse Web Tools 3.x (org.eclipse.jst.j2ee),
// which no registry serves: Maven Central has Web Tools 2.0 only.
// An EAR's J2EE module references are its references to Java EE components (web, EJB, client, connector).
package org.eclipse.jst.j2ee.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class EarUtilities {

	public static IVirtualReference[] getJ2EEModuleReferences(IVirtualComponent earComponent) {
		List<IVirtualReference> result = new ArrayList<IVirtualReference>();
		IVirtualReference[] refs = earComponent.getReferences();
		for (int i = 0; i < refs.length; i++) {
			if (JavaEEProjectUtilities.isJEEComponent(refs[i].getReferencedComponent())) {
				result.add(refs[i]);
			}
		}
		return result.toArray(new IVirtualReference[result.size()]);
	}

	/** The EAR projects whose components reference the project's component. */
	public static IProject[] getReferencingEARProjects(IProject project) {
		List<IProject> result = new ArrayList<IProject>();
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			IVirtualComponent[] refComponents = component.getReferencingComponents();
			for (int i = 0; i < refComponents.length; i++) {
				if (JavaEEProjectUtilities.isEARProject(refComponents[i].getProject())) {
					result.add(refComponents[i].getProject());
				}
			}
		}
		return result.toArray(new IProject[result.size()]);
	}
}
