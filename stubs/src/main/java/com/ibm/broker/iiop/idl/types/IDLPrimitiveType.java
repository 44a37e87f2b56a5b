// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a basic type (integer, floating, char, wchar, boolean, octet, any, Object, string, wstring, fixed); the
// unbounded and bounded string and wstring types are primitives too.
package com.ibm.broker.iiop.idl.types;

import org.omg.CORBA.TCKind;

public class IDLPrimitiveType extends IDLType {

	protected final String fName;

	public IDLPrimitiveType(int kind, String name) {
		super(kind);
		fName = name;
	}

	public String getName() {
		return fName;
	}

	/** The kinds the schema mapping has a type for; any, Object, long double, fixed and TypeCode have none. */
	public boolean isSupported() {
		switch (fKind) {
		case TCKind._tk_boolean:
		case TCKind._tk_char:
		case TCKind._tk_wchar:
		case TCKind._tk_double:
		case TCKind._tk_float:
		case TCKind._tk_octet:
		case TCKind._tk_short:
		case TCKind._tk_ushort:
		case TCKind._tk_long:
		case TCKind._tk_ulong:
		case TCKind._tk_longlong:
		case TCKind._tk_ulonglong:
		case TCKind._tk_string:
		case TCKind._tk_wstring:
			return true;
		default:
			return false;
		}
	}

	public String toString() {
		return fName;
	}
}
