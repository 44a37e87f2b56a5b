// Stand-in for outside code: JEM BeanInfo's (org.eclipse.jem.beaninfo, not served) BeaninfoPlugin, only its override-runnable type.
package org.eclipse.jem.internal.beaninfo.core;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class BeaninfoPlugin {

	/** Told of the override files (by path) or loaded override resources a contributor supplies for a class. */
	public interface IContributorOverrideRunnable {
		/** Applies the override file at the given path. */
		void run(String overridePath);

		/** Applies an already loaded override resource. */
		void run(Resource overrideRes);

		/** True if the path was already contributed, so it need not be loaded again. */
		boolean pathContributed(String path);

		/** True if the resource was already contributed, so it need not be loaded again. */
		boolean resourceContributed(URI resourceURI);
	}
}
