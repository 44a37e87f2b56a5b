package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMComposite;

/** A composite that repeats its body while its condition holds. */
public interface While extends FCMComposite {
}
