package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMComposite;

/** A composite that routes to one of its Expression nodes. */
public interface Switch extends FCMComposite {
}
