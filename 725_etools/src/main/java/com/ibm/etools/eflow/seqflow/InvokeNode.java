package com.ibm.etools.eflow.seqflow;

/** The palette template from which the sequence flow editor builds an Invoke block. */
public interface InvokeNode extends ActivityTemplate {
}
