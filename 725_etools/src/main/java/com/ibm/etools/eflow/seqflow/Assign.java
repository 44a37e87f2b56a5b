package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMComposite;

/** A composite that assigns values in the flow. */
public interface Assign extends FCMComposite {
}
