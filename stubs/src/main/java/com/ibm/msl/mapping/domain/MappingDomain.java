// Stand-in for outside code: com.ibm.msl.mapping.domain.MappingDomain of the maker's mapping engine (not in any registry).
package com.ibm.msl.mapping.domain;

/** A mapping domain (the kind of map, by its domain ID) with the handler that applies its rules. */
public class MappingDomain {
	private final String domainID;
	private final DomainHandler domainHandler;

	public MappingDomain(String domainID, DomainHandler domainHandler) {
		this.domainID = domainID;
		this.domainHandler = domainHandler;
	}

	public String getDomainID() {
		return domainID;
	}

	public DomainHandler getDomainHandler() {
		return domainHandler;
	}
}
