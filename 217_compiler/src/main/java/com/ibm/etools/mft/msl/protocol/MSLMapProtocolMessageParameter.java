package com.ibm.etools.mft.msl.protocol;

/**
 * An input or output of an MSL map: the namespace and name of its item (null namespace for none).
 */
public class MSLMapProtocolMessageParameter {

	private final String itemNamespace;
	private final String itemName;

	public MSLMapProtocolMessageParameter(String itemNamespace, String itemName) {
		this.itemNamespace = itemNamespace;
		this.itemName = itemName;
	}

	public String getItemNamespace() {
		return itemNamespace;
	}

	public String getItemName() {
		return itemName;
	}
}
