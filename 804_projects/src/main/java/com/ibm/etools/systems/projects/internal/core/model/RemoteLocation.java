/*
 * Stores a connection name and a path, both set once in the constructor, and prints them as
 * "(connection) path", e.g. (host1) /home/u. Equality and ordering both treat connection names
 * case-insensitively and paths case-sensitively.
 */
package com.ibm.etools.systems.projects.internal.core.model;

import com.ibm.etools.systems.projects.core.model.IRemoteLocation;

public class RemoteLocation implements IRemoteLocation {

	private String _connectionName;
	private String _location;
	
	public RemoteLocation(String connectionName, String location) {
		_connectionName = connectionName;
		_location = location;
	}
	
	@Override
	public String getConnectionName() {
		return _connectionName;
	}

	@Override
	public String getPath() {
		return _location;
	}
	
	// Overload, not an override of Object.equals; connection names compare case-insensitively
	public boolean equals(IRemoteLocation l) {
		if (l == null) {
			return false;
		}
		
		// Two nulls match for each field, so a location with a null name and path equals another
		// such location.
		if (((_connectionName != null && l.getConnectionName() != null && _connectionName.toLowerCase().equals(l.getConnectionName().toLowerCase())) 
				|| (_connectionName == null && l.getConnectionName() == null))
		    &&
			((_location != null && _location.equals(l.getPath())) || (_location == null && l.getPath() == null)))
		{	
			return true;
		}
		
		return false;
	}
	
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("(").append(_connectionName).append(") ").append(_location);
		
		return str.toString();
	}
	
	/**
	 * Orders by lowercased connection name, then by path: (Sys, /b) against (sys, /a) gives a
	 * positive result. A null field on either side throws NullPointerException.
	 */
	public int compareTo(IRemoteLocation o) {
		
		if (o == null) {
			throw new ClassCastException();
		}
		
		if (_connectionName.toLowerCase().equals(o.getConnectionName().toLowerCase())) {
			return _location.compareTo(o.getPath());	
		} else {
			return _connectionName.toLowerCase().compareTo(o.getConnectionName().toLowerCase());
		}
	}
}
