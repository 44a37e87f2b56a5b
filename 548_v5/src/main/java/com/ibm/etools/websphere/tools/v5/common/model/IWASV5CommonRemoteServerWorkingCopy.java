package com.ibm.etools.websphere.tools.v5.common.model;

import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;

/**
 * Working copy of a remote v5 server that transfers files (in no part; the members its editor pages call): its
 * remote-file-transfer connection data, and storing that data back in the server's attribute.
 */
public interface IWASV5CommonRemoteServerWorkingCopy {
	RFTConnectionData getRFTConnectionData();

	void saveRFTConnectionDataAttribute();
}
