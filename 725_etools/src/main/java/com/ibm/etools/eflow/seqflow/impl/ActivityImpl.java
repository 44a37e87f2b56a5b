package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.seqflow.Activity;

/**
 * The base of the sequence flow's activity composites (Sequence, Invoke, Switch, While, Assign,
 * Empty): the node type of a sequence block the editor builds is one of these.
 */
public abstract class ActivityImpl extends FCMCompositeImpl implements Activity {
	protected ActivityImpl() {
		super();
	}
}
