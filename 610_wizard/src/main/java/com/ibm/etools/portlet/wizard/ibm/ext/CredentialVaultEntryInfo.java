/*
 * Value holder implementing ICVEntryInfo with a slot name and an integer slot type. Both are set
 * once in the constructor and returned unchanged by the getters.
 */
package com.ibm.etools.portlet.wizard.ibm.ext;

import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;

public class CredentialVaultEntryInfo implements ICVEntryInfo {

	private String slotName;
	private int slotType;
	
	public CredentialVaultEntryInfo(String slotName, int type) {
		this.slotName = slotName;
		this.slotType = type;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo#getSlotName()
	 */
	public String getSlotName() {
		return this.slotName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo#getSlotType()
	 */
	public int getSlotType() {
		return this.slotType;
	}

}
