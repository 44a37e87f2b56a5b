package com.ibm.etools.javaee.cdi.ui.internal.quickfix;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Enum to make it easier to work with CDI facets
 */
public enum CDIFacet {
	v1_0("1.0", "1.6", "1.7", "1.8"),
	v1_2("1.2", "1.7", "1.8"),
	v2_0("2.0", "1.8");

	public static final String CDI_FACET_ID = "com.ibm.etools.javaee.cdi"; //$NON-NLS-1$

	private final String version;

	private final List<String> supportedJavaVersion;

	private final IProjectFacetVersion facetVersion;

	CDIFacet(String version, String... javaVersionArray) {
		this.version = version;
		// Arrays.asList gives a fixed-size list backed by the array; sorting it in place is
		// allowed.
		this.supportedJavaVersion = Arrays.asList(javaVersionArray);
		// The binary search in isJavaVersionSupported needs this ordering. Strings sort lexically,
		// which matches numeric order for the "1.x" values listed here.
		Collections.sort(supportedJavaVersion);
		// The facet is looked up once, when the enum is first loaded, so the CDI facet must
		// already be registered by then.
		this.facetVersion = ProjectFacetsManager.getProjectFacet(CDI_FACET_ID).getVersion(version);
	}

	/**
	 * Returns the version string for this CDI facet
	 */
	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		// Shows the facet and its version, for example "<facet> 2.0", instead of the constant
		// name.
		return getFacet().toString() + " " + getFacetVersion().toString(); //$NON-NLS-1$
	}

	/**
	 * Returns the CDIFacet for the provided version string
	 */
	public static CDIFacet getByVersionString(String strVersion) {
		// Any string that matches no constant falls back to v1_0, including null, because
		// equalsIgnoreCase(null) is false.
		CDIFacet version = v1_0;
		for (CDIFacet c : CDIFacet.values()){
			if(c.getVersion().equalsIgnoreCase(strVersion)){
				version = c;
				break;
			}
		}

		return version;
	}

	/**
	 * Returns the IProjectFacetVersion for the CDI facet represented by this.
	 */
	public IProjectFacetVersion getFacetVersion() {
		return facetVersion;
	}

	/**
	 * Returns the IProjectFacet for CDI
	 */
	public IProjectFacet getFacet() {
		return facetVersion.getProjectFacet();
	}

	/**
	 * Returns true if the string version of the revision
	 * is supported in this version of cdi
	 */
	public boolean isJavaVersionSupported(String jdtVersion) {
		// Only exact string matches count, so "1.8" matches but "8" or "1.8.0" does not.
		return Collections.binarySearch(supportedJavaVersion, jdtVersion) >= 0;
	}
}
