/*
 * Written for this build (msg30): the entry of PropertyList's name sets, which it uses unqualified
 * from its own package; two keys are equal when they name the same message property.
 */
package com.ibm.etools.mft.rad.enqueue.model;

class Key {

	private final String name;

	Key(String name) {
		this.name = name;
	}

	public boolean equals(Object other) {
		return other instanceof Key && (name == null ? ((Key) other).name == null : name.equals(((Key) other).name));
	}

	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	public String toString() {
		return name;
	}
}
