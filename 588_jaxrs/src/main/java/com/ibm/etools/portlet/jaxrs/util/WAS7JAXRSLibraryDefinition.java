package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.framework.Version;

/**
 * The IBM JAX-RS jars of the Web 2.0 feature pack of the WebSphere Portal v7.0 runtimes: the jars
 * below <runtime>/web2fep of each installed (not stub) v7.0 portal runtime whose feature pack level
 * brings the requested JAX-RS version (0: 1.0.1 and later, 1: 1.0.1.1 and later, 2: the mobile
 * pack 1.1.0.0 and later).
 */
public class WAS7JAXRSLibraryDefinition {

	public static final String WP70_RUNTIME_TYPE_ID = "com.ibm.ws.ast.st.runtime.v70.portal"; //$NON-NLS-1$

	private final int jarsVersion;

	public WAS7JAXRSLibraryDefinition(int jarsVersion) {
		this.jarsVersion = jarsVersion;
	}

	public int getJarsVersion() {
		return jarsVersion;
	}

	/** The jar paths, sorted; empty when no runtime has a matching feature pack. */
	public List<String> getJars() {
		List<String> jars = new ArrayList<String>();
		IRuntime[] runtimes = ServerCore.getRuntimes();
		for (int i = 0; i < runtimes.length; i++) {
			IRuntime rt = runtimes[i];
			if (rt.isStub() || rt.getLocation() == null || rt.getRuntimeType() == null
					|| !WP70_RUNTIME_TYPE_ID.equals(rt.getRuntimeType().getId())) {
				continue;
			}
			if (supports(featurePackVersion(rt))) {
				collectJars(new File(rt.getLocation().toFile(), Web2FeaturePackUtil.WEB20FEP_ID), jars);
			}
		}
		Collections.sort(jars);
		return jars;
	}

	/** Whether the feature pack at that level brings this definition's JAX-RS version. */
	boolean supports(Version version) {
		if (jarsVersion == 0) {
			return LibraryProviderUtil.isWeb20FeP101orHigher(version);
		} else if (jarsVersion == 1) {
			return LibraryProviderUtil.isWeb20FeP1011orHigher(version);
		}
		return LibraryProviderUtil.isWeb20FePMobile1100orHigher(version);
	}

	private static Version featurePackVersion(IRuntime rt) {
		String v = WASRuntimeUtil.getWASProductVersion(rt, Web2FeaturePackUtil.WEB20MOBILEFEP_ID);
		if (v == null || v.length() == 0) {
			v = WASRuntimeUtil.getWASProductVersion(rt, Web2FeaturePackUtil.WEB20FEP_ID);
		}
		return v == null || v.length() == 0 ? null : new Version(v);
	}

	private static void collectJars(File dir, List<String> jars) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				collectJars(files[i], jars);
			} else if (files[i].getName().endsWith(".jar")) { //$NON-NLS-1$
				jars.add(files[i].getAbsolutePath());
			}
		}
	}
}
