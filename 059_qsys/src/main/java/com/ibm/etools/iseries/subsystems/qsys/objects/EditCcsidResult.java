/*
 * Holds the job, file and result CCSIDs for an edit. On the first call to getResultCcsid or
 * useHexCcsidForOpen it decides, once, whether the open must run under the hex CCSID. Setters
 * called after that no longer change the decision.
 */
package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.objects.QSYSObjectService;

public class EditCcsidResult implements QSYSObjectService.EditCcsidAPI {
	public static final int CCSID_HEX = 65535;
	public static final int CCSID_UTF8_1208 = 1208;
	private int jobCcsid = -1;
	private int fileCcsid = -1;
	private int resultCcsid = -1;
	private int recoveryCcsid = -1;
	private boolean _resolved = false;
	private boolean _useHexCcsidForOpen = false;

	public void setJobCcsid(int ccsid) {
		jobCcsid = ccsid;
	}

	public void setFileCcsid(int ccsid) {
		fileCcsid = ccsid;
	}

	public void setResultCcsid(int ccsid) {
		resultCcsid = ccsid;
	}

	private void resolve() {
		if (!_resolved) {
			_resolved = true;
			// Example: file 1208 with any job CCSID other than 65535 gives result 1208 and a hex
			// open, and keeps the old result for recoverCcsid.
			if ((fileCcsid == CCSID_UTF8_1208) && (jobCcsid != CCSID_HEX)) {
				recoveryCcsid = resultCcsid;
				_useHexCcsidForOpen = true;
				resultCcsid = fileCcsid;
			}
		}
	}

	public int getResultCcsid() {
		resolve();
		return resultCcsid;
	}

	public boolean useHexCcsidForOpen() {
		resolve();
		return _useHexCcsidForOpen;
	}

	public void recoverCcsid() {
		resultCcsid = recoveryCcsid;
	}

}
