// Stand-in for org.eclipse.jst.j2ee.internal.componentcore.JavaEEBinaryComponentHelper of Eclipse Web
// Tools 3.x (org.eclipse.jst.j2ee), which no registry serves (Maven Central has Web Tools 2.0). Reads
// the deployment descriptor model of a binary module (an archive in an EAR); here no archive model
// is read, so the root object is null.
package org.eclipse.jst.j2ee.internal.componentcore;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JavaEEBinaryComponentHelper {

	private final IVirtualComponent component;

	public JavaEEBinaryComponentHelper(IVirtualComponent component) {
		this.component = component;
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	/** The module's deployment descriptor root (EJBJar, WebApp …); null: none read. */
	public Object getPrimaryRootObject() {
		return null;
	}

	public void dispose() {
		// nothing held
	}
}
