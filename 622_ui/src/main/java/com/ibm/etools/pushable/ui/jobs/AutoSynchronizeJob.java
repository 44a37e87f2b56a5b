/*
 * Pushes the outgoing items, then pulls the incoming ones; if the push fails or is cancelled, the
 * pull is skipped.
 */
package com.ibm.etools.pushable.ui.jobs;

import com.ibm.etools.pushable.ui.internal.PushableUINLS;

public class AutoSynchronizeJob extends AggregateJob {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved";
	
	public AutoSynchronizeJob(Object[] outgoing, Object[] incoming){
		super(new PushableJob[]{new PushJob(PushableUINLS.Job_Push_Title, outgoing), new PullJob(PushableUINLS.Job_Pull_Title, incoming)});
	}
}
