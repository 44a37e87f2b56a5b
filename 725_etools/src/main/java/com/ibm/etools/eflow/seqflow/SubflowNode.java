package com.ibm.etools.eflow.seqflow;

/** The palette template from which the sequence flow editor builds a subflow block. */
public interface SubflowNode extends ActivityTemplate {
}
