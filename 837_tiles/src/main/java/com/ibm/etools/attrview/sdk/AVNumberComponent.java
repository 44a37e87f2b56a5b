package com.ibm.etools.attrview.sdk;

/** Attributes view framework: a data or part whose value is a number. */
public interface AVNumberComponent extends AVComponent {
	int getNumber();
}
