package com.ibm.etools.unix.launch.pdt;

/**
 * One engineLocator of the debugLocator extension point: the default install path of the remote
 * debug engine on the connections of a system type.
 */
public class DebugEngineDefaultPath {

	private String _id;
	private String _systemType;
	private String _defaultPath;

	/**
	 * @param id the id of the engine locator
	 * @param systemType the id of the system type the path is for
	 * @param defaultPath the default path of the debug engine on that system type
	 */
	public DebugEngineDefaultPath(String id, String systemType, String defaultPath) {
		_id = id;
		_systemType = systemType;
		_defaultPath = defaultPath;
	}

	public String getId() {
		return _id;
	}

	public String getSystemType() {
		return _systemType;
	}

	public String getDefaultPath() {
		return _defaultPath;
	}
}
