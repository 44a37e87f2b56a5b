/*
 * Records in CLEANED the name of each project whose clean method is called, while build does
 * nothing. CLEANED is static and shared with the scenario application, so every access
 * synchronizes on it, and TreeSet keeps the names sorted for the joined output.
 */
package com.ibm.etools.mft.index.test.scenario;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.IProgressMonitor;

/** A flow project builder that notes which projects were cleaned (rebuilt from nothing). */
public class CountingBuilder extends IncrementalProjectBuilder {

	public static final Set<String> CLEANED = new TreeSet<String>();

	protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) {
		return null;
	}

	protected void clean(IProgressMonitor monitor) {
		synchronized (CLEANED) {
			CLEANED.add(getProject().getName());
		}
	}
}
