package com.ibm.etools.eflow.seqflow;

/**
 * The composite class of a sequence flow: the flow itself, an activity whose blocks open as a
 * subflow.
 */
public interface Sequence extends OperationActivity {
}
