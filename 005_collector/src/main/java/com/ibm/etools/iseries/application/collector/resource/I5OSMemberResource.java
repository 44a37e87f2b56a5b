/*
 * Wraps a remote source physical file member and downloads it while it is being built, which fills
 * in the local IFile, name, path and the cached profile and connection names. If the member lookup
 * returns null or the download reports failure, remoteMember is set to null and the null-guarded
 * getters for host name, version, location and type return null. A download that throws is logged
 * and the exception is rethrown from the constructor. getAbsolutePath and getISeriesConnection
 * require a non-null remoteMember.
 */
package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.resources.ISeriesEditableSrcPhysicalFileMember;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.core.messages.SystemMessageException;

import org.eclipse.core.resources.IFile;

/** 
 * This class contains information about an OS/400 source member.
 */
public class I5OSMemberResource extends SourceContainerResource implements ISeriesConnectionProvider{
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";
	private ISeriesEditableSrcPhysicalFileMember remoteMember;
	private IFile iFile;
	
	private String profileName;
	private String connectionName;
	
	public I5OSMemberResource(ISeriesEditableSrcPhysicalFileMember remoteMember) throws Exception {
		super();
		this.remoteMember = remoteMember;
		
		// A null member is logged and remoteMember is cleared, so no download is tried and the
		// constructor still returns normally.
		if (this.remoteMember.getMember() == null) {
			ISeriesModelRuntimeProxy.getInstance().logError("I5OSMemberResource, iSeries member from editablesrcphysicalfilemember is null " + this.remoteMember.getFullName());
			this.remoteMember = null;
		}
		else
		download(this.remoteMember);
	}
	
	private void download(ISeriesEditableSrcPhysicalFileMember rmtMbr) throws Exception {		
		try {
			// Attempt download of the member.
			boolean success = rmtMbr.download(null, false, true);	
			// The cached fields are set only on this success path; on failure they stay null.
			if (success) {
				iFile = rmtMbr.getLocalResource();
				this.setName(rmtMbr.getMember().getName());
				this.setPath(rmtMbr.getAbsolutePath());			
				
				// Cache profile/connection for use in getLocation()
				profileName = rmtMbr.getSubSystem().getSystemProfileName();
				connectionName = rmtMbr.getSubSystem().getSystemConnectionName();
			}
			else {
				ISeriesModelRuntimeProxy.getInstance().logError("I5OSMemberResource, unable to download member " + rmtMbr.getFullName());
				// Clearing remoteMember marks the resource unusable without failing construction.
				this.remoteMember = null;
			}
		}
		catch (Exception ex){
			ISeriesModelRuntimeProxy.getInstance().logError("I5OSMemberResource, unable to download member " + rmtMbr.getFullName(), ex);
			// Rethrowing makes the constructor throw, so the caller never receives an instance.
			throw ex;
		}
				
	}

	/**
	 * @return Returns the iseriesEditableSourceFileMember.
	 */
	public ISeriesEditableSrcPhysicalFileMember getISeriesEditableSrcPhysicalFileMember() {
		return remoteMember;
	}
	
	/**
	 * @return Returns the hostname. 
	 */
	public String getHostName(){
		if (remoteMember != null){
			ISeriesConnection conn = remoteMember.getISeriesConnection();
			if (conn != null){
				return conn.getHostName();
			}
			else{
				return null;
			}
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the version. 
	 */
	public String getVersion(){
		if (remoteMember != null){
			try {
				// The version is the member's creation date in its toString form; a lookup error
				// is logged and gives null.
				return remoteMember.getMember().getCreationDate().toString();
			}
			catch (SystemMessageException ex) {
				ISeriesModelRuntimeProxy.getInstance().logError("I5OSMemberResource, unable to download member " + remoteMember.getFullName(), ex);
				return null;
			}
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the location. 
	 */
	public String getLocation(){		
		if (remoteMember != null){
			ISeriesConnection conn = remoteMember.getISeriesConnection();
			if (conn != null){				
				// The profile and connection names cached during download are joined with the
				// subsystem factory id and the member path; conn is only checked for null here.
				return CollectorHelper.getRSELocation(profileName, connectionName, remoteMember.getSubSystem().getFactoryId(), remoteMember.getAbsolutePath());
			}
			else{
				return null;
			}
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the member type.
	 */
	public String getType(){
		if (remoteMember != null){
			if (remoteMember.getMember() != null) {
				return remoteMember.getMember().getType();
			} else {
				return null;
			}
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the iFile.
	 */
	public IFile getIFile() {
		return this.iFile;
	}
	
	public String getAbsolutePath(){
		return getISeriesEditableSrcPhysicalFileMember().getAbsolutePath();
	}
	
	public ISeriesConnection getISeriesConnection(){
		// This requires a non-null remoteMember, meaning a member that was found and downloaded.
		return remoteMember.getISeriesConnection();
	}

}
