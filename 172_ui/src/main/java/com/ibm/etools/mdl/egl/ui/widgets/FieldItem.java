package com.ibm.etools.mdl.egl.ui.widgets;

import java.util.List;

/**
 * A field with a name, a key flag and a list of roles.
 */

public class FieldItem {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	private String name = "";
	private boolean isKey;
	private List roles;

	/**
	 * Returns the isKey.
	 * 
	 * @return boolean
	 */

	public boolean isKey() { //Key or Not?
		return isKey;
	}

	public List getRoles() {
		return roles;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param _name
	 *            The name to set
	 */

	public void setName(String _name) {
		this.name = _name;
	}

	/**
	 * Sets the isKey.
	 * 
	 * @param isKey
	 *            The isKey to set
	 */
	public void isKey(boolean isKey) { //Key or Not?

		this.isKey = isKey;
	}

	/**
	 * Sets the roles.
	 * 
	 * @param _roles
	 *            The roles to set
	 */
	public void setRoles(List _roles) {
		this.roles = _roles;
	}

}
