package com.ibm.etools.eflow.seqflow;

/** The palette template from which the sequence flow editor builds a Switch block. */
public interface SwitchNode extends ActivityTemplate {
}
