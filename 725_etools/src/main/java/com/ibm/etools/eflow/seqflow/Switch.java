package com.ibm.etools.eflow.seqflow;

/** A composite that routes to one of its Expression nodes. */
public interface Switch extends Activity {
}
