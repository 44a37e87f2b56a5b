package com.ibm.etools.eflow.seqflow;

/** The palette template from which the sequence flow editor builds an Empty block. */
public interface EmtpyNode extends ActivityTemplate {
}
