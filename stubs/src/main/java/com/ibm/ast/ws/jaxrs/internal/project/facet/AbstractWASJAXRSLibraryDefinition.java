/*
 * Stand-in for com.ibm.ast.ws.jaxrs.internal.project.facet.AbstractWASJAXRSLibraryDefinition of the
 * application server JAX-RS tooling (the maker's): the IBM JAX-RS jars of the server runtimes. getJars asks
 * each defined server runtime that the subclass shows (shouldShowInCombo of its runtime type) to add
 * its jars (addJars); addIBMJars adds every jar below <runtime>/web2fep.
 */
package com.ibm.ast.ws.jaxrs.internal.project.facet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public abstract class AbstractWASJAXRSLibraryDefinition {

	private static final String WEB20FEP_FOLDER = "web2fep"; //$NON-NLS-1$

	private final int jarsVersion;

	/** Set by the subclass's addJars when the runtime's feature pack brings the JAX-RS version asked for. */
	protected boolean featurePackInstalled = false;

	private final List<String> jars = new ArrayList<String>();

	public AbstractWASJAXRSLibraryDefinition() {
		this(0);
	}

	public AbstractWASJAXRSLibraryDefinition(int jarsVersion) {
		this.jarsVersion = jarsVersion;
	}

	public int getJarsVersion() {
		return jarsVersion;
	}

	public boolean isFeaturePackInstalled() {
		return featurePackInstalled;
	}

	public abstract boolean shouldShowInCombo(String runtimeID);

	protected abstract void addJars(IRuntime rt) throws Exception;

	/** The jar paths of the runtimes this definition shows, in the order found. */
	public List<String> getJars() {
		jars.clear();
		IRuntime[] runtimes = ServerCore.getRuntimes();
		for (int i = 0; i < runtimes.length; i++) {
			IRuntime rt = runtimes[i];
			if (rt.getRuntimeType() == null || !shouldShowInCombo(rt.getRuntimeType().getId()))
				continue;
			try {
				addJars(rt);
			} catch (Exception e) {
				// a runtime whose install cannot be read adds no jars
			}
		}
		return new ArrayList<String>(jars);
	}

	/** Adds every jar below the Web 2.0 feature pack folder of the runtime installed at location. */
	protected void addIBMJars(IPath location) {
		if (location != null)
			collect(new File(location.toFile(), WEB20FEP_FOLDER));
	}

	private void collect(File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				collect(files[i]);
			else if (files[i].getName().endsWith(".jar") && !jars.contains(files[i].getAbsolutePath())) //$NON-NLS-1$
				jars.add(files[i].getAbsolutePath());
		}
	}
}
