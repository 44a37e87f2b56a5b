package com.ibm.etools.multicore.tuning.views.source;

/**
 * A function definition found in a source file: where its declarator starts, how long it is and its text.
 */
public class FunctionLocation {
	private final int offset;
	private final int length;
	private final String signature;

	public FunctionLocation(int offset, int length, String signature) {
		this.offset = offset;
		this.length = length;
		this.signature = signature;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return signature;
	}
}
