/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.physical;

/** How an MVS resource maps to a local file: its local file extension. */
public interface IMVSFileMapping {
	String getLocalFileExtension();

	void setLocalFileExtension(String extension);

	/** The code page of the resource on the host; null when the mapping sets none. */
	default String getHostCodePage() {
		return null;
	}
}
