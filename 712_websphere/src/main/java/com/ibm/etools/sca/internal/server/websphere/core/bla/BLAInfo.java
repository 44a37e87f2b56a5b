package com.ibm.etools.sca.internal.server.websphere.core.bla;

import java.util.HashMap;

/**
 * Represents the data necessary for the correct BLA execution.
 */
/**
 * @ibm-spi
 */
public class BLAInfo {

	private String blaName;
	private String assetID;
	private String blaID;
	private String cuID;
	private String blaDescription;
	private String mapTargets;
	private String storageType;
	private String assetName;
	private String assetArchivePath;
	private String cuSourceID;
	private String deployableUnits;
	/**
	 * The option maps are never null by default, but their setters accept null.
	 */
	private HashMap<String, String> cuOptions = new HashMap<String, String>();
	private HashMap<String, String> appDeploymentOptions = new HashMap<String, String>();
	
//	CreateBLADelegate properties
	private String name;
	private String description;
	private HashMap<String, String> blaOptions = new HashMap<String, String>();

//	ImportAssetDelegate properties
	private HashMap<String, String> assetOptions = new HashMap<String, String>();
	/**
	 * Unlike the other strings, destination defaults to an empty string rather than null.
	 */
	private String destination="";
	private String typeAspect;
	private String validate;
	private String targetID;
	public String getTargetID() {
		return targetID;
	}

	public void setTargetID(String targetID) {
		this.targetID = targetID;
	}

	private String filePermission;
	private String relationship;
	private boolean localCommandManager=false;
	/**
	 * Force delete defaults to true.
	 */
	private boolean forceDelete=true;
	
	public boolean isForceDelete() {
		return forceDelete;
	}

	public void setForceDelete(boolean forceDelete) {
		this.forceDelete = forceDelete;
	}

	/**
	 * The BLA info for the Unit Test
	 */
	public BLAInfo () {
		// The no-arg constructor is used by configureBLAInfo and copyBLAInfo, which then overwrite
		// these defaults.
		this("Unit_Test_BLA", "Unit Test BLA","unitTestBLA");		
	}
	
	/**
	 * Create a new BLA to be deployed to the current server
	 * @param blaName 
	 * @param blaDescription optional
	 * @param blaID optional
	 */
	public BLAInfo(String blaName, String blaDescription, String blaID) {
		setBlaName(blaName);
		setBlaDescription(blaDescription);
		setBlaID(blaID);
	}

	/**
	 * @return Returns the blaName.
	 */
	public String getBlaName() {
		return blaName;
	}
	
	/**
	 * @param name The blaName to set.
	 */
	public void setBlaName(String name) {
		this.blaName = name;
	}
	
	/**
	 * @return Returns the assetID.
	 */
	public String getAssetID() {
		return assetID;
	}
	/**
	 * @param assetID The assetID to set.
	 */
	public void setAssetID(String assetID) {
		this.assetID = assetID;
	}
	/**
	 * @return Returns the blaID.
	 */
	public String getBlaID() {
		return blaID;
	}
	
	/**
	 * @param blaID The blaID to set. Optional. 
	 */
	public void setBlaID(String blaID) {
		this.blaID = blaID;
	}
	/**
	 * @return Returns the cuID.
	 */
	public String getCuID() {
		return cuID;
	}
	/**
	 * @param cuID The cuID to set.
	 */
	public void setCuID(String cuID) {
		this.cuID = cuID;
	}
	/**
	 * @return Returns the blaDescription.
	 */
	public String getBlaDescription() {
		return blaDescription;
	}
	/**
	 * @param blaDescription The blaDescription to set. Optional
	 */
	public void setBlaDescription(String blaDescription) {
		this.blaDescription = blaDescription;
	}

