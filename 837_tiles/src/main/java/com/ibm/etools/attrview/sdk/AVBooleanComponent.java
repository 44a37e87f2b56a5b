package com.ibm.etools.attrview.sdk;

/** Attributes view framework: a data or part whose value is on or off. */
public interface AVBooleanComponent extends AVComponent {
	boolean getBoolean();
}
