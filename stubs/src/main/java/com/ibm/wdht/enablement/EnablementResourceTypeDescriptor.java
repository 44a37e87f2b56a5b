// Stand-in for the maker's runtime enablement (licence) framework, not served.
package com.ibm.wdht.enablement;

public class EnablementResourceTypeDescriptor implements IEnablementResourceTypeDescriptor {
	private final String name;
	private final int type;

	public EnablementResourceTypeDescriptor(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
