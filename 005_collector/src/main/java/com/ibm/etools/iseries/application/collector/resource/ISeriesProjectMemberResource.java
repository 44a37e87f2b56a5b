/*
 * Describes a file in a local iSeries project, taking the connection from the caller, the name
 * from the file name without its last extension, and the path from the file-system location.
 * Nothing is fetched remotely, so the host name is null. The version comes from the download
 * timestamp stored in the file's properties, and the location is the workspace path.
 */
package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.core.SystemIFileProperties;

import java.util.Date;

import org.eclipse.core.resources.IFile;

/** 
 * This class contains information about a iSeries Project member.
 */
public class ISeriesProjectMemberResource extends SourceContainerResource implements ISeriesConnectionProvider{
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";
	private IFile iFile;
	private String name;
	private ISeriesConnection connection;

	public ISeriesProjectMemberResource(IFile file, ISeriesConnection connection){
		super();
		this.connection = connection;
		iFile = file;
		name = iFile.getName();
		// Only the last extension is removed, so "PAYROLL.SRC.RPGLE" becomes "PAYROLL.SRC", and a
		// name starting with a dot such as ".project" becomes an empty string.
		int index = name.lastIndexOf('.');
		if (index != -1){
			name = name.substring(0,index);
		}
		this.setName(name);
		this.setPath(iFile.getLocation().toString());
	}
	
	/**
	 * @return Returns the iFile.
	 */
	public IFile getIFile() {
		return this.iFile;
	}
	
	/**
	 * @return Returns the hostname. 
	 */
	public String getHostName(){
		return null;
	}
	
	/**
	 * @return Returns the version. 
	 */
	public String getVersion(){
		if (iFile != null){
			SystemIFileProperties properties = new SystemIFileProperties(iFile);
			// The stored timestamp is passed to Date as milliseconds since the epoch.
			return new Date(properties.getDownloadFileTimeStamp()).toString();
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the location. 
	 */
	public String getLocation(){
		if (iFile != null){
			// The location is the workspace path in OS form, while the path set in the constructor
			// is the file-system location.
			return iFile.getFullPath().toOSString();
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the file extension.
	 */
	public String getType(){
		if (iFile != null){
			return iFile.getFileExtension();
		}
		else{
			return null;
		}
	}
	
	public String getAbsolutePath(){
		return getIFile().getFullPath().toString();
	}
	
	public ISeriesConnection getISeriesConnection(){
		return connection;
	}
	

}
