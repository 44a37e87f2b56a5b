package com.ibm.etools.wdt.server.core.security;

/**
 * A named member of a security role.
 */
public interface IRoleMember {
	/**
	 * Set the name of the role member
	 * 
	 * @param name
	 */
	public void setName(String name);

	/**
	 * @return the name of the role member
	 */
	public String getName();
}
