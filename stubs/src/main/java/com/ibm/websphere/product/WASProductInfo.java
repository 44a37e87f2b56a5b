/*
 * Stand-in for the application server's product information API (com.ibm.websphere.product),
 * which no registry serves. It reads the product files an installation keeps in
 * <install root>/properties/version/*.product. Only the members the project calls are present.
 */
package com.ibm.websphere.product;

/** One installed application server product: its id (BASE, ND, EXPRESS...), name and version. */
public class WASProductInfo {
	private final String id;
	private final String name;
	private final String version;

	public WASProductInfo(String id, String name, String version) {
		this.id = id;
		this.name = name;
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
