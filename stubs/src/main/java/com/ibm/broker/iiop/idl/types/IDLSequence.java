// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a sequence of an element type, with its bound (0 for an unbounded sequence).
package com.ibm.broker.iiop.idl.types;

import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;

import org.omg.CORBA.TCKind;

public class IDLSequence extends IDLComplexType {

	protected final IDLType fSequenceType;
	protected final int fBound;

	public IDLSequence(IDLType sequenceType, int bound, IDLTypeParent typeParent) {
		super(TCKind._tk_sequence, null, typeParent);
		fSequenceType = sequenceType;
		fBound = bound;
	}

	public IDLType getSequenceType() {
		return fSequenceType;
	}

	public int getBound() {
		return fBound;
	}

	public boolean isSupported() {
		return fSequenceType != null && fSequenceType.isSupported();
	}

	public String toString() {
		return "sequence<" + fSequenceType + (fBound > 0 ? ", " + fBound : "") + ">"; //-NLS-1$ //-NLS-2$ //-NLS-3$
	}
}
