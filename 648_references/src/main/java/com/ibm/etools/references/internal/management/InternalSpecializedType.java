package com.ibm.etools.references.internal.management;

/**
 * The number the index uses for a link type in place of its id.
 */
public class InternalSpecializedType {

	private int typeid = -1;

	/**
	 * @return the number of the type, -1 before the registry numbered it
	 */
	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
}
