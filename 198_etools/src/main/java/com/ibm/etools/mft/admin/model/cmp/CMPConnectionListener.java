package com.ibm.etools.mft.admin.model.cmp;

/** Told when the connection to a domain's Configuration Manager is made, fails or is closed. */
public interface CMPConnectionListener {

	void cmpConnectionChange(CMPConnectionEvent event);
}
