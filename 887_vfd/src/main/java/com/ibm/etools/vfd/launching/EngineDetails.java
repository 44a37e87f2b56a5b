package com.ibm.etools.vfd.launching;

/**
 * A small class for holding a flow engine name and its process ID
 * for the engine selection dialog.
 */
public class EngineDetails {
	
	/**
	 * The name and process ID are fixed once the object is built; there are no setters.
	 */
	private String fEngineName;
	private String fEngineProcessID;	

	
	public EngineDetails(String engineName, String engineProcessID) {
		fEngineName = engineName;
		fEngineProcessID = engineProcessID;		
	}	
	

	/**
	 * @return Returns the fEngineName.
	 */
	public String getEngineName() {
		return fEngineName;
	}
	/**
	 * @return Returns the fEngineProcessID.
	 */
	public String getEngineProcessID() {
		return fEngineProcessID;
	}	
	
	public String getEngineDescription() {	
		// For example, name "eng1" with process ID "123" gives "eng1 [123]"; a null field shows as
		// "null".
		return fEngineName + " [" //$NON-NLS-1$
					+ fEngineProcessID + "]"; //$NON-NLS-1$
	}

}
