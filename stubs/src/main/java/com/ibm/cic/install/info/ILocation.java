// Stand-in for the maker's Installation Manager install information (com.ibm.cic.install.info),
// which is never fetched. No Installation Manager installation can be had here.
package com.ibm.cic.install.info;

/** An installation location (package group) and the packages installed there. */
public interface ILocation {

	IPackage[] getPackages();
}
