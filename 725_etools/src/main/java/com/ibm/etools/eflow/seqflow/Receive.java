package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMSource;

/**
 * The receive node of a sequence flow: the source through which a message enters the flow (the
 * counterpart of Reply, which is a sink). The CIA generator's in-terminal vector node
 * (VNInTerminal) is built on it.
 */
public interface Receive extends FCMSource, SeqTerminal {
}
