/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.rse.mvs.client.ui;

/** Texts of the z/OS remote systems UI. */
public class MVSClientUIResources {
	public static String MVSFileResourceAdapter_CouldNotOpenEditor = "Could not open an editor on {0}."; //$NON-NLS-1$
}
