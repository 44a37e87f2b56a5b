package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 ItemDescription type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class ItemDescription extends ExtensibleTypeImpl {
	private String itemName;
	private LocalizedString description;

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public LocalizedString getDescription() {
		return description;
	}

	public void setDescription(LocalizedString description) {
		this.description = description;
	}
}
