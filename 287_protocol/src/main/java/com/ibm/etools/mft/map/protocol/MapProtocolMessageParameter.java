/*
 * Holds the description of one map parameter: its name, message set, item kind, an optional
 * namespace and item name, and an optional type namespace and type name. Values are set only
 * through the constructors and read back through getters.
 */
package com.ibm.etools.mft.map.protocol;

public class MapProtocolMessageParameter {
	private String paramName, messageSetName, itemKind, namespaceName, itemName, typeName, typeNamespace;

	/**
	 * The type namespace and type name are never assigned here and stay null, so getTypeName and
	 * getTypeNameSpace return null for parameters built this way.
	 */
	public MapProtocolMessageParameter(String paramName, String messageSetName, String itemKind, String namespaceName, String itemName) {
		this.paramName = paramName;
		this.messageSetName = messageSetName;
		this.itemKind = itemKind;
		this.namespaceName = namespaceName;
		this.itemName = itemName;
	}

	/**
	 * The type namespace comes before the type name in the arguments, the reverse of the getter
	 * pairing, so callers must keep this order.
	 */
	public MapProtocolMessageParameter(String paramName, String messageSetName, String itemKind, String namespaceName, String itemName, String typeNamespace, String typeName) {
		this.paramName = paramName;
		this.messageSetName = messageSetName;
		this.itemKind = itemKind;
		this.namespaceName = namespaceName;
		this.itemName = itemName;
		this.typeName = typeName;
		this.typeNamespace = typeNamespace;
	}

	public String getItemKind() {
		return itemKind;
	}

	public String getItemName() {
		return itemName;
	}

	public String getMessageSetName() {
		return messageSetName;
	}

	public String getNamespaceName() {
		return namespaceName;
	}

	public String getParamName() {
		return paramName;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getTypeNameSpace() {
		return typeNamespace;
	}
}
