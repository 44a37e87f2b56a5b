package com.ibm.etools.eflow.seqflow;

/** The palette template from which the sequence flow editor builds a While block. */
public interface WhileNode extends ActivityTemplate {
}
