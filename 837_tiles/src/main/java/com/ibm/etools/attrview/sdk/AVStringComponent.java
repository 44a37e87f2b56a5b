package com.ibm.etools.attrview.sdk;

/** Attributes view framework: a data or part whose value is free text (read through getValue). */
public interface AVStringComponent extends AVComponent {
}
