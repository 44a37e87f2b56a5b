package com.ibm.etools.iwd.core.internal.common;

import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;

/**
 * Basic data structure for re-publish app component(s)
 *
 */
public class IWDComponentUpdateContext {
	
	
	/**
	 * Plain holder with no checks: every field may be null until its setter is called.
	 */
	protected String appID_;
	protected String deployID_;
	protected IWDConnection connection_;
	protected Map<String, String> compInfo_;
	/**
	 * The list is stored by reference, so later changes by the caller show through getArtifacts.
	 */
	protected List<IPath> artifacts_;
	
	protected List<String> configIDs_;
	
	/**
	 * Set the application id
	 * 
	 * @param newID new ID
	 */
	public void setAppID(String newID) {
		appID_ = newID;
	}

	/**
	 * Return the application id
	 * 
	 * @return app id
	 */
	public String getAppID() {
		return appID_;
	}

	/**
	 * Set the deployment id.
	 * 
	 * @param newID
	 */
	public void setDeployID(String newID) {
		deployID_ = newID;
	}

	/**
	 * Return the deployment re-pulish was requested against.
	 * 
	 * @return deployment id
	 */
	public String getDeployID() {
		return deployID_;
	}


	/**
	 * Set the connection information
	 * 
	 * @param newConn new connection object
	 */
	public void setConnection(IWDConnection newConn) {
		connection_ = newConn;
	}
	
	/**
	 * Return the conection associated with the workspace.
	 * 
	 * @return connection object
	 */
	public IWDConnection getConnection() {
		return connection_;
	}

	
	/**
	 * Set the artifacts associated with the re-publish request
	 * 
	 * @param newArtifact all artifacts associated with the re-publish request
	 */
	public void setArtifacts(List<IPath> newArtifact) {
		artifacts_ = newArtifact;
	}
	
	
	/**
	 * Return the artifacts that is associated with the re-pulish request
	 * 
	 * @return all artifacts associated with this project component that needs to be re-publish
	 */
	public List<IPath> getArtifacts() {
		return artifacts_;
	}
	

	/**
	 * Set IWD related component's meta info
	 * 
	 * @param newInfo
	 */
	public void setComponentInfo(Map<String, String> newInfo) {
		compInfo_ = newInfo;
	}
	
	/**
	 * Return the component's meta data.
	 * 
	 * @return component's meta data store at IWD
	 */
	public Map<String, String> getComponentInfo() {
		return compInfo_;
	}

	/**
	 * Stored as given; a null or shared list is kept as it is.
	 */
	public void setConfigIDs(List<String> newIDs) {
		configIDs_ = newIDs;
	}

	public List<String> getConfigIDs() {
		return configIDs_;
	}
}
