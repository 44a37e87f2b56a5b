/*
 * Result of an archive scan: a status, OK (0) or ERROR (-1), and the property sets found.
 * ScanArchiveCommand pairs ERROR with a null list, so callers check getVal before reading
 * getActivityProperties.
 */
package com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

public class ScanArchiveResponse implements Serializable, ITransferObject {
	
	public static final int OK = 0;
	public static final int ERROR = -1;

	private final int _val;
	private final List<Properties> _listActivityProperties;
	
	public ScanArchiveResponse(int val, List<Properties> listActivityProperties) {
		_val = val;
		_listActivityProperties = listActivityProperties;
	}

	public int getVal() {
		return _val;
	}
	
	public List<Properties> getActivityProperties() {
		return _listActivityProperties;
	}

}
