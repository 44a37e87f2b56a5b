package com.ibm.etools.eflow.seqflow;

/** A composite that repeats its body while its condition holds. */
public interface While extends Activity {
}
