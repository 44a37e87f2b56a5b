package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMComposite;

/**
 * The abstract node type of the sequence flow's activities: a node type whose classes extend it
 * is an activity of the flow (the sequence resource gives such nodes an ID when they are attached).
 */
public interface Activity extends FCMComposite {
}
