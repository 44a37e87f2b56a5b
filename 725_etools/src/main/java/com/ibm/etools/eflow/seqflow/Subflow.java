package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMComposite;

/** A composite that runs another sequence flow. */
public interface Subflow extends FCMComposite {
}
