package com.ibm.etools.attrview.sdk;

/** Attributes view framework: a data or part that offers its value in a typed form. */
public interface AVComponent {
}
