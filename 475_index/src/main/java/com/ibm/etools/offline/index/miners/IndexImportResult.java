package com.ibm.etools.offline.index.miners;

import java.io.Serializable;

/**
 * Model that records imported index file related information
 */
public class IndexImportResult implements Serializable {

	// Serialize ID
	private static final long serialVersionUID = 1L;
	
	// status represents the result of import index

	/**
	 * status initial value
	 */
	public static final int STATUS_INITIAL = 0;
	
	/**
	 * import index successfully
	 */
	public static final int STATUS_SUCCESS = 1;

	/**
	 * need re-index on server side (shared remote Folder)
	 */
	public static final int STATUS_NEEDREINDEX = 4;

	/**
	 * import failed, the reason will be put together with
	 * this status
	 */
	public static final int STATUS_FAILED = 5;

	// details will be given together with the status values
	// that are different from each other for - Reason

	// successful status
	/**
	 * details: the index is successfully imported as is and no need to make
	 * any modifications
	 */
	public static final int SUCCESS_DETAILS_NOUPDATE = 10;

	/**
	 * details: the index is successfully imported and processed with delta changes
	 */
    public static final int SUCCESS_DETAILS_UPDATE   = 11;

	/**
	 * Summary details: the index is imported, but updating it with the
	 * delta changes failed
	 */
	public static final int SUCCESS_DETAILS_FAILED_UPDATE = 12;

	//Need re-index reasons
	
	/**
	 * Summary details: need to re-index the project on server side
	 */
	public static final int NEEDREINDEX_REASON_INDEXER_PROPERTIES_DIFFERENT = 40;

	/**
	 * Summary details: need to re-index the project on server side
	 */
	public static final int NEEDREINDEX_REASON_PROJECTSCOPE_FILE_ENCODING_DIFFERENT = 41;

	/**
	 * Summary details: need to re-index the project on server side
	 */
	public static final int NEEDREINDEX_REASON_PROJECTSCOPE_LANGUAGE_ID_DIFFERENT = 42;

	/**
	 * Summary details: need to re-index the project on server side
	 */
	public static final int NEEDREINDEX_REASON_PROJECTSCOPE_LANGUAGE_PROPERTIES_DIFFERENT = 43;

	/**
	 * Summary details: need to re-index the project on server side
	 */
	public static final int NEEDREINDEX_REASON_PROJECTSCOPE_MACROS_INCLUDEPATHS_DIFFERENT = 44;

	/**
	 * Summary details: need to re-index the project on server side
	 */
	public static final int NEEDREINDEX_REASON_PROJECTSCOPE_TOO_MANY_FILES_DIFFERENT = 45;

	public static final int NEEDREINDEX_REASON_PROJECT_NATURE_NOT_MATCH = 46;

	
	//Failed reasons
	
	/**
	 * Import failure reason: index zip file does not exist
	 */
	public static final int FAILED_REASON_OFFLINE_INDEXFILE__ZIP_DONOT_EXIST = 50;

	/**
	 * Import failure reason: index version verification failed
	 */
	public static final int FAILED_REASON_OFFLINE_INDEXFILE__VERSION_NOT_COMPATIBLE = 51;

	/**
	 * Import failure reason: index pdom file does not exist
	 */
	public static final int FAILED_REASON_OFFLINE_INDEXFILE__PDOM_DONOT_EXIST = 52;

	/**
	 * Import failure reason: checksum.properties file does not exist
	 */
	public static final int FAILED_REASON_OFFLINE_INDEXFILE__CHKSUM_DONOT_EXIST = 53;

	/**
	 * Import failure reason: index configuration file does not exist
	 */
	public static final int FAILED_REASON_OFFLINE_INDEXFILE__CONFIG_DONOT_EXIST = 54;

	/**
	 * Import failure reason: exception occurs when unzip the index zip file
	 */
	public static final int FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_UNZIP = 55;

	/**
	 * Import failure reason: exception occurs when transfer the pdom file to new project .pdom file
	 */
	public static final int FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_TRANSFER_PDOM = 56;

	/**
	 * Import failure reason: exception occurs when rewriting the file locations
	 * in the pdom file
	 */
	public static final int FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_CONVERT_LOCATION_IN_PDOM = 57;
	
	/**
	 * Import failure reason: exception occurs when clearing the cached index
	 */
	public static final int FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_CLEAR_INDEX = 58;
	
	/**
	 * Import failure reason: general exception occurs when import index
	 */
	public static final int FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_IMPORT = 59;
	
	//instance variables
	private String importIndexPath;
	
	private String scopeName;
	
	private String status = "0";
	
	/**
	 * The macro definitions and include path related information taken from
	 * the project setting XML file of the imported index.
	 */
	private String macrosInclPathsXML = "";
	
	
	
    private String  reason;
    
    /**
	 * used to display user details message about what have changed between the 
	 * index sync between our import index and Local Workspace index, 
	 * call getNumOfChangeFiles from this model 
	 */
	private int numOfChangeFiles;
	
	/**
	 * used to display user details message about what have changed between the 
	 * index sync between our import index and Local Workspace index, 
	 * call getNumOfAddedFiles from this model 
	 */
	private int numOfAddedFiles;
	
	/**
	 * used to display user details message about what have changed between the 
	 * index sync between our import index and Local Workspace index, 
	 * call getNumOfRemovedFiles from this model 
	 */
	private int numOfRemovedFiles;
	
    public IndexImportResult(String scopeName, String importIndexPath) {
        	 this.scopeName = scopeName;
        	 this.importIndexPath = importIndexPath;
    }
	
	public String getImportIndexPath() {
		return importIndexPath;
	}
	
	public void setStatus(int status) {
		this.status = status+"";
	}
	
	/**
	 * The project Scope Options XML String. You may need to print these
	 * information to help with index. 
	 * @return the project setting XML as a string
	 */
	public String getMacrosInclPathsXML() {
		return macrosInclPathsXML;
	}
	
	public void setMacrosInclPathsXML(String macrosInclPathsXML) {
		this.macrosInclPathsXML = macrosInclPathsXML; 
	}
	
	public int getStatus() {
		return Integer.parseInt(status);
	}
	
	public String getScopeName() {
		return scopeName;
	}

	public int getReason() {
		return Integer.parseInt(reason);
	}

	public void setReason(int reason) {
		this.reason = reason+"";
	}
	public int getNumOfChangeFiles() {
		return numOfChangeFiles;
	}
	public void setNumOfChangeFiles(int numOfChangeFiles) {
		this.numOfChangeFiles = numOfChangeFiles;
	}
	public int getNumOfAddedFiles() {
		return numOfAddedFiles;
	}
	public void setNumOfAddedFiles(int numOfAddedFiles) {
		this.numOfAddedFiles = numOfAddedFiles;
	}
	public int getNumOfRemovedFiles() {
		return numOfRemovedFiles;
	}
	public void setNumOfRemovedFiles(int numOfRemovedFiles) {
		this.numOfRemovedFiles = numOfRemovedFiles;
	}
}
