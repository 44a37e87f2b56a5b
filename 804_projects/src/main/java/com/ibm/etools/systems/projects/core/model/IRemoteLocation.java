/*
 * A remote location: a connection name and a path, comparable to others.
 */
package com.ibm.etools.systems.projects.core.model;

public interface IRemoteLocation extends Comparable<IRemoteLocation> {
	public String getConnectionName();
	public String getPath();
	public String toString();
}
