// Stand-in for org.eclipse.jst.common.project.facet.core.JavaFacet of Eclipse Web Tools 3.x
// (org.eclipse.jst.common.project.facet.core), which no registry serves: Maven Central has the
// Web Tools 2.0 bundle, without it. The Java project facet ("java") and its versions, as version
// strings that callers look up on the facet.
package org.eclipse.jst.common.project.facet.core;

public final class JavaFacet {

	public static final String ID = "java"; //$NON-NLS-1$

	/** A version of the Java facet, by its version string. */
	public static final class Version {

		private final String versionString;

		Version(String versionString) {
			this.versionString = versionString;
		}

		public String getVersionString() {
			return versionString;
		}
	}

	public static final Version VERSION_1_5 = new Version("1.5"); //$NON-NLS-1$

	public static final Version VERSION_1_6 = new Version("1.6"); //$NON-NLS-1$

	public static final Version VERSION_1_7 = new Version("1.7"); //$NON-NLS-1$

	private JavaFacet() {
	}
}
