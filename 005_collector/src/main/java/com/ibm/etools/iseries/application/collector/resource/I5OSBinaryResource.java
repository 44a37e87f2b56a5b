package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;

/** 
 * This class contains information about a OS/400 program, file, srv pgm, etc.
 * This is used by the program collector. 
 */
public class I5OSBinaryResource extends CollectorResource implements ISeriesConnectionProvider{
	/**
	 * Resource for a built object identified by library, name and type rather than by source text.
	 */
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";
	
	private ISeriesConnection connection;
	private String library;
	
	/**
	 * Creates a binary resource for an object
	 * @param connection the connection the object belongs to
	 * @param library the object's library
	 * @param name the object's name
	 * @param type the object's type
	 */
	public I5OSBinaryResource(ISeriesConnection connection, String library, String name, String type) {
		super();
		this.connection = connection;
		this.library = library;
		this.setName(name);
		this.setType(type);
	}
	
	public String getLibrary() {
		return library;
	}
	
	/**
	 * @return The connection associated with this resource. Most collectors use a single connection so that this resource can be used on any
	 * collector.
	 */
	public ISeriesConnection getISeriesConnection(){
		return connection;
	}
	
	/**
	 * @return Returns the hostname. 
	 */
	public String getHostName(){
		// A binary resource has no host name, version or location of its own, so these return
		// null.
		return null;
	}
	
	/**
	 * @return Returns the version. 
	 */
	public String getVersion(){
		return null;
	}
	
	/**
	 * @return Returns the location. 
	 */
	public String getLocation(){
		return null;
	}
	
	/**
	 * @return Returns the full path (library and object name).
	 */
	public String getAbsolutePath(){
		// Uses the library/name form, for example "MYLIB/MYPGM". A null library prints as
		// "null/MYPGM".
		return getLibrary() + "/" + getName();
	}

}
