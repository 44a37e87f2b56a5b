package com.ibm.etools.attrview.sdk;

/** Attributes view framework: the rule by which two values count as the same. */
public interface AVValueTester {
	boolean test(String value1, String value2);
}
