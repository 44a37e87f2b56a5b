// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// the base of every IDL type; its kind is a CORBA TypeCode kind (org.omg.CORBA.TCKind value), turned into a TCKind
// only when asked, so that parsing needs no CORBA classes at run time.
package com.ibm.broker.iiop.idl.types;

import org.omg.CORBA.TCKind;

public abstract class IDLType {

	protected final int fKind;

	protected IDLType(int kind) {
		fKind = kind;
	}

	public TCKind getTypeCode() {
		return TCKind.from_int(fKind);
	}

	/** Whether the broker's CORBA support (the XML schema mapping) can carry values of this type. */
	public abstract boolean isSupported();
}
