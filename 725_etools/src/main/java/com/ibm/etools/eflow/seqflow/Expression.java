package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMSink;

/** A case node of a switch: one output of the switch, named by its translation. */
public interface Expression extends FCMSink {
}
