/*
 * Stand-in for the maker's profile library's IProcessImage (not served): a process of a read profile.
 */
package com.ibm.vpa.profile.core.model;

public interface IProcessImage {
	int getPID();
}
