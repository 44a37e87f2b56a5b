// Stand-in for org.eclipse.jst.j2ee.project.WebUtilities of Eclipse Web Tools 3.x (org.eclipse.jst.j2ee),
// which no registry serves: Maven Central has Web Tools 2.0 only.
// A web project's library modules are the references its component deploys to WEB-INF/lib.
package org.eclipse.jst.j2ee.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class WebUtilities {

	/** The references of the project's web component whose runtime path is /WEB-INF/lib; empty when none. */
	public static IVirtualReference[] getLibModules(IProject project) {
		List<IVirtualReference> result = new ArrayList<IVirtualReference>();
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			IVirtualReference[] refs = component.getReferences();
			for (int i = 0; i < refs.length; i++) {
				if (refs[i].getRuntimePath() != null && "/WEB-INF/lib".equals(refs[i].getRuntimePath().makeAbsolute().removeTrailingSeparator().toString())) //$NON-NLS-1$
					result.add(refs[i]);
			}
		}
		return result.toArray(new IVirtualReference[result.size()]);
	}
}
