package com.ibm.etools.multicore.plie.confidence;

/** The confidence an attribute test gives: a value in [0,1], kept as the highest reported. */
public class LogicInferenceConfidenceFactor {
	private double value;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = Math.max(0.0, Math.min(1.0, value));
	}
}