	/**
	 * @return Returns the mapTargets.
	 */
	public String getMapTargets() {
		return mapTargets;
	}
	/**
	 * @param mapTargets The mapTargets to set.
	 */
	public void setMapTargets(String mapTargets) {
		this.mapTargets = mapTargets;
	}
	/**
	 * @return Returns the storageType.
	 */
	public String getStorageType() {
		return storageType;
	}
	/**
	 * @param storageType The storageType to set. Optional
	 */
	public void setStorageType(String storageType) {
		this.storageType = storageType;
	}
	/**
	 * @return Returns the assetName.
	 */
	public String getAssetName() {
		return assetName;
	}
	/**
	 * @param assetName The assetName to set.
	 */
	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}
	/**
	 * @return Returns the assetPath.
	 */
	public String getAssetPath() {
		return assetArchivePath;
	}
	/**
	 * @param assetPath The assetPath to set. Optional
	 */
	public void setAssetPath(String assetPath) {
		this.assetArchivePath = assetPath;
	}
	/**
	 * @return Returns the cuSourceID.
	 */
	public String getCuSourceID() {
		return cuSourceID;
	}
	/**
	 * @param cuSourceID The cuSourceID to set. Optional
	 */
	public void setCuSourceID(String cuSourceID) {
		this.cuSourceID = cuSourceID;
	}
	/**
	 * @return Returns the deployableUnits.
	 */
	public String getDeployableUnits() {
		return deployableUnits;
	}
	/**
	 * @param deployableUnits The deployableUnits to set.
	 */
	public void setDeployableUnits(String deployableUnits) {
		this.deployableUnits = deployableUnits;
	}

	/**
	 * @return Returns the cuOptions.
	 */
	public HashMap<String, String> getCuOptions() {
		return cuOptions;
	}
	/**
	 * @param cuOptions The cuOptions to set. Optional
	 */
	public void setCuOptions(HashMap<String, String> cuOptions) {
		this.cuOptions = cuOptions;
	}

	/**
	 * @return Returns the appDeploymentOptions.
	 */
	public HashMap<String, String> getAppDeploymentOptions() {
		return appDeploymentOptions;
	}
	/**
	 * @param options The appDeploymentsOptions to set. Optional
	 */
	public void setAppDeploymentOptions(HashMap<String, String> options) {
		this.appDeploymentOptions = options;
	}
	

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set. Optional
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return Returns blaOptions
	 */
	public HashMap<String, String> getBlaOptions() {
		return blaOptions;
	}

	/**
	 * @param blaOptions The blaOptions to set. Optional
	 */
	public void setBlaOptions(HashMap<String, String> blaOptions) {
		this.blaOptions = blaOptions;
	}
	
	/**
	 * @return Returns assetOptions
	 */
	public HashMap<String, String> getAssetOptions() {
		return assetOptions;
	}

	/**
	 * @param assetOptions The assetOptions to set. Optional
	 */
	public void setAssetOptions(HashMap<String, String> assetOptions) {
		this.assetOptions = assetOptions;
	}
	
	/**
	 * @return Returns destination
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * @param destination The destination to set. Optional
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}
	
	/**
	 * @return Returns the typeAspect.
	 */
	public String getTypeAspect() {
		return typeAspect;
	}
	/**
	 * @param typeAspect The typeAspect to set. Optional
	 */
	public void setTypeAspect(String typeAspect) {
		this.typeAspect = typeAspect;
	}

	
	/**
	 * @return Returns validate. Optional
	 */
	public String getValidate() {
		return validate;
	}

	/**
	 * @param validate The validate value to set. Optional
	 */
	public void setValidate(String validate) {
		this.validate = validate;
	}
	
	/**
	 * @return Returns filePermission. Optional
	 */
	public String getFilePermission() {
		return filePermission;
	}

	/**
	 * @param filePermission The filePermission to set. Optional
	 */
	public void setFilePermission(String filePermission) {
		this.filePermission = filePermission;
	}
	
	/**
	 * @return Returns relationship. Optional
	 */
	public String getRelationship() {
		return relationship;
	}

	/**
	 * @param relationship The relationship to set. Optional
	 */
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	
	/**
	 * Returns whether the deployment should use a local command manager 
	 * 
	 * @return if the option "-local" has been set
	 */
	public boolean isLocalCommandManager() {
		return localCommandManager;
	}

	public void setLocalCommandManager(boolean localCommandManager) {
		this.localCommandManager = localCommandManager;
	}
	
	public String toString() {
		// Only the BLA, CU, asset and target fields are listed here. Descriptions, destination and
		// the flags are omitted.
		String toString = "BLA ID: "+blaID+"\n"+
								"BLA name: "+blaName+"\n"+
								"BLA options: "+blaOptions+"\n"+
								"CU ID: "+cuID+"\n"+
								"CU source id: "+cuSourceID+"\n"+
								"CU options: "+cuOptions+"\n"+
								"Asset ID: "+assetID+"\n"+
								"Asset name: "+assetName+"\n"+
								"Asset archive path: "+assetArchivePath+"\n"+
								"Deployable Units: "+deployableUnits+"\n"+
								"Map targets: "+mapTargets+"\n"+
								"Target ID: "+targetID+"\n";
		
		return toString;
	}
}
