package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMComposite;

/** A composite that does nothing (a placeholder step). */
public interface Empty extends FCMComposite {
}
