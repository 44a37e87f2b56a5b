// Stand-in: the mapping engine's MappingDomainUI (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.ui.domain;

/** Stand-in for the mapping engine's MappingDomainUI (com.ibm.msl.mapping.ui, not available): the UI of one mapping domain, by its domain ID. */
public class MappingDomainUI {
	private final String domainID;

	public MappingDomainUI(String domainID) {
		this.domainID = domainID;
	}

	public String getDomainID() {
		return domainID;
	}
}
