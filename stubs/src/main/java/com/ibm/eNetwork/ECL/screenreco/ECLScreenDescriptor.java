// Stand-in for Host On-Demand's screen descriptor base (com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor):
// one recognition condition of a screen description; optional and inverted flags.
package com.ibm.eNetwork.ECL.screenreco;

public abstract class ECLScreenDescriptor implements Cloneable {
	protected boolean optional;
	protected boolean invertMatch;

	public boolean IsOptional() {
		return optional;
	}

	public void SetOptional(boolean b) {
		optional = b;
	}

	public boolean IsInvertMatch() {
		return invertMatch;
	}

	public void SetInvertMatch(boolean b) {
		invertMatch = b;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
