package com.ibm.etools.eflow.seqflow;

/** A composite that does nothing (a placeholder step). */
public interface Empty extends Activity {
}
