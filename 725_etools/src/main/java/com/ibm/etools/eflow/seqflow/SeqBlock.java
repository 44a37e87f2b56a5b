package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMBlock;

/** A block node of a sequence flow; its callers store and hand it on as an FCMBlock node. */
public interface SeqBlock extends FCMBlock {
}
