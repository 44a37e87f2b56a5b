package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.core.resources.SystemEditableRemoteFile;

import org.eclipse.core.resources.IFile;

/** 
 * This class contains information about an IFS file, which might be any type of file (i.e. pgm, txt file, dbrm, etc).
 * Given this nature, we can't assume anything about the IFS file. The code that works against these files
 * will need to set the properties appropriately for this file.
 */
public class IFSSourceFileResource extends SourceContainerResource implements ISeriesConnectionProvider{
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";
	private SystemEditableRemoteFile remoteIFS;
	
	private String profileName;
	private String connectionName;
	
	private IFile iFile;
	
	public IFSSourceFileResource(SystemEditableRemoteFile remoteIFS){
		super();
		this.remoteIFS = remoteIFS;
		
		// The subsystem names are read before the download, so they are set even when the download
		// fails.
		profileName = this.remoteIFS.getSubSystem().getSystemProfileName();
		connectionName = this.remoteIFS.getSubSystem().getSystemConnectionName();
		
		download(this.remoteIFS);
	}
	

	/**
	 * @return Returns the systemEditableRemoteFile.
	 */
	public SystemEditableRemoteFile getSystemEditableRemoteFile() {
		return remoteIFS;
	}
	
	private void download(SystemEditableRemoteFile remoteFile)
	{
		try
		{
			// Download errors are only logged; iFile and the name may stay unset while remoteIFS
			// stays non-null.
			remoteFile.download(null);
			iFile = remoteFile.getLocalResource();
			String name = iFile.getName();
			int pos = name.lastIndexOf('.');
			// Strips only the last extension, for example "a.b.rpgle" becomes "a.b"; a name
			// beginning with a dot ends up as an empty name.
			if (pos > -1){
				this.setName(name.substring(0, pos));
			}
			else{
				this.setName(name);				
			}
			this.setPath(remoteFile.getAbsolutePath());
		}
		catch(Exception ex){
			ISeriesModelRuntimeProxy.getInstance().logError("IFSSourceFileResource: error downloading IFS file " + remoteFile.getAbsolutePath(), ex);
		}
	}
	
	/**
	 * @return Returns the hostname. 
	 */
	public String getHostName(){
		if (remoteIFS != null){
			return remoteIFS.getSubSystem().getSystemConnection().getHostName();
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the version. 
	 */
	public String getVersion(){
		if (remoteIFS != null){
			return remoteIFS.getRemoteFile().getLastModifiedDate().toString();
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the location. 
	 */
	public String getLocation(){		
		if (remoteIFS != null){
			return CollectorHelper.getRSELocation(profileName, connectionName, remoteIFS.getSubSystem().getFactoryId(), remoteIFS.getAbsolutePath());
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the file extension.
	 */
	public String getType(){
		if (remoteIFS != null){
			return remoteIFS.getRemoteFile().getExtension();
		}
		else{
			return null;
		}
	}
	
	public String getAbsolutePath(){
		return getSystemEditableRemoteFile().getAbsolutePath();
	}
	
	public ISeriesConnection getISeriesConnection(){
		// Recomputed on every call from the file's subsystem connection rather than cached.
		return ISeriesConnection.getConnection(remoteIFS.getSubSystem().getSystemConnection());
	}

	
	/**
	 * @return Returns the iFile.
	 */
	public IFile getIFile() {
		return iFile;
	}
}
