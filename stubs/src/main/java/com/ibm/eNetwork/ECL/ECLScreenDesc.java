// Stand-in for Host On-Demand's screen description (com.ibm.eNetwork.ECL.ECLScreenDesc): a named
// list of screen descriptors (strings at positions, field counts, cursor position, attributes)
// that together recognize one host screen. Only what the terminal tools call.
package com.ibm.eNetwork.ECL;

import java.util.Vector;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;

public class ECLScreenDesc implements Cloneable {
	private String name = ""; //$NON-NLS-1$
	private Vector descriptors = new Vector();

	public ECLScreenDesc() {
	}

	public ECLScreenDesc(String name) {
		this.name = name;
	}

	public String GetName() {
		return name;
	}

	public void SetName(String name) {
		this.name = name;
	}

	public void AddDescriptor(ECLScreenDescriptor d) {
		descriptors.addElement(d);
	}

	public void RemoveDescriptor(ECLScreenDescriptor d) {
		descriptors.removeElement(d);
	}

	public Vector GetDescriptors() {
		return descriptors;
	}

	public void SetDescriptors(Vector v) {
		descriptors = v == null ? new Vector() : v;
	}

	private ECLScreenDescriptor first(Class c) {
		for (int i = 0; i < descriptors.size(); i++) {
			Object d = descriptors.elementAt(i);
			if (c.isInstance(d)) return (ECLScreenDescriptor) d;
		}
		return null;
	}

	/** The field count descriptor, or null. */
	public com.ibm.eNetwork.ECL.screenreco.ECLSDFields GetSDFields() {
		return (com.ibm.eNetwork.ECL.screenreco.ECLSDFields) first(com.ibm.eNetwork.ECL.screenreco.ECLSDFields.class);
	}

	/** The input field count descriptor, or null. */
	public com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields GetSDInputFields() {
		return (com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields) first(com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields.class);
	}

	/** The field checksum descriptor, or null. */
	public com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum GetSDChecksum() {
		return (com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum) first(com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum.class);
	}

	public void Clear() {
		descriptors.removeAllElements();
	}

	/** A copy with copies of the descriptors. */
	public Object clone() {
		try {
			ECLScreenDesc c = (ECLScreenDesc) super.clone();
			c.descriptors = new Vector();
			for (int i = 0; i < descriptors.size(); i++) {
				c.descriptors.addElement(((ECLScreenDescriptor) descriptors.elementAt(i)).clone());
			}
			return c;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** The text form of a field attribute byte (as a hexadecimal number). */
	public static String AttribToString(int attr) {
		return "0x" + Integer.toHexString(attr & 0xFF); //$NON-NLS-1$
	}
}
