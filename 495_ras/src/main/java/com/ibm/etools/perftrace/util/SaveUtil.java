package com.ibm.etools.perftrace.util;

import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Saves model resources.
 */
public class SaveUtil {

	/** Writes the resource to its URI; the monitor, when given, shows the resource being saved. */
	public static void saveResource(IProgressMonitor monitor, Resource resource) throws Exception {
		if (monitor != null)
			monitor.subTask(resource.getURI().toString());
		resource.save(Collections.EMPTY_MAP);
	}
}
