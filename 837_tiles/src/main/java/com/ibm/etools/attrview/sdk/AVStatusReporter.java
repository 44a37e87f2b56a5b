package com.ibm.etools.attrview.sdk;

/** Attributes view framework: shows the verdict of a validator on the value being entered. */
public interface AVStatusReporter {
	void report(AVValidator validator);
	void clear();
}
