package com.ibm.etools.webtools.dojo.core.distributions.api;

/**
 * A Dojo distribution the project setup offers as provided metadata or source (the Dojo core's distributions API is in
 * no part; written with the members the part's callers use).
 */
public interface DojoDistribution {

	/** @return the Dojo version this distribution holds, e.g. "1.7.2" */
	String getVersion();

	/** @return the name the setup pages show for this distribution */
	String getLabel();

	/** @return the absolute path on disk of this distribution's Dojo sources (the folder holding dojo/, dijit/ …) */
	String getSourceAbsolutePathOnDisk();

	/** @return this distribution's id */
	String getId();

	/** @return the path, inside the bundle named by {@link #getBundleId()}, of the archive of this distribution's sources */
	String getZipPath();

	/** @return the symbolic name of the bundle that ships this distribution's archive */
	String getBundleId();
}
