package com.ibm.etools.eflow.seqflow;

/** A composite that assigns values in the flow. */
public interface Assign extends Activity {
}
