// Stand-in for the maker's Installation Manager install information (com.ibm.cic.install.info),
// which is never fetched. No Installation Manager installation can be had here.
package com.ibm.cic.install.info;

import org.osgi.framework.Version;

/** A package (offering or fix) installed at an installation location. */
public interface IPackage {

	String getId();

	String getName();

	Version getVersion();

	/** "offering", "fix", ... */
	String getKind();
}
