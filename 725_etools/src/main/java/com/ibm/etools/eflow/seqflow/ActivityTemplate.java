package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMComposite;

/**
 * The node type of a palette template of the sequence flow editor: dropping a template builds the
 * activity its kind names (InvokeNode, SwitchNode, WhileNode, EmtpyNode, SubflowNode).
 */
public interface ActivityTemplate extends FCMComposite {
}
