package com.ibm.etools.osgi.rad.ext.ant.task;

import org.apache.tools.ant.BuildException;
import org.osgi.framework.Version;

/**
 * The nested &lt;bundle id="..." version="..."/&gt; element of the OSGi export and import tasks: a
 * bundle named by its symbolic name and version.
 */
public class OSGIAntBundle {

	private String id;
	private Version version = Version.emptyVersion;

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @throws BuildException when the text is not an OSGi version (major.minor.micro.qualifier)
	 */
	public void setVersion(String version) {
		try {
			this.version = Version.parseVersion(version);
		} catch (IllegalArgumentException e) {
			throw new BuildException("The bundle version " + version + " is not valid: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public String getId() {
		return id;
	}

	public Version getVersion() {
		return version;
	}
}
