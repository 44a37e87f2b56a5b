// Stand-in for outside code: JEM BeanInfo's (org.eclipse.jem.beaninfo, not served) BeanInfoContributorAdapter.
package org.eclipse.jem.internal.beaninfo.core;

import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.beaninfo.core.BeaninfoPlugin.IContributorOverrideRunnable;
import org.eclipse.jem.java.JavaClass;
import org.osgi.framework.Bundle;

/** Base for BeanInfo contributors: contributes no overrides unless a subclass does. */
public class BeanInfoContributorAdapter {

	/** Hands the runnable the overrides for the class; the adapter has none. */
	public void runOverrides(IPath packagePath, String className, JavaClass javaClass, ResourceSet rset, IContributorOverrideRunnable runnable) {
	}

	/**
	 * Loads the override file at relativePath in the bundle into rset. Returns null when the runnable already has that
	 * resource or the file cannot be loaded.
	 */
	protected Resource loadOverrideResource(Bundle bundle, String relativePath, ResourceSet rset, IContributorOverrideRunnable runnable) {
		URI uri = URI.createPlatformPluginURI(bundle.getSymbolicName() + '/' + relativePath, true);
		if (runnable.resourceContributed(uri))
			return null;
		Resource res = rset.createResource(uri);
		if (res == null)
			return null;
		try {
			res.load(rset.getLoadOptions());
			return res;
		} catch (IOException e) {
			rset.getResources().remove(res);
			return null;
		}
	}
}
